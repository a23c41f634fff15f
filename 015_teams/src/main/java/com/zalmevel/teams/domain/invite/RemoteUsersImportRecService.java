/*
 * Declares reading a tenant's latest user-import record and saving one.
 */
package com.zalmevel.teams.domain.invite;

public interface RemoteUsersImportRecService {

    UsersImportRec getLastByTenantkey(String tenantKey);

    void save(UsersImportRec usersImportRec);
}
