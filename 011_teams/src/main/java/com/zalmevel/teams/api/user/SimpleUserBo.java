package com.zalmevel.teams.api.user;

import java.io.Serializable;

/**
 * A user as the passport answers an HRM sync.
 */
public class SimpleUserBo implements Serializable {

    /**
     * A fixed value instead of the computed default, which changes with members.
     */
    private static final long serialVersionUID = 1L;
}
