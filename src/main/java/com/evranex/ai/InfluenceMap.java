package com.evranex.ai;

import com.evranex.engine.core.geometry.Point;
import com.evranex.game.Game;
import com.evranex.game.map.Army;
import com.evranex.game.map.GameMap;
import com.evranex.game.map.GridGeometry;
import com.evranex.game.path.PathFinder;
import com.evranex.game.path.PathFinderImpl;
import com.evranex.game.unit.Unit;

import java.util.Collection;

/**
 * Each Player has an influence map with data about the map and
 * other players, including computed influence on each tile.
 * 
 * There are two types of influence, friendly and enemy.
 * Friendly influence is computed from the player's units,
 * enemy influence from the player's armies.
 */
public final class InfluenceMap
{
	/**
	 * Width and height are read from the map when an array is first allocated, and every loop
	 * below uses them as its bounds.
	 */
	int width;
	int height;
	
	Player player;
	
	// influence, indexed [y][x]
	int[][] enemyInfluence;
	int[][] friendlyInfluence;
	
	// visibility, indexed [y][x]
	// 0 = unknown, 1 = former information, 2 = currently viewable
	int[][] visibility;
	
	/**
	 * The arrays stay null until a compute or visibility call allocates them. The getters need
	 * visibility allocated first.
	 */
	public InfluenceMap(Player player)
	{
		this.player = player;

		enemyInfluence = null;
		friendlyInfluence = null;
		visibility = null;
	}
	
	/** 
	 * compute influence for enemy units
	 */
	public final void computeEnemyInfluence()
	{
		int x;
		int y;
		Collection<Point> pts;
		int distance;
		int range;
		GameMap map;

		map = GameMap.getInstance();
		
		// The array is allocated once and then reused, so the clear loop must run on every call or
		// earlier totals would keep adding up.
		if(null == enemyInfluence)
		{
			this.width = map.getWidth();
			this.height = map.getHeight();
			this.enemyInfluence = new int[this.height][this.width];
		}
		
		// clear influence map
		for(y=0; y < this.height; y++) {
			for(x=0; x < this.width; x++) {
				this.enemyInfluence[y][x] = 0;
			}
		}

		PathFinder pathfinder = new PathFinderImpl();
		
		// compute new influence map
		for(Army a : this.player.getArmies()) {
			
			range = a.getMovement();
			// An army with zero movement still projects influence one tile out.
			if(0 == range) {
				range = 1;
			}
			
			// Reach is range+1 and weight is range+2-distance. With movement 2, the army's tile
			// gets 4 and a tile at distance 3 gets 1.
			pts = pathfinder.findReachable(a.getX(), a.getY(), range+1, this.player, null);
			for(Point p : pts) {
				x = p.getX();
				y = p.getY();
				distance = GridGeometry.distance(a.getX(), a.getY(), x, y);
				this.enemyInfluence[y][x] += (range+2 - distance);
			}
			// This is added after the loop, so the army's own tile gets 99 on top of its reach
			// weight.
			this.enemyInfluence[a.getY()][a.getX()] += 99; // always high for where unit actually is
		}
	}

	/** 
	 * compute influence for friendly units
	 */
	public final void computeFriendlyInfluence()
	{
		int x;
		int y;
		Collection<Unit> units;
		Collection<Point> pts;
		int distance;
		int range;
		GameMap map;

		map = GameMap.getInstance();
		
		if(null == this.friendlyInfluence)
		{
			this.width = map.getWidth();
			this.height = map.getHeight();
			this.friendlyInfluence = new int[this.height][this.width];
		}
		
		// clear influence map
		for(y=0; y < this.height; y++) {
			for(x=0; x < this.width; x++) {
				this.friendlyInfluence[y][x] = 0;
			}
		}

		PathFinder pathfinder = new PathFinderImpl();
		
		// compute new influence map
		units = this.player.getUnits();
		for(Unit a : units) {
			
			// add influence for spot where unit actually is
			this.friendlyInfluence[a.getY()][a.getX()] += 99; // always high for where unit actually is
			
			// Weight is 3-distance: 2 at one step and 0 at three steps, so the outer ring adds
			// nothing.
			range = 3;
			
			// search within a range of three
			pts = pathfinder.findReachable(a.getX(), a.getY(), range, this.player, null);
			// A null or empty result leaves only the 99 on the unit's own tile.
			if(null != pts)
			{
				if(!pts.isEmpty())
				{
					for(Point p : pts) {
						x = p.getX();
						y = p.getY();
						distance = GridGeometry.distance(a.getX(), a.getY(), x, y);
						this.friendlyInfluence[y][x] += (range - distance);
					}
				}

			}
		}
	}

	/**
	 * reset visibility data.  if fog of war is not active, then everything is known.
	 */
	public final void resetVisibility()
	{
		int x;
		int y;
		Game game;
		GameMap map;
		
		map = GameMap.getInstance();
		game = Game.getInstance();
		
		this.width = map.getWidth();
		this.height = map.getHeight();
		// The array is reallocated on every call, so earlier visibility is discarded and the
		// current map size is picked up.
		this.visibility = new int[this.height][this.width];
		
		for(y=0; y < this.height; y++) {
			for(x=0; x < this.width; x++) {
				// Without fog every tile starts known but not visible; only control raises a tile
				// to 2.
				if(game.fogOfWar) {
					this.visibility[y][x] = 0; // unknown
				} else {
					this.visibility[y][x] = 1; // former information
				}
			}
		}
	}
	
	/**
	 * force a location to pre-set visibility
	 * @param x
	 * @param y
	 * @param visible 0 = unknown, 1 = previously known, 2 = currently visible 
	 */
	public final void setVisibility(int x, int y, int visible)
	{
		this.visibility[y][x] = visible;
	}
	
	/** 
	 * recompute visibility for this player, based on existing visibility data.
	 * unknown locations within a distance of 3 of a currently visible location
	 * become known.
	 */
	public final void expandVisibility()
	{
		int x;
		int y;
		int nearVisible;
		
		
		if(null == this.visibility) {
			resetVisibility();
		}
		
		for(y=0; y < this.height; y++) {
			for(x=0; x < this.width; x++) {
				// Only unknown tiles change here; known and visible tiles keep their value.
				if(0 == this.visibility[y][x]) {

					// if near visibility, set known/explored
					nearVisible = 0;
					for(Point p : GridGeometry.getWithinRange(new Point(x,y), 3)) {
						
						if(2 == this.visibility[p.getY()][p.getX()]) {
							nearVisible = 1;
							break;
						}

					}
					
					// The tile is promoted to 1, not 2, so it never seeds further spread within
					// the same pass.
					if(1 == nearVisible) {
						this.visibility[y][x] = 1; // could be visible again, but just know that it was
					}

				}
			}
		}
	}
	
	/** 
	 * helper routine to determine if a location or any adjacent
	 * location is controlled by this player's influence
	 * 
	 * @param x
	 * @param y
	 * @return true if this location or any adjacent location lies
	 * within controlled area 
	 */
	private boolean isFullyControlled(int x, int y)
	{
		boolean result;
		
		result = false;
		
		// Control reaches one ring past influenced tiles: a tile counts when it or any neighbor is
		// controlled.
		if( isControlled(x,y) ) {
			
			result = true;
			
		} else {
			
			result = false;
			for(Point p: GridGeometry.getNeighbors(new Point(x,y))) {
				
				if(isControlled(p.getX(), p.getY())) {
					result = true;
					break;
				}
				
			}
		}
		
		return result;
	}
	
	/**
	 * update visibility information based on friendly and enemy influence from
	 * all players.
	 */
	public final void updateControl()
	{
		int x;
		int y;
		Game game;
		
		if(null == this.visibility) {
			resetVisibility();
		}
		
		for(y=0; y < this.height; y++) {
			for(x=0; x < this.width; x++) {
				if( isFullyControlled(x,y) ) {

					this.visibility[y][x] = 2;
					
				} else {

					// if this tile is currently visible, it currently no longer is
					if(2 == this.visibility[y][x] ) {
						// A tile that loses control drops to former information, never back to
						// unknown.
						this.visibility[y][x] = 1;
					}
					
				}
			}
		}
		
		// supplement this with enemy information
		game = Game.getInstance();
		for(int i=0; i < game.playerCount; i++) {
			// Enemy-controlled tiles are set after the player's own pass, so they override any
			// demotion made above.
			if( !this.player.equals(game.players[i])
				&& this.player.isEnemy(game.players[i]) )
			{
				InfluenceMap im;
				
				im = game.players[i].getInfluenceMap();
				
				for(y=0; y < this.height; y++) {
					for(x=0; x < this.width; x++) {
						if(im.isFullyControlled(x,y)) {
							this.visibility[y][x] = 2;
						}
					}
				}
			}
		}
	}

	/**
	 * @param x
	 * @param y
	 * @return 0 = unknown, 1 = previously known, 2 = currently visible
	 */
	public final int getVisibility(int x, int y)
	{
		return this.visibility[y][x];
	}
	
	/**
	 * 
	 * @param x
	 * @param y
	 * @return true if this tile is currently visible
	 */
	public final boolean isVisible(int x, int y)
	{
		return (2 == this.visibility[y][x]);
	}
	
	/**
	 * 
	 * @param x
	 * @param y
	 * @return false if unknown or unseen
	 */
	public final boolean isKnown(int x, int y)
	{
		return (0 != this.visibility[y][x]);
	}

	/** 
	 * applyControl determines control of the map based on the influence of units
	 * and sets visibility information.  does nothing while a scenario is active.
	 * @param doshare true to also mark as visible the locations controlled by
	 * enemy players.
	 */
	public final void applyControl(boolean doshare)
	{
		int x;
		int y;
		Game game;

		// Does nothing while the player has a scenario.
		if(null != this.player.getScenario()) {
			return;
		}
		
		// assume no sharing, take control of any fully controlled locations
		for(y=0; y < this.height; y++) {
			for(x=0; x < this.width; x++) {
				if( isFullyControlled(x,y) ) {
					this.visibility[y][x] = 2;
				}
			}
		}
		
		if(doshare)
		{
			// supplement this with enemy information
			game = Game.getInstance();
			for(int i=0; i < game.playerCount; i++) {
				if( !this.player.equals(game.players[i])
					&& this.player.isEnemy(game.players[i]) )
				{
					InfluenceMap im;
					
					im = game.players[i].getInfluenceMap();
					
					for(y=0; y < this.height; y++) {
						for(x=0; x < this.width; x++) {
							if(im.isFullyControlled(x,y)) {
								this.visibility[y][x] = 2;
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * compute the total influence at a location from all sources
	 * @param x
	 * @param y
	 * @return total
	 */
	private int totalInfluence(int x, int y)
	{
		return this.friendlyInfluence[y][x] + this.enemyInfluence[y][x];
	}
	
	/** 
	 * @param x
	 * @param y
	 * @return true if this location is contolled by the player.  it is considered
	 * controlled if the sum total of friendly and enemy influence is greater than one
	 * and no other player in the game has a higher total at this location.
	 */
	public final boolean isControlled(int x, int y)
	{
		int ti;
		
		ti = totalInfluence(x,y);
		
		// Totals of 0 or 1 never count. The loop includes this player, and the strict comparison
		// lets tied players all hold the tile.
		if(ti > 1) {
			
			for(Player p: Game.getInstance().players) {
				if(p.getInfluenceMap().totalInfluence(x, y) > ti) {
					return false;
				}
			}
			
			return true;
			
		} else {
		
			return false; // not enough influence
			
		}
	}
	
}
