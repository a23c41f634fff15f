/*
 * Implementation of DataModelDBInfo in which each of the three methods returns null, including the
 * Boolean from tidbIsOpen, so a caller that unboxes it to boolean gets a NullPointerException.
 */
package com.zalmevel.teams.datamodelclient.dataModel.impl;

import com.zalmevel.teams.datamodelclient.dataModel.DataModelDBInfo;

import java.util.Map;
import java.util.Set;

public class DefaultDataModelDBInfoImpl implements DataModelDBInfo {

    @Override
    public Map<String,String> getDBByTenantKey(String tenantKey) {
        return null;
    }

    @Override
    public Boolean tidbIsOpen() {
        return null;
    }

    @Override
    public Map<String,String> getDbName(String tenantKey, Set<String> tableNames) {
        return null;
    }
}
