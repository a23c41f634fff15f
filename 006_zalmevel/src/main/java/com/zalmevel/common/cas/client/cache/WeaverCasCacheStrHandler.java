/*
 * Stores users, sessions and authentications as strings from HessianUtils.hessianEncode in three
 * string caches, and decodes them on read. Session keys come from CacheUtils.getCacheKey, users
 * use the given key, and authentications use the bare eteamsid, with no suffix. Encoding, decoding
 * and cache failures in every method except deleteSession are logged and swallowed, so reads
 * return null and writes return normally.
 */
package com.zalmevel.common.cas.client.cache;

import com.zalmevel.common.cas.client.common.HessianUtils;
import com.zalmevel.teams.cache.CacheUtils;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.session.cache.SessionCacheItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Service;

@Service("WeaverCasCacheStrHandler")
public class WeaverCasCacheStrHandler implements WeaverCasCacheHandler {
	private final static Logger logger = LoggerFactory.getLogger(WeaverCasCacheStrHandler.class);
	@Autowired
	private MemcacheClient<String> sessionStrCache;
	@Autowired
	private MemcacheClient<String> tokenCache;
	@Autowired
	private MemcacheClient<String> userCache;

	@Override
	public void setUser(String key, SimpleEmployee user) {
		try {
			userCache.set(key, HessianUtils.hessianEncode(user));
		} catch (Exception e) {
			logger.error("############# setUser error...[key]{}", key, e);
		}
	}

	@Override
	public SimpleEmployee getUser(String key) {
		try {
			// A missing key and a failed decode both end in a null result.
			SimpleEmployee user = (SimpleEmployee) HessianUtils.hessianDecode(userCache.get(key));
			return user;
		} catch (Exception e) {
			logger.error("############# getUser2 error...[key]{}", key, e);
		}
		return null;
	}
	
	@Override
	public void setSession(String eteamsid, SessionCacheItem sessionCacheItem) {
		try {
			// Uses the same 50400 expiry argument as the object handler.
			sessionStrCache.add(CacheUtils.getCacheKey(eteamsid, SessionCacheItem.class), HessianUtils.hessianEncode(sessionCacheItem),
					50400);
		} catch (Exception e) {
			logger.error("############# setSession error...[eteamsid]{}", eteamsid, e);
		}
	}

	@Override
	public SessionCacheItem getSession(String eteamsid) {
		SessionCacheItem cacheItem = null;
		try {
			String cacheStr = sessionStrCache.get(CacheUtils.getCacheKey(eteamsid, SessionCacheItem.class));
			cacheItem = (SessionCacheItem) HessianUtils.hessianDecode(cacheStr);
		} catch (Exception e) {
			logger.error("############# getAndTouchSession error...[eteamsid]{}", eteamsid, e);
		}
		return cacheItem;
	}
	
	@Override
	public SessionCacheItem getAndTouchSession(String eteamsid, Integer timeout) {
		SessionCacheItem cacheItem = null;
		try {
			// getAndTouch renews the entry's expiry to timeout while reading it.
			String cacheStr = sessionStrCache.getAndTouch(CacheUtils.getCacheKey(eteamsid, SessionCacheItem.class), timeout);
			cacheItem = (SessionCacheItem) HessianUtils.hessianDecode(cacheStr);
		} catch (Exception e) {
			logger.error("############# getAndTouchSession error...[eteamsid]{} [timeout]{}", eteamsid, timeout, e);
		}
		return cacheItem;
	}

	@Override
	public void deleteSession(String eteamsid) {
		// This method has no try block, so cache exceptions here reach the caller, unlike in the
		// other methods.
		sessionStrCache.delete(CacheUtils.getCacheKey(eteamsid, SessionCacheItem.class));
		tokenCache.delete(eteamsid);
	}

	@Override
	public Authentication getAuthentication(String eteamsid, SessionCacheItem cacheItem) {
		Authentication authentication = null;
		try {
			// The whole Authentication is encoded and decoded, so the cacheItem argument is not
			// used here.
			String str = tokenCache.get(eteamsid);
			authentication = (Authentication) HessianUtils.hessianDecode(str);
		} catch (Exception e) {
			logger.error("############# getAuthentication error...[eteamsid]{}", eteamsid, e);
		}
		return authentication;
	}

	@Override
	public void setAuthentication(String eteamsid, Authentication authentication) {
		try {
			tokenCache.set(eteamsid, HessianUtils.hessianEncode(authentication));
		} catch (Exception e) {
			logger.error("############# setAuthentication error...[eteamsid]{}", eteamsid, e);
		}
	}
}
