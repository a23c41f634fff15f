package com.zalmevel.common.hrm.service;

/**
 * Group (channel) lookups of the HR server.
 */
public interface HrmCommonGroupService {
}
