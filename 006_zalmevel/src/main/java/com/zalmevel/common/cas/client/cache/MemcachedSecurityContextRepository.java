/*
 * Loads and saves Spring Security contexts in a shared cache keyed by the token id that
 * SecurityCasUtils resolves from the request, instead of in the HTTP session. loadContext reads
 * the cached context unless the request's ticket contains "ST-EC", and falls back to a new empty
 * context, so callers never get null. saveContext stores only non-anonymous authentications. It
 * records the employee-to-token mapping in eteamsIdCache for two hours, and it writes the context
 * to securityContextCache only when no entry exists yet under that token id.
 */
package com.zalmevel.common.cas.client.cache;

import com.zalmevel.common.cas.client.common.CacheMethodUtils;
import com.zalmevel.common.cas.client.common.SecurityCasUtils;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.security.cas.TeamsUserDetails;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationTrustResolver;
import org.springframework.security.authentication.AuthenticationTrustResolverImpl;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.context.HttpRequestResponseHolder;
import org.springframework.security.web.context.SecurityContextRepository;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component("cas_MemcachedSecurityContextRepository")
public class MemcachedSecurityContextRepository implements SecurityContextRepository {

	protected static Logger logger = LoggerFactory.getLogger(MemcachedSecurityContextRepository.class);

	/**
	 * saveContext uses this to skip anonymous authentications, so they are never cached.
	 */
	private final AuthenticationTrustResolver authenticationTrustResolver = new AuthenticationTrustResolverImpl();

	@Autowired
	private SecurityContextCache securityContextCache;

	/**
	 * 用来记录员工id与tokenid的关系
	 */
	@Autowired
	private MemcacheClient<String> eteamsIdCache;

	@Override
	public SecurityContext loadContext(HttpRequestResponseHolder requestResponseHolder) {
		HttpServletRequest request = requestResponseHolder.getRequest();
		HttpServletResponse response = requestResponseHolder.getResponse();
		return loadContext(request, response);
	}

	public SecurityContext loadContext(HttpServletRequest request, HttpServletResponse response) {
		// The three ETEAMSID sources are read here only for the log line; the cache key actually
		// used comes from resolveTokenId.
		String urlEteamsID = request.getParameter("ETEAMSID");
		String cookieEteamsID = SecurityCasUtils.extractCookie(request, SecurityCasUtils.getEteamsidWithPrefix());
		String headerEteamsID = request.getHeader("ETEAMSID");
		logger.info("############# MemcachedSecurityContextRepository_loadContext [urlEteamsID]{} [cookieEteamsID]{} [headerEteamsID]{}",
				urlEteamsID, cookieEteamsID, headerEteamsID);
		String tokenId = SecurityCasUtils.resolveTokenId(request);
		SecurityContext context = null;
		// With no token id the cache is not consulted, and the method returns an empty context.
		if (!StringUtils.isEmpty(tokenId)) {
			String ticket = request.getParameter("ticket");
			// 带有ST-EC票据的请求不从缓存读取上下文
			if (StringUtils.isEmpty(ticket) || !ticket.contains("ST-EC")) {
				context = readSecurityContextFromCache(tokenId);
			}
		}
		String jsessionid = request.getParameter("jsessionid");
		// 如果请求参数中存在jsessionid且已取到上下文,则把tokenId放到cookie中
		if (jsessionid != null && context != null) {
			Cookie c = new Cookie(SecurityCasUtils.getEteamsidWithPrefix(), SecurityCasUtils.resolveTokenId(request));
			c.setMaxAge(600000);
			c.setPath("/");
			response.addCookie(c);
		}

		// Guarantees a non-null result: a miss, a skipped lookup or a missing token all end in a
		// fresh empty context.
		if (context == null) {
			context = SecurityContextHolder.createEmptyContext();
		}

		return context;
	}

	@Override
	public boolean containsContext(HttpServletRequest req) {
		// Unlike loadContext, this ignores the ticket parameter, so a request with an "ST-EC"
		// ticket can still report true here.
		String tokenId = SecurityCasUtils.resolveTokenId(req);
		SecurityContext context = readSecurityContextFromCache(tokenId);
		return context != null;
	}

	@Override
	public void saveContext(SecurityContext context, HttpServletRequest request, HttpServletResponse response) {
		// The principal of a non-anonymous authentication must be a TeamsUserDetails, otherwise
		// the cast below throws ClassCastException.
		Authentication authentication = context.getAuthentication();

		if ((authentication != null) && !authenticationTrustResolver.isAnonymous(authentication)) {
			TeamsUserDetails userDetails = (TeamsUserDetails) authentication.getPrincipal();

			String tokenId = SecurityCasUtils.resolveTokenId(request);
			// 在每个线程中都放入eteamsid
			userDetails.setEteamsIdThread(tokenId);
			// 记录员工id对应的tokenId
			try {
				// 7200表示2小时过期
				eteamsIdCache.set(CacheMethodUtils.getEmployeeTokenId(userDetails.getUser().getEmployeeId()), tokenId,
						7200);
			} catch (Exception e) {
				// A failure to record the employee mapping is only logged, so the context is still
				// cached below.
				logger.error("########### save Context error...", e);
			}
			// 仅在缓存中还没有上下文时写入
			SecurityContext cacheContext = securityContextCache.get(tokenId);
			// An existing entry is never overwritten, so a later change to the authentication
			// under the same token id does not reach the cache through this method.
			if (null == cacheContext) {
				logger.info("get cache return null for key {},context is {}", tokenId,
						context.getAuthentication());
				securityContextCache.put(tokenId, context);
			}
		}
	}

	/**
	 * Reads the security context from the cache and returns it.
	 */
	private SecurityContext readSecurityContextFromCache(String tokenId) {
		boolean debug = logger.isDebugEnabled();
		// A null token id returns null without touching the cache, which containsContext reports
		// as false.
		if (tokenId == null) {
			return null;
		}
		SecurityContext context = securityContextCache.get(tokenId);
		if (debug) {
			logger.debug("Obtained a valid SecurityContext from " + tokenId + ": " + context);
		}
		return context;
	}

	/**
	 * @param securityContextCache
	 *            the securityContextCache to set
	 */
	public void setSecurityContextCache(SecurityContextCache securityContextCache) {
		this.securityContextCache = securityContextCache;
	}

}
