package com.zalmevel.teams.api.user;

import java.io.Serializable;

/**
 * A user with its relations as the passport answers an HRM save.
 */
public class SimpleUserExtBo implements Serializable {

    /**
     * Kept constant; changing it makes earlier serialised instances fail to deserialise.
     */
    private static final long serialVersionUID = 1L;
}
