/*
 * Declares the general WeChat service contract, all keyed by tenant where a tenant is involved. It
 * covers customer-service links, address-book and authorization checks, storing and clearing
 * remind messages, market messages to a list of tenants, external employee updates, OAuth code
 * exchange, access tokens and conversion counts.
 */
package com.zalmevel.teams.remote.wechat;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.base.wechat.WxOauthUser;

import java.util.List;
import java.util.Map;

public interface RemoteWechatService {
    /**
     * 客服链接
     *
     * @param eteamsid
     * @param tenantKey
     */
    String callcustomer(String eteamsid, String tenantKey);

    /**
     * 客服链接
     *
     * @param eteamsid
     * @param tenantKey
     * @param employeeId
     */
    String callcustomer(String eteamsid, String tenantKey, Long employeeId);
    /**
     * 是否有微信通讯录
     *
     * @param tenantKey
     */
    Boolean getHasWechatAddressBook(String tenantKey);

    /**
     * 保存值
     *
     * @param wechatTenantMsgs
     */
    void saveWechatRemindMsg(List<String> wechatTenantMsgs);


    /**
     * 清空列表
     */
    void deleteWechatRemindMsgs();

    List<String> queryWechatModuleByKey(String tenantKey);

    /**
     * Takes the whole message as separate strings plus a list of tenant keys, so one call can
     * target many tenants.
     */
    void wechatSendMarketMsg(String moduleType, String reciveType, String msgTitle, String msgContent, String picUrl, String contentUrl, List<String> tennatKeys, Boolean loginFlag);
    Map getWechatApplicationByKey(String tenantKey);

	WeaResult<String> updateEmployeeExternal(String tenantKey, Long userId, Long entityId, String entityType);

	WeaResult<WxOauthUser> getWxUserIdByCode(String suiteId, String code);

	WeaResult<List<String>> getAuthDevAccessToken(String tenantKey);

	/**
	 * A primitive boolean return cannot carry null, unlike the Boolean from
	 * getHasWechatAddressBook.
	 */
	boolean checkTenantSwitch(String tenantKey);

	/**
	 * The counts are boxed Integers, so an implementation may return null instead of a number.
	 */
	Integer countNeedConvertEmp(String tenantKey);

	Integer countNeedConvertDep(String tenantKey);

	Integer countAll(String tenantKey);

	boolean isAuthWechatBook(String tenantKey);

	/**
	 * Returns a string-keyed map whose keys are set by the implementation.
	 */
	Map<String, Object> authAndConvertCount(String tenantKey);
}
