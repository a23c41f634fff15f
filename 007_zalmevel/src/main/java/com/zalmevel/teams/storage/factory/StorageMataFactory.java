/*
 * Deprecated facade. Every lookup returns null, and register and setDefaultStorageKey do nothing,
 * so callers never get a strategy or key from it.
 */
package com.zalmevel.teams.storage.factory;

import com.zalmevel.teams.storage.strategy.StorageStrategy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;

/**
 * @description: 存储源实例实体管理
 *
 */
@Deprecated
public class StorageMataFactory {
    /**
     * Filled from storage.server, or an empty string when that property is absent. This happens
     * only if Spring manages the instance; the class carries no stereotype annotation.
     */
    @Value("${storage.server:}")
    private String storageServer;

    /**
     * Public, static and mutable; 16 is only the initial capacity.
     */
    public static Map<String, StorageStrategy> storage = new ConcurrentHashMap<>(16);

    public static Map<String, StorageKey> storageInfo = new ConcurrentHashMap<>(16);

    /**
     * @param instanceKey
     * @return
     * @deprecated
     */
    @Deprecated
    public static StorageStrategy getStorageStrategy(String instanceKey) {
        return null;
    }

    /**
     * @return
     * @deprecated
     */
    @Deprecated
    public static StorageStrategy getDefaultStorageStrategy() {
        return null;
    }

    /**
     * @param storageKey
     * @param storageStrategy
     * @deprecated
     */
    @Deprecated
    public static void register(StorageKey storageKey, StorageStrategy storageStrategy) {
    }

    /**
     * @return
     * @deprecated
     */
    @Deprecated
    public static StorageKey getDefaultStorageKey() {
        return null;
    }

    /**
     * @param instanceKey
     * @return
     * @deprecated
     */
    @Deprecated
    public static StorageKey getStorageKey(String instanceKey) {
        return null;
    }

    /**
     * @param storageKey
     * @deprecated
     */
    @Deprecated
    public static void setDefaultStorageKey(StorageKey storageKey) {
    }

    /**
     * @param storageKey
     * @param configMap
     * @return
     * @deprecated
     */
    @Deprecated
    public StorageKey createStoreInstance(String storageKey, Map<String, Object> configMap) {
        return null;
    }
}
