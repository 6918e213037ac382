/*
 * Keeps game-wide state in one lazily made instance: the Android context used for preferences, the
 * board, the players of the loaded scenario, and a scenario builder made on first use.
 * startScenario loads through that builder and then works on players and playerCount as they stand
 * afterwards. It computes every player's friendly and enemy influence before any control or
 * visibility work.
 */
package com.evranex.game;

import android.content.Context;
import android.content.SharedPreferences;

import com.evranex.ai.InfluenceMap;
import com.evranex.ai.Player;
import com.evranex.engine.ui.Board;
import com.evranex.scenario.ScenarioBuilder;
import com.evranex.scenario2.Scenario;
import com.evranex.view.menu.MainMenuScreen;

/**
 * The game: its players, settings and the board its screens are shown on.
 */
public final class Game {

	public static final boolean DEFAULT_CONFIRM_BATTLES = true;
	public static final boolean DEFAULT_CONFIRM_END_TURN = true;
	public static final boolean DEFAULT_ALLOW_SCREEN_DIMMING = false;
	public static final boolean DEFAULT_PLAYER_COLOR_IN_UNITS = true;
	public static final boolean DEFAULT_CENTER_ON_SELECT = true;
	public static final boolean DEFAULT_CENTER_AFTER_MOVE = true;

	/**
	 * Made on the first call to getInstance and never replaced.
	 */
	private static Game instance = null;

	/**
	 * The players of the scenario loaded last, playerCount of them.
	 */
	public Player[] players = new Player[0];
	/**
	 * Must not exceed the length of players, since the loops in startScenario index up to it.
	 */
	public int playerCount = 0;

	public boolean fogOfWar = true;

	private Context context = null;
	private Board board = null;
	private ScenarioBuilder scenarioBuilder = null;
	/**
	 * Changed only through setTwoSided; starting a scenario leaves it as it is.
	 */
	private boolean twoSided = false;

	public static Game getInstance() {
		if (instance == null) {
			instance = new Game();
		}

		return instance;
	}

	public final void setContext(final Context context) {
		this.context = context;
	}

	public final SharedPreferences getPreferences() {
		// setContext must be called first; the preferences file is named settings and is private
		// to the app.
		return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public final void setBoard(final Board board) {
		this.board = board;
	}

	public final Board getBoard() {
		return board;
	}

	/**
	 * @return true when both sides of a scenario are played by people, false with one player
	 */
	public final boolean isTwoSided() {
		return twoSided;
	}

	public final void setTwoSided(final boolean twoSided) {
		this.twoSided = twoSided;
	}

	/**
	 * Shows the screen of that number on the board: 0 is the main menu.
	 */
	public final void setScreen(final int screen) {
		switch (screen) {
		case 0:
			// setBoard must be called first, because board is used directly here.
			board.setScreen(MainMenuScreen.getInstance());
			break;
		default:
			// Any number other than 0 is rejected.
			throw new IllegalArgumentException("bad screen number");
		}
	}

	public final void showMainMenu() {
		MainMenuScreen.getInstance().showPage(1);
	}

	/**
	 * Made on first use: its constructor reads this game.
	 */
	public final ScenarioBuilder getScenarioBuilder() {
		if (scenarioBuilder == null) {
			scenarioBuilder = new ScenarioBuilder();
		}

		return scenarioBuilder;
	}

	/**
	 * Loads a scenario into the game and gives its players their influence and visibility.
	 * 
	 * @return the scenario, or null for an unknown campaign
	 */
	public final Scenario startScenario(final int campaignNumber, final int scenarioNumber) {
		final Scenario scenario = getScenarioBuilder().loadScenario(campaignNumber, scenarioNumber);

		for (int i = 0; i < playerCount; i++) {
			players[i].getInfluenceMap().computeFriendlyInfluence();
			players[i].getInfluenceMap().computeEnemyInfluence();
		}
		// Control compares the influence of all players, so every player has it first.
		for (int i = 0; i < playerCount; i++) {
			final InfluenceMap influenceMap = players[i].getInfluenceMap();
			influenceMap.resetVisibility();
			influenceMap.updateControl();
			influenceMap.expandVisibility();
		}

		return scenario;
	}
}
