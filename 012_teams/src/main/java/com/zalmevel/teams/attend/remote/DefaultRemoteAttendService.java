/*
 * Implements RemoteAttendService with fixed answers that ignore every argument. Most methods
 * return null, false or 0, while queryPeriodByDate returns a new empty list and
 * queryWorkRangeBetweenTime returns a new empty map. Callers therefore need null checks for the
 * first group but can iterate the last two directly. Nothing is stored, so calls may come in any
 * order.
 */
package com.zalmevel.teams.attend.remote;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.zalmevel.teams.attend.entity.AttendBaseDomainEntity;
import com.zalmevel.teams.attend.entity.Workday;
import com.zalmevel.teams.attend.entity.vo.AttendFilterVo;
import com.zalmevel.teams.attend.entity.vo.AttendStatusVo;
import com.zalmevel.teams.attend.enums.AttendDayType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class DefaultRemoteAttendService implements RemoteAttendService {

    @Override
    public Map<Long, List<String>> queryWorkdayByPeriod(List<Long> employeeIds, Date beginDate, Date endDate, String type) throws Exception {
        return null;
    }

    @Override
    public boolean checkNonworkdays(Date checkDate, SimpleEmployee user, String tenantKey) {
        return false;
    }

    @Override
    public Map<String, Object> queryAttendStatis(AttendFilterVo filter, boolean queryStatis, boolean queryDetails, boolean appealToNormal, boolean oattend, boolean queryToday) throws Exception {
        return null;
    }

    @Override
    public List<Workday> queryWorkdayForMonth(Date date, String tenantKey) {
        return null;
    }

    @Override
    public Integer queryAttendAppealCount(AttendFilterVo filter, SimpleEmployee user) {
        return null;
    }

    @Override
    public Map<Long, AttendDayType> queryPastOrNowDayType(List<Long> empIds, Date date, String tenantKey) {
        return null;
    }

    @Override
    public Map<Long, Map<String, AttendDayType>> queryDayType(List<Long> empIds, Date begin, Date end, String tenantKey) {
        return null;
    }

    @Override
    public List<SimpleEmployee> queryPermissionEmps(Long empId, String tenantKey, AttendFilterVo filter) {
        return null;
    }

    @Override
    public List<AttendBaseDomainEntity> queryManualSignTypes() {
        return null;
    }

    @Override
    public float queryWorkingTimeNewEngine(String beginTime, String endTime, SimpleEmployee currUser, String resultType, Long vacationId) throws Exception {
        return 0;
    }

    @Override
    public float queryBusinessTripTime(String beginTime, String endTime, SimpleEmployee currUser, String resultType) throws Exception {
        return 0;
    }

    @Override
    public float queryOutsideTime(String beginTime, String endTime, SimpleEmployee currUser, String resultType) throws Exception {
        return 0;
    }

    @Override
    public List<AttendStatusVo> queryPeriodByDate(String tenantKey, Long empId, Date date) {
        // Guava builds a new ArrayList on each call, so callers may add to it without affecting
        // later calls.
        return Lists.newArrayList();
    }

    @Override
    public boolean checkAttendInfoPermission(SimpleEmployee currentUser, Long searchEmpId) {
        return false;
    }

    /**
     * 查询时间段内出勤记录时间点
     *
     * @param tenantKey 租户
     * @param empIdList 人员id列表
     * @param beginTime 开始时间
     * @param endTime   结束时间
     */
    @Override
    public Map<Long, List<AttendStatusVo>> queryWorkRangeBetweenTime(String tenantKey, List<Long> empIdList, Date beginTime, Date endTime,
                                                                     List<String> excludeType) {
        // A new empty HashMap regardless of excludeType, so looking up any employee id in it
        // returns null.
        return Maps.newHashMap();
    }
}
