package com.zalmevel.teams.attend.enums;

/**
 * The kind of an attendance machine.
 */
public enum AttendMachineType {}
