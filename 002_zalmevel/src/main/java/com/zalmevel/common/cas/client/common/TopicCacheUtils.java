/*
 * Deletes one tenant's cached entry from the injected memcache client, using a key made of the
 * prefix constant and the tenant key.
 */
package com.zalmevel.common.cas.client.common;

import com.zalmevel.teams.cache.MemcacheClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TopicCacheUtils {
    
    @Autowired
    private MemcacheClient<String> e10ThemeMemcache;

    public static final String E10_TOPIC_CACHE="topicTheme_";

    public void reflushTopicCache(String tenantKey){
        e10ThemeMemcache.delete(E10_TOPIC_CACHE+tenantKey);
    }
}
