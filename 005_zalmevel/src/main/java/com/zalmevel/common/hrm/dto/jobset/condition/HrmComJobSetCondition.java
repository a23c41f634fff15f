package com.zalmevel.common.hrm.dto.jobset.condition;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Which job sets to give: the tenant's, those of the ids (all of the tenant's when ids is empty).
 */
@Data
@Accessors(chain = true)
public class HrmComJobSetCondition implements Serializable {
    private String tenantKey;
    /**
     * Setters return the object, so a condition is built in one chain: new
     * HrmComJobSetCondition().setTenantKey(key).setIds(ids).
     */
    private List<Long> ids;
}
