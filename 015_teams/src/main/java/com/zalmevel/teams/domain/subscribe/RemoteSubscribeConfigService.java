/*
 * Declares lookups of subscribe configurations for a tenant, by employee or by content types.
 */
package com.zalmevel.teams.domain.subscribe;

import java.util.List;

public interface RemoteSubscribeConfigService {

    //获取用户可订阅平台消息
    List<SubscribeConfig> queryEnableSubscribe(String tenantKey, String empId);

    //按内容类型获取订阅配置
    List<SubscribeConfig> queryContentSubscribe(String tenantKey, List<String> contentTypes);

}
