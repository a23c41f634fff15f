package com.zalmevel.teams.passport.second;

import java.io.Serializable;

/**
 * The parameters of a second sign-in step (second factor).
 */
public class PassportSecondLogin implements Serializable {

    /**
     * Kept constant; changing it makes earlier serialised instances fail to deserialise.
     */
    private static final long serialVersionUID = 1L;
}
