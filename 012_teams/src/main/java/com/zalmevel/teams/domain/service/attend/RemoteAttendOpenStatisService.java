/*
 * Declares attendance statistics queries for a list of employee IDs over a begin and end Date
 * within one tenant. Each query returns its result as a String, not a typed object, so callers
 * parse it themselves. queryAbsenteeism, queryUnchecked, queryLate and queryEarlyOut also take a
 * boolean flag.
 */
package com.zalmevel.teams.domain.service.attend;

import java.util.Date;
import java.util.List;

public interface RemoteAttendOpenStatisService {

    // 缺席统计
    String queryAbsenteeism(List<Long> employeeIds, Date beginDate, Date endDate, boolean flag, String tenantKey);

    //旷工统计
    String queryAbsence(List<Long> employeeIds, Date beginDate, Date endDate, String tenantKey);

    /**
     * Takes the same boolean flag as queryAbsenteeism, between the end date and the tenant key.
     */
    String queryUnchecked(List<Long> employeeIds, Date beginDate, Date endDate, boolean flag, String tenantKey);

    String queryLate(List<Long> employeeIds, Date beginDate, Date endDate, boolean flag, String tenantKey);

    String queryEarlyOut(List<Long> employeeIds, Date beginDate, Date endDate, boolean flag, String tenantKey);

    /**
     * This query and all the ones below it take no boolean flag.
     */
    String queryAppeals(List<Long> employeeIds, Date beginDate, Date endDate, String tenantKey);

    String queryWorkDay(List<Long> employeeIds, Date beginDate, Date endDate, String tenantKey);

    String queryHolidayWork(List<Long> employeeIds, Date beginDate, Date endDate, String tenantKey);

    String queryPlayWork(List<Long> employeeIds, Date beginDate, Date endDate, String tenantKey);

    String queryLeave(List<Long> employeeIds, Date beginDate, Date endDate, String tenantKey);

    String queryBusinessTrip(List<Long> employeeIds, Date beginDate, Date endDate, String tenantKey);

    String queryOut(List<Long> employeeIds, Date beginDate, Date endDate, String tenantKey);

    String queryCollect(List<Long> employeeIds, Date beginDate, Date endDate, String tenantKey);

    String queryOverTime(List<Long> employeeIds, Date beginDate, Date endDate, String tenantKey);

}
