/*
 * Defines a two-faction scenario as constant data, read through the base class getters. The
 * two-sided setting of the shared Game instance picks the briefing and decides whether faction 1
 * is unlocked. Unlike the Saguntum scenario, it declares one script trigger and returns text for
 * event index 0. Field initialisers run in declaration order after the base constructor clears the
 * flags, and the constructor body then sets enabled to false.
 */
package com.evranex.scenario2;

import com.evranex.game.Game;

public final class VeiiScenario extends Scenario
{
    public VeiiScenario()
    {
        super();

        // Overrides the base default of true after super() has already cleared all flags.
        enabled = false;
    }

    @Override
    public final boolean isUnlocked(final int faction)
    {
        // Faction 0 is always locked, and faction 1 only when the game is two-sided. For example,
        // faction 1 gives true in a one-sided game and false in a two-sided one, and any other
        // value gives true.
        if (faction == 0 || (Game.getInstance().isTwoSided() && faction == 1))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    String summary = "The Romans wage war against the neighbouring Etruscans.";

    @Override
    public final String getSummary()
    {
        return summary;
    }

    String briefing =
            "$999Rome, 396 B.C.\r" +
            "\r" +
            "$666After more than a decade of constant border warfare between neighboring " +
            "towns of $999Rome $666and $999Veii$666, the $999Roman$666 dictator Marcus Furius Camillus " +
            "is about to march a fully equipped army against the $999Etruscan$666 warriors of $999Veii$666.\r" +
            "\r" +
            "Your objective: Attack and conquer $999Etruscan$666 towns. Protect $999Rome$666 from enemy attacks!";

    String briefingAlt =
            "$999Rome, 396 B.C.\r" +
            "\r" +
            "$666After more than a decade of constant border warfare between neighboring " +
            "towns of $999Rome $666and $999Veii$666, the $999Roman$666 dictator Marcus Furius Camillus " +
            "is about to march a fully equipped army against the $999Etruscan$666 warriors of $999Veii$666.\r" +
            "\r" +
            "$999Roman objective: $666Attack and conquer $999Etruscan$666 towns. Protect $999Rome$666 from enemy attacks!\r" +
            "$999Etruscan objective: $666Conquer $999Rome$666.";

    @Override
    public final String getBriefing()
    {
        // Evaluated on each call, so the text follows the mode current at that time.
        return Game.getInstance().isTwoSided() ? briefingAlt : briefing;
    }

    String[] factions =
    {
        "Romans",
        "Etruscans",
    };

    @Override
    public final String[] getFactions()
    {
        return factions;
    }

    /**
     * Reads factions by index, so it must stay below factions or construction fails with a
     * NullPointerException.
     */
    String[] teamMarkers =
    {
        factions[0],
        "!",
        factions[1],
    };

    @Override
    public final String[] getTeamMarkers()
    {
        return teamMarkers;
    }

    String[] reinforcements =
    {
    };

    @Override
    public final String[] getReinforcements()
    {
        return reinforcements;
    }

    /**
     * One trigger made of the faction name, the condition keyword conquerTown and, indented, its
     * town argument. That argument must match the "Veii" entry in townOwners.
     */
    String[] scriptTriggers =
    {
        "Romans",
        "conquerTown",
            "Veii",
    };

    @Override
    public final String[] getScriptTriggers()
    {
        // Returns the live array, not a copy.
        return scriptTriggers;
    }

    @Override
    public final String getEventMessage(final int index)
    {
        switch (index)
        {
        // Index 0 is the only index with text, and its message speaks of Veii being secured, the
        // town named by the single trigger. Every other index returns null.
        case 0:
            return
                "$666Good! The $999Etruscans$666 will never re-take the city now that we have " +
                "established our presence there. With $999Veii $666secured, our next target is " +
                "to defeat the remainder of the $999Etruscan$666 armies and conquer their towns.";

        default:
            return null;
        }
    }

    /**
     * Grouped by faction, each entry gives a message and then a condition. ownAllTowns takes no
     * argument, while ownerOfTown is followed by the town name "Rome", which must match
     * townOwners. Moving this array above factions would break the factions[0] lookups.
     */
    String[] objectives =
    {
        factions[0],
            "The mighty Etruscans have been defeated by our legions.",
            "ownAllTowns",

        factions[1],
            "Pillage of Rome by Etruscan warriors ends your glorious dreams of conquest.",
            "ownerOfTown",
                "Rome",
    };

    @Override
    public final String[] getObjectives()
    {
        return objectives;
    }

    String[] extraUnits =
    {
    };

    @Override
    public final String[] getExtraUnits()
    {
        return extraUnits;
    }

    /**
     * Name and owner pairs: five towns start "Etruscan" and two, Rome and Ostia, start "Roman".
     * The owner strings are singular forms, not the plural names held in factions.
     */
    String[] townOwners =
    {
        "Falerii", "Etruscan",
        "Capena", "Etruscan",
        "Veii", "Etruscan",
        "Caere", "Etruscan",
        "Fidenae", "Etruscan",
        "Rome", "Roman",
            "Ostia", "Roman",
    };

    @Override
    public final String[] getTownOwners()
    {
        return townOwners;
    }

    /**
     * Rows of four-character cells, with a two-space offset on every second row. The codes are
     * kept as they stand, and edits should keep both the cell width and the offset pattern.
     */
    String[] mapRows =
    {
    "%   .   .   :   .   .   .r  .w  %   .   .   ",
    "  .   .   .   ^   .   %   .rH2.   .   %   :   ",
    ".   .   %   :   :   .   .M2m.w  %   %   %   ",
    "  .   .   .   :   .   .M2h.r  .   .   %   .   ",
    ".   .   .   :   :   .   .C2h.w  .   .   .   ",
    "  %   .   .   ~   .   .   .r  .   .   .   .   ",
    ".   %   .   ~   :   .   .C2m.w  .   .   .   ",
    "  .   .   .   ~   .   .   .r  .w  .   %   .   ",
    ".   .   .   :   .   .   .#22.r  .w  .   .   ",
    "  .   %   .   :   %   .   .M2v.r  .w  .   .   ",
    ".   .   .   :   .   %   .   %   .r  .   .   ",
    "  .   .   .   .   .   .   %   .   .w  %   .   ",
    ".   .   .   :   :   .   %   %   .r  .   .   ",
    "  .   .   .   .   .   %   %   .   .w  .   .   ",
    ".   %   .   .   :   %   %   %   .r  .w  %   ",
    "  %   .   .   .   .   %   %   .   .rO2.   .   ",
    ".   %   :   :   ~   .   %   %   .C2m.w  .   ",
    "  .   .   .   ~   ~   %   %   %   .#23%   .   ",
    ":   .   :   .   ~   .   %   .   .rH2.w  .   ",
    "  :   .   .   ~   ~   %   .   .r  .r  .   .   ",
    ":   .   %   .   ~   .   %   .r  .   .w  .   ",
    "  :   .   .   .   ~   .   .r  %   .wr .   .   ",
    ".   .   .   .   .   .   .   .   .w  .   %   ",
    "  .   :   .   .   .   .r  .r  .   .r  .   %   ",
    "%   .   .   .   .   .r  .#24.H2h.w  .   %   ",
    "  .   .   .   .   .r  .M2 %   .w  .r  .   .   ",
    "~   %   .H2 .M2 .r  %   .rM2.H2 .rS2.   %   ",
    "  ~   .   .#23.r  %   .   .   .w  .   .   .w  ",
    "~   ~   .M2m.rB2.   %   .r  .   .#21.   .w  ",
    "  ~   ~   .M2h.   %   .   .   .w  .w  .w  .   ",
    "~   ~   ~   .   %   .   .r  .w  .w  .w  %   ",
    "  ~   ~   .   .   .   .   .r  .   .   .   .   ",
    "~   ~   ~   .   .   .   .   .w  .   .w  .   ",
    "  ~   ~   ~   .   .   .   .rL1.L1N.L1 .   %   ",
    "~   ~   ~   .   .   .   .A1 .wr .P1 .w  %   ",
    "  ~   ~   ~   .   .   .L1v.   .#15.L1e%   %   ",
    "~   ~   ~   ~   .   .   .A1N.w  .   .w  %   ",
    "  ~   ~   ~   .   %   %   .A1y.r  %   .   %   ",
    "_   ~   ~   ~   .   .   .   .w  .R1y.w  %   ",
    "  ~   ~   ~   ~   .   .   .w  .rE1.   .w  .   ",
    "_   ~   ~   ~   .   .   .w  .rS1.   .   .   ",
    "  _   ~   ~   ~   .   .w  .r  .r  .   %   .   ",
    "_   ~   ~   ~   .   .w  .r  .   .   .   .   ",
    "  _   ~   ~   ~   .w  .rS1.   .r  .   %   .   ",
    "_   ~   ~   ~   ~w  .rL1.E1y.   .   .   .   ",
    "  _   ~   ~   ~   .#12.E1v.   .r  %   .   :   ",
    "_   _   ~   ~   ~   .   %   .   .   .   :   ",
    "  _   ~   ~   ~   ~   .A1 .   .r  %   .   ^   ",
    "_   _   ~   ~   ~   ~   .   .   %   %   :   ",
    "  _   ~   ~   ~   ~   ~   .   .r  %   .   :   ",
    };

    @Override
    public final String[] getMapRows()
    {
        // Returns the field array itself, so every caller shares it and can alter it.
        return mapRows;
    }
}
