package com.zalmevel.basic.common.entity;

import java.io.Serializable;

/**
 * A user to lock, unlock or check for a lock.
 */
public class BasicCommonUserLockDto implements Serializable {

    /**
     * Kept at 1; changing it breaks earlier serialized forms of this class.
     */
    private static final long serialVersionUID = 1L;
}
