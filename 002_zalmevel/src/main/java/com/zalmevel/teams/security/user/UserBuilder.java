/*
 * Turns ids into User objects, either full or minimal for login. It also fetches JSON records by
 * open id or external user id within a corp id.
 */
package com.zalmevel.teams.security.user;

import com.alibaba.fastjson.JSONObject;

/**
 * 用户转换接口
 * 
 */
public interface UserBuilder
{

    User buildLoginUser(Long userId);

    /**
     *  仅通过userid/username获取TeamsUser 属性不全，仅用于登录
     * @param userId 用户ID
     * @param username 用户名称
     */
    User buildSimpleLoginUser(Long userId, String username);

    /**
     * Both lookups declare Exception, so callers must handle any failure.
     */
    JSONObject getByQyOpenId(String openId, String corpId) throws Exception;

    JSONObject getByQyExternaluserId(String externalUserId, String corpId) throws Exception;

}
