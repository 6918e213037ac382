/*
 * Loads each scenario through the main menu, first with one player and then with two. It checks
 * the players, units, armies, map size and the page shown. A second test checks that an unknown
 * campaign or unit key changes nothing.
 */
package com.evranex.scenario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evranex.Play;
import com.evranex.ai.Player;
import com.evranex.engine.ui.Element;
import com.evranex.game.Game;
import com.evranex.game.map.Army;
import com.evranex.game.map.GameMap;
import com.evranex.game.unit.Unit;
import com.evranex.scenario2.SaguntumScenario;
import com.evranex.scenario2.Scenario;
import com.evranex.scenario2.VeiiScenario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public final class ScenarioLoadTest {

	/**
	 * Raw element texts of the top screen, colour marks kept; the panel comes first with no text,
	 * so the checks below skip index 0.
	 */
	private static List<String> shownWords() {
		final List<String> words = new ArrayList<String>();
		for (final Element element : Play.shown().getElements()) {
			words.add(element.text);
		}
		return words;
	}

	/**
	 * Checks a player's names, colour and lock, and its units: their count, total health and total
	 * experience, and that each stands in its player's army on its tile.
	 */
	private static void assertPlayer(final Player player, final String nation,
			final String adjective, final int color, final boolean unlocked, final int units,
			final int health, final int experience) {
		assertEquals(nation, player.getNation());
		assertEquals(adjective, player.getAdjective());
		assertEquals(color, player.getColor());
		assertEquals(unlocked, player.isUnlocked());
		assertEquals(units, player.getUnits().size());
		int healthSum = 0;
		int experienceSum = 0;
		for (final Unit unit : player.getUnits()) {
			healthSum += unit.getHealth();
			experienceSum += unit.getExperience();
			assertSame(player, unit.getPlayer());
			// Each unit must match exactly one army of its own player by position; no army, or two
			// on its tile, fails.
			int armies = 0;
			for (final Army army : player.getArmies()) {
				if (army.getX() == unit.getX() && army.getY() == unit.getY()) {
					armies++;
				}
			}
			assertEquals(1, armies);
		}
		assertEquals(health, healthSum);
		assertEquals(experience, experienceSum);
	}

	@Test
	public void eachScenarioLoadsFromTheMainMenuWithOneAndTwoPlayers() {
		Play.start();
		final Game game = Game.getInstance();
		final GameMap map = GameMap.getInstance();
		// Each pass ends by tapping Menu, so the next pass starts again from the scenario list.
		for (final boolean twoSided : new boolean[] { false, true }) {
			// The count is chosen before the scenario button, because the checks below expect it
			// to change the loaded scenario.
			Play.tap(Play.button(twoSided ? "2" : "1"));

			Play.tap(Play.button("Conquest of Veii"));
			final Scenario veii = game.players[0].getScenario();
			assertTrue(veii instanceof VeiiScenario);
			assertEquals(2, game.playerCount);
			assertPlayer(game.players[0], "Romans", "Roman", 0xff6666, false, 17, 1700, 475);
			// The second side is unlocked only with one player, and its briefing holds the
			// Etruscan objective only with two.
			assertPlayer(game.players[1], "Etruscans", "Etruscan", 0xffff88, !twoSided, 19, 1600, 75);
			assertTrue(game.players[0].isEnemy(game.players[1]));
			// The first unit in the rows: ".rH2" in the seventh cell of the second row.
			final Unit first = game.players[1].getUnits().get(0);
			assertEquals(6, first.getX());
			assertEquals(1, first.getY());
			assertEquals(11, map.getWidth());
			assertEquals(50, map.getHeight());
			// The whole list serves as the failure message, so a mismatch prints every shown text.
			assertEquals(shownWords().toString(), List.of("$999Conquest of Veii", veii.getSummary(),
					veii.getBriefing(), "Menu"), shownWords().subList(1, 5));
			assertTrue(veii.getBriefing().contains("Etruscan objective") == twoSided);
			Play.tap(Play.button("Menu"));

			Play.tap(Play.button("The Arrival"));
			final Scenario arrival = game.players[0].getScenario();
			assertTrue(arrival instanceof SaguntumScenario);
			assertEquals(2, game.players.length);
			assertPlayer(game.players[0], "Carthaginians", "Carthaginian", 0xffff88, false, 18, 1800, 0);
			assertPlayer(game.players[1], "Saguntines", "Saguntine", 0x7700, !twoSided, 34, 2800, 0);
			// The map's armies equal the total unit count, 18 + 34 = 52.
			assertEquals(18 + 34, map.getArmies().size());
			assertEquals(20, map.getWidth());
			assertEquals(72, map.getHeight());
			assertEquals(List.of("$999The Arrival", arrival.getSummary(), arrival.getBriefing(), "Menu"),
					shownWords().subList(1, 5));
			// Here a colour mark sits before the word objective, so the raw briefing is searched
			// with the mark included.
			assertTrue(arrival.getBriefing().contains("Saguntine$666 objective") == twoSided);
			Play.tap(Play.button("Menu"));
		}
	}

	@Test
	public void anUnknownCampaignOrUnitKeyLoadsNothing() {
		Play.start();
		final Game game = Game.getInstance();
		Play.tap(Play.button("Conquest of Veii"));
		final Player[] players = game.players;
		// Campaign 3 is unknown: loadScenario returns null, and the players array and the 50-row
		// Veii map stay as they were.
		assertNull(game.getScenarioBuilder().loadScenario(3, 1));
		assertSame(players, game.players);
		assertEquals(50, GameMap.getInstance().getHeight());

		// An unknown unit key gives null and adds no unit to the player and no army to the map.
		assertNull(game.getScenarioBuilder().createUnit('F', 0, 0, 0, 100, 0));
		assertEquals(17, players[0].getUnits().size());
		assertEquals(17 + 19, GameMap.getInstance().getArmies().size());
	}
}
