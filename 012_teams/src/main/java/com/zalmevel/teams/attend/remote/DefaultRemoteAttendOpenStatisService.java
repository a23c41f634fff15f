/*
 * Implements RemoteAttendOpenStatisService, whose fourteen query methods each take a list of
 * employee ids, a start and end date and a tenant key, and return a String. Each one ignores its
 * arguments and returns null, whether the list is empty or the start date comes after the end.
 * Four of them also take an onlyNormal flag, which makes no difference to the result.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.teams.domain.service.attend.RemoteAttendOpenStatisService;

import java.util.Date;
import java.util.List;

public class DefaultRemoteAttendOpenStatisService implements RemoteAttendOpenStatisService {

    /**
     * 查询旷工
     */
    @Override
    public String queryAbsenteeism(List<Long> empIds, Date startDate, Date endDate, boolean onlyNormal, String tenantKey) {
        // Null, not an empty string, so callers that parse the result must check for null first.
        return null;
    }

    /**
     * 查询缺勤
     */
    @Override
    public String queryAbsence(List<Long> empIds, Date startDate, Date endDate, String tenantKey) {
        // The date range is not validated, so reversed or null dates still give null.
        return null;
    }

    /**
     * 查询未打卡
     */
    @Override
    public String queryUnchecked(List<Long> empIds, Date beginDate, Date endDate, boolean onlyNormal, String tenantKey) {
        return null;
    }

    /**
     * 查询迟到
     */
    @Override
    public String queryLate(List<Long> empIds, Date beginDate, Date endDate, boolean onlyNormal, String tenantKey) {
        return null;
    }

    /**
     * 查询早退
     */
    @Override
    public String queryEarlyOut(List<Long> empIds, Date beginDate, Date endDate, boolean onlyNormal, String tenantKey) {
        return null;
    }

    /**
     * 查询申诉记录
     */
    @Override
    public String queryAppeals(List<Long> empIds, Date beginDate, Date endDate, String tenantKey) {
        return null;
    }

    /**
     * 考勤组工作日设置
     */
    @Override
    public String queryWorkDay(List<Long> empIds, Date beginDate, Date endDate, String tenantKey) {
        // The workday-setting query returns null like the others, so this class supplies no
        // workday data.
        return null;
    }

    /**
     * 法定节假日
     */
    @Override
    public String queryHolidayWork(List<Long> empIds, Date beginDate, Date endDate, String tenantKey) {
        return null;
    }

    /**
     * 周末
     */
    @Override
    public String queryPlayWork(List<Long> empIds, Date beginDate, Date endDate, String tenantKey) {
        return null;
    }

    /**
     * 请假
     */
    @Override
    public String queryLeave(List<Long> empIds, Date beginDate, Date endDate, String tenantKey) {
        // The leave, trip, out, collect and overtime queries below share this shape: tenant last,
        // no onlyNormal flag, and a null result.
        return null;
    }

    /**
     * 出差
     */
    @Override
    public String queryBusinessTrip(List<Long> empIds, Date beginDate, Date endDate, String tenantKey) {
        return null;
    }

    /**
     * 外出
     */
    @Override
    public String queryOut(List<Long> empIds, Date beginDate, Date endDate, String tenantKey) {
        return null;
    }

    /**
     * 公出
     */
    @Override
    public String queryCollect(List<Long> empIds, Date beginDate, Date endDate, String tenantKey) {
        return null;
    }

    /**
     * 加班
     */
    @Override
    public String queryOverTime(List<Long> empIds, Date beginDate, Date endDate, String tenantKey) {
        // Like the rest, returns null for a null or empty employee list.
        return null;
    }
}
