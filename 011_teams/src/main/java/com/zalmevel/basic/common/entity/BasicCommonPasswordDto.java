package com.zalmevel.basic.common.entity;

import java.io.Serializable;

/**
 * A password change that the basic service makes for one user.
 */
public class BasicCommonPasswordDto implements Serializable {

    /**
     * Kept at 1; changing it breaks earlier serialized forms of this class.
     */
    private static final long serialVersionUID = 1L;
}
