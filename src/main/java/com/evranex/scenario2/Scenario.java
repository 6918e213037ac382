/*
 * Abstract base that every scenario extends, supplying its text and data arrays through abstract
 * getters. It also keeps an enabled switch, which defaults to true, and a 64-slot flag array.
 */
package com.evranex.scenario2;

public abstract class Scenario
{
    public Scenario()
    {
        // flags is allocated by its field initialiser before this body runs, so the loop writes
        // into an existing array.
        for (int i = 0; i < SIZE_OF_FLAGS; ++i)
        {
            setFlag(i, false);
        }
    }

    public boolean enabled = true;

    public abstract boolean isUnlocked(int faction);

    public abstract String getSummary();
    public abstract String getBriefing();

    public abstract String[] getFactions();
    public abstract String[] getTeamMarkers();

    public abstract String[] getTownOwners();
    public abstract String[] getExtraUnits();
    public abstract String[] getMapRows();
    public abstract String[] getScriptTriggers();
    public abstract String[] getObjectives();

    public abstract String[] getReinforcements();

    public String getEventMessage(final int index)
    {
        return null;
    }

    private static final int SIZE_OF_FLAGS = 64;

    public boolean[] flags = new boolean[SIZE_OF_FLAGS];

    public final void setFlag(final int index, final boolean value)
    {
        if (index >= 0 && index < SIZE_OF_FLAGS)
        {
            flags[index] = value;
        }
    }

    public final boolean isFlagSet(final int index)
    {
        // Out-of-range indices read as false, matching the way setFlag silently ignores them.
        return (index >= 0 && index < SIZE_OF_FLAGS) ? flags[index] : false;
    }
}
