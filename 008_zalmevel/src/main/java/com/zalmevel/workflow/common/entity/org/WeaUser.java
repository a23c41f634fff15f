package com.zalmevel.workflow.common.entity.org;

import java.io.Serializable;

/**
 * The workflow engine's user on whose behalf a form call runs.
 */
public class WeaUser implements Serializable {

    /**
     * Kept fixed so serialized users still read after class changes.
     */
    private static final long serialVersionUID = 1L;
}
