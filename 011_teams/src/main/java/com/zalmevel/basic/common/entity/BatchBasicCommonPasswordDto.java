package com.zalmevel.basic.common.entity;

import java.io.Serializable;

/**
 * Password changes for several users at once.
 */
public class BatchBasicCommonPasswordDto implements Serializable {

    /**
     * Kept at 1; changing it breaks earlier serialized forms of this class.
     */
    private static final long serialVersionUID = 1L;
}
