/*
 * Defines a fixed two-faction scenario as constant data: summary and briefing text, faction names,
 * team markers, objectives, initial town owners and a map held as rows of coded cells. Each piece
 * is handed out by a getter that overrides the base class. The only logic reads the shared Game
 * instance, and whether the game is two-sided decides both which briefing is returned and whether
 * faction 1 counts as unlocked. Fields initialise in declaration order after the base constructor
 * has cleared the flags, and the constructor body then disables the scenario. Reinforcements,
 * script triggers and extra units are empty, and every event message is null.
 */
package com.evranex.scenario2;

import com.evranex.game.Game;

public final class SaguntumScenario extends Scenario
{
    /**
     * super() first runs the base initialisers and clears all flags, then this class's field
     * initialisers run, and only then does the body switch enabled off, overriding the base
     * default of true.
     */
    public SaguntumScenario()
    {
        super();

        enabled = false;
    }

    @Override
    public final boolean isUnlocked(final int faction)
    {
        // Faction 0 is never unlocked, and faction 1 is locked only in a two-sided game. For
        // example, faction 1 gives true when isTwoSided() is false and false when it is true,
        // while faction 2 gives true either way. Game.getInstance() is queried on each call, so
        // the result follows the mode at call time rather than at construction.
        if (faction == 0 || (Game.getInstance().isTwoSided() && faction == 1))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    String summary = "Hannibal sets out to establish a foothold in Iberia.";

    @Override
    public final String getSummary()
    {
        return summary;
    }

    /**
     * Single-side briefing that addresses the player as Hannibal. Paragraphs are joined with
     * carriage returns, and the dollar-prefixed tokens are embedded in the text as they stand.
     */
    String briefing =
            "$999East coast of Iberian peninsula, 219 B.C.\r" +
            "\r" +
            "$666You, commander Hannibal from Carthage, have set your eyes on conquering Rome, the worst " +
            "threat to Carthaginian dominance in Mediterranean. An invasion army has been raised and crossed " +
            "over from Africa to Iberia. The Carthaginian army also has enrolled mercenaries from many faraway " +
            "lands, including even some celtic longbowmen from north. But there is a long journey ahead before " +
            "the gates of Rome are in sight ...\r" +
            "\r" +
            "An independent town, Saguntum, would be a good base of operations for us. They have close " +
            "diplomatic ties with the Romans, but we should be able to attack them and conquer the town " +
            "before any relief forces would have time to arrive.\r" +
            "\r" +
            "Your objective: Attack and conquer the town of $999Saguntum$666.";

    /**
     * Two-sided variant told in the third person, with one objective line per faction. getBriefing
     * picks it whenever the game is two-sided.
     */
    String briefingAlt =
            "$999East coast of Iberian peninsula, 219 B.C.\r" +
            "\r" +
            "$666Commander Hannibal from Carthage has set his eyes on conquering Rome, the worst threat to " +
            "Carthaginian dominance in Mediterranean. An invasion army has been raised and crossed over from " +
            "Africa to Iberia. The Carthaginian army also has enrolled mercenaries from many faraway lands, " +
            "including even some celtic longbowmen from north. But there is a long journey ahead before " +
            "the gates of Rome are in sight ...\r" +
            "\r" +
            "An independent town, Saguntum, would be a good base of operations for Carthage. Saguntines " +
            "have close diplomatic ties with the Romans, but Carthaginians expect to be able to attack " +
            "and conquer Saguntum before any relief forces would have time to arrive.\r" +
            "\r" +
            "$999Carthaginian$666 objective: Attack and conquer the town of $999Saguntum$666.\r" +
            "$999Saguntine$666 objective: Defeat the invaders.";

    @Override
    public final String getBriefing()
    {
        // The choice is made on every call from the current mode, so no briefing is cached.
        return Game.getInstance().isTwoSided() ? briefingAlt : briefing;
    }

    /**
     * Later initialisers copy these names by index, so reordering this array reorders the team
     * markers and objectives too.
     */
    String[] factions =
    {
        "Carthaginians",
        "Saguntines",
    };

    @Override
    public final String[] getFactions()
    {
        // Returns the field array itself, not a copy, so a caller that writes into it changes this
        // scenario's data.
        return factions;
    }

    /**
     * Must stay below factions, because instance initialisers run in textual order and moving this
     * above factions would make factions[0] throw a NullPointerException during construction. The
     * "!" entry sits between the two faction names and is kept as it stands.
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

    /**
     * Empty, so getReinforcements hands back a zero-length array rather than null.
     */
    String[] reinforcements =
    {
    };

    @Override
    public final String[] getReinforcements()
    {
        return reinforcements;
    }

    /**
     * No triggers are declared, which matches getEventMessage returning null for every index.
     */
    String[] scriptTriggers =
    {
    };

    @Override
    public final String[] getScriptTriggers()
    {
        return scriptTriggers;
    }

    @Override
    public final String getEventMessage(final int index)
    {
        // The switch has only a default branch, so every index, negative ones included, yields
        // null.
        switch (index)
        {
        default:
            return null;
        }
    }

    /**
     * A flat sequence grouped by faction name, followed by a message and then a condition keyword.
     * The indentation shows that ownerOfTown is followed by a town name, while
     * noEnemyUnitsOrTownsLeft takes none. "Saguntum" must match its spelling in townOwners, and
     * the array must stay below factions for the same initialisation-order reason as teamMarkers.
     */
    String[] objectives =
    {
        factions[0],
            "Saguntum has fallen. Let the looting begin!",
            "ownerOfTown",
                "Saguntum",

        factions[1],
            "We have been defeated.",
            "noEnemyUnitsOrTownsLeft",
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
     * Alternating town-name and owner pairs, so the length must stay even. All five towns start
     * with the owner "Iberian", which is not one of the faction names.
     */
    String[] townOwners =
    {
        "#Village 1", "Iberian",
        "#Village 2", "Iberian",
        "#Village 3", "Iberian",
        "Saguntum", "Iberian",
        "#Village 4", "Iberian",
    };

    @Override
    public final String[] getTownOwners()
    {
        return townOwners;
    }

    /**
     * Each row is a fixed-width string of four-character cells, and every second row begins with a
     * two-space offset. The cell codes are kept exactly as they stand, and edits should keep both
     * the cell width and the alternating offset.
     */
    String[] mapRows =
    {
    "^   :   ^   :   :   :   .   :   :   .w  :   :   ^   .   .   :   :   .   :   .   ",
    "  :   ^   :   :   .   .   .w  :   .   .   :   :   %   :   :   .   :   :   %O2h.r  ",
    ":   :   :   :   :   :   .w  :   :   .w  :   :   :   :   %   :   .   .   :   .O2h",
    "  ^   :   :   .   .   .   .   :   .   .w  :   :   .   .   :   :   .   :   %O2h.r  ",
    "^   :   :   .   :   :   .w  :   :   .M2h.   :   :   .   :   %   .   .   .   .r  ",
    "  ^   :   .   .   :   .w  :   :   :O2H.w  .   :   :   %   .   :   .   .   .r  .   ",
    "^   :   ^   .   :   .   .   :   :r  .rO2.w  .   :   .   .   .   %   .   .r  .   ",
    "  :   :   .w  .   .   .w  :r  :r  .rS2.#20.w  :   :   .   :   .   .   %   .   .   ",
    ".   :   :   .w  :   .w  .r  :r  ^   .   .r  .w  :   :   .   :   .   .   .r  .   ",
    "  :   .   .   %   .M2h.r  :   ^   :   :   .   .w  :   :   :   .   .   %   .   ~   ",
    ":   :   :   .w  :rO2.wr :   ^   ^   .   .r  .   .w  .   :   .   .   .   .r  .   ",
    "  :   :   .   %r  .#20.S2 :   ^   :   .   .   .   .   .   :   .   %   %   .   ~   ",
    ":   :   .   .w  :   .w  :   ^   ^   :   .r  :   .w  .w  :   .   %   .   .r  ~   ",
    "  .   :   .w  .r  .   .   :   ^   :   :   .   :   .w  .w  .   .   .   .rC2.   ~   ",
    ":   :   .w  :r  :   .w  :   :   :   :   .r  .   :   .   .w  .   .   .rC2.   ~   ",
    "  .   .w  .r  :   .   .   :   :   :   :   .r  :   .   .   .w  .   .   %   ~   ~   ",
    ":   .w  .r  :   :   .w  :   :   :   ^   :   :   :   :   .   .w  .   .rC2~   ~   ",
    "  .w  .r  :   %   :   .w  :   :   :   :   :r  :   .   .   .   .w  .r  .   ~   ~   ",
    ":   .r  :   :   :   %   .   :   :   ^   :   %r  %   :   .   .   .w  .w  ~   ~   ",
    "  .w  :   :   :   :   .w  :   :   :   :   %   %r  .   :   .   .   .wr .w  ~   ~   ",
    ".   .r  :   .   .   .   .w  :   :   :   .   %   .r  %   :   .   .   .   ~w  ~   ",
    "  .w  .   :   :   .   .   .   :   :   :   .   .C2H.   :   .   .   .r  ~   ~   ~   ",
    ".   .wr :   .   %   :   .w  .   :   :   %   .   .rC2.   :   .   %   .   ~   ~   ",
    "  .   :r  :   :   %   :   .   :   :   %   :   :   .r  :   .   .   .r  ~   ~   ~   ",
    ":   .w  .   .   %   :   .w  .   :   :   :   :   %   .r  .   .   .r  ~   ~   ~   ",
    "  .   .r  :   .   :   :   .   .   :   :   :   :   .   .   .   .H2h~   ~   ~   ~   ",
    ":   .w  .   .   :   :   ~w  .   :   .   %   :   :   .r  .   .   .r  ~   ~   ~   ",
    "  :   .rS2.   %   :   %   ~   %   :   .   %   :   :   .r  .   .r  ~   ~   ~   ~   ",
    ".   .w  .M2H:   :   %   ~   %   %   %   %   %   :   .   .   .W2H~   ~   ~   ~   ",
    "  :   .#20:   :   :   %   ~w  %   .   %   .   %   .   .rC2.   .rW2~   ~   ~   ~   ",
    ".   .w  .S2 :   :   %   %   .w  .   .   .   %   :   .   .r  .   ~   ~   ~   ~   ",
    "  :   ~w  .   :   :   .   .   .w  .   .   .   .   :   .   .r  .rW2~   ~   ~   ~   ",
    "%   .   .   .   :   .   .   :   .w  .   .   .   .   :   .   .rH2~   ~   ~   ~   ",
    "  %   ~   .   :   :   :   :   :   .w  .   .   .   .   :O2 .M2 ~   ~   ~   ~   ~   ",
    "%   %   ~   :   :   .   :   :   .   .   .   .   .   .   .O2 .#26~   ~   ~   ~   ",
    "  %   .   .   :   :   :   .   :   .w  .   .   .   .   .   .M2 ~   ~   ~   ~   ~   ",
    "%   .   ~   .   :   %   :   :   .   .w  .w  .w  .   .   .M2 .rH2~   ~   ~   ~   ",
    "  .   .   ~   :   .   .   .   %   :   .w  .w  .w  .   .S2 .rH2~   ~   ~   ~   ~   ",
    ".O1 .   ~w  %   .   .   :   %   :   .   .   .   .   .   .   ~   ~   ~   ~   ~   ",
    "  .M1 .   .   .   %   .   .   .   :   %   .   .w  .   .S2 .r  ~   ~   ~   ~   ~   ",
    ".   .   .w  %   %   .   .   %   :   :   %   .   .w  .   .rM2~   ~   ~   ~   ~   ",
    "  .   .   .   .   .   .   %   :   :   .   .   .   .w  .   ~   ~   ~   ~   ~   _   ",
    ".   .   .w  %   %   .   .   .   :   :   .   .   .   .w  .r  ~   ~   ~   ~   _   ",
    "  .)1 .   %   %   .   .   %   :   %   %   .   .   .   .w  ~   ~   ~   ~   _   _   ",
    ".   %)1 .w  .   %   .   .   :   %   %   .   %   %   .   .wr ~   ~   ~   ~   _   ",
    "  .   .M1 .w  .   %   .   .   %   :   .   .   .   .   .   ~w  ~   ~   ~   _   _   ",
    ".   .N1 .M1 .w  .   .   .   :   %   .   .   .   .   .   .r  ~   ~   ~   _   _   ",
    "  %   .N1 .   .w  %   :   .   %   :   .   .   .   .   .r  ~   ~   ~   ~   _   _   ",
    ".   %   .   .   .w  .   .   %   :   .   .   .   .   .   .   ~   ~   ~   _   _   ",
    "  %   %   .   .   .w  :   :   %   :   %r  .r  .r  .r  .r  ~   ~   ~   _   _   _   ",
    ".   .   .   %   %   .w  .   :   .   %r  .r  .r  .r  .r  ~   ~   ~   ~   _   _   ",
    "  .   .   %   %   .   .w  :   :   %r  :   .   .   .   .   ~   ~   ~   _   _   _   ",
    ".   .   %   %   %   .   .   :   .   .   :   .   .   %r  .   ~   ~   ~   _   _   ",
    "  .   %   .   %   .   .w  .w  .w  .wr .   :   .   .   .   .   ~   ~   _   _   _   ",
    ".   .   .   %   .   .   .w  .w  .w  .w  :   .   .   %r  .   ~   ~   ~   _   _   ",
    "  .   .   .   .w  .w  .   .   .   .r  ~w  :   .   %   .   .   ~   ~   _   _   _   ",
    ".   .   .w  .w  .w  .w  .w  .   :r  .   ~   .   .   .r  .   ~   ~   ~   _   _   ",
    "  .w  .w  .w  .   .   .w  .   .r  .   .   .   .   .   .w  .   ~   ~   ~   _   _   ",
    ".w  .w  .   .   .   .   .   .r  :   .   ~   .   .   .wr .w  ~w  ~   ~   ~   _   ",
    "  .   .   %   .   .   .   %   :   .   .   ~   .   .w  .   .w  ~   ~   ~   ~   _   ",
    ".   .   .   %   :   :   %   %r  :   :   ~   .   .   .r  .   ~   ~   ~   ~   ~   ",
    "  .   .   .   :   ^   :   %   %   :   .   ~w  %   .w  .r  .   ~   ~   ~   ~   ~   ",
    ".   .   :   :   ^   :   :   %r  %   .   .   .w  .w  .   .r  .   ~   ~   ~   ~   ",
    "  .   .   :   :   ^   :   %rM1:   .   .   .   .w  .   .   .rM1~   ~   ~   ~   ~   ",
    "%   .   :   :   ^   :   :rC1.   :   .   .   .   .   .   :   .   ~   ~   ~   ~   ",
    "  .   :   :   :   :   :   %S1 :   :   .   .   .   .   :   .rO1~   ~   ~   ~   ~   ",
    "%   .   :   :   :   :   :#10:B1 :   .   %   .   .   .   :)1 .   ~   ~   ~   ~   ",
    "  %   :   :   :   :   :   %   :   .   .   %   %   .   :   :rN1~   ~   ~   ~   ~   ",
    "%   .   :   :   :   :   .rC1:   .   .   .   %   .   %   :   .r  ~   ~   ~   ~   ",
    "  %   %   .   %   :   :   .   :   :   .   %   .   %   .   %   .   ~   ~   ~   ~   ",
    "%   %   %   %   :   :   .rO1:   .   :   %   %   %   %   %   .r  ~   ~   ~   ~   ",
    "  .   %   %   %   .   :r  .   .   :   :   .   %   %   .   %   .r  ~   ~   ~   ~   ",
    };

    @Override
    public final String[] getMapRows()
    {
        // Like the other getters, this returns the live array rather than a copy.
        return mapRows;
    }
}
