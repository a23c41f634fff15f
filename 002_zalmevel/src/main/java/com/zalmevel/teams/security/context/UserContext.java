/*
 * Reads the current user from the principal in the Spring Security context, and can replace it
 * with a second employee identity named by the secondEmpId header or parameter. A second employee
 * is looked up through the hrmContextEmployeeService bean. It is accepted only when its userId
 * equals the main user's, so the switch is limited to identities of the same user. getCurrentUser,
 * getCurrentEmpId and getAndCloneCurrentUser prefer the second employee.
 * getCurrentUserExcludeSecond, getCurrentUserId, getCurrentEmployeeId and getCurrentAccount read
 * only the main principal. Admin status is read from a memcache client that is copied into a
 * static field after injection.
 */
package com.zalmevel.teams.security.context;

import com.zalmevel.common.cas.client.common.CacheMethodUtils;
import com.zalmevel.framework.context.WeaverSpringContext;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.security.StringUtils;
import com.zalmevel.teams.security.cas.TeamsUserDetails;
import com.zalmevel.teams.security.user.User;
import com.zalmevel.teams.security.user.UserContextEmployeeService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.SerializationUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
public class UserContext {

	private static final String SECURITYSIMPLEUSER_CACHE_KEY = "securityUser_cache_cas_v8";
	private static MemcacheClient<String> securitySimpleUserCache;
	
	private static String SECOND_EMPLOYEE_ID = "SECOND_EMPLOYEE_ID";

	@Autowired
	private MemcacheClient<String> SecuritySimpleUser;

	private static final Logger logger = LoggerFactory.getLogger(UserContext.class);

	/**
	 * Until this runs the static cache is null. getCurrentUserNoClone then throws on the admin
	 * lookup for any user, catches the exception and returns null.
	 */
	@PostConstruct
	private void init(){
		securitySimpleUserCache = SecuritySimpleUser;		
	}

	public static String getCsrfToken(){
		TeamsUserDetails t = getTeamsUserDetail();
		if(t==null){
			return null;
		}
		return t.getCsrfToken();
	}
	
	/**
	 * The unchecked cast lets callers assign the result to any User subtype; because of erasure, a
	 * wrong type fails at the caller's assignment, not here.
	 */
	@SuppressWarnings("unchecked")
	public static <SimpleEmployee extends User> SimpleEmployee getCurrentUser() {
		try {
			User user = getSecondEmployee();
			if (user == null) {
				user = getCurrentUserNoClone();
			}
			return (SimpleEmployee)user;
		} catch (Exception e) {
			logger.error("########### getCurrentUser...", e);
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public static <SimpleEmployee extends User> SimpleEmployee getCurrentUserExcludeSecond() {
		try {
			User user =getCurrentUserNoClone();
			return (SimpleEmployee)user;
		} catch (Exception e) {
			logger.error("########### getCurrentUser...", e);
			return null;
		}
	}

	public static Long getCurrentEmpId() {
		try {
			User user = getSecondEmployee();
			if (user == null) {
				user = getCurrentUserNoClone();
			}
			return null != user ? user.getEmployeeId() : null;
		} catch (Exception e) {
			logger.error("########### getCurrentEmpId...", e);
			return null;
		}
	}

	/**
	 * SerializationUtils.clone makes a serialized deep copy, so changes to the result don't reach
	 * the stored user; a null user clones to null.
	 */
	@SuppressWarnings("unchecked")
	public static <SimpleEmployee extends User> SimpleEmployee getAndCloneCurrentUser() {
		try {
			User user = getSecondEmployee();
			if (user == null) {
				user = getCurrentUserNoClone();
			}
			user = SerializationUtils.clone(user);
			return (SimpleEmployee)user;
		} catch (Exception e) {
			logger.error("########### getCurrentUser...", e);
			return null;
		}
	}

	/**
	 * Rebuilds the authority list on every call: ROLE_USER always, plus ROLE_ADMIN when the cache
	 * holds the string "true" under the admin key for the user's tenant key and employee id. The
	 * list is then set on the returned user. Any other cached value, or none, leaves only
	 * ROLE_USER.
	 */
	@SuppressWarnings("unchecked")
	private static <SimpleEmployee extends User> SimpleEmployee getCurrentUserNoClone() {
		try {
			TeamsUserDetails t = getTeamsUserDetail();
			if(t==null)
				return null;
			User user = t.getUser();
			List<GrantedAuthority> authorities = new ArrayList<GrantedAuthority>();

			authorities.add(new SimpleGrantedAuthority("ROLE_USER"));
			if(user != null){
				String isAdmin = securitySimpleUserCache.get(CacheMethodUtils.getAdminCacheKey(user.getTenantKey(), user.getEmployeeId()));
				
				if("true".equals(isAdmin)){
					authorities.add(new SimpleGrantedAuthority("ROLE_ADMIN"));
				}

				user.setAuthorities(authorities);
			}
			return (SimpleEmployee)user;
		} catch (Exception e) {
			logger.error("########### getCurrentUser...", e);
			return null;
		}
	}
	
	public static Long getLoginTimestamp() {
		try {
			TeamsUserDetails teamsUserDetails = getTeamsUserDetail();
			if(teamsUserDetails == null) {
	    		logger.info("############ getLoginTimestamp get context is null...");
	    		return null;
	    	}
	    	Map<String, Object> casInfo = teamsUserDetails.getCasInfo();
	    	if(casInfo == null) {
	    		logger.info("############ getLoginTimestamp get casInfo is null...");
	    		return null;
	    	}
	    	// The stored value can be of any type; its toString must parse as a long. For example,
	    	// 12345 gives 12345L, while non-numeric text throws NumberFormatException, which is
	    	// caught and logged, and null is returned.
	    	return casInfo.get("loginTimestamp") == null ? null : Long.valueOf(casInfo.get("loginTimestamp").toString());
		} catch(Exception e) {
			logger.error("############# getLoginTimestamp error...", e);
		}
		
		return null;
	}

	//返回Principal
	private static TeamsUserDetails getTeamsUserDetail(){
		// Returns null for a missing context or authentication, or for a String principal. Any
		// other principal is cast, and a mismatch throws ClassCastException to the caller:
		// getCurrentUserNoClone catches it, getCsrfToken does not.
		SecurityContext securityContext = SecurityContextHolder.getContext();
		if(securityContext==null){
			return null;
		}
		Authentication authentication = securityContext.getAuthentication();
		if(authentication==null){
			return null;
		}
		if(authentication.getPrincipal() instanceof String)
			return null;
		return (TeamsUserDetails)authentication.getPrincipal();
	}
	
	public static String getUserEteamsIdThread(){
		// There are no null checks here, so a missing authentication or a principal of another
		// type raises an exception, which becomes null.
		try{
			SecurityContext securityContext = SecurityContextHolder.getContext();
			Authentication authentication = securityContext.getAuthentication();
			TeamsUserDetails t = (TeamsUserDetails)authentication.getPrincipal();
			return t.getEteamsIdThread();
		}catch(Exception e){
			return null;
		}
	}

	public static Long getCurrentUserId() {
		// These three accessors read only the main principal and ignore any second employee.
		User user = getCurrentUserNoClone();
		return user == null?null:user.getUserId();
	}

	public static Long getCurrentEmployeeId() {
		User user = getCurrentUserNoClone();
		return user == null?null:user.getEmployeeId();
	}

	public static String getCurrentAccount() {
		User user = getCurrentUserNoClone();
		return user == null?null:user.getUsername();
	}
	
	public static User getCurrentUserBean(){
		User user = getCurrentUser();
		return user;
	}

	@Deprecated
	public static void updateCurrentUser() {
	}

	//第二身份
	private static User getSecondEmployee() {
		// The tenant key comes from TenantContext, which may itself have resolved a
		// secondTenantKey. It is passed with the id to findEmployee.
		Long secondEmployeeId = checkSecondEmployeeId() ;
		if (secondEmployeeId == null) {
			return null;
		}

		try {
			logger.info("############ getSecondEmployee findEmployee [secondEmployeeId]{}", secondEmployeeId);
			User user = findEmployee(secondEmployeeId,TenantContext.getCurrentTenantKey());
			if (user == null) {
				logger.info("##########  getSecondEmployee findEmployee is null [secondEmployeeId]{} [tenantKey]{}", secondEmployeeId, TenantContext.getCurrentTenantKey());
				return null;
			}

			Long mainUserId = getCurrentUserId();
			Long secondUserId = user.getUserId();
			// Accepts only an employee that shares the main user's userId. For example, with main
			// userId 7, an employee 42 whose userId is 7 is returned, while one whose userId is 8
			// is logged and refused. A null secondUserId throws and is caught.
			if (secondUserId.equals(mainUserId)) {
				return user;
			}
			logger.info("############ getSecondEmployee error....userId not match....[mainUserId]{} [secondUserId]{}", mainUserId, secondUserId);
		} catch (Exception e) {
			logger.error("############ getSecondEmployee error...[secondEmployeeId]{}", secondEmployeeId, e);
		}
		return null;
	}

	/**
	 * Applies the same userId check but passes a null tenant key. Unlike the no-argument form it
	 * never asks TenantContext for the tenant key, so TenantContext can call it during tenant
	 * resolution without calling back into itself.
	 */
	public static User getSecondEmployee(Long secondEmployeeId) {
		if (secondEmployeeId == null) {
			return null;
		}

		try {
			logger.info("############ getSecondEmployee findEmployee [secondEmployeeId]{}", secondEmployeeId);
			User user = findEmployee(secondEmployeeId,null);
			if (user == null) {
				logger.info("##########  getSecondEmployee findEmployee is null [secondEmployeeId]{} ", secondEmployeeId);
				return null;
			}

			Long mainUserId = getCurrentUserId();
			Long secondUserId = user.getUserId();
			if (secondUserId.equals(mainUserId)) {
				return user;
			}
			logger.info("############ getSecondEmployee error....userId not match....[mainUserId]{} [secondUserId]{}", mainUserId, secondUserId);
		} catch (Exception e) {
			logger.error("############ getSecondEmployee error...[secondEmployeeId]{}", secondEmployeeId, e);
		}
		return null;
	}
	
	public static User findEmployee(Long employeeId, String tenantKey){
		// Fetches the service bean by name on each call.
		UserContextEmployeeService userContextEmployeeService = (UserContextEmployeeService) WeaverSpringContext.getBean("hrmContextEmployeeService");
		return userContextEmployeeService.findEmployee(employeeId, tenantKey);
	}

	/**
	 * 是否使用第二身份
	 */
	public static Long checkSecondEmployeeId() {
		try {
			// Outside a servlet request there are no request attributes, so the result is null.
			// The header wins over the parameter. A non-numeric id throws NumberFormatException,
			// which is caught and logged, and null is returned.
			RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
			if (requestAttributes == null) {
				logger.info("############# checkSecondEmployeeId requestAttributes is null");
				return null;
			}

			if (requestAttributes instanceof ServletRequestAttributes == false) {
				return null;
			}

			HttpServletRequest request  = ((ServletRequestAttributes)requestAttributes).getRequest();
			String secondEmployeeId = request.getHeader("secondEmpId");
			if (!StringUtils.isEmpty(secondEmployeeId)) {
				logger.info("############# checkSecondEmployeeId header [secondEmployeeId]{}", secondEmployeeId);
				return Long.parseLong(secondEmployeeId);
			}

			secondEmployeeId = request.getParameter("secondEmpId");
			if (StringUtils.isEmpty(secondEmployeeId)) {
				return null;
			}
			logger.info("############# checkSecondEmployeeId param [secondEmployeeId]{}", secondEmployeeId);

			return Long.parseLong(secondEmployeeId);
		} catch(Exception e) {
			logger.error("######### checkSecondEmployeeId error...", e);
		}
		return null;
	}

	public static Long checkSecondEmployeeId(Long userId) {
		return null;
	}

	public static Long checkSecondEmployeeId(Long userId, String tenantKey) {
		// Returns the employee id of the second employee accepted by checkSecondEmployee, or null.
		User user = checkSecondEmployee(userId, tenantKey);
		if (user == null) {
			return null;
		}

		return user.getEmployeeId();
	}

	public static User checkSecondEmployee(Long userId, String tenantKey) {
		// Unlike checkSecondEmployeeId(), this reads only the secondEmpId header, not the
		// parameter. It checks against the userId passed in rather than the principal's, and looks
		// the employee up in the given tenant.
		try {
			RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
			if (requestAttributes == null) {
				logger.info("############# checkSecondEmployeeId requestAttributes is null");
				return null;
			}

			if (requestAttributes instanceof ServletRequestAttributes) {
				HttpServletRequest request  = ((ServletRequestAttributes)requestAttributes).getRequest();
				String secondEmployeeId = request.getHeader("secondEmpId");
				if (StringUtils.isEmpty(secondEmployeeId)) {
					return null;
				}

				logger.info("############ getSecondEmployee findEmployee [secondEmployeeId]{}", secondEmployeeId);
				Long sid = Long.parseLong(secondEmployeeId);
				User user = findEmployee(sid,tenantKey);
				if (user == null) {
					logger.info("##########  getSecondEmployee findEmployee is null [secondEmployeeId]{} [tenantKey]{}", secondEmployeeId, tenantKey);
					return null;
				}

				Long secondUserId = user.getUserId();
				// For example, userId 7 with a header employee whose userId is 8 is logged and
				// gives null; a null stored userId throws, and that is caught below.
				if (!secondUserId.equals(userId)) {
					logger.info("############ getSecondEmployee error....userId not match....[mainUserId]{} [secondUserId]{}", userId, secondUserId);
					return null;
				}

				logger.info("############# checkSecondEmployeeId header [secondEmployeeId]{}", secondEmployeeId);

				return user;
			} else {
				logger.error("########### requestAttributes not ServletRequestAttributes [userId]{}",userId);
			}
		} catch (Exception e) {
			logger.error("######### checkSecondEmployeeId error...[userId]{}", userId, e);
		}
		return null;
	}

}
