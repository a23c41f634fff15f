package com.zalmevel.common.hrm.service;

import com.zalmevel.common.hrm.domain.organization.HrmOrgEmpCondition;

import java.util.List;

/**
 * Employee lookups of the HR server.
 */
public interface HrmCommonEmployeeService {

    /** The ids of every employee of the tenant. */
    List<Long> getAllEmployee(String tenantKey);

    /** The employees the condition selects, as the named property ("ID": their ids). */
    List<Long> queryEmpsByCondidtion(HrmOrgEmpCondition condition, String property);
}
