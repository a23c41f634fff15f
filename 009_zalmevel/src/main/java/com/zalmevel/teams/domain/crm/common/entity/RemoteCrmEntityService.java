package com.zalmevel.teams.domain.crm.common.entity;

import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.crm.clue.SimpleClue;

import java.util.List;
import java.util.Map;

public interface RemoteCrmEntityService {


    /**
     * 获取客户与联系人数量
     *
     * @param entityIds
     * @param tenantKey
     * @return
     */
    Map<EntityType, Integer> getCustomersAndContactsCount(List<Long> entityIds, String tenantKey);

    /**
     * 获取客户与联系人
     *
     * @param entityIds
     * @param tenantKey
     * @return
     */
    Map<EntityType, List<CrmEntity>> getCustomersAndContacts(List<Long> entityIds, String tenantKey);


    /**
     * 根据实体id，获取客户与联系人数量
     *
     * @param eids
     * @param tenantKey
     * @return
     */
    Map<String, Integer> getCustomersAndContactsCountForSMS(List<Long> eids, String tenantKey);


    /**
     * 根据实体id，获取客户与联系人
     *
     * @param eids
     * @param tenantKey
     * @return
     */
    Map<String, List<CrmEntity>> getCustomersAndContactsForSMS(List<Long> eids, String tenantKey);

    /**
     * 根据客户id  获取客户与联系人
     *
     * @param list
     * @param tenantKey
     * @return
     */
    Map<String, List<CrmEntity>> getCustomersAndContactsForEmail(List<Long> list, String tenantKey);

    /**
     * 根据联系人id 获取联系人信息
     *
     * @param contactIds
     * @param tenantKey
     * @return
     */
    List<CrmEntity> findContactsForEmail(List<Long> contactIds, String tenantKey);


    /**
     * 根据客户id批量获取联系人
     *
     * @return
     */
    List<CrmEntity> findContacts(List<Long> customerIds, String tenantKey);

    /**
     * 根据客户id 获取联系人数
     *
     * @param customerIds
     * @param tenantKey
     * @return
     */
    int findContactsCount(List<Long> customerIds, String tenantKey);

    /**
     * Searches clues by keyword within the given page.
     */
    List<SimpleClue> pageClueQueryKeyword(String tenantKey, Long id, Map<String, Object> params, Page<?> page);

    /**
     * Takes no tenant or filter, so it covers every record the implementation reaches.
     */
    List<CrmEntity> synCustomerAndContactEmails();


}
