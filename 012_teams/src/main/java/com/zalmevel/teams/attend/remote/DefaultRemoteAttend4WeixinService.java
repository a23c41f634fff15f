/*
 * Implements RemoteAttend4WeixinService; synCard ignores its params and returns a null raw Map.
 */
package com.zalmevel.teams.attend.remote;

import java.util.Map;

public class DefaultRemoteAttend4WeixinService implements RemoteAttend4WeixinService {
    @Override
    public Map synCard(Map<String, Object> params) {
        return null;
    }
}
