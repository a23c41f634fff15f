/*
 * A do-nothing RemoteAttendFormService whose single query returns no map.
 */
package com.zalmevel.teams.domain.timecard;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 考勤表单关联表单操作相关接口默认实现类
 *
 */
public class DefaultRemoteAttendFormService implements RemoteAttendFormService {

	/**
	 * 方法实现默认类方法中不进行业务逻辑处理
	 *
	 *
	 */
	@Override
	public Map<Long, List<String>> queryWorkdayByPeriod(List<Long> employeeIds, Date beginDate, Date endDate, String type, String tenantKey) throws Exception {
		// Returns null rather than an empty map, so callers need a null check before iterating.
		return null;
	}

}
