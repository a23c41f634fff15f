/*
 * Implements RemoteAttendInitConfigService; tenant initialization and data clearing both return
 * false without doing any work, even for an empty tenant list.
 */
package com.zalmevel.teams.attend.remote;

import java.util.List;

public class DefaultRemoteAttendInitConfigService implements RemoteAttendInitConfigService {
    @Override
    public boolean initConfigForTenant(String tenantKey) {
        return false;
    }

    @Override
    public boolean clearData(List<String> tenantKeys) {
        return false;
    }
}
