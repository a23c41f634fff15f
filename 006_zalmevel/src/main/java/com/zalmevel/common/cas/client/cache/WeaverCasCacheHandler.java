/*
 * Contract for caching CAS users, session items and authentications by key or eteamsid.
 * WeaverCasCacheObjHandler stores objects directly, WeaverCasCacheStrHandler stores encoded
 * strings, and WeaverCasCacheUtil picks one of them by configuration.
 */
package com.zalmevel.common.cas.client.cache;

import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.session.cache.SessionCacheItem;

import org.springframework.security.core.Authentication;

public interface WeaverCasCacheHandler {
	void setUser(String key, SimpleEmployee user);
	
	SimpleEmployee getUser(String key);
	
	void setSession(String eteamsid, SessionCacheItem sessionCacheItem);
	
	SessionCacheItem getSession(String eteamsid);
	
	/**
	 * timeout is handed to the cache's get-and-touch call, which renews the entry's expiry while
	 * reading it.
	 */
	SessionCacheItem getAndTouchSession(String eteamsid, Integer timeout);
	
	void deleteSession(String eteamsid);
	
	Authentication getAuthentication(String eteamsid, SessionCacheItem cacheItem);

	void setAuthentication(String eteamsid, Authentication authentication);
}
