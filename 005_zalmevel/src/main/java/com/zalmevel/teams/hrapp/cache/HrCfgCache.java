/*
 * Reads per-tenant HR configuration strings through a shared cache, falling back to a remote HR
 * service on a miss and caching what comes back. Keys join the lower-cased tenant key and the
 * config name under the hr cache module. The boolean helpers treat exactly "1" as on; any other
 * value, a missing one or a failed remote call counts as off. removeCache drops one entry so the
 * next read fetches it again.
 */
package com.zalmevel.teams.hrapp.cache;

import com.google.common.collect.Lists;
import com.zalmevel.common.cache.base.BaseCache;
import com.zalmevel.common.hrm.service.HrmModuleService;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.hrapp.rest.RemoteHrCommonService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HrCfgCache {

	private static final Logger log = LoggerFactory.getLogger(HrCfgCache.class);

	@Autowired
	private BaseCache baseCache;

	@RpcReference
	private RemoteHrCommonService remoteHrCommonService;

	@Autowired
	private HrmModuleService hrmModuleService;

	private static final String CACHE_MODULE_KEY = "hr";

	// EST模块开关配置key
	private static final String hrCfgEst = "hrCfgEst";

	// 合同必填项设置打开
	private static final String contractRequiredSet = "contractRequiredSet";

	// 合同必填项设置字段的值
	private static final String contractRequiredField = "contractRequiredField";

	// 入职离职提前分离开关
	private static final String empChangeDetach = "empChangeDetach";

	/**
	 * Example: tenant t1 and cfgKey hrCfgEst give hr:cfg:t1:hrCfgEst.
	 */
	private String getCacheKey(String tenantKey, String cfgKey) {
		return "hr:cfg:" + tenantKey + ":" + cfgKey;
	}

	public String getCache(String tenantKey, String cfgKey) {
		// Lower-casing here and in removeCache lets both hit the same entry whatever the tenant
		// key's case; a null tenant key throws here.
		tenantKey = tenantKey.toLowerCase();
		String cacheKey = getCacheKey(tenantKey, cfgKey);
		Object cacheValObj = baseCache.get(CACHE_MODULE_KEY, cacheKey);
		// Only a String hit is returned; a miss or a value of another type goes to the remote
		// service.
		if (cacheValObj instanceof String) {
			return (String) cacheValObj;
		}
		String cfgVal = null;
		try {
			cfgVal = remoteHrCommonService.getHrCfg(tenantKey, cfgKey);
		} catch (Exception e) {
			log.error("获取hr配置信息失败：", e);
		}

		// Null results are not cached, so a missing setting or failed call is retried on every
		// read.
		if (cfgVal == null) {
			return null;
		}

		baseCache.set(CACHE_MODULE_KEY, cacheKey, cfgVal);
		return cfgVal;
	}

	public void removeCache(String tenantKey, String cfgKey) {
		tenantKey = tenantKey.toLowerCase();
		String cacheKey = getCacheKey(tenantKey, cfgKey);
		baseCache.del(CACHE_MODULE_KEY, cacheKey);
	}

	public boolean openEst(String tenantKey) {
		// The est flag is read only when HR is enabled for the tenant.
		if (!hrmModuleService.isEnableHr(tenantKey)) {
			return false;
		}
		return "1".equals(getCache(tenantKey, hrCfgEst));
	}

	public boolean contractRequiredSet(String tenantKey) {
		return "1".equals(getCache(tenantKey, contractRequiredSet));
	}

	public List<String> contractRequiredField(String tenantKey) {
		String cfgVal = getCache(tenantKey, contractRequiredField);
		// Example: "a,b" gives [a, b]; a blank or missing value gives an empty list; parts are not
		// trimmed.
		return StringUtils.isBlank(cfgVal) ? new ArrayList<>()
				: Lists.newArrayList(cfgVal.split(","));
	}

	public boolean openEmpChangeDetach(String tenantKey) {
		return "1".equals(getCache(tenantKey, empChangeDetach));
	}

}
