/*
 * Builds an HDfsStorage backed by a new no-argument HdfsClient on each call, without reading
 * configInfo.
 */
package com.zalmevel.teams.storage.factory;

import com.zalmevel.teams.storage.hdfs.HdfsClient;
import com.zalmevel.teams.storage.strategy.HDfsStorage;
import com.zalmevel.teams.storage.strategy.StorageStrategy;

import org.springframework.stereotype.Component;

@Component
public class HdfsStoreCreate implements CreateStoreService {
    @Override
    public StorageStrategy createStorageStrategy(String configInfo) {
        HDfsStorage hDfsStorage = new HDfsStorage();
        HdfsClient hdfsClient = new HdfsClient();
        hDfsStorage.setHdfsClient(hdfsClient);
        return hDfsStorage;
    }
}
