/*
 * Defines seven storage backends, each carrying two display names plus a type name, a lookup key,
 * a numeric storage type and instance type code, the name of a creator bean and a suffix. Callers
 * resolve a constant from its key with getByStorageKey and then read its attributes through the
 * getters. Every attribute also has a setter. Each enum constant is a single JVM-wide instance, so
 * a change made through a setter is seen by all code holding that constant, including later key
 * lookups.
 */
package com.zalmevel.teams.storage.constant;

import java.util.Objects;

/**
 *   存储枚举类
 */
@Deprecated
public enum StorageEnum {



    /**
     *      本地存储 实例
     */
    localStore("本地存储实例","local", 0, "本地存储",0,"本地存储","localStorageCreate","_local"),
    /**
     *      云存储 实例
     */
    cloudStore("云存储实例","cloud", 1, "云存储",1,"","","") ,
    /**
     *      腾讯云实例
     */
    tencentStore("腾讯云存储实例","tencentyun",1, "云存储" ,1,"腾讯云" ,"tencenStoreCreate","")   ,
    /**
     *      阿里云实例
     */
    aliyunStore("阿里云存储实例","aliyun", 1, "云存储",2, "阿里云","aliStoreCreate","")     ,
    /**
     *      华为云实例
     */
    huaweiyunStore("华为云存储实例","huaweiyun",1, "云存储",3 ,"华为云","huaweiStoreCreate",""),
    /**
     *  s3 协议存储实例
     */
    S3_STORE("s3协议存储", "s3", 1, "云存储", 4, "", "s3StoreCreate",""),

    /**
     *  fastdfs 存储实例
     */
    FASTDFS_STORE("fastdfs存储", "fastdfs", 1, "本地存储", 5, "", "fastdfsStoreCreate","");
    /**
     * 存储名
     */
    private String storageName;
    /**
     * 标识key
     */
    private String storageKey;
    /**
     * 存储类型，0：本地存储，1:云存储
     */
    private  Integer storageType;
    /**
     * 存储类型名称
     */
    private  String storageTypeName;
    /**
     * 实例类型，即哪家厂商的实例 0：默认本地类型 1：腾讯云 2：阿里云 3 华为云
     */
    private  Integer  instanceType;
    /**
     * 实例类型名称
     */
    private String  instanceTypeName;
    /**
     * 创建工具bean名称
     */
    private String creatorName;


    /**
     * 后缀名
     */
    private String storageSuffix;


    /**
     * Scans values() in declaration order and returns the first constant whose current storageKey
     * equals the argument, so "s3" yields S3_STORE. An unknown key returns null, and so does a
     * null key, because no constant is built with a null key; callers must therefore check the
     * result before using it.
     */
    public static StorageEnum getByStorageKey(String storageKey){
        for(StorageEnum storageEnum:StorageEnum.values()){
            if(Objects.equals(storageEnum.storageKey,storageKey)){
                return storageEnum;
            }
        }
        return null;
    }
    /**
     * Runs once per constant during class initialization. The eight values in each constant's
     * declaration map by position to these fields, so reordering parameters here would silently
     * swap attributes for every constant.
     */
    StorageEnum(String storageName, String storageKey, Integer storageType, String storageTypeName,Integer instanceType, String instanceTypeName,String creatorName ,String storageSuffix) {
        this.storageName = storageName;
        this.storageKey = storageKey;
        this.storageType = storageType;
        this.storageTypeName = storageTypeName;
        this.instanceType = instanceType;
        this.instanceTypeName = instanceTypeName;
        this.creatorName = creatorName;
        this.storageSuffix =  storageSuffix;
    }

    public String getStorageName() {
        return storageName;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public String getStorageKey() {
        return storageKey;
    }

    /**
     * Changing a key alters which argument getByStorageKey matches for this constant. If two
     * constants end up with the same key, the lookup returns only the one declared first.
     */
    public void setStorageKey(String storageKey) {
        this.storageKey = storageKey;
    }

    public Integer getStorageType() {
        return storageType;
    }

    public void setStorageType(Integer storageType) {
        this.storageType = storageType;
    }

    public Integer getInstanceType() {
        return instanceType;
    }

    public void setInstanceType(Integer instanceType) {
        this.instanceType = instanceType;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getStorageTypeName() {
        return storageTypeName;
    }

    public void setStorageTypeName(String storageTypeName) {
        this.storageTypeName = storageTypeName;
    }

    public String getInstanceTypeName() {
        return instanceTypeName;
    }

    public void setInstanceTypeName(String instanceTypeName) {
        this.instanceTypeName = instanceTypeName;
    }

    public String getStorageSuffix() {
        return storageSuffix;
    }

    public void setStorageSuffix(String storageSuffix) {
        this.storageSuffix = storageSuffix;
    }

    /**
     * Prints every field instead of Enum's default toString, which returns only the constant name,
     * such as localStore.
     */
    @Override
    public String toString() {
        return "StorageEnum{" +
                "storageName='" + storageName + '\'' +
                ", storageKey='" + storageKey + '\'' +
                ", storageType=" + storageType +
                ", storageTypeName='" + storageTypeName + '\'' +
                ", instanceType=" + instanceType +
                ", instanceTypeName='" + instanceTypeName + '\'' +
                ", creatorName='" + creatorName + '\'' +
                ", storageSuffix='" + storageSuffix + '\'' +
                '}';
    }
}
