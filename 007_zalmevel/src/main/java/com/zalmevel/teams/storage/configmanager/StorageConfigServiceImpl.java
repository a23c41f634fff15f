/*
 * Resolves a configured storage key into that storage's default StorageConfigInfo. Env lookups use
 * storage.server, and static lookups use storage.static or an explicit key, falling back to
 * storage.server when it is blank. For example, with storage.static empty and storage.server
 * "aliyun", the static lookup returns the aliyun strategy's default config.
 */
package com.zalmevel.teams.storage.configmanager;

import com.zalmevel.teams.storage.constant.FileStorage;
import com.zalmevel.teams.storage.entity.StorageConfigInfo;
import com.zalmevel.teams.storage.factory.StorageFactory;
import com.zalmevel.teams.storage.strategy.StorageStrategy;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class StorageConfigServiceImpl implements StorageConfigService{
    @Value("${storage.server:}")
    private String storageServer;

    @Value("${storage.static:}")
    private String storageStatic;

    @Value("${local.download.host:}")
    private String host;

    @Autowired
    private StorageFactory storageFactory;

    @Override
    public StorageConfigInfo getStorageEnvInfo() {
        return getStorageStrategy(storageServer);
    }

    @Override
    public StorageConfigInfo getStorageStaticInfo() {
        String storageServerStr = storageStatic;
        // 如果没有配置静态化的，使用默认的存储进行静态化处理
        if (StringUtils.isBlank(storageServerStr)){
            storageServerStr = storageServer;
        }
        return getStorageStrategy(storageServerStr);
    }

    @Override
    public StorageConfigInfo getStorageStaticInfo(String storageStatic){
        String storageServerStr = storageStatic;
        // 如果没有配置静态化的，使用默认的存储进行静态化处理
        if (StringUtils.isBlank(storageServerStr)){
            storageServerStr = storageServer;
        }
        return getStorageStrategy(storageServerStr);
    }

    private StorageConfigInfo getStorageStrategy(String storageServer){
        // 处理yzw的
        if ("yzw".equals(storageServer)) {
            StorageConfigInfo storageConfigInfo = new StorageConfigInfo();
            storageConfigInfo.setInstanceType(FileStorage.THIRD_STORE.getInstanceType());
            storageConfigInfo.setDownloadUrl(host);
            storageConfigInfo.setExtDownloadUrl("");
            return storageConfigInfo;
        }

        // An unknown key maps to FileStorage.NONE, so the factory is then asked for the empty
        // storage key.
        FileStorage fileStorage = FileStorage.getByStorageKey(storageServer);
        StorageStrategy storage = storageFactory.getInstance(fileStorage.getStorageKey());
        return storage.getDefaultConfig();
    }
}
