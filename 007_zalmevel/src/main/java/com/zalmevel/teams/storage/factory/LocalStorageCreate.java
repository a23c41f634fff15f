/*
 * Parses the JSON config into local properties and builds a LocalStorage around a
 * LocalStorageClient that holds the app key and root path.
 */
package com.zalmevel.teams.storage.factory;

import com.qcloud.cos.utils.Jackson;
import com.zalmevel.teams.storage.local.LocalStorageClient;
import com.zalmevel.teams.storage.properties.LocalPropertites;
import com.zalmevel.teams.storage.strategy.LocalStorage;
import com.zalmevel.teams.storage.strategy.StorageStrategy;

import org.springframework.stereotype.Component;

/**
 * LocalStore
 *
 */
@Component
public class LocalStorageCreate implements CreateStoreService {
  @Override
  public StorageStrategy createStorageStrategy(String configInfo) {
    LocalPropertites localPropertites = Jackson.fromJsonString(configInfo, LocalPropertites.class);
    LocalStorageClient localStorageClient = new LocalStorageClient();
    localStorageClient.setAppKey(localPropertites.getAppKey());
    localStorageClient.setRootPath(localPropertites.getRootPath());
    // A new client and a new storage are created on every call; nothing is cached.
    LocalStorage localStorage = new LocalStorage(localStorageClient);
    return localStorage;
  }
}
