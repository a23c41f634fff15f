package com.zalmevel.teams.attend.secdev.entity;

import java.io.Serializable;

/**
 * The shift that an attendance period belongs to.
 */
public class AttendShiftIdSecDev implements Serializable {

    /**
     * A fixed value instead of the computed default, which changes with members.
     */
    private static final long serialVersionUID = 1L;
}
