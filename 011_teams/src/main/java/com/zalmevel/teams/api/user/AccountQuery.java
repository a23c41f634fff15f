package com.zalmevel.teams.api.user;

import java.io.Serializable;

/**
 * Which account to load (a type of the passport contract RemotePassportService).
 */
public class AccountQuery implements Serializable {

    /**
     * Kept constant; changing it makes earlier serialised instances fail to deserialise.
     */
    private static final long serialVersionUID = 1L;
}
