package com.zalmevel.teams.attend.entity;

import java.io.Serializable;

/**
 * The security level that an attendance filter or statistic is limited to.
 */
public class AttendSeclevel implements Serializable {

    /**
     * Kept constant; changing it makes earlier serialised instances fail to deserialise.
     */
    private static final long serialVersionUID = 1L;
}
