package com.zalmevel.teams.storage.configmanager;

import com.zalmevel.teams.storage.entity.StorageConfigInfo;

/**
 * 存储配置信息服务
 */
public interface StorageConfigService {
    /**
     * 获取存储参数配置
     * @return
     */
    StorageConfigInfo getStorageEnvInfo();
    /**
     * 获取静态化存储配置
     * @return
     */
    StorageConfigInfo getStorageStaticInfo();

    /**
     * 获取静态化存储配置
     * @return
     */
    StorageConfigInfo getStorageStaticInfo(String storage);
}
