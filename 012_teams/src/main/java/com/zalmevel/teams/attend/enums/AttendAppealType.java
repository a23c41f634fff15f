package com.zalmevel.teams.attend.enums;

/**
 * The kind of an attendance appeal.
 */
public enum AttendAppealType {}
