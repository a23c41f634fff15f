/*
 * Implements RemoteAttendSettingOpenService; queryHoliday ignores the employee list, date range
 * and tenant and returns a null String.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.teams.domain.service.attend.RemoteAttendSettingOpenService;

import java.util.Date;
import java.util.List;

public class DefaultRemoteAttendSettingOpenService implements RemoteAttendSettingOpenService {

    /**
     * 获取假期
     */
    @Override
    public String queryHoliday(List<Long> employeeIds, Date startDate, Date endDate, String tenantKey) {
        return null;
    }
}
