/*
 * Describes one storage instance: backend name and key, instance type, a config string and an
 * instance key, all settable after construction.
 */
package com.zalmevel.teams.storage.factory;

import com.zalmevel.teams.storage.constant.FileStorage;

public class StorageKey {

    private String storageName;

    private String storageKey;

    private String configInfo;

    private Integer instanceType;

    private String instanceKey;

    /**
     * Copies the name, key and instance type from the FileStorage. configInfo and instanceKey stay
     * null until their setters run, and a null service throws NullPointerException.
     */
    public StorageKey(FileStorage service) {
        this.storageName = service.getStorageName();
        this.storageKey = service.getStorageKey();
        this.instanceType = service.getInstanceType();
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

    public void setStorageKey(String storageKey) {
        this.storageKey = storageKey;
    }

    public String getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(String configInfo) {
        this.configInfo = configInfo;
    }

    public Integer getInstanceType() {
        return instanceType;
    }

    public void setInstanceType(Integer instanceType) {
        this.instanceType = instanceType;
    }

    public String getInstanceKey() {
        return instanceKey;
    }

    public void setInstanceKey(String instanceKey) {
        this.instanceKey = instanceKey;
    }

    @Override
    public String toString() {
        // Prints configInfo verbatim, unlike S3ClientParam.toString, which masks its secret.
        return "StorageKey{" + "storageName='" + storageName + '\'' + ", storageKey='" + storageKey + '\''
            + ", configInfo='" + configInfo + '\'' + ", instanceType=" + instanceType + ", instanceKey='" + instanceKey
            + '\'' + '}';
    }

    /**
     * @deprecated
     * @return
     */
    @Deprecated
    public Integer getStorageType() {
        // Deprecated; it always returns null whatever the fields hold.
        return null;
    }
}
