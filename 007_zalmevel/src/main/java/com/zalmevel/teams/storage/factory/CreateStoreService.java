/*
 * Turns a backend-specific config string into a ready StorageStrategy; each storage backend
 * supplies one implementation.
 */
package com.zalmevel.teams.storage.factory;

import com.zalmevel.teams.storage.strategy.StorageStrategy;

/**
 * Store Strategy Create
 *
 */
public interface CreateStoreService {

    StorageStrategy createStorageStrategy(String configInfo);
}
