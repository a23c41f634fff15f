/*
 * Lists the configuration properties shared by third-party cloud storage. Each constant pairs a
 * display label with the config key under which the value is stored, and getLabelByKey maps a
 * config key back to its label.
 */
package com.zalmevel.teams.storage.constant.base;

import java.util.Objects;

/**
 * 第三方云存储公用属性枚举类
 **/
public enum StoragePropEnum {
    accessId("云存储桶访问id", "accessId"),
    bucketName("云存储桶","bucketName"),
    accessKey("云存储桶访问Key","accessKey"),
    regionName("云存储区域标识","regionName"),
    endPoint("云链接终端","endPoint"),
    appKey("存储唯一标识","appKey"),
    rootPath("文件存储位置","rootPath");

    /**
     * 显示名
     */
    private String label;
    /**
     * 配置key
     */
    private String configKey;

    /**
     * Scans the constants in declaration order and returns the label of the first whose config key
     * equals the argument. When nothing matches, including for a null key, it returns an empty
     * string.
     */
    public static String getLabelByKey(String configKey){
        for (StoragePropEnum storagePropEnum:StoragePropEnum.values()){
            if(Objects.equals(storagePropEnum.getConfigKey(),configKey)){
                return storagePropEnum.getLabel();
            }
        }
        return "";
    }

    StoragePropEnum(String label, String configKey) {
        this.label = label;
        this.configKey = configKey;
    }




    public String getLabel() {
        return label;
    }

    /**
     * Setters change the constant itself, so a new value is seen by every user of this enum in the
     * JVM.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"label\":\"")
                .append(label).append('"');
        sb.append(",\"configKey\":\"")
                .append(configKey).append('"');
        sb.append('}');
        return sb.toString();
    }
}
