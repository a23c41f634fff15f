package com.zalmevel.teams.api.bean.qo;

import java.io.Serializable;

/**
 * The query of a page of accounts' sign-in parameters.
 */
public class LoginParamInfoQo implements Serializable {

    /**
     * Kept constant; changing it makes earlier serialised instances fail to deserialise.
     */
    private static final long serialVersionUID = 1L;
}
