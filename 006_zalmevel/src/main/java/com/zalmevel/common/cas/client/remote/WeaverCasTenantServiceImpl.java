/*
 * Loads tenants through one shared cache keyed by the lower-cased tenant key. On a miss,
 * loadTenantRpc falls back to an RPC call and loadTenant to an HTTP GET against the tenant host.
 * Both store only non-null results, so a tenant fetched by either path is served from cache to the
 * other. A key that finds no tenant is requested remotely again on every call. findWechatCode
 * returns the raw HTTP response text.
 */
package com.zalmevel.common.cas.client.remote;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.zalmevel.common.cas.client.common.OkHttpUtils;
import com.zalmevel.common.cas.client.properties.WeaverCasProperties;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.api.remote.RemoteTenantService;
import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.api.tenant.TenantImpl;
import com.zalmevel.teams.cache.MemcacheClient;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WeaverCasTenantServiceImpl implements WeaverCasTenantService {

    private static final Logger logger = LoggerFactory.getLogger(WeaverCasTenantServiceImpl.class);
    @Autowired
    private WeaverCasProperties weaverCasProperties;

    @Autowired
    private MemcacheClient<Tenant> tenantCache;

    @RpcReference
    private RemoteTenantService remoteTenantService;

    @Override
    public Tenant loadTenantRpc(String tenantKey) {
        if (tenantKey == null) {
            logger.error("###### loadTenantRpctenantKey is null...[tenantKey]{}", tenantKey);
            return null;
        }
        //先查缓存
        tenantKey = tenantKey.toLowerCase();
        Tenant tenant = tenantCache.get(tenantKey);
        if (tenant == null) {
            //缓存没有，则才远程调用租户服务
            tenant = remoteTenantService.loadTenant(tenantKey, true);
            // A null from the remote service is not cached, so the next call for this key goes
            // remote again.
            if (tenant != null) {
                //存放到缓存
                tenantCache.add(tenantKey, tenant);
                if(logger.isInfoEnabled()) {
                    logger.info("######### loadTenantRpc loadTenant  [tenantKey]{} [tenant]{}", tenantKey, JSONObject.toJSONString(tenant));
                }
            }
        }

        return tenant;
    }

    @Override
    public Tenant loadTenant(String tenantKey) {
        // A null key returns null at once, without touching the cache or the network.
        if (tenantKey == null){
            logger.warn("tenantKey is null!");
            return null;
        }
        tenantKey = tenantKey.toLowerCase();

        Tenant tenant = tenantCache.get(tenantKey);
        if (tenant == null) {
            Map<String, String> param = Maps.newHashMap();
            param.put("sign", "sign");
            param.put("tenantKey", tenantKey);

            // The query is built directly from the lower-cased key and a fixed sign value.
            // Fastjson then parses the response body into TenantImpl. Exceptions from the request
            // or the parsing are not caught in this method and reach the caller.
            String result = OkHttpUtils.get(weaverCasProperties.checkSecondUrl(weaverCasProperties.getTenantHostUrl()) +
                    "/papi/tenant_manage/tenant/remote/findTenant?sign=sign&tenantKey=" + tenantKey);
            tenant = JSON.parseObject(result, TenantImpl.class);
            if (tenant != null) {
                tenantCache.add(tenantKey, tenant);
                if (logger.isInfoEnabled()) {
                    logger.info("###loadTenant tenantKey is {}, tenant is {}", tenantKey, JSONObject.toJSONString(tenant));
                }
            }
        }

        return tenant;
    }

    @Override
    public String findWechatCode(String tenantKey, String corpId, String suiteId) {
        try {
            Map<String,String> map =null;
            // Only corpId and suiteId are placed in the query. Any exception is logged and turned
            // into a null return.
            String response = OkHttpUtils.get(weaverCasProperties.getTenantHostUrl() +
                    "/papi/tenant_manage/tenant/remote/findWechatCode?corpId=" + corpId + "&suiteId=" + suiteId);
            return response;
        }catch (Exception e){
            logger.error(e.getMessage(),e);
            return null;
        }
    }

}
