package com.zalmevel.workflow.common.entity.formdef;

import java.io.Serializable;

/**
 * A field of a workflow form definition.
 */
public class WfFormFieldEntity implements Serializable {

    /**
     * Kept fixed so serialized fields still read after class changes.
     */
    private static final long serialVersionUID = 1L;
}
