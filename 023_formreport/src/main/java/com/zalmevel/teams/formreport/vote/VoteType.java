package com.zalmevel.teams.formreport.vote;

/**
 * What a vote's options show: text or pictures.
 */
public enum VoteType {
    /**
     * valueOf is case-sensitive, so only the exact lowercase text matches a constant.
     */
    text, picture
}
