package com.zalmevel.teams.attend.remote;

import com.zalmevel.common.base.entity.result.WeaResult;

/**
 * Overtime records created and deleted for a request id.
 */
public interface RemoteAttendOvertimeService {

    /**
     * The record is an untyped Object.
     */
    WeaResult createOvertime(String loginId, Object record, Long requestId);

    WeaResult deleteOvertime(String sysId, Long requestId);
}
