/*
 * Reads a session object from the injected memcache client, keyed by a session id. The id gets a
 * fixed suffix to form the cache key, and an empty id skips the cache entirely.
 */
package com.zalmevel.common.cas.client.common;

import com.zalmevel.common.cas.client.entity.WeaverCasSessionItem;
import com.zalmevel.teams.cache.MemcacheClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 获取SESSION上的常用数据
 *
 */
@Service
public class WeaverCasEteamsidCommonService {

    private final static Logger logger = LoggerFactory.getLogger(WeaverCasEteamsidCommonService.class);


    @Autowired
    private MemcacheClient<WeaverCasSessionItem> sessionObjCache;

    /**
     * 对象的KEY标识
     */
    private static final String OBJ_CACHE_FLAG = "_obj";

    /**
     * 读取Session上面的对象
     *
     * @param eteamsid
     * @return
     *
     */
    public WeaverCasSessionItem getCasObjSession(String eteamsid) {
        // Null or "" returns null without a cache call.
        if (StringUtils.isEmpty(eteamsid)) {
            return null;
        }
        // The key is the id plus "_obj", so id "abc" reads key "abc_obj"; whatever the cache
        // returns is passed straight back.
        return sessionObjCache.get(eteamsid + OBJ_CACHE_FLAG);
    }
}
