/*
 * Declares the address-book lookup contract that DefaultRemoteAddressBookService implements.
 * Single-record and list queries each come in four overloads: a request object with an access
 * token, a query object, a query string plus a query type, and the same with a fuzzy-match flag.
 * The last three overloads take a tenant key. The contract also looks up a tenant's sync switch
 * and deletes by tenant key.
 */
package com.zalmevel.teams.remote.wechat;

import com.zalmevel.teams.base.wechat.AddressBookSyncSwitch;
import com.zalmevel.teams.base.wechat.WxAddressBook;
import com.zalmevel.teams.base.wechat.WxAddressBookQuery;
import com.zalmevel.teams.base.wechat.WxAddressBookQueryType;
import com.zalmevel.teams.base.wechat.WxAddressBookRequest;

import java.util.List;

public interface RemoteAddressBookService {

    /**
     * 根据通讯录查询对象查询 单条
     *
     * @param request
     * @param accessToken
     */
    WxAddressBook querySingle(WxAddressBookRequest request, String accessToken);

    /**
     * Only the tenant-key overloads declare throws Exception, so their callers must catch or
     * propagate it; the access-token forms need neither.
     */
    WxAddressBook querySingle(WxAddressBookQuery wxAddressBookQuery, String tenantKey) throws Exception;

    WxAddressBook querySingle(String queryStr, WxAddressBookQueryType type, String tenantKey) throws Exception;

    /**
     * The fuzzyQuery flag is the only difference from the three-argument form. The matching it
     * selects is left to the implementation.
     */
    WxAddressBook querySingle(String queryStr, WxAddressBookQueryType type, String tenantKey, boolean fuzzyQuery)
            throws Exception;

    List<WxAddressBook> queryBatch(WxAddressBookRequest request, String accessToken);

    List<WxAddressBook> queryBatch(List<WxAddressBookQuery> request, String tenantKey) throws Exception;

    List<WxAddressBook> queryBatch(List<String> queryStrs, WxAddressBookQueryType type, String tenantKey)
            throws Exception;

    List<WxAddressBook> queryBatch(List<String> queryStrs, WxAddressBookQueryType type, String tenantKey,
            boolean fuzzyQuery) throws Exception;

    /**
     * Returns one sync switch per tenant key, not a list.
     */
    AddressBookSyncSwitch selectByTenantKey(String tenantKey);

	void deleteByTenantKey(String tenantKey);
}
