/*
 * Exposes one call that returns SyncTableInfo entries for the sync package.
 */
package com.zalmevel.teams.datamodelclient.sync;

import com.zalmevel.teams.datamodelclient.entity.SyncTableInfo;

import java.util.List;

public interface SyncDataInfoService {

    List<SyncTableInfo> getSyncTableInfos();
}
