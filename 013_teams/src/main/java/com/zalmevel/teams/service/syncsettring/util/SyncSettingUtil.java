/*
 * Holds one private helper that returns a new empty list of sync settings on each call.
 */
package com.zalmevel.teams.service.syncsettring.util;

import com.zalmevel.teams.domain.configuration.SyncSetting;

import java.util.ArrayList;
import java.util.List;

public class SyncSettingUtil {

    private List<SyncSetting> getMergeSetting(String finalEmployeeId, String finalTenantKey) {
        List<SyncSetting> mergeSetting=new ArrayList<>();


        return mergeSetting;
    }
}
