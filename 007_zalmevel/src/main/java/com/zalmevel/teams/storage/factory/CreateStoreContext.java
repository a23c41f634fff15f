/*
 * Deprecated factory whose create returns null for any storage name and config string.
 */
package com.zalmevel.teams.storage.factory;

import com.zalmevel.teams.storage.strategy.StorageStrategy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Deprecated
public class CreateStoreContext {

    private final Map<String, CreateStoreService> storeServiceMap = new ConcurrentHashMap<>(3);

    public StorageStrategy create(String storageName, String configInfo) {
        return null;
    }



}
