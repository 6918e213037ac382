/*
 * Declares the search for the tiles a player can reach within a number of steps, adding them to
 * the caller's collection or to a new one.
 */
package com.evranex.game.path;

import com.evranex.ai.Player;
import com.evranex.engine.core.geometry.Point;

import java.util.Collection;

public interface PathFinder {

	/**
	 * Finds the tiles that can be reached from (x, y) in at most range steps, the start included.
	 * A tile that holds an army of an enemy of player can be entered but not passed.
	 * 
	 * @param result where the tiles are added, or null for a new collection
	 * @return the collection the tiles were added to
	 */
	Collection<Point> findReachable(int x, int y, int range, Player player,
			Collection<Point> result);
}
