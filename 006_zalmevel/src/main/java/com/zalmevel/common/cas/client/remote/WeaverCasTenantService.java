/*
 * Contract for loading a tenant by key, in two ways, and for fetching a wechat code string.
 */
package com.zalmevel.common.cas.client.remote;

import com.zalmevel.teams.api.tenant.Tenant;

public interface WeaverCasTenantService {

    Tenant loadTenant(String tenantKey);

    Tenant loadTenantRpc(String tenantKey);

     String findWechatCode(String tenantKey,String corpId,String suiteId);
}
