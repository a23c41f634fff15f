/*
 * Chainable serializable query condition holding employee ids, a tenant key and a nullable
 * children flag.
 */
package com.zalmevel.teams.hrapp.domain;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class HrFamilyCondition implements Serializable {

    /**
     * 人员id
     */
    private List<Long> employeeIdList;

    /**
     * 租户key
     */
    private String tenantKey;
    /**
     * 是否为子女
     */
    private Boolean childrenFlag;
}
