package com.zalmevel.teams.attend.entity.vo;

import java.io.Serializable;

/**
 * An attendance summary of an employee over a span of days.
 */
public class AttendSummaryVo implements Serializable {

    /**
     * Kept constant; changing it makes earlier serialised instances fail to deserialise.
     */
    private static final long serialVersionUID = 1L;
}
