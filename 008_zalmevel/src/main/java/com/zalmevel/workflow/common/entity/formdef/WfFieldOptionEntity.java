package com.zalmevel.workflow.common.entity.formdef;

import java.io.Serializable;

/**
 * An option of a workflow form field.
 */
public class WfFieldOptionEntity implements Serializable {

    /**
     * Kept fixed so serialized options still read after class changes.
     */
    private static final long serialVersionUID = 1L;
}
