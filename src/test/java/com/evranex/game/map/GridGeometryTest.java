/*
 * Tests GridGeometry distances, neighbours and ranges on a 5 by 6 map whose odd rows are shifted.
 * GameMap is reset before each test because it is a shared singleton.
 */
package com.evranex.game.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evranex.engine.core.geometry.Point;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public final class GridGeometryTest {

	@Before
	public void setUp() {
		GameMap.getInstance().reset(5, 6);
	}

	@Test
	public void distanceFollowsTheShiftOfOddRows() {
		// Row 1 is shifted right: (0, 1) touches (0, 0) and (1, 0), not (2, 0).
		assertEquals(1, GridGeometry.distance(0, 0, 0, 1));
		assertEquals(1, GridGeometry.distance(1, 0, 0, 1));
		assertEquals(2, GridGeometry.distance(2, 0, 0, 1));
		// Row 2 is not: (1, 1) touches (1, 2) and (2, 2).
		assertEquals(1, GridGeometry.distance(1, 1, 2, 2));
		assertEquals(2, GridGeometry.distance(1, 1, 0, 2));
		// Along one row the distance is the column difference. Going down five rows covers the
		// two-column shift at no extra cost, so the distance stays 5.
		assertEquals(4, GridGeometry.distance(0, 0, 4, 0));
		assertEquals(5, GridGeometry.distance(0, 0, 2, 5));
	}

	@Test
	public void neighborsAndRangesStayOnTheMap() {
		// Inner tiles of both row kinds have all six neighbours.
		assertEquals(6, GridGeometry.getNeighbors(new Point(2, 2)).size());
		assertEquals(6, GridGeometry.getNeighbors(new Point(2, 3)).size());
		// A corner of an even row has two neighbours on the map, of an odd row three.
		assertEquals(2, GridGeometry.getNeighbors(new Point(0, 0)).size());
		assertEquals(3, GridGeometry.getNeighbors(new Point(4, 1)).size());

		// A range includes its centre: 1 + 6 = 7 in the middle, and 1 + 2 = 3 at the corner.
		assertEquals(7, GridGeometry.getWithinRange(new Point(2, 2), 1).size());
		final List<Point> corner = GridGeometry.getWithinRange(new Point(0, 0), 1);
		assertEquals(3, corner.size());
		for (final Point point : GridGeometry.getWithinRange(new Point(4, 5), 3)) {
			assertTrue(point.getX() < 5 && point.getY() < 6);
			assertTrue(GridGeometry.distance(4, 5, point.getX(), point.getY()) <= 3);
		}
	}
}
