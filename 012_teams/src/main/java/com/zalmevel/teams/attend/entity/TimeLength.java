package com.zalmevel.teams.attend.entity;

import java.io.Serializable;

/**
 * A length of time in attendance (late, early leave, appeal length).
 */
public class TimeLength implements Serializable {

    /**
     * A fixed value instead of the computed default, which changes with members.
     */
    private static final long serialVersionUID = 1L;
}
