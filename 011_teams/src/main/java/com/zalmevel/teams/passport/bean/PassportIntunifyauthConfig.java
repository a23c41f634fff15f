package com.zalmevel.teams.passport.bean;

import java.io.Serializable;

/**
 * The unified authentication settings of the passport (a type of the passport contract RemotePassportService).
 */
public class PassportIntunifyauthConfig implements Serializable {

    /**
     * Kept constant; changing it makes earlier serialised instances fail to deserialise.
     */
    private static final long serialVersionUID = 1L;
}
