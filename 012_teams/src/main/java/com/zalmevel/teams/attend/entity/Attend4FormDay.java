package com.zalmevel.teams.attend.entity;

import java.io.Serializable;

/**
 * The attendance of an employee on one day, as a form asks for it.
 */
public class Attend4FormDay implements Serializable {

    /**
     * A fixed value instead of the computed default, which changes with members.
     */
    private static final long serialVersionUID = 1L;
}
