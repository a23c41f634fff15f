/*
 * Gives storage strategies a common base and registers each one by its storage key. When the
 * container finishes building a strategy bean, init maps its storage key to its class name in one
 * static map that all subclasses share. Each StorageStrategy operation gets a default here: null,
 * 0, nothing, or a call to the interface's own default. formatKey is a static helper that joins a
 * root path and a file key into one object key.
 */
package com.zalmevel.teams.storage.constant.base;

import com.google.common.collect.Maps;
import com.qcloud.cos.model.ObjectMetadata;
import com.zalmevel.teams.storage.entity.FileStorageParam;
import com.zalmevel.teams.storage.factory.StorageKey;
import com.zalmevel.teams.storage.strategy.StorageStrategy;
import com.zalmevel.teams.storage.utils.OSSFilePo;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * DESC :文件上传基类
 */
public abstract class BaseStorageStrategy<T> implements StorageStrategy<T> {
    public static final Logger logger = LoggerFactory.getLogger(BaseStorageStrategy.class);

    /**
     * Shared by every subclass and filled here by init. Keys are storage keys and values are fully
     * qualified class names. A second bean with the same storage key replaces the first entry, and
     * the concurrent map lets beans register while others read it.
     */
    public static final Map<String, String> storageStrategyMap = Maps.newConcurrentMap();

    /**
     * Runs after dependency injection. getStorageType() is called twice, once for the log line and
     * once for the map key.
     */
    @PostConstruct
    public void init() {
        logger.info("BaseStorageStrategy init :{},{}", getStorageType().getStorageKey(), getClass().getName());
        storageStrategyMap.put(getStorageType().getStorageKey(), getClass().getName());
    }

    @Override
    public String putFile(java.io.File file, String tenantKey) throws Exception {
        return null;
    }

    @Override
    public String putFile(File file, String tenantKey, String url) throws Exception {
        return null;
    }

    @Override
    public String putFile(byte[] bytes, String tenantKey, String url) throws Exception {
        return null;
    }

    @Override
    public String putFile(byte[] bytes, String tenantKey) throws Exception {
        return null;
    }

    @Override
    public InputStream getFile(String fileId, String tenantKey) throws Exception {
        return null;
    }

    @Override
    public OSSFilePo getFilePo(String fileId, String tenantKey) throws Exception {
        return null;
    }

    @Override
    public int deleteFile(String fileId, String tenantKey) throws Exception {
        return 0;
    }

    @Override
    public Map<String, String> initiateMultipartUpload(String key, String fileName) {
        return null;
    }

    @Override
    public Map<String, String> uploadPart(String tenantKey, String fileId, String uploadId, int partNumber, long partSize, InputStream input) {
        return null;
    }

    @Override
    public Map<String, String> completeMultipartUpload(String tenantKey, String fileId, String uploadId) {
        return null;
    }

    @Override
    public void abortMultipartUpload(String tenantKey, String fileId, String uploadId) {

    }

    @Override
    public String listParts(String tenantKey, String fileId, String uploadId) {
        return null;
    }

    @Override
    public String generateAnonymousUrl(String tenantKey, String fileId, String bucketName, FileStorageParam fileStorageParam) {
        return null;
    }

    /**
     * Delegates to the interface's default putFileCustom instead of returning null like the other
     * defaults here.
     */
    @Override
    public String putFileCustom(byte[] bytes, String tenantKey, String url, String bucketName, ObjectMetadata objMeta) {
        return StorageStrategy.super.putFileCustom(bytes, tenantKey, url, bucketName, objMeta);
    }

    @Override
    public int deleteFile(String fileId, String tenantKey, String bucketName) throws Exception {
        return 0;
    }

    @Deprecated
    public StorageKey storageKey() throws Exception {
        return null;
    }

    /**
     * 拼接存储key 和 存储项目路径
     */
    public static String formatKey(String rootPath, String fileKey) {
        // A blank rootPath (null, empty or whitespace) yields the file key alone. Example:
        // rootPath "/data/" with fileKey "/a.txt" gives "/data//a.txt", which replace turns into
        // "/data/a.txt". The replace makes one left-to-right pass, so "///" becomes "//", not "/".
        // A blank rootPath with a null fileKey makes replace throw NullPointerException.
        String path = StringUtils.isNotBlank(rootPath) ? rootPath + fileKey : fileKey;
        return path.replace("//", "/");
    }

    @Deprecated
    public void afterPropertiesSet() throws Exception {
    }
}
