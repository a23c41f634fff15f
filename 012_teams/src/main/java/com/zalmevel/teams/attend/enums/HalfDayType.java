package com.zalmevel.teams.attend.enums;

/**
 * How a shift is split into half days.
 */
public enum HalfDayType {}
