package com.zalmevel.teams.attend.entity.machine;

import java.io.Serializable;

/**
 * One record that an attendance machine sends again.
 */
public class AttendMachineReissueInfo implements Serializable {

    /**
     * A fixed value instead of the computed default, which changes with members.
     */
    private static final long serialVersionUID = 1L;
}
