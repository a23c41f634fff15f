package com.zalmevel.teams.attend.entity.esb;

import java.io.Serializable;

/**
 * An attendance workflow (leave, overtime, trip) handed over through the ESB.
 */
public class AttendFlow implements Serializable {

    /**
     * Kept constant; changing it makes earlier serialised instances fail to deserialise.
     */
    private static final long serialVersionUID = 1L;
}
