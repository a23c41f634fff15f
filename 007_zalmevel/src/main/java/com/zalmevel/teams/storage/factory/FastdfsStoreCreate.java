/*
 * Builds a FastDfsStorage around a newly constructed FastDfsClient on each call; configInfo is not
 * read.
 */
package com.zalmevel.teams.storage.factory;

import com.zalmevel.teams.storage.fastdfs.FastDfsClient;
import com.zalmevel.teams.storage.strategy.FastDfsStorage;
import com.zalmevel.teams.storage.strategy.StorageStrategy;

import org.springframework.stereotype.Component;

@Component
public class FastdfsStoreCreate implements CreateStoreService {
    @Override
    public StorageStrategy createStorageStrategy(String configInfo) {
        FastDfsStorage fastDfsStorage = new FastDfsStorage();
        FastDfsClient fastDfsClient = new FastDfsClient();
        // The storage's group comes from the client's own settings, not from configInfo.
        fastDfsStorage.setGroup(fastDfsClient.getGroup());
        fastDfsStorage.setFastDfsClient(fastDfsClient);
        return fastDfsStorage;
    }
}
