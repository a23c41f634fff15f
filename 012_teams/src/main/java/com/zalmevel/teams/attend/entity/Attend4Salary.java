package com.zalmevel.teams.attend.entity;

import java.io.Serializable;

/**
 * The attendance figures of an employee that the salary module reads.
 */
public class Attend4Salary implements Serializable {

    /**
     * Fixed so serialised copies stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
