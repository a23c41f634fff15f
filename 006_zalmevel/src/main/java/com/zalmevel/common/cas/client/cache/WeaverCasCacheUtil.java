/*
 * Single entry point for CAS cache operations, forwarding each call to one of two handlers. The
 * handler is chosen on every call from the weaver.cas.cache.type property: "object" selects the
 * object handler, and any other value selects the string handler. Because the two handlers use
 * different keys and formats, entries written under one setting are not found under the other.
 */
package com.zalmevel.common.cas.client.cache;

import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.session.cache.SessionCacheItem;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Service;

@Service
public class WeaverCasCacheUtil {
	private final static Logger logger = LoggerFactory.getLogger(WeaverCasCacheUtil.class);
	/**
	 * Defaults to the empty string when the property is unset, which selects string storage.
	 */
	@Value("${weaver.cas.cache.type:}")
	private String casCacheType;
	
	@Resource(name = "WeaverCasCacheObjHandler")
	private WeaverCasCacheHandler weaverCasCacheObjHandler;
	@Resource(name = "WeaverCasCacheStrHandler")
	private WeaverCasCacheHandler weaverCasCacheStrHandler;
	
	private WeaverCasCacheHandler getHandler() {
		// The comparison is case-sensitive, so a value such as "Object" falls through to the
		// string handler.
		if ("object".equals(casCacheType))
			return weaverCasCacheObjHandler;
		else
			return weaverCasCacheStrHandler;
	}
	
	public void setUser(String key, SimpleEmployee user) {
		getHandler().setUser(key, user);
	}
	
	public SimpleEmployee getUser(String key) {
		return getHandler().getUser(key);
	}
	
	public void setSession(String eteamsid, SessionCacheItem sessionCacheItem) {
		getHandler().setSession(eteamsid, sessionCacheItem);
	}
	
	public void deleteSession(String eteamsid) {
		getHandler().deleteSession(eteamsid);
	}
	
	public SessionCacheItem getSession(String eteamsid) {
		return getHandler().getSession(eteamsid);
	}
	
	public SessionCacheItem getAndTouchSession(String eteamsid, Integer timeout) {
		return getHandler().getAndTouchSession(eteamsid, timeout);
	}
	
	public Authentication getAuthentication(String eteamsid, SessionCacheItem sessionCacheItem) {
		return getHandler().getAuthentication(eteamsid, sessionCacheItem);
	}
	
	public void setAuthentication(String eteamsid, Authentication authentication) {
		getHandler().setAuthentication(eteamsid, authentication);
	}
	
}
