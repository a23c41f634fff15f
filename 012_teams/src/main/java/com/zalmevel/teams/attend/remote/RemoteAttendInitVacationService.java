package com.zalmevel.teams.attend.remote;

import com.zalmevel.teams.attend.entity.AttendVacationType;

import java.util.List;

/**
 * Vacation types per tenant.
 */
public interface RemoteAttendInitVacationService {

    /**
     * 初始化单租户的内置假期类型
     * @param tenantKey 租户标识
     * @return 初始化假期成功标识
     */
    boolean initVacationsForTenant(String tenantKey);

    /**
     * 获取该租户中的考勤假期列表
     * @param isEnable 是否启用标识
     * @param tenantKey 租户标识
     * @return 考勤假期列表
     */
    List<AttendVacationType> queryVacationTypes(boolean isEnable, String tenantKey);
}
