package com.zalmevel.teams.formreport.vote;

/**
 * Whether votes carry the voter's name.
 */
public enum VoteWay {
    /**
     * The mixed case is part of the name, so "realname" does not match.
     */
    realName, anonymous
}
