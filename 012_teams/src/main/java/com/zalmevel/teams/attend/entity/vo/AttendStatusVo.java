package com.zalmevel.teams.attend.entity.vo;

import java.io.Serializable;

/**
 * The attendance status of an employee on a date.
 */
public class AttendStatusVo implements Serializable {

    /**
     * Fixed so serialised copies stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
