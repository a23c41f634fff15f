package com.zalmevel.teams.api.user;

import java.io.Serializable;

/**
 * A user as HRM hands it to the passport to save.
 */
public class SimpleUserDto implements Serializable {

    /**
     * Fixed so serialised copies stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
