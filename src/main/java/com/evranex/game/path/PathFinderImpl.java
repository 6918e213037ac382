/*
 * Expands one ring of tiles per step from the start. Each tile is marked in a grid sized to the
 * current map, so it is added only once. Tiles holding an enemy army are added but not expanded.
 */
package com.evranex.game.path;

import com.evranex.ai.Player;
import com.evranex.engine.core.geometry.Point;
import com.evranex.game.map.Army;
import com.evranex.game.map.GameMap;
import com.evranex.game.map.GridGeometry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Searches the map breadth first, one step at a time.
 */
public final class PathFinderImpl implements PathFinder {

	@Override
	public final Collection<Point> findReachable(final int x, final int y, final int range,
			final Player player, final Collection<Point> result) {
		final Collection<Point> reachable = (null == result) ? new ArrayList<Point>() : result;
		final GameMap map = GameMap.getInstance();
		// The start must be on the current map, or the indexing below throws.
		final boolean[][] seen = new boolean[map.getHeight()][map.getWidth()];

		List<Point> frontier = new ArrayList<Point>();
		frontier.add(new Point(x, y));
		seen[y][x] = true;
		// With range 0 the result is just the start; on open map, range 2 gives 1 + 6 + 12 = 19
		// tiles.
		reachable.add(frontier.get(0));

		for (int step = 0; step < range; step++) {
			final List<Point> next = new ArrayList<Point>();
			for (final Point point : frontier) {
				// The start is checked as well, so a start tile that holds an enemy army reaches
				// nothing else.
				if (holdsEnemy(map, point, player)) {
					continue;
				}
				for (final Point neighbor : GridGeometry.getNeighbors(point)) {
					if (!seen[neighbor.getY()][neighbor.getX()]) {
						seen[neighbor.getY()][neighbor.getX()] = true;
						// Tiles are appended to a given collection without checking what it
						// already holds.
						reachable.add(neighbor);
						next.add(neighbor);
					}
				}
			}
			frontier = next;
		}
		return reachable;
	}

	private static boolean holdsEnemy(final GameMap map, final Point point, final Player player) {
		for (final Army army : map.getArmies()) {
			if (army.getX() == point.getX() && army.getY() == point.getY()
					&& player.isEnemy(army.getPlayer())) {
				return true;
			}
		}
		return false;
	}
}
