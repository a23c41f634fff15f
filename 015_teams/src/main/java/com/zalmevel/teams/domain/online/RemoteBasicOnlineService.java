package com.zalmevel.teams.domain.online;

import com.zalmevel.common.base.entity.result.WeaResult;

/**
 * 上报系统在线用户数
 *
 */
public interface RemoteBasicOnlineService {

    /**
     * 上报在线用户数量的接口
     *
     * @param type 类型
     * @return com.zalmevel.common.base.entity.result.WeaResult
     */
    WeaResult sysOnlineCount(String type);
}
