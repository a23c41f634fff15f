/*
 * Declares attendance statistics reads: summaries, details and work-time summaries driven by an
 * AttendFilterVo, check-in and check-out flags, per-employee day status maps across date ranges,
 * status enums, and customer-facing sign info. Many results are nested maps keyed first by a Long
 * id and then by a string key. Some are wrapped in WeaResult, and others are returned bare.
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

public interface RemoteAttendStatsService {

    /**
     * 查询考勤详情统计数据
     */
    List<AttendStatisticVo> queryAttendStatusSummary(AttendFilterVo attendFilterVo, SimpleEmployee emp);


    /**
     * 查询明细考勤时间
     */
    List<Map<Long, List<AttendDetailVo>>> queryAttendStatusDetails(AttendFilterVo attendFilterVo, SimpleEmployee emp);

    /**
     * 查询考勤工时汇总数据
     */
    Map<Long, AttendSummaryVo> queryWorkTimeSummaryMap(AttendFilterVo attendFilterVo, SimpleEmployee emp) throws Exception;


    // 判断当前用户是否已经签退了
    boolean queryHasCheckOut(Date currentDate, SimpleEmployee emp, boolean isMobileEnd);

    // 判断当前用户是否拥有签到的卡片
    boolean queryHasCheckIn(Date currentDate, SimpleEmployee emp, boolean isMobileEnd);

    // 查询查看的数据的签到状态
    Map<Long, Map<String, AttendDayVo>> queryEmpStatusByDates(List<Long> empIds, Date beginDate, Date endDate, String mobile);

    /**
     * Single-date form that takes SimpleEmployee objects instead of ids and returns one
     * AttendDayVo per Long key.
     */
    Map<Long, AttendDayVo> queryTeamEmpStatus(List<SimpleEmployee> emps, Date currentDate, String mobile);

    // 查询简单的考勤统计数据
    Map<Long, Map<String, AttendDayVo>> querySimpleStatusByDateBetween(String mobile, Collection<Long> empIds, Date startDate, Date endDate);

    /**
     * 查询多天考勤统计数据
     */
    WeaResult<Map<Long, Map<String, Object>>> queryDailyStatus(String mobile, Date startDate, Date endDate, List<Long> empIds);

    /**
     * Takes a loose parameter map instead of typed dates or ids.
     */
    WeaResult<List<AttendDetailStatusEnum>> queryAttendStatusEnum(String mobile, Map<String, Object> params);

    /**
     * Per-id, per-string-key lists of status enums over a date range, so one key can carry several
     * statuses.
     */
    WeaResult<Map<Long, Map<String, List<AttendDetailStatusEnum>>>> queryAttendStatusEnumByEmps(String mobile, Date startDate, Date endDate, List<Long> empIds);

    /**
     *  返回数据
     *  key:
     *      isSigned # 是否已打卡
     *      startTime # 上班实际打卡时间
     *      endTime # 下班实际打卡时间
     *      panelSigns # 上班实际打卡位置
     *      panelSignInfoMap # 上班实际打卡详细信息
     *      enduPanelSigns # 下班实际打卡位置
     *      enduPanelSignInfoMap # 下班实际打卡详细信息
     *      dayStatus # 当日考勤状态
     */
    WeaResult<Map<Long, Map<String, Object>>> queryAttendInfoForCustomer(String mobile, Date startDate, Date endDate, List<Long> empIds);

    /**
     * 查询给定的人员范围内 --- 今天上班 --- 未打卡的人员
     */

    WeaResult<List<Long>> queryNoAttend(String mobile, List<Long> empIds);
}
