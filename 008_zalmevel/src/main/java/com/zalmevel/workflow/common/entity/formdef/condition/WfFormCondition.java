package com.zalmevel.workflow.common.entity.formdef.condition;

import java.io.Serializable;

/**
 * The condition of a workflow form query.
 */
public class WfFormCondition implements Serializable {

    /**
     * Kept fixed so serialized conditions still read after class changes.
     */
    private static final long serialVersionUID = 1L;
}
