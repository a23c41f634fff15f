package com.zalmevel.teams.attend.entity.autoSign;

import java.io.Serializable;

/**
 * The location of an automatic sign-in task.
 */
public class EMTaskLocationInfoEntry implements Serializable {

    /**
     * Kept constant; changing it makes earlier serialised instances fail to deserialise.
     */
    private static final long serialVersionUID = 1L;
}
