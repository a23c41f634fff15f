package com.zalmevel.teams.api.third;

import java.io.Serializable;

/**
 * The conditions of a sign-in through a third-party channel.
 */
public class PassportThirdLogin implements Serializable {

    /**
     * Fixed so serialised copies stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
