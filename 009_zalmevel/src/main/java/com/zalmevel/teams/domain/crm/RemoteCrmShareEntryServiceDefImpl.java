/*
 * Implements every share-entry operation as a no-op: writes do nothing, list lookups return null,
 * boolean checks return false and getPermission returns 0. Callers must therefore null-check
 * lists, and any gate that relies on hasPermission or canViewAllData denies access through this
 * class. It also overrides the three interface defaults with the same values those defaults
 * already return.
 */
package com.zalmevel.teams.domain.crm;

import com.zalmevel.blog.share.EntryType;
import com.zalmevel.blog.share.ShareEntry;
import com.zalmevel.blog.share.ShareType;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

public class RemoteCrmShareEntryServiceDefImpl implements RemoteCrmShareEntryService {
    @Override
    public void saveShareEntry(ShareEntry shareEntrie) {

    }

    @Override
    public void saveShareEntrys(List<ShareEntry> entries) {

    }

    @Override
    public void deleteShareEntrys(String dataTableName, EntityType entityType, String objectIID, ShareType entryType, String tenantKey) {

    }

    /**
     * Returns null rather than the shareEntres passed in, so the entries are neither saved nor
     * echoed back.
     */
    @Override
    public List<ShareEntry> updateShareEntrys(String tenantKey, SimpleEmployee employee, EntityType entityType, List<Long> ltInstid, ShareType shareType, List<ShareEntry> shareEntres) {
        return null;
    }

    @Override
    public boolean hasPermission(String tenantKey, SimpleEmployee employee, List<Long> res, EntityType entityType, Long objectInstId) {
        return false;
    }

    @Override
    public List<Long> getAllPermissionEmployeeIds(String tenantKey, EntityType entityType, Long customerId) {
        return null;
    }

    @Override
    public List<Long> getEntityEmployeeIdsByShareTypes(String string, EntityType entityType, Long customerId, List<String> ShareTypes) {
        return null;
    }

    @Override
    public List<Long> getEntityShareIdByShareTypes(String string, EntityType entityType, Long customerId, List<ShareType> shareType) {
        return null;
    }

    @Override
    public List<ShareEntry> getByModuleAndEntityId(String tenantKey, EntityType module, Long customerId) {
        return null;
    }

    @Override
    public boolean queryImIds(Long entityId, EntryType entryType, Long sId, EntityType module, String tenantKey) {
        return false;
    }

    @Override
    public int getPermission(Long myId, Long entityId, String tenantKey) {
        return 0;
    }

    /**
     * The parameter names differ from the interface (employeeId, entityIdList); Java matches
     * overrides by parameter types, so this still overrides getEntityIds.
     */
    @Override
    public List<Long> getEntityIds(String tenantKey, EntityType module, Long employeeId, List<Long> entityIdList) {
        return null;
    }

    /**
     * Returns the same false as the interface default, so removing this override would not change
     * behaviour.
     */
    @Override
    public boolean enableDataPermission(String tenantKey, EntityType module) {
        return false;
    }

    @Override
    public boolean canViewAllData(String tenantKey, EntityType module, Long employeeId) {
        return false;
    }
}
