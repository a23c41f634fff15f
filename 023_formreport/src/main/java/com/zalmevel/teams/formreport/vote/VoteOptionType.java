package com.zalmevel.teams.formreport.vote;

/**
 * How many options a voter picks: one or several.
 */
public enum VoteOptionType {
    /**
     * Renaming a constant changes the text its name() gives and valueOf() accepts.
     */
    single, multiple
}
