/*
 * Starts The Arrival from the main menu and checks both players' influence maps against fixed
 * sums, one tile's value and the number of tiles at each visibility level.
 */
package com.evranex.ai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.evranex.Play;
import com.evranex.game.Game;
import com.evranex.game.unit.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class InfluenceMapTest {

	private static int sum(final int[][] influence) {
		int result = 0;
		for (final int[] row : influence) {
			for (final int value : row) {
				result += value;
			}
		}
		return result;
	}

	/**
	 * Counts tiles per visibility value; values must be 0, 1 or 2, since any other value would
	 * index past the array.
	 */
	private static int[] visibilityCounts(final InfluenceMap map) {
		final int[] counts = new int[3];
		for (final int[] row : map.visibility) {
			for (final int value : row) {
				counts[value]++;
			}
		}
		return counts;
	}

	@Test
	public void aStartedScenarioGivesEachPlayerInfluenceAndVisibility() {
		Play.start();
		// The scenario is started through the menu, as a player would start it, before any map is
		// read.
		Play.tap(Play.button("The Arrival"));
		final Game game = Game.getInstance();

		// Totals worked out by hand from the units the map places, with the weights of
		// InfluenceMap's comments.
		final InfluenceMap carthaginians = game.players[0].getInfluenceMap();
		final InfluenceMap saguntines = game.players[1].getInfluenceMap();
		assertEquals(2232, sum(carthaginians.friendlyInfluence));
		assertEquals(3418, sum(carthaginians.enemyInfluence));
		assertEquals(4267, sum(saguntines.friendlyInfluence));
		assertEquals(6304, sum(saguntines.enemyInfluence));
		// The first Carthaginian unit, at (0, 38): 99, 3 for its own tile at distance 0, and 2 from
		// the unit one step away at (0, 39).
		final Unit unit = game.players[0].getUnits().get(0);
		assertEquals(104, carthaginians.friendlyInfluence[unit.getY()][unit.getX()]);

		// Each side sees what it and its enemy control, so both see the same.
		assertArrayEquals(new int[] { 153, 425, 862 }, visibilityCounts(carthaginians));
		assertArrayEquals(new int[] { 153, 425, 862 }, visibilityCounts(saguntines));
		// That Carthaginian tile has the highest level, 2, for the Saguntines as well.
		assertEquals(2, saguntines.getVisibility(unit.getX(), unit.getY()));
	}
}
