/*
 * Defines storage types as shared instances held in a concurrent registry keyed by storage key,
 * plus types registered at runtime from a key and a uuid. Every instance is built through
 * StorageCache.put, so one key yields one instance and the first registration's fields are kept.
 * Lookups by key or by instance type scan a snapshot of the whole registry. values() returns only
 * a fixed list of built-in constants.
 */
package com.zalmevel.teams.storage.constant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文件存储类型
 */
public final class FileStorage implements Serializable {

    private static final long serialVersionUID = -2994196523014143075L;

    private static final Logger logger = LoggerFactory.getLogger(FileStorage.class);

    /**
     * 本地存储
     */
    public static final FileStorage LOCAL_STORE = FileStorage.of("本地存储实例","local",0, "本地存储", "localStorageCreate", "_local");

    /**
     * 腾讯云存储
     */
    public static final FileStorage TENCENT_STORE = FileStorage.of("腾讯云存储实例","tencentyun",1, "腾讯云", "tencenStoreCreate", "");

    /**
     * 阿里云存储
     */
    public static final FileStorage ALI_YUN_STORE = FileStorage.of("阿里云存储实例","aliyun",2, "阿里云", "aliStoreCreate", "");

    /**
     * 华为云存储
     */
    public static final FileStorage HUA_WEI_YUN_STORE = FileStorage.of("华为云存储实例","huaweiyun",3, "华为云", "huaweiStoreCreate", "");

    /**
     * s3协议存储
     */
    public static final FileStorage S3_STORE = FileStorage.of("s3协议存储","s3",4, "", "s3StoreCreate", "");

    /**
     * FASTDFS协议存储
     */
    public static final FileStorage FASTDFS_STORE = FileStorage.of("fastdfs存储","fastdfs",5, "", "fastdfsStoreCreate", "");

    /**
     * HDFS存储
     */
    public static final FileStorage HDFS_STORE = FileStorage.of("hdfs存储", "hdfs", 6, "", "hdfsStoreCreate", "");

    /**
     * 第三方存储 yzw存储场景使用
     */
    public static final FileStorage THIRD_STORE = FileStorage.of("第三方存储", "third", 9, "本地存储", "thirdStoreCreate", "");

    /**
     * 无存储类型
     */
    public static final FileStorage NONE = FileStorage.of("", "", null, "", "", "");

    private final String storageName;
    private final String storageKey;
    /**
     * This is null for NONE and a string hash code for runtime-registered types, so it is neither
     * guaranteed unique nor non-null.
     */
    private final Integer instanceType;
    private final String instanceTypeName;
    private final String creatorName;
    private final String storageSuffix;

    private FileStorage() {
        this.storageName = "";
        this.storageKey = "";
        this.instanceType = -1;
        this.instanceTypeName = "";
        this.creatorName = "";
        this.storageSuffix = "";
    }

    private FileStorage(String storageName, String storageKey, Integer instanceType, String instanceTypeName, String creatorName, String storageSuffix) {
        this.storageName = storageName;
        this.storageKey = storageKey;
        this.instanceType = instanceType;
        this.instanceTypeName = instanceTypeName;
        this.creatorName = creatorName;
        this.storageSuffix = storageSuffix;
    }

    /**
     * 已废弃，始终返回无存储类型
     *
     * @return NONE
     */
    @Deprecated
    public static FileStorage ofLocal(String storageName, String storageKey, Integer instanceType, String instanceTypeName, String creatorName, String storageSuffix) {
        return FileStorage.NONE;
    }

    /**
     * Delegates to the cache, so declaring a type whose key is already registered returns the
     * earlier instance instead of a second object.
     */
    private static FileStorage of(String storageName, String storageKey, Integer instanceType, String instanceTypeName, String creatorName, String storageSuffix) {
        // 防止重复方式出现对象
        return StorageCache.put(storageName, storageKey, instanceType, instanceTypeName, creatorName, storageSuffix);
    }

    /**
     * 根据uuid和存储key创建存储类型
     * @param uuidStr 拼接uuid
     * @param storageKey 拼接key
     */
    public static FileStorage of(String uuidStr, String storageKey){
        // Both parts must be non-blank; a blank one throws RuntimeException before anything is
        // registered.
        if (StringUtils.isBlank(uuidStr)){
            throw new RuntimeException("file storage uuid of uuidStr is blank");
        }

        if (StringUtils.isBlank(storageKey)){
            throw new RuntimeException("file storage uuid of storage key is blank");
        }

        // Example: storageKey "s3" and uuid "a1" give the key and name "s3_a1", an instanceType of
        // "s3_a1".hashCode(), and its decimal text as the type name. Calling again with the same
        // pair returns the cached instance.
        String combineStorageKey = storageKey+"_"+uuidStr;
        int hashCode = combineStorageKey.hashCode();
        return FileStorage.of(combineStorageKey,combineStorageKey,hashCode,hashCode+"","","");
    }

    @Override
    public String toString() {
        // Only the storage key is printed, so NONE prints as an empty string.
        return this.storageKey;
    }

    public static List<FileStorage> values() {
        // The fixed list holds the built-in types and NONE but not THIRD_STORE or
        // runtime-registered types, which only the lookup methods reach.
        return FileStorage.STORAGE_LIST;
    }

    /**
     * Static fields initialise in textual order, so this list must stay after the constants it
     * names; placed above them it would capture null entries.
     */
    private static final List<FileStorage> STORAGE_LIST = Collections.unmodifiableList(Arrays.asList(FileStorage.LOCAL_STORE, FileStorage.TENCENT_STORE, FileStorage.ALI_YUN_STORE, FileStorage.HUA_WEI_YUN_STORE, FileStorage.S3_STORE, FileStorage.FASTDFS_STORE, FileStorage.HDFS_STORE, FileStorage.NONE));

    private static class StorageCache {
        /**
         * The nested holder is initialised on the first put, which comes from the first constant,
         * so the map exists before any instance is registered whatever the outer field order.
         */
        private static final ConcurrentHashMap<String, FileStorage> VALUES = new ConcurrentHashMap<String, FileStorage>();

        private static List<FileStorage> getStorageInCache() {
            return new ArrayList<>(VALUES.values());
        }

        private static FileStorage put(String storageName, String storageKey, Integer instanceType, String instanceTypeName, String creatorName, String storageSuffix) {
            String currentStorageKey = Optional.ofNullable(storageKey).orElse("");
            // The containsKey check is only a fast path; when two threads register the same key at
            // once, computeIfAbsent alone decides which instance is kept.
            if (VALUES.containsKey(storageKey)) {
                return VALUES.get(storageKey);
            }
            return VALUES.computeIfAbsent(storageKey, v -> new FileStorage(storageName, currentStorageKey, instanceType, instanceTypeName, creatorName, storageSuffix));
        }
    }

    /**
     * 根据存储key获取存储类型
     *
     * @param storageKey 存储key
     * @return 存储类型
     */
    public static FileStorage getByStorageKey(String storageKey) {
        // Scans a copy of the registry in map iteration order, not declaration order. An unknown
        // key falls back to NONE, and the empty key matches NONE directly.
        List<FileStorage> storageList = FileStorage.StorageCache.getStorageInCache();
        return storageList.stream().filter(storage -> storage.getStorageKey() != null).filter(storage -> Objects.equals(storage.storageKey, storageKey)).findFirst().orElse(FileStorage.NONE);
    }

    /**
     * 根据实例类型获取存储类型
     *
     * @param instanceType 实例类型
     * @return 存储类型
     */
    public static FileStorage getByInstanceType(Integer instanceType) {
        List<FileStorage> storageList = FileStorage.StorageCache.getStorageInCache();
        // NONE is dropped by the null filter, so a null or unmatched type falls back to NONE
        // through orElse; with equal hash codes the first match in iteration order wins.
        return storageList.stream().filter(storage -> storage.getInstanceType() != null).filter(storage -> Objects.equals(storage.instanceType, instanceType)).findFirst().orElse(FileStorage.NONE);
    }

    public String getStorageName() {
        return storageName;
    }

    public String getStorageKey() {
        return storageKey;
    }

    public Integer getInstanceType() {
        return instanceType;
    }

    public String getInstanceTypeName() {
        return instanceTypeName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getStorageSuffix() {
        return storageSuffix;
    }

    /**
     * Returns null for every instance; getInstanceType carries the numeric type.
     */
    @Deprecated
    public Integer getStorageType() {
        return null;
    }

    @Deprecated
    public String getStorageTypeName() {
        return "";
    }
}
