/*
 * A single shared map, sized by reset and filled by addUnit, which groups units into armies by
 * player and tile. The grid and path code read the map's size and armies from this same instance.
 */
package com.evranex.game.map;

import com.evranex.game.unit.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of the scenario loaded last: its size and the armies on it.
 */
public final class GameMap {

	private static GameMap instance = null;

	private int width = 0;
	private int height = 0;
	private final List<Army> armies = new ArrayList<Army>();

	public static GameMap getInstance() {
		if (instance == null) {
			instance = new GameMap();
		}

		return instance;
	}

	/**
	 * Empties the map and gives it a new size.
	 */
	public final void reset(final int width, final int height) {
		this.width = width;
		this.height = height;
		// Only this list is cleared; armies already handed to players stay in those players'
		// lists.
		armies.clear();
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final List<Army> getArmies() {
		return armies;
	}

	/**
	 * Puts a unit into the army of its player on its tile, made and handed to that player on first
	 * use.
	 */
	public final void addUnit(final Unit unit) {
		Army army = null;
		for (final Army candidate : armies) {
			// Players are compared by identity. A unit's position must be set before it is added,
			// because its army is found by that position.
			if (candidate.getPlayer() == unit.getPlayer() && candidate.getX() == unit.getX()
					&& candidate.getY() == unit.getY()) {
				army = candidate;
			}
		}
		if (army == null) {
			army = new Army(unit.getPlayer(), unit.getX(), unit.getY());
			armies.add(army);
			unit.getPlayer().addArmy(army);
		}
		army.addUnit(unit);
	}
}
