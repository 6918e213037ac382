/*
 * Groups one player's units on one tile; the player and position are fixed at creation, and units
 * are only ever added.
 */
package com.evranex.game.map;

import com.evranex.ai.Player;
import com.evranex.game.unit.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * The units of one player on one tile.
 */
public final class Army {

	private final Player player;
	private final int x;
	private final int y;
	private final List<Unit> units = new ArrayList<Unit>();

	public Army(final Player player, final int x, final int y) {
		this.player = player;
		this.x = x;
		this.y = y;
	}

	public final Player getPlayer() {
		return player;
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	public final void addUnit(final Unit unit) {
		units.add(unit);
	}

	/**
	 * @return the smallest movement among the army's units: it moves as far as its slowest
	 */
	public final int getMovement() {
		// Starting from Integer.MAX_VALUE, units with movement 2 and 4 give 2, and an army with no
		// units gives Integer.MAX_VALUE.
		int result = Integer.MAX_VALUE;
		for (final Unit unit : units) {
			result = Math.min(result, unit.getMovement());
		}
		return result;
	}
}
