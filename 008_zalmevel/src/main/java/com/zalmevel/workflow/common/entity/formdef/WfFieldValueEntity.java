package com.zalmevel.workflow.common.entity.formdef;

import java.io.Serializable;

/**
 * A value of a workflow form field.
 */
public class WfFieldValueEntity implements Serializable {

    /**
     * Kept fixed so serialized values still read after class changes.
     */
    private static final long serialVersionUID = 1L;
}
