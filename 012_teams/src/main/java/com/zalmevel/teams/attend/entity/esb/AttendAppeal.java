package com.zalmevel.teams.attend.entity.esb;

import java.io.Serializable;

/**
 * An attendance appeal handed over through the ESB.
 */
public class AttendAppeal implements Serializable {

    /**
     * Fixed so serialised copies stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
