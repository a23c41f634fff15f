package com.zalmevel.teams.attend.entity;

import java.io.Serializable;

/**
 * A working day of the attendance calendar.
 */
public class Workday implements Serializable {

    /**
     * Fixed so serialised copies stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
