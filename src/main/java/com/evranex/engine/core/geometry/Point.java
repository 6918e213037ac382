/*
 * An immutable pair of tile coordinates, made fresh by the grid and path code for each tile.
 */
package com.evranex.engine.core.geometry;

/**
 * A tile position on the map: x is the column, y the row.
 */
public final class Point {

	private final int x;
	private final int y;

	public Point(final int x, final int y) {
		this.x = x;
		this.y = y;
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}
}
