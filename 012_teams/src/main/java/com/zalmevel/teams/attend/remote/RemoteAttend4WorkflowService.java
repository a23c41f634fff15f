/*
 * Declares workflow operations: copying flow settings between two bills, and calculations that
 * return a Long for an employee and a date.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface RemoteAttend4WorkflowService {

    void copyFlowSetting(Long oldBillId, Long newBillId, SimpleEmployee currentEmp, String toId);

    Long overtime4Flow(SimpleEmployee emp, Date date, int type, int amount,
                       int persist, String loginId);

    /**
     * Adds filterName to overtime4Flow; the type, amount and persist values stay plain ints.
     */
    Long overtime4FlowWithFilter(SimpleEmployee emp, Date date, int type, int amount,
                                 int persist, String loginId, String filterName);

    /**
     * Extends the filtered form with a list of maps whose values are LocalDateTime, mixing
     * java.time with the legacy Date parameter.
     */
    Long overtime4FlowWithFilterDate(SimpleEmployee emp, Date date, int type, int amount,
                                     int persist, String loginId, String filterName, List<Map<String, LocalDateTime>> listDate);

    Long calDateWithDay(SimpleEmployee emp, Date builtDate, int builtDayBroken, String modifiedBy, String requestId);

}
