package com.zalmevel.teams.api.user;

import java.io.Serializable;

/**
 * An account that signs in with a login name (a type of the passport contract RemotePassportService).
 */
public class UserInfoLoginParamDto implements Serializable {

    /**
     * Fixed so serialised copies stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
