package com.zalmevel.teams.domain.crm.contact;

/**
 * 本地应用接口服务
 *
 */
public interface SimpleContactService {
    /**
     * 通过ID获取简要联系人实体
     *
     * @param contactId 联系人ID
     * @return 简要联系人实体
     */
    SimpleContact getById(Long contactId);
}
