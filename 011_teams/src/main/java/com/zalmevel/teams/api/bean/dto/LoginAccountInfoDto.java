package com.zalmevel.teams.api.bean.dto;

import java.io.Serializable;

/**
 * The sign-in parameters of an account, as the account service lists them.
 */
public class LoginAccountInfoDto implements Serializable {

    /**
     * Kept at 1; changing it breaks earlier serialized forms of this class.
     */
    private static final long serialVersionUID = 1L;
}
