/*
 * Checks PathFinderImpl.findReachable on a one-row map: a friendly army can be passed, while an
 * enemy army's tile can be entered but not gone beyond.
 */
package com.evranex.game.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evranex.ai.Player;
import com.evranex.engine.core.geometry.Point;
import com.evranex.game.map.GameMap;
import com.evranex.game.unit.Unit;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PathFinderImplTest {

	private static boolean reaches(final Collection<Point> points, final int x, final int y) {
		for (final Point point : points) {
			if (point.getX() == x && point.getY() == y) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Places a new unit of the given player at (x, y), listing it with both the player and the
	 * map.
	 */
	private static void place(final Player player, final int x, final int y) {
		final Unit unit = Unit.create(0, player);
		unit.setPosition(x, y);
		player.addUnit(unit);
		GameMap.getInstance().addUnit(unit);
	}

	@Test
	public void anEnemyArmyCanBeEnteredButNotPassed() {
		// One row, 5 tiles: the only way on from x = 1 is through x = 2.
		final GameMap map = GameMap.getInstance();
		map.reset(5, 1);
		// player and friend are built with the same second argument and enemy with another; the
		// assertions treat the first two as allies.
		final Player player = new Player(null, 0);
		final Player friend = new Player(null, 0);
		final Player enemy = new Player(null, 1);
		place(friend, 1, 0);
		place(enemy, 2, 0);

		final List<Point> result = new ArrayList<Point>();
		// findReachable fills and returns the list it is given; the later calls pass null and use
		// what it returns instead.
		assertTrue(result == new PathFinderImpl().findReachable(0, 0, 4, player, result));
		// From x 0 with range 4 it reaches 0, then 1 past the friend, then 2 onto the enemy: 3
		// tiles.
		assertEquals(3, result.size());
		assertTrue(reaches(result, 0, 0));
		assertTrue(reaches(result, 2, 0));
		assertFalse(reaches(result, 3, 0));

		// Within range 1 only the start and its neighbour.
		assertEquals(2, new PathFinderImpl().findReachable(0, 0, 1, enemy, null).size());
		// The enemy's own army does not stop it; the friend's army stops it after one step.
		assertFalse(reaches(new PathFinderImpl().findReachable(2, 0, 4, enemy, null), 0, 0));
		assertTrue(reaches(new PathFinderImpl().findReachable(2, 0, 4, enemy, null), 4, 0));
	}
}
