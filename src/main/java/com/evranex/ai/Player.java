/*
 * Holds one side of a scenario: its team, its display settings, its units and armies, and an
 * influence map bound to it. Whether two players are enemies is decided only by comparing team
 * numbers, so two players share a side exactly when their teams are equal. getUnits and getArmies
 * hand out the lists themselves, so code that reads or changes them works on the player's own
 * lists.
 */
package com.evranex.ai;

import com.evranex.game.map.Army;
import com.evranex.game.unit.Unit;
import com.evranex.scenario2.Scenario;

import java.util.ArrayList;
import java.util.List;

/**
 * One side of a scenario: its nation, team, units, the armies they form and its influence map.
 */
public final class Player {

	private final Scenario scenario;
	private final int team;
	private final List<Unit> units = new ArrayList<Unit>();
	private final List<Army> armies = new ArrayList<Army>();
	/**
	 * Built while the fields are initialised, which happens before the constructor body assigns
	 * scenario and team.
	 */
	private final InfluenceMap influenceMap = new InfluenceMap(this);

	private int color = 0;
	private String nation = null;
	private String adjective = null;
	private boolean unlocked = false;

	public Player(final Scenario scenario, final int team) {
		this.scenario = scenario;
		this.team = team;
	}

	public final Scenario getScenario() {
		return scenario;
	}

	/**
	 * @return true when the two players are on different teams
	 */
	public final boolean isEnemy(final Player other) {
		return team != other.team;
	}

	public final InfluenceMap getInfluenceMap() {
		return influenceMap;
	}

	public final void setColor(final int color) {
		this.color = color;
	}

	public final int getColor() {
		return color;
	}

	public final void setNames(final String nation, final String adjective) {
		this.nation = nation;
		this.adjective = adjective;
	}

	public final String getNation() {
		return nation;
	}

	public final String getAdjective() {
		return adjective;
	}

	public final void setUnlocked(final boolean unlocked) {
		this.unlocked = unlocked;
	}

	public final boolean isUnlocked() {
		return unlocked;
	}

	public final void addUnit(final Unit unit) {
		units.add(unit);
	}

	public final List<Unit> getUnits() {
		return units;
	}

	public final void addArmy(final Army army) {
		armies.add(army);
	}

	public final List<Army> getArmies() {
		return armies;
	}
}
