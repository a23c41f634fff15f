package com.zalmevel.teams.attend.entity;

import java.io.Serializable;

/**
 * A type of leave (vacation) that an attendance day or appeal names.
 */
public class AttendVacationType implements Serializable {

    /**
     * A fixed value instead of the computed default, which changes with members.
     */
    private static final long serialVersionUID = 1L;
}
