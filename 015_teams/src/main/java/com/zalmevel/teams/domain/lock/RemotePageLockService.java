/*
 * Declares page-lock operations keyed by tenant, user and page: querying locked pages by tenant
 * and a String page ID or by user and a Long page ID, recording a user's lock with an optional
 * operation, and reading lock status by user or tenant, returned as fastjson JSONObject values.
 */
package com.zalmevel.teams.domain.lock;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 页面锁
 */
public interface RemotePageLockService {

    /**
     * 根据租户key查询被操作页面
     *
     * @param pageId 页面ID
     */
    public Map<String, JSONObject> qryLockPage(String tenantKey, String pageId);

    /**
     * 根据操作人ID和被操作页面ID查询
     */
    public Map<String, JSONObject> qryLockPage(Long userId, Long pageId, String tenantKey);

    /**
     * 记录用户锁定页面
     */
    public JSONObject recordUserLockPage(Long userId, Long pageId, String pageName, String tenantKey, String pageType);
    public JSONObject recordUserLockPage(Long userId, Long pageId, String pageName, String tenantKey, String pageType, String operation);

    /**
     * 查询锁定页面状态
     */
    public JSONObject qryLockPageStatus(Long userId);

    /**
     * 查询锁定页面
     */
    public JSONObject qryLockPageStatus(String tenantKey);

}
