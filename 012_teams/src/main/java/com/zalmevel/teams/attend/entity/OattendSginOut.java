package com.zalmevel.teams.attend.entity;

import java.io.Serializable;

/**
 * An application for field work (out-of-office attendance) that a card or a day refers to.
 */
public class OattendSginOut implements Serializable {

    /**
     * Kept constant; changing it makes earlier serialised instances fail to deserialise.
     */
    private static final long serialVersionUID = 1L;
}
