package com.zalmevel.common.hrm.domain.organization;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Which employees of a tenant to find: members of these departments and/or these groups
 * (channels).
 */
@Data
public class HrmOrgEmpCondition implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tenantKey;

    /**
     * Null or empty means no employees are found through departments.
     */
    private List<Long> departmentIds;

    /**
     * Null or empty means no employees are found through groups.
     */
    private List<Long> channelList;
}
