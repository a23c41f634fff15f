package com.zalmevel.teams.attend.entity;

import java.io.Serializable;

/**
 * What an attendance machine call answers.
 */
public class MachineResult implements Serializable {

    /**
     * Fixed so serialised copies stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
