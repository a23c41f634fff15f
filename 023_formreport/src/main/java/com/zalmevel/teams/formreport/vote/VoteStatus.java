package com.zalmevel.teams.formreport.vote;

/**
 * A vote as the current user sees it: running, already voted in, or over.
 */
public enum VoteStatus {
    /**
     * Append new states at the end so existing ordinal() values stay the same.
     */
    ongoing, participated, finished
}
