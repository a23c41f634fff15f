/*
 * Builds and normalizes object-storage keys and turns shared response header settings into
 * provider metadata objects. For cloud file keys, StorageUtils normalizes the path and this class
 * adds an optional root prefix. All methods are static and hold no state.
 */
package com.zalmevel.teams.storage.utils;

import com.obs.services.model.ObjectMetadata;
import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.entity.FileKeyParam;
import com.zalmevel.teams.storage.entity.StorageConfigInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

public class CommonUtil {

    /**
     * format directory key, prohibit append '/' at first and end string
     */
    public static String formatKey(String key) {
        // All leading slashes are removed, then one trailing slash is cut; blank or null input
        // comes back unchanged. Example: "//docs/a/" becomes "docs/a".
        if (StringUtils.isBlank(key)) {
            return key;
        }
        if (key.startsWith("/")) {
            key = key.replaceFirst("^/*", "");
        }
        if (key.endsWith("/")) {
            key = key.substring(0, key.lastIndexOf("/"));
        }
        return key;
    }

    /**
     * Plain concatenation with no separator, so the slash must already be on one side; a blank
     * rootPath yields fileKey alone.
     */
    public static String formatKey(String rootPath, String fileKey) {
        return StringUtils.isNotBlank(rootPath) ? rootPath + fileKey : fileKey;
    }

    public static String getS3CloudFileKey(String tenantKey, String fileId) {
        return tenantKey + "/" + fileId;
    }

    public static String getS3CloudFileKey(String fileId, StorageConfigInfo configInfo) {
        // With storageAbsolutePath "data" and fileId "x.txt" the base key is "data/x.txt";
        // rootPath "/root" then gives "/root/data/x.txt", which the second strip turns into
        // "root/data/x.txt".
        String cloudFileKey = StorageUtils.filterBeginBackwardSlashes(StorageUtils.getCloudFileKey(fileId, configInfo));
        if (StringUtils.isNotEmpty(configInfo.getRootPath())) {
            cloudFileKey = StorageUtils.filterBeginBackwardSlashes(configInfo.getRootPath() + "/" + cloudFileKey);
        }
        return cloudFileKey;
    }

    public static String getFolderKey(String fileKey) {
        // Null input throws NullPointerException; a key already ending in a slash is returned
        // unchanged.
        if (!fileKey.endsWith("/")) {
            fileKey = fileKey + "/";
        }
        return fileKey;
    }

    public static List<String> getBatchS3CloudFileKey(List<FileKeyParam> fileKeyParamList) {
        // Keys repeated across parameters collapse in the set, so the list has no duplicates and
        // its order is not defined.
        Set<String> fileKeySet = StorageUtils.batchGetCloudFileKey(fileKeyParamList);
        return new ArrayList<>(fileKeySet);
    }

    public static String getS3UUID() {
        // The result is 32 hexadecimal characters: the random UUID without its hyphens.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static ObjectMetadata getHuaweiObjectMetadata(ResponseHeaderSettings responseHeaderSettings) {
        // Only disposition, type and encoding are copied; other settings such as cache control are
        // not carried over.
        ObjectMetadata huaweiObjectMetadata = new ObjectMetadata();
        huaweiObjectMetadata.setContentDisposition(responseHeaderSettings.getContentDisposition());
        huaweiObjectMetadata.setContentType(responseHeaderSettings.getContentType());
        huaweiObjectMetadata.setContentEncoding(responseHeaderSettings.getContentEncoding());
        return huaweiObjectMetadata;
    }

    public static com.qcloud.cos.model.ObjectMetadata getTencentObjectMetadata(ResponseHeaderSettings responseHeaderSettings) {
        com.qcloud.cos.model.ObjectMetadata objectMetadata = new com.qcloud.cos.model.ObjectMetadata();
        objectMetadata.setContentDisposition(responseHeaderSettings.getContentDisposition());
        objectMetadata.setContentType(responseHeaderSettings.getContentType());
        objectMetadata.setContentEncoding(responseHeaderSettings.getContentEncoding());
        return objectMetadata;
    }

    /**
     * @param host http://host.example
     * @return host.example
     */
    public static String deleteHttpAndHttps(String host) {
        host = Optional.ofNullable(host).orElse("");
        if (!host.contains("http")) {
            return host;
        }
        host = host.replaceFirst("http://", "");
        host = host.replaceFirst("https://", "");
        return host;
    }
}
