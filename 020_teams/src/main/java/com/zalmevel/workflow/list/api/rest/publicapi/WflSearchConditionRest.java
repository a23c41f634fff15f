package com.zalmevel.workflow.list.api.rest.publicapi;

import com.zalmevel.common.base.entity.result.WeaResult;

/**
 * The workflow server's search conditions.
 */
public interface WflSearchConditionRest {

    /** Converts a stored list condition (JSON) into the workflow form-data filter (JSON). */
    WeaResult<String> convertCondition(String condition);
}
