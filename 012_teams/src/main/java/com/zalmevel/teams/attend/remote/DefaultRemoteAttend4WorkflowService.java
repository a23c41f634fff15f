/*
 * Implements RemoteAttend4WorkflowService; copyFlowSetting does nothing, and each date calculation
 * returns a null Long regardless of the start date, duration parts or filters.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DefaultRemoteAttend4WorkflowService implements RemoteAttend4WorkflowService {
    @Override
    public void copyFlowSetting(Long oldWorkflowid, Long newWorkflowid, SimpleEmployee employee, String optType) {

    }

    @Override
    public Long overtime4Flow(SimpleEmployee user, Date beginDate, int day, int hour, int minute, String type) {
        return null;
    }

    @Override
    public Long overtime4FlowWithFilter(SimpleEmployee user, Date beginDate, int day, int hour, int minute, String type, String restFilter) {
        return null;
    }

    @Override
    public Long overtime4FlowWithFilterDate(SimpleEmployee user, Date beginDate, int day, int hour, int minute, String type, String restFilter, List<Map<String, LocalDateTime>> filterDateTimes) {
        return null;
    }

    @Override
    public Long calDateWithDay(SimpleEmployee user, Date beginDate, int day, String type, String restFilter) {
        return null;
    }
}
