/*
 * Stand-in data: the accounts that the passport/CAS stand-in, the third-party sign-in stand-ins and the
 * HRM stand-in know, read from passport-users.json on the class path.
 */
package com.zalmevel.stubs.passport;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The users of passport-users.json. An employee is a user in one tenant; as a map it has the keys
 * the sign-in code reads (employeeId, userId, tenantKey, account, loginAccount, username, mobile,
 * status).
 */
public final class PassportUsers {

    private static final List<JSONObject> USERS = load();

    private PassportUsers() {
    }

    private static List<JSONObject> load() {
        try (InputStream in = PassportUsers.class.getResourceAsStream("/passport-users.json")) {
            JSONArray users = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("users");
            return users.toJavaList(JSONObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static JSONObject byAccount(String account) {
        return USERS.stream().filter(u -> u.getString("account").equals(account)).findFirst().orElse(null);
    }

    public static JSONObject byUserId(Long userId) {
        return USERS.stream().filter(u -> u.getLong("userId").equals(userId)).findFirst().orElse(null);
    }

    /** The user bound to a third-party account of the channel. */
    public static JSONObject byThirdId(String channel, String thirdId) {
        return USERS.stream().filter(u -> u.getJSONObject("third") != null && thirdId.equals(u.getJSONObject("third").getString(channel)))
                .findFirst().orElse(null);
    }

    /** The user whose employee this is. */
    public static JSONObject byEmployeeId(Long employeeId) {
        return USERS.stream().filter(u -> employee(u, employeeId) != null).findFirst().orElse(null);
    }

    /** The user's employee of that id, or null. */
    public static Map<String, Object> employee(JSONObject user, Long employeeId) {
        for (int i = 0; i < user.getJSONArray("employees").size(); i++) {
            if (user.getJSONArray("employees").getJSONObject(i).getLong("employeeId").equals(employeeId)) {
                return employeeAt(user, i);
            }
        }
        return null;
    }

    /** The user's employee in that tenant, or null. */
    public static Map<String, Object> employeeInTenant(JSONObject user, String tenantKey) {
        for (int i = 0; i < user.getJSONArray("employees").size(); i++) {
            if (user.getJSONArray("employees").getJSONObject(i).getString("tenantKey").equalsIgnoreCase(String.valueOf(tenantKey))) {
                return employeeAt(user, i);
            }
        }
        return null;
    }

    /** The user's default employee (the first). */
    public static Map<String, Object> firstEmployee(JSONObject user) {
        return employeeAt(user, 0);
    }

    private static Map<String, Object> employeeAt(JSONObject user, int index) {
        JSONObject employee = user.getJSONArray("employees").getJSONObject(index);
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", employee.getLong("employeeId"));
        map.put("tenantKey", employee.getString("tenantKey"));
        map.put("userId", user.getLong("userId"));
        map.put("account", user.getString("account"));
        map.put("loginAccount", user.getString("account"));
        map.put("username", user.getString("username"));
        map.put("mobile", user.getString("mobile"));
        map.put("status", user.getString("status") == null ? "normal" : user.getString("status"));
        return map;
    }
}
