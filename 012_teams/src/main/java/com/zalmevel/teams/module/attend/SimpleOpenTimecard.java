package com.zalmevel.teams.module.attend;

import java.io.Serializable;

/**
 * A clock-in card as the open API passes it.
 */
public class SimpleOpenTimecard implements Serializable {

    /**
     * Fixed so serialised copies stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
