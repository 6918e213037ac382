/*
 * A unit's type picks its movement from a fixed table, while health, experience and position are
 * set after creation. A new unit has health 100, experience 0 and position (0, 0).
 */
package com.evranex.game.unit;

import com.evranex.ai.Player;

/**
 * A unit of a player on the map, of one of the types 0 to 14.
 */
public final class Unit {

	/**
	 * Tiles a unit of each type may move in a turn, by type number. The values are the project's
	 * own.
	 */
	private static final int[] MOVEMENT = {
		2, 2, 4, 2, 1, 2, 2, 2, 2, 2, 3, 2, 4, 2, 1,
	};

	private final int type;
	private final Player player;
	private int health = 100;
	private int experience = 0;
	private int x;
	private int y;

	/**
	 * Private, so units are made only through create.
	 */
	private Unit(final int type, final Player player) {
		this.type = type;
		this.player = player;
	}

	public static Unit create(final int type, final Player player) {
		return new Unit(type, player);
	}

	public final Player getPlayer() {
		return player;
	}

	public final int getMovement() {
		// create accepts any type, but a type outside 0 to 14 throws here when the table is
		// indexed.
		return MOVEMENT[type];
	}

	public final void setHealth(final int health) {
		this.health = health;
	}

	public final int getHealth() {
		return health;
	}

	public final void setExperience(final int experience) {
		this.experience = experience;
	}

	public final int getExperience() {
		return experience;
	}

	public final void setPosition(final int x, final int y) {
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
