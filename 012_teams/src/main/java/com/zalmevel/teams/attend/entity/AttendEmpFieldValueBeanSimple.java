package com.zalmevel.teams.attend.entity;

import java.io.Serializable;

/**
 * The custom attendance fields of an employee, as a clock-in card carries them.
 */
public class AttendEmpFieldValueBeanSimple implements Serializable {

    /**
     * Fixed so serialised copies stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
