package com.zalmevel.teams.formreport.vote;

/**
 * Who sees a vote's result: everyone or only its creator.
 */
public enum VoteResultType {
    /**
     * Lowercase names are the constants' text form, so renaming one changes it.
     */
    all, creator
}
