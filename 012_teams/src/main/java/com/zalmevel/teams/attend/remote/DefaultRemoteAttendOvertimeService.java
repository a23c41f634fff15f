/*
 * Implements RemoteAttendOvertimeService; creating and deleting overtime both return a null
 * WeaResult and record nothing for the given flow id.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.common.base.entity.result.WeaResult;

public class DefaultRemoteAttendOvertimeService implements RemoteAttendOvertimeService {

    @Override
    public WeaResult createOvertime(String tenantKey, Object applyEmpId, Long flowId) {
        return null;
    }

    @Override
    public WeaResult deleteOvertime(String tenantKey, Long flowId) {
        return null;
    }
}
