/*
 * Implements RemoteAttendInitVacationService; initVacationsForTenant always returns false, and
 * queryVacationTypes returns null whatever the isStart flag or tenant.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.teams.attend.entity.AttendVacationType;

import java.util.List;

public class DefaultRemoteAttendInitVacationService implements RemoteAttendInitVacationService {
    @Override
    public boolean initVacationsForTenant(String tenantKey) {
        return false;
    }

    @Override
    public List<AttendVacationType> queryVacationTypes(boolean isStart, String tenantKey) {
        return null;
    }
}
