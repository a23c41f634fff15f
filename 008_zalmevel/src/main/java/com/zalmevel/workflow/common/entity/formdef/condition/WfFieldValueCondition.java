package com.zalmevel.workflow.common.entity.formdef.condition;

import java.io.Serializable;

/**
 * The condition of a workflow field value query.
 */
public class WfFieldValueCondition implements Serializable {

    /**
     * Kept fixed so serialized conditions still read after class changes.
     */
    private static final long serialVersionUID = 1L;
}
