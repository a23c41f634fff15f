/*
 * Declares two remote attendance operations: fetching timecards for user IDs over a date range
 * within a tenant, and submitting one timecard for an employee.
 */
package com.zalmevel.teams.domain.service.attend;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.module.attend.SimpleOpenTimecard;

import java.util.Date;
import java.util.List;

public interface RemoteAttendOpenService {

    // 查询考勤记录
    List<SimpleOpenTimecard> info(List<String> userIds, Date beginDate, Date endDate, String tenantKey) throws Exception;

    // 提交签到签退考勤
    WeaResult check(SimpleOpenTimecard timecard, Long employeeId) throws Exception;

}
