/*
 * Declares the core attendance queries used by other modules: work days and non-work days, full
 * statistics, monthly schedules, appeal counts, day types, permission scopes, sign reasons, time
 * totals and shift periods. Most calls identify the caller by a SimpleEmployee or an employee id
 * list together with a mobile or tenant string. Several statistics and time calculations declare
 * checked exceptions, which callers must handle.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.teams.attend.entity.AttendBaseDomainEntity;
import com.zalmevel.teams.attend.entity.Workday;
import com.zalmevel.teams.attend.entity.vo.AttendFilterVo;
import com.zalmevel.teams.attend.entity.vo.AttendStatusVo;
import com.zalmevel.teams.attend.enums.AttendDayType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface RemoteAttendService {

    /*
            * 计算指定时间段内的考勤日
     */
    Map<Long, List<String>> queryWorkdayByPeriod(List<Long> empIds, Date beginDate, Date endDate, String mobile) throws Exception;

    /*
        * 判断是否是非工作日
     */
    boolean checkNonworkdays(Date date, SimpleEmployee emp, String mobile);

    /**
     * 查询考勤统计数据（包含考勤状态、工时统计、排班数据、打卡数据、加班数据等）
     *
     * @param isBatch false 需要做详细的查询权限校验      true 批量获取数据的时候调用
     *                详细控制出详细的考勤数据 - detailsFlag true 需要详细的考勤统计工时汇总
     *                summaryFlag true 需要请假数据
     *                leaveFlag true 需要补卡数据
     *                overtimeFlag true 需要加班数据
     */
    Map<String, Object> queryAttendStatis(AttendFilterVo attendFilterVo, boolean isBatch, boolean detailsFlag, boolean summaryFlag, boolean leaveFlag, boolean overtimeFlag) throws Exception;

    // 获取一月份的所有排班，正常或者异常的都包含
    List<Workday> queryWorkdayForMonth(Date monthFirstDate, String mobile);

    /**
     * 近期待我审批条数
     *
     * @param filterVo 职位筛选
     * @param emp      当前用户
     * @return 打卡申诉待我审批条数
     */
    Integer queryAttendAppealCount(AttendFilterVo filterVo, SimpleEmployee emp);

    //获取请求日期的考勤状态
    Map<Long, AttendDayType> queryPastOrNowDayType(List<Long> empIds, Date today, String tenantKey);

    // 获取请求日期的考勤状态
    Map<Long, Map<String, AttendDayType>> queryDayType(List<Long> empIds, Date beginDate, Date endDate, String tenantKey);

    // 获取查看的权限
    List<SimpleEmployee> queryPermissionEmps(Long empId, String mobile, AttendFilterVo filterVo);

    // 查询补卡的原因集合
    List<AttendBaseDomainEntity> queryManualSignTypes();

    /**
     * Dates come in as strings rather than Date, and the result is a float, so fractional values
     * are possible; orderId is an extra argument not shared with the two methods below.
     */
    float queryWorkingTimeNewEngine(String beginDate, String endDate, SimpleEmployee emp, String mobile, Long orderId) throws Exception;

    /**
     * Same string-date, float-result shape as queryWorkingTimeNewEngine, without the orderId
     * argument.
     */
    float queryBusinessTripTime(String beginDate, String endDate, SimpleEmployee emp, String mobile) throws Exception;

    /**
     * Same shape as queryBusinessTripTime.
     */
    float queryOutsideTime(String beginDate, String endDate, SimpleEmployee emp, String mobile) throws Exception;

    /**
     * 通过一个日期，获取班次信息
     */
    List<AttendStatusVo> queryPeriodByDate(String mobile, Long empId, Date date);

    /**
     * 获取查询考勤信息的权限
     */
    boolean checkAttendInfoPermission(SimpleEmployee currentUser, Long teamTaskMemeberId);

    /**
     * Returns status entries grouped by Long id for the range; sortedConditions is passed as a
     * list of strings.
     */
    Map<Long, List<AttendStatusVo>> queryWorkRangeBetweenTime(String mobile, List<Long> empIds, Date beginDate, Date endDate, List<String> sortedConditions);

}
