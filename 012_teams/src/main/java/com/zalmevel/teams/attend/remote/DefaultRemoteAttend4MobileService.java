/*
 * Implements RemoteAttend4MobileService without reading the param maps: both task-list queries
 * return null instead of a WeaResult, and the GPS check returns false.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.attend.entity.autoSign.EMTaskEntry;

import java.util.List;
import java.util.Map;

public class DefaultRemoteAttend4MobileService implements RemoteAttend4MobileService {
    @Override
    public WeaResult<List<EMTaskEntry>> getAutoSignTaskList(Map<String, Object> param) throws Exception {
        return null;
    }

    @Override
    public WeaResult<List<EMTaskEntry>> getAutoOrbitTaskList(Map<String, Object> param) throws Exception {
        return null;
    }

    @Override
    public boolean noGpsDisableApp(Map<String, Object> param) throws Exception {
        return false;
    }
}
