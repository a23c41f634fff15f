/*
 * Keeps two cross-references in one Memcached client: an employee id mapped to a comma-separated
 * list of eteamsIds, and each eteamsId mapped back to its employee id. Callers refresh the links
 * at login, then use the lists to find and invalidate sessions through `SecurityContextCache`, by
 * exact id, by login-type prefix, or all at once. `clearTimeoutCache` prunes list entries whose
 * session item is gone from the cache. Helper getters read employee, user, tenant and login type
 * from a `SessionCacheItem`, preferring the CAS assertion attributes over the result map.
 */
package com.zalmevel.common.cas.client.cache;

import com.zalmevel.framework.log4j2.container.InheritableThreadLocalContainer;
import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.cache.CacheUtils;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.security.cas.TeamsUserDetails;
import com.zalmevel.teams.security.session.cache.SessionCacheItem;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class EteamsIdCacheManage {
	private static final Logger logger = LoggerFactory.getLogger(EteamsIdCacheManage.class);

	/**
	 * This one client holds both link families and is also queried for session item keys in
	 * `clearTimeoutCache`.
	 */
	@Autowired
	private MemcacheClient<String> employeeEteamsIdLink;

	/**
	 * Injected lazily, so `SecurityContextCache` is only resolved on first use.
	 */
	@Autowired
	@Lazy
	private SecurityContextCache securityContextCache;

	/**
	 * 604800 = 7 × 24 × 3600 seconds. It is used when lists are rewritten after removal or
	 * pruning, while refresh uses the caller's `maxTimeOut`.
	 */
	private static final Integer TIMEOUT = 604800;// 一周的时间

	/**
	 * For example, employee 42 is stored under "cas_employee_eteamsid_link_key_42".
	 */
	private static final String EMPLOYEE_ETEAMSID_LINK_KEY = "cas_employee_eteamsid_link_key_";

	private static final String ETEAMSID_EMPLOYEEID_LINK_KEY = "cas_eteamsid_employeeid_link_key_";

	public EteamsIdCacheManage() {
		super();
	}

	/**
	 * Any exception, such as a non-numeric employee id or a null eteamsId, is logged and
	 * swallowed, so a failed refresh leaves both links as they were.
	 */
	public void refreshEmployeeEteamsIdLink(SessionCacheItem cacheItem, String eteamsId, Integer maxTimeOut) {
		try {
			Long empId = null;
			if (cacheItem.getAssertion() != null) {
				empId = Long.parseLong(cacheItem.getAssertion().getPrincipal().getAttributes().get("employeeId").toString());
			} else if (cacheItem.getResult() != null) {
				empId = Long.parseLong(cacheItem.getResult().get("employeeId").toString());
			}

			if (empId == null) {
				logger.error("############# refreshEmployeeEteamsIdLink empId is null...[eteamsId]{}", eteamsId);
				return;
			}

			String key = EMPLOYEE_ETEAMSID_LINK_KEY + empId;
			// Membership is tested with `contains` on the whole joined string, not per entry. For
			// example, "pc_a" plus "app_b" becomes "pc_a,app_b". An id already present is
			// rewritten unchanged only to extend its expiry.
			String ets = employeeEteamsIdLink.get(key);

			/* 设置员工和eteamsId的关联 KEY=>employeeId VALUE=>eteamsId */
			if (StringUtils.isEmpty(ets)) {
				employeeEteamsIdLink.set(key, eteamsId.trim(), maxTimeOut);
			} else if (!ets.contains(eteamsId)) {
				employeeEteamsIdLink.set(key, ets + "," + eteamsId.trim(), maxTimeOut);
			} else {
				employeeEteamsIdLink.set(key, ets, maxTimeOut);
			}

			/* 设置关联 KEY=>eteamsId VALUE=>employeeId */
			employeeEteamsIdLink.set(ETEAMSID_EMPLOYEEID_LINK_KEY + eteamsId, empId + "", maxTimeOut);
		} catch (Exception e) {
			logger.error("########### refreshEmployeeEteamsIdLink error...[eteamsId]{} ", eteamsId, e);
		}
	}

	// 删除当前的eteamsid
	public void deleteCurrentEteamsId(String eteamsId) {
		// 删除当前eteamsId
		securityContextCache.invalidate(eteamsId);
	}

	// 删除当前类型下除当前外的其他eteamsId
	public void deleteCurrentTypeEteamsId(Long empId, String eteamsId) {
		try {
			// employeeId - eteamsId 对照的 key
			String key = EMPLOYEE_ETEAMSID_LINK_KEY + empId;
			String ets = employeeEteamsIdLink.get(key);
			// The login type is the text before the first underscore, so "pc_123" gives "pc". An
			// id without an underscore yields itself.
			String loginType = eteamsId.split("_")[0];

			if (!StringUtils.isEmpty(ets)) {
				String[] ids = ets.split(",");
				for (String id : ids) {
					// The prefix test has no trailing underscore, so "pc" also matches an id such
					// as "pcx_9". The current id is compared case-insensitively and kept.
					if (!eteamsId.equalsIgnoreCase(id) && id.startsWith(loginType)) {
						securityContextCache.invalidate(id);
					}
				}
			}

			// After invalidating siblings, the list is pruned of ids whose session items have
			// expired or been removed.
			clearTimeoutCache(empId);
		} catch (Exception e) {
			logger.error("########### deleteCurrentTypeEteamsId error...[eteamsId]{} [empId]{}", eteamsId,
					empId, e);
		}
	}

	// 是否当前login已登录
	public boolean checkCurrentTypeLogined(Long empId, String eteamsId) {
		try {
			// employeeId - eteamsId 对照的 key
			String key = EMPLOYEE_ETEAMSID_LINK_KEY + empId;
			String ets = employeeEteamsIdLink.get(key);
			String loginType = eteamsId.split("_")[0];

			if (!StringUtils.isEmpty(ets)) {
				String[] ids = ets.split(",");
				for (String id : ids) {
					// The result is true only when some other id in the list shares the prefix. An
					// empty list, no match, or an exception all give false.
					if (!eteamsId.equalsIgnoreCase(id) && id.startsWith(loginType)) {
						return true;
					}
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			logger.error("########### checkCurrentTypeLogined error...[eteamsId]{} [empId]{}", eteamsId,
					empId, e);
		}
		return false;
	}

	/**
	 * 根据员工id，删除EteamsId
	 * 
	 * @param empId
	 * @param eteamsId
	 */
	public void deleteEteamsIdByEmployeeId(Long empId, String eteamsId) {
		try {
			// employeeId - eteamsId 对照的 key
			String key = EMPLOYEE_ETEAMSID_LINK_KEY + empId;
			String ets = employeeEteamsIdLink.get(key);

			// Removal only edits the link list; it does not invalidate the session.
			if (StringUtils.isEmpty(ets) || !ets.contains(eteamsId)) {
				return;// 不存在则不再删除
			}

			// A single-entry list that matches is dropped entirely.
			if (!ets.contains(",")) {
				employeeEteamsIdLink.delete(key);
			} else {
				String[] ids = ets.split(",");
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < ids.length; i++) {
					if (!eteamsId.equals(ids[i])) {
						sb.append(ids[i] + ",");
					}
				}

				// If every entry equalled `eteamsId` (for example, "a,a"), nothing is written and
				// the key keeps its old value.
				if (sb.toString().length() == 0) {
					return;
				}
				// This strips the trailing comma. Removing "pc_1" from "pc_1,app_2" builds
				// "app_2," and stores "app_2".
				String newEts = sb.toString().substring(0, sb.toString().length() - 1);
				employeeEteamsIdLink.set(key, newEts, TIMEOUT);
			}
		} catch (Exception e) {
			logger.error("########### deleteEteamsIdByEmployeeId error...[eteamsId]{} [empId]{}", eteamsId,
					empId, e);
		}
	}

	// 根据员工id和 loginType 删除EteamsId
	public void deleteEteamsIdByType(Long empId, String loginType) {
		try {
			// employeeId - eteamsId 对照的 key
			String key = EMPLOYEE_ETEAMSID_LINK_KEY + empId;
			String ets = employeeEteamsIdLink.get(key);

			if (!StringUtils.isEmpty(ets)) {
				String[] ids = ets.split(",");
				for (String id : ids) {
					// Matching sessions are invalidated but stay in the employee's list until
					// pruned.
					if (id.startsWith(loginType)) {
						securityContextCache.invalidate(id);
						logger.info("########### deleteEteamsIdByType ...[empId]{} [loginType]{} [eteamsid]{}",
								empId, loginType, id);
					}
				}
			}
		} catch (Exception e) {
			logger.error("########### deleteEteamsIdByType error...[empId]{} [loginType]{}", empId, loginType, e);
		}
	}

	/**
	 * An entry is kept only while its `SessionCacheItem` key still holds a non-empty value in the
	 * same client.
	 */
	public void clearTimeoutCache(Long empId) {
		try {
			String key = EMPLOYEE_ETEAMSID_LINK_KEY + empId;
			String ets = employeeEteamsIdLink.get(key);
			// A missing list makes `split` throw on null; this is caught and logged.
			String[] ids = ets.split(",");
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < ids.length; i++) {
				String etCache = employeeEteamsIdLink.get(CacheUtils.getCacheKey(ids[i], SessionCacheItem.class));
				if (!StringUtils.isEmpty(etCache)) {
					sb.append(ids[i] + ",");
				}
			}

			// When no entry is still alive, nothing is written, so the stale list remains until it
			// expires on its own.
			if (sb.toString().length() == 0) {
				return;
			}

			String newEts = sb.toString().substring(0, sb.toString().length() - 1);
			employeeEteamsIdLink.set(key, newEts, TIMEOUT);
		} catch (Exception e) {
			logger.error("########## clearTimeoutCache [empId]{} ", empId, e);
		}
	}

	/**
	 * 根据员工id删除所有的EteamsId
	 * 
	 * @param empId
	 */
	public void deleteAllEmployeeEteamsIds(Long empId) {
		try {
			// employeeId - eteamsId 对照的 key
			String key = EMPLOYEE_ETEAMSID_LINK_KEY + empId;
			String ets = employeeEteamsIdLink.get(key);

			if (!StringUtils.isEmpty(ets)) {
				// Sessions are invalidated, but the link list itself is not deleted here.
				logger.info("########## deleteAllEmployeeEteamsIds [empId]{} [eteamsIds]{}", empId, ets);
				String[] eteamsIds = ets.split(",");
				for (int i = 0; i < eteamsIds.length; i++) {
					securityContextCache.invalidate(eteamsIds[i]);
				}
			}
		} catch (Exception e) {
			logger.error("########### deleteAllEmployeeEteamsIds error...[empId]{}", empId, e);
		}
	}

	/**
	 * These getters are not wrapped in try, so a missing attribute throws from `toString` on null,
	 * and a non-numeric value throws when parsed.
	 */
	public Long getEmpId(SessionCacheItem cacheItem) {
		Map<String, Object> cacheMap = getCacheMap(cacheItem);
		if (cacheMap == null) {
			return null;
		}
		return Long.parseLong(cacheMap.get("employeeId").toString());
	}

	public Long getUserId(SessionCacheItem cacheItem) {
		Map<String, Object> cacheMap = getCacheMap(cacheItem);
		if (cacheMap == null) {
			return null;
		}
		return Long.parseLong(cacheMap.get("userId").toString());
	}

	public String getTenantKey(SessionCacheItem cacheItem) {
		Map<String, Object> cacheMap = getCacheMap(cacheItem);
		if (cacheMap == null) {
			return null;
		}
		return cacheMap.get("tenantKey").toString();
	}

	public String getLoginType(SessionCacheItem cacheItem) {
		Map<String, Object> cacheMap = getCacheMap(cacheItem);
		if (cacheMap == null) {
			return null;
		}
		return cacheMap.get("loginType").toString();
	}

	/**
	 * The assertion's principal attributes win over the result map; with neither, or a null item,
	 * the result is null.
	 */
	public Map<String, Object> getCacheMap(SessionCacheItem cacheItem) {
		if (cacheItem == null) {
			return null;
		}
		if (cacheItem.getAssertion() != null) {
			return cacheItem.getAssertion().getPrincipal().getAttributes();
		} else if (cacheItem.getResult() != null) {
			return cacheItem.getResult();
		}
		return null;
	}

	/**
	 * A string principal, such as an anonymous user, is skipped. Otherwise the principal is cast
	 * to `TeamsUserDetails`, and a cast failure is logged.
	 */
	public void setThreadTenantKey(SecurityContext context) {
		try {
			Authentication authentication = context.getAuthentication();
			if (authentication != null) {
				if (authentication.getPrincipal() instanceof String) {
					// 匿名用户等字符串主体不设置租户
				} else {
					TeamsUserDetails userDetails = (TeamsUserDetails) authentication.getPrincipal();
					Tenant tenant = userDetails.getTenant();
					// The thread-local tenant key is only set here, never cleared, so with no
					// tenant key the thread keeps whatever value it held before.
					if (tenant != null && !StringUtils.isEmpty(tenant.getTenantKey())) {// 缓存现有租户Key
						InheritableThreadLocalContainer.INHERITABLE_TENANT_KEY.set(tenant.getTenantKey());
					}
				}
			}
		} catch (Exception e) {
			logger.error("########### InheritableThreadLocalContainer error...", e);
		}
	}

}
