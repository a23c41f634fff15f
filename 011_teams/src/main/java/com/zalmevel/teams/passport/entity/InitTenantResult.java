package com.zalmevel.teams.passport.entity;

import java.io.Serializable;

/**
 * The result of setting up a new tenant (a type of the passport contract RemotePassportService).
 */
public class InitTenantResult implements Serializable {

    /**
     * A fixed value instead of the computed default, which changes with members.
     */
    private static final long serialVersionUID = 1L;
}
