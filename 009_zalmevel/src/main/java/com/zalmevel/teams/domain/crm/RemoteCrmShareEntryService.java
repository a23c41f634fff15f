/*
 * Declares how CRM records share access: saving, deleting and updating ShareEntry rows, checking
 * one employee's permission on one object, listing employees or share ids by share type, and
 * working out visible entity ids. Three data-permission methods have defaults: getEntityIds
 * returns null, while enableDataPermission and canViewAllData return false. An implementation that
 * skips them therefore reports data permission as off and gives no visible-id list.
 */
package com.zalmevel.teams.domain.crm;

import com.zalmevel.blog.share.EntryType;
import com.zalmevel.blog.share.ShareEntry;
import com.zalmevel.blog.share.ShareType;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

public interface RemoteCrmShareEntryService {

    /**
     * 插入数据
     */
    void saveShareEntry(ShareEntry shareEntrie);

    /**
     * 批量插入数据
     */
    void saveShareEntrys(List<ShareEntry> entries);

    /**
     * 根据条件删除关联的共享信息
     */
    void deleteShareEntrys(String dataTableName, EntityType entityType, String objectIID, ShareType entryType, String tenantKey);

    /**
     * 根据条件更新关联条件
     */
    List<ShareEntry> updateShareEntrys(String tenantKey, SimpleEmployee employee, EntityType entityType, List<Long> ltInstid, ShareType shareType, List<ShareEntry> shareEntres);

    boolean hasPermission(String tenantKey, SimpleEmployee employee, List<Long> res, EntityType entityType, Long objectInstId);

    List<Long> getAllPermissionEmployeeIds(String tenantKey, EntityType entityType, Long customerId);

    /**
     * Share types come in here as List<String>, while getEntityShareIdByShareTypes takes
     * List<ShareType>; in both, the first parameter is named string.
     */
    List<Long> getEntityEmployeeIdsByShareTypes(String string, EntityType entityType, Long customerId, List<String> ShareTypes);

    /**
     *不同shareType 分隔的分享id
     * @return
     */
    List<Long> getEntityShareIdByShareTypes(String string, EntityType entityType, Long customerId, List<ShareType> shareType);


    List<ShareEntry> getByModuleAndEntityId(String tenantKey, EntityType module, Long customerId);

    boolean queryImIds(Long entityId, EntryType entryType, Long sId, EntityType module, String tenantKey);
    
    /**
     * Returns the permission as an int, not as a boolean like hasPermission, and the contract
     * gives no meaning to its values.
     */
    int getPermission(Long myId,Long entityId,String tenantKey);

    /**
     * 得到有权限查询的可见客户
     * @param tenantKey
     * @param module
     * @param userId
     * @param ids 要判断的ID 一般独立客户或共享客户，不传则是该用户所有可见客户
     * @return
     */
    default List<Long> getEntityIds(String tenantKey, EntityType module, Long userId, List<Long> ids) {
        return null;
    }

    /**
     * 客户模块是否启用客户数据权限控制
     * @return
     */
    default boolean enableDataPermission(String tenantKey, EntityType module) {
        return false;
    }

    /**
     * 判断用户是否有查看所有数据权限
     * @param tenantKey
     * @param module
     * @return
     */
    default boolean canViewAllData(String tenantKey, EntityType module, Long userId) {
        return false;
    }
}
