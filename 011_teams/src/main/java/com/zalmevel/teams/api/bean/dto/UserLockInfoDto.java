package com.zalmevel.teams.api.bean.dto;

import java.io.Serializable;

/**
 * A locked user and why and when the lock was set.
 */
public class UserLockInfoDto implements Serializable {

    /**
     * Fixed so serialised copies stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
