package com.zalmevel.teams.domain.timecard;

import com.zalmevel.teams.attend.entity.AttendBaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * 同步考勤班组信息
 *
 */
public interface RemoteAttendConfigService {
	/**
	 * 班组标记未安排考勤
	 *
	 */
	boolean changeNoAttend(List<Long> userIds, SimpleEmployee currUser, Map<Long, Long> empDeptMap, Long currDeptId);

	/**
	 * 班组的考勤班次发生历史记录
	 *
	 */
	boolean createHistory(Long oldDeptId, AttendBaseEntity entity);

	/**
	 * 删除班组的时候发生历史记录时的处理方法
	 *
	 */
	boolean createHistoryWhenDeleteDept(AttendBaseEntity entity);

}
