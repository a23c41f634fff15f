/*
 * A no-op RemoteAttendConfigService whose three methods ignore every argument and return false
 * with no side effects.
 */
package com.zalmevel.teams.domain.timecard;

import com.zalmevel.teams.attend.entity.AttendBaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * 同步考勤班组信息 默认实现类，不实现任何功能
 *
 */
public class DefaultRemoteAttendConfigService implements RemoteAttendConfigService {
	/**
	 * 班组标记未安排考勤
	 *
	 */
	@Override
	public boolean changeNoAttend(List<Long> userIds, SimpleEmployee currUser, Map<Long, Long> empDeptMap, Long currDeptId) {
		// Returns false without reading the user IDs, the department map or the current user.
		return false;
	}

	/**
	 * 班组的考勤班次发生历史记录
	 *
	 */
	@Override
	public boolean createHistory(Long oldDeptId, AttendBaseEntity entity) {
		// No history record is written for the entity; the result is always false.
		return false;
	}

	/**
	 * 删除班组的时候发生历史记录时的处理方法
	 *
	 */
	@Override
	public boolean createHistoryWhenDeleteDept(AttendBaseEntity entity) {
		return false;
	}

}
