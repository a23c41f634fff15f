/*
 * Contract for looking up database information by tenant key, the tidbIsOpen flag, and a string
 * map for a tenant's table names.
 */
package com.zalmevel.teams.datamodelclient.dataModel;

import java.util.Map;
import java.util.Set;

public interface DataModelDBInfo {

    public Map<String,String> getDBByTenantKey(String tenantKey);

    public Boolean tidbIsOpen();

    public Map<String,String> getDbName(String tenantKey, Set<String> tableNames);
}
