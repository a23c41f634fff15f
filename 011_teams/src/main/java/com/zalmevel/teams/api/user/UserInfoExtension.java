package com.zalmevel.teams.api.user;

import java.io.Serializable;

/**
 * An extension field of a user's profile (a type of the passport contract RemotePassportService).
 */
public class UserInfoExtension implements Serializable {

    /**
     * A fixed value instead of the computed default, which changes with members.
     */
    private static final long serialVersionUID = 1L;
}
