package com.zalmevel.teams.security;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.cas.client.common.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the sign-in services.
 */
public class Utils {

    /**
     * The device a sign-in came from, as the sign-in record keeps it.
     */
    public static Map<String, String> buildDeviseInfoMap(String deviceId, String deviceName, String deviceModel,
            String osVersion, String loginFrom, String currentAccount) {
        // Every key is present even when its value is null.
        Map<String, String> info = new HashMap<>();
        info.put("deviceId", deviceId);
        info.put("deviceName", deviceName);
        info.put("deviceModel", deviceModel);
        info.put("osVersion", osVersion);
        info.put("loginFrom", loginFrom);
        info.put("currentAccount", currentAccount);
        return info;
    }

    /**
     * Asks a third-party sign-in service (GET url) whom a code signs in. The sign-in result (the
     * employee's employeeId, userId, tenantKey, account and username, authenticated and the login
     * channel), or null when the service names no employee or gives no answer.
     */
    public static Map<String, Object> thirdLoginResult(String url, String loginChannel) {
        JSONObject user;
        try {
            // A failed call or an unparsable answer counts as no answer and gives null.
            user = JSONObject.parseObject(OkHttpUtils.get(url));
        } catch (RuntimeException e) {
            return null;
        }
        // An answer without employeeId names no one, whatever else it holds.
        if (user == null || user.get("employeeId") == null) {
            return null;
        }
        Map<String, Object> result = new HashMap<>();
        // Always true here; failure is told by returning null instead.
        result.put("authenticated", true);
        result.put("employeeId", user.getLong("employeeId"));
        // These fields may be null when the answer lacks them.
        result.put("userId", user.getLong("userId"));
        result.put("tenantKey", user.getString("tenantKey"));
        result.put("account", user.getString("account"));
        result.put("username", user.getString("username"));
        // The key is spelled "loginchannel" in lower case; readers of the result must use that
        // spelling.
        result.put("loginchannel", loginChannel);
        return result;
    }
}
