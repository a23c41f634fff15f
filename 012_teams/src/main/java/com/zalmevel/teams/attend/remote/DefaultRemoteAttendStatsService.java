/*
 * Implements RemoteAttendStatsService with every method ignoring its arguments. The
 * object-returning queries, including those typed as WeaResult, return null, and the check-in and
 * check-out tests return false. No state is kept between calls.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.attend.entity.vo.AttendDayVo;
import com.zalmevel.teams.attend.entity.vo.AttendDetailVo;
import com.zalmevel.teams.attend.entity.vo.AttendFilterVo;
import com.zalmevel.teams.attend.entity.vo.AttendStatisticVo;
import com.zalmevel.teams.attend.entity.vo.AttendSummaryVo;
import com.zalmevel.teams.attend.enums.AttendDetailStatusEnum;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DefaultRemoteAttendStatsService implements RemoteAttendStatsService {


    @Override
    public List<AttendStatisticVo> queryAttendStatusSummary(AttendFilterVo filter, SimpleEmployee employee) {
        return null;
    }

    @Override
    public List<Map<Long, List<AttendDetailVo>>> queryAttendStatusDetails(AttendFilterVo filter, SimpleEmployee employee) {
        return null;
    }

    @Override
    public Map<Long, AttendSummaryVo> queryWorkTimeSummaryMap(AttendFilterVo filter, SimpleEmployee employee) throws Exception {
        return null;
    }

    @Override
    public boolean queryHasCheckOut(Date time, SimpleEmployee employee, boolean noSignAsChecked) {
        return false;
    }

    @Override
    public boolean queryHasCheckIn(Date time, SimpleEmployee employee, boolean noSignAsChecked) {
        return false;
    }

    @Override
    public Map<Long, Map<String, AttendDayVo>> queryEmpStatusByDates(List<Long> empIds, Date beginDate, Date endDate, String tenantKey) {
        return null;
    }

    @Override
    public Map<Long, AttendDayVo> queryTeamEmpStatus(List<SimpleEmployee> employees, Date time, String tenantKey) {
        return null;
    }

    @Override
    public Map<Long, Map<String, AttendDayVo>> querySimpleStatusByDateBetween(String tenantKey, Collection<Long> empIdList, Date beginDate, Date endDate) {
        return null;
    }

    @Override
    public WeaResult<Map<Long, Map<String, Object>>> queryDailyStatus(String tenantKey, Date beginDate, Date endDate, List<Long> empIds) {
        return null;
    }

    @Override
    public WeaResult<List<AttendDetailStatusEnum>> queryAttendStatusEnum(String tenantKey, Map<String, Object> conditionMap) {
        return null;
    }

    @Override
    public WeaResult<Map<Long, Map<String, List<AttendDetailStatusEnum>>>> queryAttendStatusEnumByEmps(String tenantKey, Date beginDate, Date endDate, List<Long> empIds) {
        return null;
    }

    @Override
    public WeaResult<Map<Long, Map<String, Object>>> queryAttendInfoForCustomer(String tenantKey, Date beginDate, Date endDate, List<Long> empIds) {
        return null;
    }

    @Override
    public WeaResult<List<Long>> queryNoAttend(String tenantKey, List<Long> empIds) {
        return null;
    }
}
