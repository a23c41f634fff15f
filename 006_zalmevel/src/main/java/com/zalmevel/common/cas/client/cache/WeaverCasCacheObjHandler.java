/*
 * Stores CAS users, sessions and user details as objects in three caches, adding "_obj" to every
 * key. A session is saved as a WeaverCasSessionItem built from the SessionCacheItem. Reading it
 * back rebuilds a SessionCacheItem with its attributes, its ticket and a CAS assertion whose
 * principal name is the employee id. getAuthentication combines the cached TeamsUserDetails with
 * the ticket and assertion of a session item the caller passes in, so the session must be read
 * before the authentication can be rebuilt.
 */
package com.zalmevel.common.cas.client.cache;

import com.zalmevel.common.cas.client.entity.WeaverCasSessionItem;
import com.zalmevel.teams.cache.CacheUtils;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.cas.TeamsUserDetails;
import com.zalmevel.teams.security.session.cache.SessionCacheItem;

import org.jasig.cas.client.authentication.AttributePrincipalImpl;
import org.jasig.cas.client.validation.AssertionImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.cas.authentication.CasAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Service;

@Service("WeaverCasCacheObjHandler")
public class WeaverCasCacheObjHandler implements WeaverCasCacheHandler {
	private final static Logger logger = LoggerFactory.getLogger(WeaverCasCacheObjHandler.class);
	
	@Autowired
	private MemcacheClient<WeaverCasSessionItem> sessionObjCache;
	@Autowired
	private MemcacheClient<TeamsUserDetails> authObjCache;
	@Autowired
	private MemcacheClient<SimpleEmployee> userObjCache;

	/**
	 * Suffix on every key in this class; for example, user key "abc" becomes "abc_obj".
	 */
	private static final String OBJ_CACHE_FLAG = "_obj";
	
	@Override
	public void setUser(String key, SimpleEmployee user) {
		// Unlike setAuthentication, this uses add rather than set, and it passes no expiry
		// argument.
		userObjCache.add(key + OBJ_CACHE_FLAG, user);
	}

	@Override
	public SimpleEmployee getUser(String key) {
		SimpleEmployee user = null;
		try {
			user = userObjCache.get(key + OBJ_CACHE_FLAG);
		} catch (Exception e) {
			// Cache errors are logged and turn into a null result, the same as a miss.
			logger.error("############# getUser2 error...[key]{}", key, e);
		}
		return user;
	}

	@Override
	public void setSession(String eteamsid, SessionCacheItem sessionCacheItem) {
		WeaverCasSessionItem casSessionItem = new WeaverCasSessionItem();
		casSessionItem.handleItem(sessionCacheItem);
		// Uses the same 50400 expiry argument as WeaverCasCacheStrHandler.setSession.
		sessionObjCache.add(CacheUtils.getCacheKey(eteamsid, SessionCacheItem.class) + OBJ_CACHE_FLAG, casSessionItem, 50400);
	}

	@Override
	public SessionCacheItem getSession(String eteamsid) {
		try {
			WeaverCasSessionItem weaverCasSessionItem = sessionObjCache.get(CacheUtils.getCacheKey(eteamsid, SessionCacheItem.class) + OBJ_CACHE_FLAG);
			if (weaverCasSessionItem == null) {
				logger.error("############# getAndTouchSession2 is null...[eteamsid]{}", eteamsid);
				return null;
			}
			SessionCacheItem cacheItem = new SessionCacheItem();
			cacheItem.setResult(weaverCasSessionItem.getAttributes());
			cacheItem.setTicket(weaverCasSessionItem.getTicket());
			// One attributes map serves both as the principal's attributes and as the assertion's
			// attributes, and the employee id becomes the principal name through String.valueOf.
			AssertionImpl assertion = new AssertionImpl(new AttributePrincipalImpl(String.valueOf(weaverCasSessionItem.getEmployeeId()), weaverCasSessionItem.getAttributes()), weaverCasSessionItem.getAttributes());
			cacheItem.setAssertion(assertion);
			return cacheItem;
		} catch (Exception e) {
			logger.error("############# getAndTouchSession2 error...[eteamsid]{}", eteamsid, e);
			return null;
		}
	}

	@Override
	public SessionCacheItem getAndTouchSession(String eteamsid, Integer timeout) {
		try {
			// Same rebuild as getSession, but getAndTouch also renews the entry's expiry to
			// timeout.
			WeaverCasSessionItem weaverCasSessionItem = sessionObjCache.getAndTouch(CacheUtils.getCacheKey(eteamsid, SessionCacheItem.class) + OBJ_CACHE_FLAG, timeout);
			if (weaverCasSessionItem == null) {
				logger.error("############# getAndTouchSession is null...[eteamsid]{}", eteamsid);
				return null;
			}
			SessionCacheItem cacheItem = new SessionCacheItem();
			cacheItem.setResult(weaverCasSessionItem.getAttributes());
			cacheItem.setTicket(weaverCasSessionItem.getTicket());
			AssertionImpl assertion = new AssertionImpl(new AttributePrincipalImpl(String.valueOf(weaverCasSessionItem.getEmployeeId()), weaverCasSessionItem.getAttributes()), weaverCasSessionItem.getAttributes());
			cacheItem.setAssertion(assertion);
			return cacheItem;
		} catch (Exception e) {
			logger.error("############# getAndTouchSession2 error...[eteamsid]{}", eteamsid, e);
			return null;
		}
	}

	@Override
	public void deleteSession(String eteamsid) {
		// Removes both the session and the user details for the token, so a later
		// getAuthentication misses.
		sessionObjCache.delete(CacheUtils.getCacheKey(eteamsid, SessionCacheItem.class) + OBJ_CACHE_FLAG);
		authObjCache.delete(eteamsid + OBJ_CACHE_FLAG);
	}

	@Override
	public Authentication getAuthentication(String eteamsid, SessionCacheItem cacheItem) {
		try {
			// cacheItem must be non-null. Otherwise getTicket throws, and the catch deletes the
			// user-details entry and returns null.
			TeamsUserDetails userDetails = authObjCache.get(eteamsid + OBJ_CACHE_FLAG);
			if (userDetails == null) {
				logger.error("############# getAuthentication is null...[eteamsid]{}", eteamsid);
				return null;
			}
			
			Authentication authentication = new CasAuthenticationToken("<CAS_PROVIDER_KEY>", userDetails, cacheItem.getTicket(), userDetails.getAuthorities(), userDetails,
					cacheItem.getAssertion());
			return authentication;
		} catch (Exception e) {
			logger.error("############# getAuthentication2 error...[eteamsid]{}", eteamsid, e);
			// Any failure drops the entry, so the next read misses instead of failing the same way
			// again.
			authObjCache.delete(eteamsid + OBJ_CACHE_FLAG);
		}
		return null;
	}

	@Override
	public void setAuthentication(String eteamsid, Authentication authentication) {
		TeamsUserDetails userDetails = (TeamsUserDetails) authentication.getPrincipal();
		// Only the principal is stored; the ticket and assertion come back from the session item
		// passed to getAuthentication.
		authObjCache.set(eteamsid + OBJ_CACHE_FLAG, userDetails);
	}
}
