package com.zalmevel.teams.attend.entity.autoSign;

import java.io.Serializable;

/**
 * A time of an automatic sign-in task.
 */
public class EMTaskTimeEntry implements Serializable {

    /**
     * A fixed value instead of the computed default, which changes with members.
     */
    private static final long serialVersionUID = 1L;
}
