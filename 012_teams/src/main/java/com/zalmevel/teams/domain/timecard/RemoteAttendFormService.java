/*
 * Declares one query returning Long-keyed lists of Strings for employee IDs, a period and a type.
 */
package com.zalmevel.teams.domain.timecard;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 考勤表单关联表单操作相关接口
 *
 */

public interface RemoteAttendFormService {
	Map<Long, List<String>> queryWorkdayByPeriod(List<Long> employeeIds, Date beginDate, Date endDate, String type, String tenantKey) throws Exception;
}
