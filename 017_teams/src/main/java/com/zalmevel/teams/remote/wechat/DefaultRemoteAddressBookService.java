/*
 * Supplies an address-book service in which every query returns null and the tenant delete does
 * nothing. It reads no argument and holds no state, so calls can come in any order and be repeated
 * without effect.
 */
package com.zalmevel.teams.remote.wechat;

import com.zalmevel.teams.base.wechat.AddressBookSyncSwitch;
import com.zalmevel.teams.base.wechat.WxAddressBook;
import com.zalmevel.teams.base.wechat.WxAddressBookQuery;
import com.zalmevel.teams.base.wechat.WxAddressBookQueryType;
import com.zalmevel.teams.base.wechat.WxAddressBookRequest;

import java.util.List;

public class DefaultRemoteAddressBookService implements RemoteAddressBookService {
    @Override
    public WxAddressBook querySingle(WxAddressBookRequest request, String accessToken) {
        // Null comes back for any request, including a null one, because neither argument is read.
        return null;
    }

    @Override
    public WxAddressBook querySingle(WxAddressBookQuery wxAddressBookQuery, String tenantKey) throws Exception {
        // Declared to throw Exception, yet this body never throws; it returns null for every
        // query.
        return null;
    }

    @Override
    public WxAddressBook querySingle(String queryStr, WxAddressBookQueryType type, String tenantKey) throws Exception {
        return null;
    }

    @Override
    public WxAddressBook querySingle(String queryStr, WxAddressBookQueryType type, String tenantKey, boolean fuzzyQuery) throws Exception {
        return null;
    }

    @Override
    public List<WxAddressBook> queryBatch(WxAddressBookRequest request, String accessToken) {
        // The batch forms also return null rather than an empty list, so a caller that loops over
        // the result without a null check gets a NullPointerException.
        return null;
    }

    @Override
    public List<WxAddressBook> queryBatch(List<WxAddressBookQuery> request, String tenantKey) throws Exception {
        return null;
    }

    @Override
    public List<WxAddressBook> queryBatch(List<String> queryStrs, WxAddressBookQueryType type, String tenantKey) throws Exception {
        return null;
    }

    @Override
    public List<WxAddressBook> queryBatch(List<String> queryStrs, WxAddressBookQueryType type, String tenantKey, boolean fuzzyQuery) throws Exception {
        return null;
    }

    @Override
    public AddressBookSyncSwitch selectByTenantKey(String tenantKey) {
        return null;
    }

	/**
	 * Removes nothing and throws nothing, whatever the tenant key.
	 */
	@Override
	public void deleteByTenantKey(String tenantKey) {
	}
}
