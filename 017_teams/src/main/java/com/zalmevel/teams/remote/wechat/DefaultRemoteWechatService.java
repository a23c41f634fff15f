/*
 * Implements the WeChat service contract with fixed answers and no side effects. Methods that
 * return objects give null, the two primitive boolean checks give false, and the three void
 * methods do nothing. No argument is read and no state is kept, so a saved remind list is not
 * retained and clearing it has no effect.
 */
package com.zalmevel.teams.remote.wechat;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.base.wechat.WxOauthUser;

import java.util.List;
import java.util.Map;

public class DefaultRemoteWechatService implements RemoteWechatService {

    @Override
    public String callcustomer(String eteamsid, String tenantKey) {
        return null;
    }

	@Override
	public String callcustomer(String eteamsid, String tenantKey, Long employeeId) {
		return null;
	}
    
    @Override
    public Boolean getHasWechatAddressBook(String tenantKey) {
        // Returns a null Boolean, so unboxing the result into a boolean throws
        // NullPointerException.
        return null;
    }

    @Override
    public void saveWechatRemindMsg(List<String> wechatTenantMsgs) {

    }

    @Override
    public void deleteWechatRemindMsgs() {

    }

    @Override
    public List<String> queryWechatModuleByKey(String tenantKey) {
        return null;
    }

    /**
     * No message goes to any tenant in the list, whatever loginFlag is.
     */
    @Override
    public void wechatSendMarketMsg(String moduleType, String reciveType, String msgTitle, String msgContent, String picUrl, String contentUrl, List<String> tennatKeys, Boolean loginFlag) {

    }

    @Override
    public Map getWechatApplicationByKey(String tenantKey) {
        return null;
    }

	@Override
	public WeaResult<String> updateEmployeeExternal(String tenantKey, Long userId, Long entityId, String entityType) {
		return null;
	}

	@Override
	public WeaResult<WxOauthUser> getWxUserIdByCode(String suiteId, String code) {
		return null;
	}

	@Override
	public WeaResult<List<String>> getAuthDevAccessToken(String tenantKey) {
		return null;
	}

	@Override
	public boolean checkTenantSwitch(String tenantKey) {
		// A primitive boolean cannot be null, so this method and isAuthWechatBook report false for
		// any tenant.
		return false;
	}

	@Override
	public Integer countNeedConvertEmp(String tenantKey) {
		// The counts are null Integers rather than zero, so arithmetic on them without a check
		// fails on unboxing.
		return null;
	}

	@Override
	public Integer countNeedConvertDep(String tenantKey) {
		return null;
	}

	@Override
	public Integer countAll(String tenantKey) {
		return null;
	}

	@Override
	public boolean isAuthWechatBook(String tenantKey) {
		return false;
	}

	@Override
	public Map<String, Object> authAndConvertCount(String tenantKey) {
		return null;
	}
}
