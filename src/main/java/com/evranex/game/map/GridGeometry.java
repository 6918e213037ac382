/*
 * Works in offset coordinates for neighbours and converts to axial coordinates for distances.
 * getWithinRange scans a square around the point and keeps the tiles within reach. Whether a tile
 * is on the map comes from the current GameMap size, so results change after a reset.
 */
package com.evranex.game.map;

import com.evranex.engine.core.geometry.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's hex grid: rows of tiles, each odd row shifted half a tile right. Only tiles on the map
 * are returned.
 */
public final class GridGeometry {

	// Neighbour offsets {x, y} on even rows, then on odd rows.
	private static final int[][][] NEIGHBORS = {
		{ { -1, 0 }, { 1, 0 }, { -1, -1 }, { 0, -1 }, { -1, 1 }, { 0, 1 } },
		{ { -1, 0 }, { 1, 0 }, { 0, -1 }, { 1, -1 }, { 0, 1 }, { 1, 1 } },
	};

	private GridGeometry() {
	}

	/**
	 * @return the number of steps between two tiles
	 */
	public static int distance(final int x1, final int y1, final int x2, final int y2) {
		// On axial coordinates a step changes q, r or q + r by one.
		final int dq = (x2 - (y2 >> 1)) - (x1 - (y1 >> 1));
		// For example, from (0, 0) to (1, 1): dq = 1 and dr = 1, giving (1 + 1 + 2) / 2 = 2,
		// because (1, 1) is not a neighbour of the even-row tile (0, 0).
		final int dr = y2 - y1;
		return (Math.abs(dq) + Math.abs(dr) + Math.abs(dq + dr)) / 2;
	}

	public static List<Point> getNeighbors(final Point point) {
		final List<Point> result = new ArrayList<Point>();
		// y & 1 picks the offsets for even or odd rows.
		for (final int[] offset : NEIGHBORS[point.getY() & 1]) {
			final int x = point.getX() + offset[0];
			final int y = point.getY() + offset[1];
			if (isOnMap(x, y)) {
				result.add(new Point(x, y));
			}
		}
		return result;
	}

	/**
	 * @return every tile within range steps of the point, the point included
	 */
	public static List<Point> getWithinRange(final Point point, final int range) {
		final List<Point> result = new ArrayList<Point>();
		// A step moves at most one tile across.
		for (int y = point.getY() - range; y <= point.getY() + range; y++) {
			// With range 1 the 3×3 square is checked, and on open map 7 of its tiles are kept.
			for (int x = point.getX() - range; x <= point.getX() + range; x++) {
				if (isOnMap(x, y) && distance(point.getX(), point.getY(), x, y) <= range) {
					result.add(new Point(x, y));
				}
			}
		}
		return result;
	}

	private static boolean isOnMap(final int x, final int y) {
		final GameMap map = GameMap.getInstance();
		return x >= 0 && y >= 0 && x < map.getWidth() && y < map.getHeight();
	}
}
