/*
 * Resolves the tenant for the current thread. A second tenant named by a request header or
 * parameter is tried first; otherwise the tenant of the principal in the Spring Security context
 * is used. A second tenant key is honoured only if it equals the tenant key of the main user, or
 * of the second employee that UserContext accepts. That tenant is then loaded through the
 * tenant_InnerCacheContext bean. Errors are logged and returned as null, so callers see null both
 * for no tenant and for a failed lookup.
 */
package com.zalmevel.teams.security.context;

import com.zalmevel.framework.context.WeaverSpringContext;
import com.zalmevel.teams.api.cache.TenantInnerCacheContext;
import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.api.tenant.TenantImpl;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.security.StringUtils;
import com.zalmevel.teams.security.cas.TeamsUserDetails;
import com.zalmevel.teams.security.user.User;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
public class TenantContext {
	private static Logger logger = LoggerFactory.getLogger(TenantContext.class);
	private static final String ETEAMS = "eteams";
	private static MemcacheClient<Tenant> tenantCache;
	/**
	 * Spring injects the client into a static field so the static methods can share it; the field
	 * stays null until this component is created.
	 */
	@Autowired(required = true)
	public void setTenantCache(MemcacheClient tenantCache) {
		TenantContext.tenantCache = tenantCache;
	}

	public static Tenant getCurrentTenant() {
		//第二租户获取
		Tenant secondTenant = getSecondTenantFromHeader();
		if (secondTenant != null) {
			return secondTenant;
		}
		//主租户获取
		try{
			SecurityContext securityContext = SecurityContextHolder.getContext();
			Authentication authentication = securityContext.getAuthentication();
			
			if(authentication == null)
				return null;
			// A String principal, as Spring Security uses for anonymous authentication, carries no
			// tenant. Any other non-TeamsUserDetails principal fails the cast below, and that
			// error is caught and logged.
			if(authentication.getPrincipal() instanceof String)
				return null;
			TeamsUserDetails userDetails = (TeamsUserDetails)authentication.getPrincipal();
			Tenant tenant = userDetails.getTenant();
			// Returns a TenantImpl built from the principal's tenant, not the stored object
			// itself.
			return tenant == null ? null :new TenantImpl(tenant);
		}catch(Exception e){
			logger.error("########### getCurrentTenant error..", e);
		}
		return null;
	}

	public static String getCurrentTenantKey() {
		Tenant tenant = getCurrentTenant();
		return tenant == null ? null : tenant.getTenantKey();
	}

	@Deprecated
	public static void setTemporaryContext(Tenant tenant) {
	}

	@Deprecated
	public static void clearTemporaryContext() {
	}

	/**
	 * Once the authentication is cleared, the main-user lookups return null. The second-tenant and
	 * second-employee paths also return null, because both compare against the main user's tenant
	 * key or userId.
	 */
	public static void clearTenantContext() {
		SecurityContext context = SecurityContextHolder.getContext(); 
		if(context != null) {
			logger.warn("############ clearTenantContext!!!");
			context.setAuthentication(null);
		}
	}

	private static Tenant getCurrentTenantIncludeSecond() {
		Tenant secondTenant = getSecondTenant();
		if (secondTenant != null) {
			return secondTenant;
		}
		return getCurrentTenant();
	}

	private static Tenant getSecondTenantFromHeader() {
		try {
			RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
			if (requestAttributes == null) {
				logger.info("############# getSecondTenantFromHeader requestAttributes is null");
				return null;
			}

			if (requestAttributes instanceof ServletRequestAttributes == false) {
				return null;
			}

			HttpServletRequest request  = ((ServletRequestAttributes)requestAttributes).getRequest();
			String secondTenantKey = request.getHeader("secondTenantKey");
			// The header wins; the parameter is read only when the header is missing or empty.
			if (StringUtils.isEmpty(secondTenantKey)) {
				secondTenantKey = request.getParameter("secondTenantKey");
			}
			if (StringUtils.isEmpty(secondTenantKey)) {
				return null;
			}
			// For example, a main user in tenant A who sends secondTenantKey B gets tenant B only
			// if an accepted second employee has tenant key B; otherwise the principal's tenant is
			// used.
			if (!isTenantOfCurrentUser(secondTenantKey)) {
				logger.info("############# getSecondTenantFromHeader tenant not match current user [secondTenantKey]{}", secondTenantKey);
				return null;
			}

			TenantInnerCacheContext tenantCacheContext = (TenantInnerCacheContext) WeaverSpringContext.getBean("tenant_InnerCacheContext");
			return tenantCacheContext.loadCacheTenant(secondTenantKey);
		} catch(Exception e) {
			logger.error("########## getSecondTenantFromHeader error...", e);
			return null;
		}
	}

	/**
	 * Compares the key with the main principal's tenant key first. Then it compares with the
	 * employee named by secondEmpId, which getSecondEmployee(Long) returns only when that employee
	 * shares the main user's userId.
	 */
	private static boolean isTenantOfCurrentUser(String tenantKey) {
		User mainUser = UserContext.getCurrentUserExcludeSecond();
		if (mainUser != null && tenantKey.equals(mainUser.getTenantKey())) {
			return true;
		}
		User secondUser = UserContext.getSecondEmployee(UserContext.checkSecondEmployeeId());
		return secondUser != null && tenantKey.equals(secondUser.getTenantKey());
	}

	/**
	 * Takes the tenant key of the accepted second employee and loads that tenant from the cache
	 * context. A missing id, an unknown employee or an empty key gives null.
	 */
	private static Tenant getSecondTenant() {
		try {
			Long secondEmployeeId = UserContext.checkSecondEmployeeId();
			if (secondEmployeeId == null) {
				return null;
			}

			User user = UserContext.getSecondEmployee(secondEmployeeId);
			if (user == null) {
				return null;
			}
			String tenantKey = user.getTenantKey();
			if (StringUtils.isEmpty(tenantKey)) {
				return null;
			}

			TenantInnerCacheContext tenantCacheContext = (TenantInnerCacheContext) WeaverSpringContext.getBean("tenant_InnerCacheContext");
			return tenantCacheContext.loadCacheTenant(tenantKey);
		} catch(Exception e) {
			logger.error("########## checkAndGetUseSecondTenant error...", e);
		}

		return null;
	}

}
