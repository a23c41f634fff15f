/*
 * Looks up an employee's sync settings by config key; the default implementation ignores its
 * arguments and returns a new empty map.
 */
package com.zalmevel.teams.service.syncsettring;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface LocalToSyncSettingService {

    default Map<String, String> getSyncSettingByConfigKey(List<String> configKeys, Long employeeId, String tenantKey){
        return new HashMap<>();
    }

}
