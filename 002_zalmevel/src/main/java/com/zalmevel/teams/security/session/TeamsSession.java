/*
 * Keeps per-user session attributes in a shared memcache client instead of a servlet session.
 * Every key is prefixed with the current user's id and then passed through CacheUtils with this
 * class. put, get and remove simply mirror setAttribute, getAttribute and removeAttribute.
 */
package com.zalmevel.teams.security.session;

import com.zalmevel.teams.cache.CacheUtils;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.security.context.UserContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TeamsSession{
		@Autowired
		private MemcacheClient<Object> cache;
	
	    public  boolean setAttribute(String key,  Object value){
	    	// Every write passes the same expiry value, 50400, to the cache client.
	    	return cache.set(getNewKey(key), value, 50400);
		}
	   
	    public boolean put(String key,Object value){
	    	return this.setAttribute(key, value);
	    }
	
	    @SuppressWarnings("unchecked")
	    public  <T> T get( String key){
	    	// The cast is unchecked, so a wrong T fails at the caller's assignment, not here.
	    	return (T) cache.get(getNewKey(key));
	    }
	
	    @SuppressWarnings("unchecked")
	    public  <T> T getAttribute( String key){
	    	return (T) cache.get(getNewKey(key));
	    }
	
	    public  boolean remove( String key) {
	    	return cache.delete( getNewKey(key));
	    }
	    
	    public  boolean removeAttribute(String key) {
	    	return cache.delete(getNewKey(key));
	    }

		private  String getNewKey(String key) {
			
			Long userId = null;
			
			if(UserContext.getCurrentUser() != null){
				userId = UserContext.getCurrentUser().getEmployeeId();
			}else{
				userId = UserContext.getCurrentUserId();
			}
			
			// If neither user nor id is set, concatenation yields "null_key", which every such
			// caller shares.
			return CacheUtils.getCacheKey(userId+"_"+key,TeamsSession.class);
		}
	
}
