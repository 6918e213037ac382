/*
 * Subclasses supply the scenarios, the player setup and the unit creation, and loadScenario drives
 * them. It builds every player first, each with a team read from the team markers, and then
 * configures each one. It then reads the map rows cell by cell and hands each unit cell to
 * createUnit. game and map are never assigned here, so a subclass must set them before
 * loadScenario is called.
 */
package com.evranex.scenario;

import com.evranex.ai.Player;
import com.evranex.game.Game;
import com.evranex.game.map.GameMap;
import com.evranex.game.unit.Unit;
import com.evranex.scenario2.Scenario;

/**
 * Makes scenarios and loads one into the game: its players, its map and the units on it.
 */
public abstract class ScenarioFactory {

	/**
	 * The modifier letters of the map rows, each giving a unit's health and experience as the pair
	 * at its index in MODIFIER_VALUES. These values are the project's own.
	 */
	private static final String MODIFIERS = "ehHmNvy";
	private static final int[][] MODIFIER_VALUES = {
		{ 100, 50 }, // e: experienced
		{ 50, 0 }, // h: half strength
		{ 25, 0 }, // H: heavy losses
		{ 75, 0 }, // m: minor losses
		{ 100, 100 }, // N: noted veterans
		{ 100, 75 }, // v: veterans
		{ 100, 25 }, // y: blooded youths
	};

	protected Game game;
	protected GameMap map;

	public abstract int getScenarioCount(int campaignNumber);

	public abstract String getCampaignName(int campaignNumber, int scenarioNumber);

	public abstract Scenario createScenario(int campaignNumber, int scenarioNumber);

	protected abstract void configurePlayer(Scenario scenario, int playerIndex, String nation);

	protected abstract Unit createUnit(char key, int x, int y, int playerIndex, int health,
			int experience);

	protected void unlockPlayer(final Player player) {
		player.setUnlocked(true);
	}

	/**
	 * Creates the scenario and puts its players, map and units into the game.
	 * 
	 * @return the scenario, or null for an unknown campaign, which changes nothing
	 */
	public Scenario loadScenario(final int campaignNumber, final int scenarioNumber) {
		final Scenario scenario = createScenario(campaignNumber, scenarioNumber);
		if (null == scenario) {
			return null;
		}

		final String[] factions = scenario.getFactions();
		game.players = new Player[factions.length];
		game.playerCount = factions.length;
		for (int i = 0; i < factions.length; i++) {
			// Every player exists before any is configured, so configurePlayer runs with the whole
			// players array filled.
			game.players[i] = new Player(scenario, getTeam(scenario.getTeamMarkers(), factions[i]));
		}
		for (int i = 0; i < factions.length; i++) {
			configurePlayer(scenario, i, factions[i]);
		}

		// Rows are cells of four characters; odd rows start two spaces in.
		final String[] rows = scenario.getMapRows();
		// The width comes from the first row, so a 40-character row gives 10 tiles; each odd row
		// needs at least 2 + width × 4 characters.
		final int width = rows[0].length() / 4;
		map.reset(width, rows.length);
		for (int y = 0; y < rows.length; y++) {
			final int indent = (y % 2 == 1) ? 2 : 0;
			for (int x = 0; x < width; x++) {
				final int start = indent + x * 4;
				loadCell(rows[y].substring(start, start + 4), x, y);
			}
		}

		return scenario;
	}

	/**
	 * A cell is a terrain character, the marks r and w, then a town (#, owner digit, size digit)
	 * or a unit (its key, its player's digit from 1 and an optional modifier letter).
	 */
	private void loadCell(final String cell, final int x, final int y) {
		// Index 0 is the terrain character, and the loop skips any r and w marks after it.
		int i = 1;
		while (cell.charAt(i) == 'r' || cell.charAt(i) == 'w') {
			i++;
		}
		final char key = cell.charAt(i);
		// Only ')' and upper-case letters start a unit; any other character, the town mark # among
		// them, adds nothing.
		if (key == ')' || Character.isUpperCase(key)) {
			final int playerIndex = cell.charAt(i + 1) - '1';
			// For example, A1v after the terrain character gives player index 0 and modifier v at
			// index 5, so health 100 and experience 75. With no letter, or with a letter not in
			// the list, the unit gets health 100 and experience 0.
			final int modifier = (i + 2 < cell.length()) ? MODIFIERS.indexOf(cell.charAt(i + 2)) : -1;
			if (modifier < 0) {
				createUnit(key, x, y, playerIndex, 100, 0);
			} else {
				createUnit(key, x, y, playerIndex, MODIFIER_VALUES[modifier][0],
						MODIFIER_VALUES[modifier][1]);
			}
		}
	}

	/**
	 * Team markers list faction names; each "!" starts the next team.
	 */
	private static int getTeam(final String[] teamMarkers, final String faction) {
		int team = 0;
		// For the markers A, B, !, C, factions A and B get team 0 and C gets team 1; a faction not
		// listed gets the number of ! markers.
		for (final String marker : teamMarkers) {
			if (marker.equals("!")) {
				team++;
			} else if (marker.equals(faction)) {
				break;
			}
		}
		return team;
	}
}
