/*
 * Default RemoteMeetingSettingService. Both getRepeatBeforeDays overloads and both
 * getMeetingBaseSetInfo overloads return null. updateMeetingBaseSetInfo and initTenantKeyData
 * return false. initE9MtWorkFlow and openEnterpriseWeChat return a null WeaResult. No argument is
 * read or stored.
 */
package com.zalmevel.teams.client.room.remote;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.meeting.api.entity.E9InitWorkflowData;
import com.zalmevel.meeting.api.entity.MeetingBaseSet;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public class MeetingDefaultRemoteMeetingSettingService implements RemoteMeetingSettingService {

    /**
     * Returns null rather than an empty map, so a caller looking up a tenant key must check for
     * null first.
     */
    @Override
    public Map<String, Integer> getRepeatBeforeDays(List<String> tenantKeys) {
        return null;
    }

    @Override
    public MeetingBaseSet getMeetingBaseSetInfo(String tenantKey) {
        return null;
    }

    /**
     * None of the given values is saved, and false reports that nothing was updated.
     */
    @Override
    public boolean updateMeetingBaseSetInfo(Integer canCreateMtByWp, Integer days, Integer zqhyzdkd, String tenantKey, Long currentEmployeeId) {
        return false;
    }


    @Override
    public MeetingBaseSet getMeetingBaseSetInfo(String tenantKey, Long currentEmployeeId) {
        return null;
    }

    @Override
    public Map<String, Integer> getRepeatBeforeDays(List<String> tenantKeys, String tenantKey, Long employeeId) {
        return null;
    }

    @Override
    public WeaResult initE9MtWorkFlow(List<E9InitWorkflowData> list, Boolean hasDefaultWorkflow, E9InitWorkflowData defaultWorkflowData, Long sourceId, Long userId, String tenantKey) {
        return null;
    }

    @Override
    public boolean initTenantKeyData(SimpleEmployee simpleEmployee) {
        return false;
    }

    @Override
    public WeaResult openEnterpriseWeChat(Boolean isAuth,SimpleEmployee simpleEmployee) {
        return null;
    }
}
