/*
 * Maps 1-based campaign and scenario numbers to scenario names and Scenario instances, and does
 * per-nation player setup and unit placement while a scenario loads. configurePlayer and
 * createUnit override ScenarioFactory hooks and write into the game and map fields, which the
 * constructor fills from Game.getInstance and GameMap.getInstance. So both instances, and the
 * player slots in game.players, must exist before these hooks run.
 */
package com.evranex.scenario;

import android.util.Log;

import com.evranex.game.Game;
import com.evranex.game.map.GameMap;
import com.evranex.scenario2.SaguntumScenario;
import com.evranex.scenario2.Scenario;
import com.evranex.scenario2.VeiiScenario;
import com.evranex.game.unit.Unit;

public final class ScenarioBuilder extends ScenarioFactory {

	private static final String TAG = "ScenarioBuilder"; 
	
	/**
	 * Entry i holds the scenario count for campaign i+1, so the array length bounds the campaign
	 * numbers that getScenarioCount accepts.
	 */
	public static final int[] scenarioCounts = new int[] {
		1,
		1
	};

	public static final String[] campaign2Names = new String[] {
		"The Arrival" ,
		"Rhone Crossing",
		"Battle of Ticinus",
		"Battle of Trebia",
		"Lake Trasimene",
		"Battle of Geronium",
	};

	public static final String[] campaign1Names = new String[] {
		"Conquest of Veii" ,
		"Senonian invasion" ,
		"Volscian War" ,
		"Volscians, part 2" ,
		"Campania" ,
		"Adriatic Coast" ,
		"Pyrrhic War" ,
		"Punic War",
	};

	@Override
	public final int getScenarioCount(int campaignNumber) {
		
		// A campaign number of 0, or one above the array length, throws
		// ArrayIndexOutOfBoundsException.
		return scenarioCounts[campaignNumber-1];
	}
	
	@Override
	public final String getCampaignName(int campaignNumber, int scenarioNumber) {
		String result;
		
		// The scenario number is 1-based too, so campaign 2, scenario 3 reads campaign2Names[2]
		// and returns "Battle of Ticinus".
		switch(campaignNumber) {
		case 1:
			result = campaign1Names[scenarioNumber-1];
			break;
		case 2:
			result = campaign2Names[scenarioNumber-1];
			break;
		default:
			throw new IllegalArgumentException("bad campaign number");
		}
		
		return result;
	}
	
	/**
	 * 
	 * @param scenarioNumber
	 * @return scenario instance
	 */
	@Override
	public final Scenario createScenario(final int campaignNumber, final int scenarioNumber) 
	{
		Scenario result;
		
		result = null;
		
		// A campaign number other than 1 or 2 matches no case and returns null instead of
		// throwing. An unknown scenario within campaign 1 or 2 throws
		// UnsupportedOperationException.
		switch(campaignNumber) {
		case 1:
			switch(scenarioNumber) 
			{
			case 1:
				result = new VeiiScenario();
				break;				
			default:
				throw new UnsupportedOperationException("No class for scenario "+scenarioNumber);
			}
			break;
		case 2:
			switch(scenarioNumber) 
			{
			case 1:
				result = new SaguntumScenario();
				break;				
			default:
				throw new UnsupportedOperationException("No class for scenario "+scenarioNumber);
			}
			break;
		}
		
		return result;
	}
	
	// Implementation
	
	public ScenarioBuilder()
	{
		// Both instances are captured once here, and the hook methods below use these fields
		// instead of calling getInstance again.
		game = Game.getInstance();		
		map = GameMap.getInstance();
	}
	
	@Override
	protected final void configurePlayer(final Scenario scenario, final int playerIndex,
			final String nation) 
	{
		int color;
		String adjective;
		
		// Nations whose branch sets only an adjective, Paeligni and Saguntines, keep this 0x7700
		// colour. A nation with no branch gets colour 0 and a null adjective.
		color = 0x7700;
		adjective = null;

		if(nation.equals("Romans")) {
			
			color = 0xff6666;

			adjective = "Roman";
			
		} else if(nation.equals("Volsci")) {
			
			color = 0x88ff88;
			
			adjective = "Volscian";
		
		} else if(nation.equals("Paeligni")) {
			
			// adjective
			adjective = "Paelignian";
			
		} else if(nation.equals("Marrucini")) {
			
			adjective = "Marrucinian";

			// color
			color = 0xbb33bb; // pink
			
		} else if(nation.equals("Volcae")) {

			color = 0xbb33bb; // pink
			
			adjective = "Volcan";
			
		} else if(nation.equals("Etruscans")) {
			
			adjective = "Etruscan";
			
			// color
			color = 0xffff88; 
		
		} else if(nation.equals("Senones")) {

			// adjective
			adjective = "Senonian";
			
			color = 0x8888ff; // light blue
			
		} else if(nation.equals("Carthaginians")) {
			
			adjective = "Carthaginian";
			color = 0xffff88; 
			
		} else if(nation.equals("Greeks")) {
			
			color = 0xff44ff; // magenta
			adjective = "Greek";
			
		} else if(nation.equals("Illyrians")) {
			
			adjective = "Illyrian";
			color = 0x666666;
			
		} else if(nation.equals("Silures")) {
		
			adjective = "Silurian";
			color = 0x666666;

		} else if(nation.equals("Samnites")) {
		
			adjective = "Samnite";
			color = 0x666666;

		} else if(nation.equals("Catuvellauni")) {
		
			adjective = "Catuvellaunian";
			color = 0xffff88;

		} else if(nation.equals("Iceni")) {
		
			color = 0xff44ff;
			adjective = "Icenian";
			
		} else if(nation.equals("Mamertines")) {
			
			adjective = "Mamertine";
			
			color = 0x3333bb;
			
		} else if(nation.equals("Campanians")) {
			
			adjective = "Campanian";
			
			color = 0x3333bb;
		
		} else if(nation.equals("Atrebates")) {
			
			// adjective
			adjective = "Atrebatean";
			color = 0x3333bb;
			
		} else if(nation.equals("Durotriges")) {
			
			color = 0xdddddd;
			adjective = "Durotrigean";
		
		} else if(nation.equals("Thurians")) {
		
			color = 0xdddddd;
			adjective = "Thurian";
			
		} else if(nation.equals("Ordovices")) {
			
			adjective = "Ordovician";

			color = 0x8888ff; 		
			
		} else if(nation.equals("Saguntines")) {
			
			adjective = "Saguntine";

		} else {
			
			color = 0;
		}
		
		
		// The colour and names are written even when the nation is unrecognised, before the
		// scenario decides whether this player is unlocked.
		this.game.players[playerIndex].setColor(color);
		this.game.players[playerIndex].setNames(nation, adjective);
		
		if(scenario.isUnlocked(playerIndex)) {

			unlockPlayer(this.game.players[playerIndex]);

		}
	}
	
	@Override
	protected final Unit createUnit(final char key, final int x, final int y, final int playerIndex, final int health, final int experience)
	{
		Unit result;
		
		result = null;
		
		// Each map character selects a unit type index for Unit.create. A character without a case
		// leaves result null.
		switch(key)
		{
		
		case ')':
			result = Unit.create(13, this.game.players[playerIndex]);
			break;
			
		case 'A':
			result = Unit.create(0, this.game.players[playerIndex]);
			break;
			
		case 'B':
			result = Unit.create(4, this.game.players[playerIndex]);
			break;
			
		case 'C':
			result = Unit.create(2, this.game.players[playerIndex]);
			break;
			
		case 'D':
			result = Unit.create(14, this.game.players[playerIndex]);
			break;
			
		case 'E':
			result = Unit.create(6, this.game.players[playerIndex]);
			break;
			
		case 'H':
			result = Unit.create(7, this.game.players[playerIndex]);
			break;
			
		case 'L':
			result = Unit.create(1, this.game.players[playerIndex]);
			break;
			
		case 'M':
			result = Unit.create(11, this.game.players[playerIndex]);
			break;
			
		case 'N':
			result = Unit.create(12, this.game.players[playerIndex]);
			break;
			
		case 'O':
			result = Unit.create(9, this.game.players[playerIndex]);
			break;
			
		case 'P':
			result = Unit.create(5, this.game.players[playerIndex]);
			break;
			
		case 'R':
			result = Unit.create(10, this.game.players[playerIndex]);
			break;
			
		case 'S':
			result = Unit.create(3, this.game.players[playerIndex]);
			break;
			
		case 'W':
			result = Unit.create(8, this.game.players[playerIndex]);
			break;
			
		}
		
		// An unknown character only logs the character, coordinates and player index. No unit is
		// created and no player or map state changes.
		if(null == result) {
			Log.d(TAG, "cannot create unit of type '"+key+"' at x="+x+" y="+y+" for player "+playerIndex);
			return null;
		}
		
		// Health and experience come from the caller's scenario data and are applied before the
		// unit is positioned or registered.
		result.setHealth(health);
		result.setExperience(experience);

		result.setPosition(x, y);
		// The position is set before both registrations, the owning player's unit list first and
		// then the map.
		this.game.players[playerIndex].addUnit(result);
		
		this.map.addUnit(result);
		
		return result;
	}
	
	
}
