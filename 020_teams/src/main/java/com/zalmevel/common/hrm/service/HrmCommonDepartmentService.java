package com.zalmevel.common.hrm.service;

/**
 * Department lookups of the HR server.
 */
public interface HrmCommonDepartmentService {
}
