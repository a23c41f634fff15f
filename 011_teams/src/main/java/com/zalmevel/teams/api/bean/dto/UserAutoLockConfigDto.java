package com.zalmevel.teams.api.bean.dto;

import java.io.Serializable;

/**
 * A rule that locks users automatically (e.g. after a time without signing in).
 */
public class UserAutoLockConfigDto implements Serializable {

    /**
     * Kept at 1; changing it breaks earlier serialized forms of this class.
     */
    private static final long serialVersionUID = 1L;
}
