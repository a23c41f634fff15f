/*
 * Declares one call that takes an action parameter map and returns an untyped Map.
 */
package com.zalmevel.teams.attend.remote;

import java.util.Map;

public interface RemoteAttend4WeixinService {
    Map synCard(Map<String, Object> actionParam);
}
