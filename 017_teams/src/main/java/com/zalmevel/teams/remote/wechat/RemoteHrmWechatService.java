/*
 * Declares WeChat HR user lookups: by tenant and WeChat user id into a WeaResult map, by three
 * user identifiers, and by an authorization code into a raw map.
 */
package com.zalmevel.teams.remote.wechat;

import com.zalmevel.common.base.entity.result.WeaResult;

import java.util.Map;

public interface RemoteHrmWechatService {
    WeaResult<Map<String, Object>> getWxUserByUserId(String tenantKey, String wechatUserId);

    /**
     * Returns a raw WeaResult, so callers must cast its payload themselves.
     */
    WeaResult getWxUserProperty(String openUserId, String wechatUserId, String wechatEmployee);

    Map getByAuthCode(String authCode);

}
