package com.zalmevel.basic.common.entity;

import java.io.Serializable;

/**
 * Several users to lock or unlock at once.
 */
public class BatchBasicCommonUserLockDto implements Serializable {

    /**
     * Kept at 1; changing it breaks earlier serialized forms of this class.
     */
    private static final long serialVersionUID = 1L;
}
