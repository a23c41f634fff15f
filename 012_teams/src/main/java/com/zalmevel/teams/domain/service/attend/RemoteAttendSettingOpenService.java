/*
 * Declares one holiday lookup for employee IDs over a date range, returning a String.
 */
package com.zalmevel.teams.domain.service.attend;

import java.util.Date;
import java.util.List;

public interface RemoteAttendSettingOpenService {

    // 法定节假日查询
    String queryHoliday(List<Long> employeeIds, Date beginDate, Date endDate, String tenantKey);

}
