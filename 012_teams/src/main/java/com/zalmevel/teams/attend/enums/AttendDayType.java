package com.zalmevel.teams.attend.enums;

/**
 * The kind of an attendance day.
 */
public enum AttendDayType {}
