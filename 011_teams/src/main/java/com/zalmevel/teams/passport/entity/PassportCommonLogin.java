package com.zalmevel.teams.passport.entity;

import java.io.Serializable;

/**
 * A sign-in request of another server (a type of the passport contract RemotePassportService).
 */
public class PassportCommonLogin implements Serializable {

    /**
     * Fixed so serialised copies stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
