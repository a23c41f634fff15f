package com.zalmevel.teams.api.remote;

import com.zalmevel.basic.common.common.BasicCommonPage;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.api.tenant.msg.TenantSysMsgDto;

/**
 * Gives the paged system messages for a tenant and user. pageIndex starts at 1, and msgType 0
 * selects every type.
 */
public interface RemoteTenantMsgService {

    /**
     * 查询租户消息
     * @param tenantKey
     * @param msgType 0: 全部  1: 升级版本  2: 服务时间
     * @param pageIndex 从1
     * @param pageSize 页码大小
     * @return
     */
    WeaResult<BasicCommonPage<TenantSysMsgDto>> queryTenantMsg(String tenantKey, Long userId, Long msgType, Integer pageIndex, Integer pageSize);
}
