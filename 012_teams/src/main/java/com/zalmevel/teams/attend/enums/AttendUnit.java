package com.zalmevel.teams.attend.enums;

/**
 * The unit attendance lengths are counted in.
 */
public enum AttendUnit {
    /**
     * The only unit there is, so every attendance length is counted in hours.
     */
    hour
}
