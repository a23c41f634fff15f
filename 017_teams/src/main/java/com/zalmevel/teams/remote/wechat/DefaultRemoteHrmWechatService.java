/*
 * Implements the HR WeChat user contract by returning null from all three lookups, without reading
 * any argument.
 */
package com.zalmevel.teams.remote.wechat;

import com.zalmevel.common.base.entity.result.WeaResult;

import java.util.Map;

public class DefaultRemoteHrmWechatService implements RemoteHrmWechatService {

    @Override
    public WeaResult<Map<String, Object>> getWxUserByUserId(String tenantKey, String wechatUserId) {
        return null;
    }

    @Override
    public WeaResult getWxUserProperty(String openUserId, String wechatUserId, String wechatEmployee) {
        return null;
    }

	@Override
	public Map getByAuthCode(String authCode) {
		// Null, not an empty map, comes back for any code.
		return null;
	}

}
