package com.zalmevel.teams.attend.enums;

/**
 * A status of the attendance details.
 */
public enum AttendDetailStatusEnum {}
