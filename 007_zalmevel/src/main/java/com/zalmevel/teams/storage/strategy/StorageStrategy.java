/*
 * Declares the contract that each storage backend implements, with the client type as a parameter:
 * uploads, downloads, deletes, multipart uploads, signed or direct links, copies and existence
 * checks. Most operations come in two forms, one taking separate tenant, file and bucket arguments
 * and one taking a single StorageParam. Many methods have default bodies that do nothing and
 * return null, 0, false or an empty map, so a backend only overrides what it supports and callers
 * must handle those values. The multipart methods share an uploadId that initiateMultipartUpload
 * hands out and that the part, list, complete and abort calls take back.
 */
package com.zalmevel.teams.storage.strategy;

import com.google.common.collect.Maps;
import com.qcloud.cos.model.ObjectMetadata;
import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.constant.FileStorage;
import com.zalmevel.teams.storage.entity.BatchDeleteFileDto;
import com.zalmevel.teams.storage.entity.BatchDeleteFileParam;
import com.zalmevel.teams.storage.entity.FileKeyParam;
import com.zalmevel.teams.storage.entity.FileStorageParam;
import com.zalmevel.teams.storage.entity.StorageConfigInfo;
import com.zalmevel.teams.storage.entity.StorageParam;
import com.zalmevel.teams.storage.utils.OSSFilePo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Period;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * T is the backend's own client type, and getClient is the only member that exposes it.
 */
public interface StorageStrategy<T> {

    /**
     * Builds or returns a client of type T for the given configuration, so one strategy instance
     * can serve more than one configuration.
     */
    T getClient(StorageConfigInfo storageConfigInfo);

    /**
     * Does nothing by default, so calling it has no effect unless the implementation overrides it.
     */
    default void setDefaultStorage() {
    }

    /**
     * Reports which FileStorage constant this implementation serves, so callers can match a
     * strategy to a storage type.
     */
    FileStorage getStorageType();

    /**
     * Returns null by default, so a lookup through an implementation that does not override this
     * gives no strategy.
     */
    default StorageStrategy getStorageStrategy(FileStorage fileStorage) {
        return null;
    }

    /**
     * 上传文件
     *
     * @param storageParam 文件
     * @return 文件id
     * @throws Exception 请求异常
     */
    String putFile(StorageParam storageParam) throws Exception;

    /**
     * Returns null by default and stores nothing.
     */
    default String saveFileCustom(StorageParam storageParam) throws IOException {return null;}


    /**
     * 上传文件
     *
     * @param file     文件
     * @param tenantId 租户id
     * @return 文件id
     * @throws Exception 请求异常
     */
    String putFile(File file, String tenantId) throws Exception;


    /**
     * 上传文件
     *
     * @param file     文件
     * @param tenantId 租户id
     * @param id       文件id
     * @return 文件id
     * @throws Exception 请求异常
     */
    String putFile(File file, String tenantId, String id) throws Exception;

    /**
     * 上传文件
     *
     * @param file     文件
     * @param tenantId 租户id
     * @param id       文件id
     * @return 文件id
     * @throws Exception 请求异常
     */
    String putFile(byte[] file, String tenantId, String id) throws Exception;

    /**
     * 上传文件
     *
     * @param file     文件
     * @param path     文件路径
     * @return 文件路径
     * @throws Exception 请求异常
     */
    String putFile(byte[] file, String path) throws Exception;


    /**
     * 获取文件输入流
     *
     * @param id         文件id
     * @param tenantId   租户id
     * @return 文件输入流
     * @throws Exception 请求异常
     */
    InputStream getFile(String id, String tenantId) throws Exception;

    /**
     * Same read as getFile(id, tenantId), but the file is identified by the fields of a
     * StorageParam.
     */
    InputStream getFile(StorageParam storageParam) throws Exception;

    /**
     * 获取文件对象
     *
     * @param id         文件id
     * @param tenantId   租户id
     * @return 文件原始数据
     * @throws Exception 请求异常
     */
    OSSFilePo getFilePo(String id, String tenantId) throws Exception;

    /**
     * The start and end bounds are ignored by default: a call with start 0 and end 99 still goes
     * to the two-argument getFilePo and gets the whole object.
     */
    default OSSFilePo getFilePo(String fileId, String tenantKey, Integer start, Integer end) throws Exception {
        return getFilePo(fileId, tenantKey);
    }

    /**
     * Same as getFilePo(id, tenantId), with the file identified through a StorageParam.
     */
    OSSFilePo getFilePo(StorageParam storageParam) throws Exception;


    /**
     * 删除文件
     *
     * @param id         文件id
     * @param tenantId   租户id
     * @throws Exception 请求异常
     */
    int deleteFile(String id, String tenantId) throws Exception;

    /**
     * Reports 0 and removes nothing unless overridden.
     */
    default int deleteFile(StorageParam storageParam) throws Exception {
        return 0;
    }


    /**
     * Bucket-specific delete, which also returns 0 and removes nothing by default.
     */
    default int deleteFile(String fileId, String tenantKey, String bucketName) throws Exception {
        return 0;
    }

    /**
     * Period-based delete for a tenant and bucket; unlike the other deletes it declares no checked
     * exception, and by default it returns 0.
     */
    default int deleteFile(String tenantKey, Period expirePeriod, String bucketName) {
        return 0;
    }


    /**
     * Deletes nothing by default and returns the parameter's key list as it is; a null parameter,
     * or a null list inside it, yields a new empty list instead of null.
     */
    default List<FileKeyParam> batchDeleteFile(StorageParam storageParam) throws Exception {
        return Optional.ofNullable(storageParam).map(p -> p.getFileKeyParamList()).orElse(new ArrayList<>());
    }

    /**
     * 初始化分片上传，并获取上传标识
     *
     * @param storageParam
     * @return
     */
    Map<String, String> initiateMultipartUpload(StorageParam storageParam);

    /**
     * Overload that identifies the upload by file URL and user id instead of a StorageParam.
     */
    Map<String, String> initiateMultipartUpload(String fileUrl, String userId);


    /**
     * Returns an empty map by default, so no upload id is produced and the later part calls have
     * nothing to use.
     */
    default Map<String, String> customInitiateMultipartUpload(String fileUrl, String tenantKey) {
        return Maps.newHashMapWithExpectedSize(0);
    }

    /**
     * 上传文件块
     *
     * @param tenantName 租户名称
     * @param fileUrl
     * @param uploadId   标识
     * @param partNumber 分片序号
     * @param partSize   分片大小
     * @param in         分片流
     * @return ETag  OSS上传后返回码
     */
    Map<String, String> uploadPart(String tenantName, String fileUrl, String uploadId, int partNumber, long partSize, InputStream in);

    /**
     * StorageParam form of the part upload; unlike the stream overload it may throw IOException.
     */
    Map<String, String> uploadPart(StorageParam storageParam) throws IOException;


    /**
     * Overload that reads the part from a File instead of a stream.
     */
    default Map<String, String> uploadPart(String tenantKey,
                                           String fileId,
                                           String uploadId,
                                           int partNumber,
                                           long partSize,
                                           File inputFile) {
        // Returns an empty map by default, so no part result is produced.
        return Maps.newHashMapWithExpectedSize(0);
    }
    /**
     * 合并文件块
     *
     * @param tenantName 租户名称
     * @param fileUrl
     * @param uploadId   标识
     * @return
     */
    Map<String, String> completeMultipartUpload(String tenantName, String fileUrl, String uploadId);

    /**
     * Joins the uploaded parts for the uploadId carried in the StorageParam.
     */
    Map<String, String> completeMultipartUpload(StorageParam storageParam);


    /**
     * 删除上传文件块
     *
     * @param tenantName 租户名称
     * @param fileUrl
     * @param uploadId   标识
     */
    void abortMultipartUpload(String tenantName, String fileUrl, String uploadId);

    /**
     * Discards the parts of the upload identified in the StorageParam.
     */
    void abortMultipartUpload(StorageParam storageParam);

    /**
     * 查看已上传到哪一块的内容
     *
     * @param tenantName 租户名称
     * @param fileUrl
     * @param uploadId   标识
     */
    String listParts(String tenantName, String fileUrl, String uploadId);

    /**
     * Reports the parts already uploaded for the upload in the StorageParam, as a String.
     */
    String listParts(StorageParam storageParam);


    /**
     * 生成预签名链接
     *
     * @param tenantKey
     * @param fileId
     * @param expiration
     * @param fileName
     * @return
     */
    String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, String fileName);

    /**
     * StorageParam form of the four-argument link generator.
     */
    String generatePreSignedUrl(StorageParam storageParam);


    /**
     * The download flag is dropped by default, so the call falls through to the four-argument
     * overload and returns the same link.
     */
    default String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, String fileName, boolean download) {
        return generatePreSignedUrl(tenantKey, fileId, expiration, fileName);
    }


    /**
     * This overload and every later generatePreSignedUrl variant return null unless overridden, so
     * callers must check for null before using the link.
     */
    default String generatePreSignedUrl(
            String tenantKey,
            String fileId,
            Date expiration,
            ResponseHeaderSettings responseHeaders) {
        return null;
    }

    default String generatePreSignedUrl(
            String tenantKey,
            String fileId,
            Date expiration,
            ResponseHeaderSettings responseHeaders,
            boolean download) {
        return null;
    }

    /**
     * Default returns null whatever configuration is passed in.
     */
    default String generatePreSignedUrl(
            String tenantKey,
            String fileId,
            Date expiration,
            ResponseHeaderSettings responseHeaders,
            boolean download,
            StorageConfigInfo storageConfigInfo) {
        return null;
    }

    /**
     * bucketName comes before expiration here; in the overloads from here on, argument position
     * decides which overload is picked.
     */
    default String generatePreSignedUrl(
            String tenantKey,
            String fileId,
            String bucketName,
            Date expiration, ResponseHeaderSettings responseHeaders) {
        return null;
    }

    default String generatePreSignedUrl(
            String tenantKey,
            String fileId,
            String bucketName,
            Date expiration, ResponseHeaderSettings responseHeaders, StorageConfigInfo storageConfigInfo) {
        return null;
    }

    default String generatePreSignedUrl(
            String tenantKey,
            String fileId,
            String bucketName,
            Date expiration,
            ResponseHeaderSettings responseHeaders,
            boolean download) {
        return null;
    }

    default String generatePreSignedUrl(
            String tenantKey,
            String fileId,
            String bucketName,
            Date expiration,
            ResponseHeaderSettings responseHeaders,
            boolean download,
            StorageConfigInfo storageConfigInfo) {
        return null;
    }

    /**
     * bucketName and fileName are both Strings, so swapping them compiles but sends each value to
     * the wrong parameter.
     */
    default String generatePreSignedUrl(
            String tenantKey,
            String fileId,
            String bucketName,
            String fileName,
            Date expiration) {
        return null;
    }

    default String generatePreSignedUrl(
            String tenantKey,
            String fileId,
            String bucketName,
            String fileName,
            Date expiration,
            boolean download) {
        return null;
    }

    default String generatePreSignedUrl(
            String tenantKey,
            String fileId,
            String bucketName,
            String fileName,
            Date expiration,
            boolean download,
            StorageConfigInfo storageConfigInfo){
        return null;
    }

    /**
     * 生成直链
     *
     * @param tenantKey
     * @param fileId
     * @param bucketName
     * @param fileStorageParam FileStorageParam 下载地址设置
     * @return
     */
    default String generateAnonymousUrl(String tenantKey, String fileId, String bucketName, FileStorageParam fileStorageParam) {
        // Returns null by default, so no direct link is produced.
        return null;
    }

    /**
     * StorageParam form of the direct link, also null by default.
     */
    default String generateAnonymousUrl(StorageParam storageParam) {
        return null;
    }


    /**
     * 生成上传链接
     *
     * @param tenantKey
     * @param fileId
     * @param expiration
     * @param fileName
     * @return
     */
    default String generatePreSignedUploadUrl(String tenantKey, String fileId, Date expiration, String fileName) {
        // Returns null by default, so no upload link is produced.
        return null;
    }

    /**
     * 生成上传链接
     *
     * @param storageParam
     * @return
     */
    default String generatePreSignedUploadUrl(StorageParam storageParam) {
        // Also returns null unless overridden.
        return null;
    }


    /**
     * 获取文件夹路径
     *
     * @param fileId
     * @param tenantKey
     * @return
     */
    default String getDirectory(String fileId, String tenantKey) {
        // Returns null by default, so callers get no directory path.
        return null;
    }


    /**
     * Default copy does nothing and returns null.
     */
    default String copyFile(String sourceFileKey,
                            String fileTenantKey,
                            String destinationTenantKey) {
        return null;
    }

    /**
     * StorageParam form of the copy that every implementation must supply.
     */
    String copyFile(StorageParam storageParam);


    /**
     * Takes COS ObjectMetadata to attach to the stored bytes; the default ignores its arguments
     * and returns null.
     */
    default String putFileCustom(byte[] bytes,
                                 String tenantKey,
                                 String url,
                                 String bucketName,
                                 ObjectMetadata objectMeta) {
        return null;
    }

    /**
     * Returns false by default, so a backend that does not override this reports every file as
     * missing.
     */
    default boolean metadataExist(String tenantKey,
                                  String fileId,
                                  String bucketName) {
        return false;
    }

    /**
     * StorageParam form of the existence check that every implementation must supply.
     */
    boolean metadataExist(StorageParam storageParam);


    /**
     * Two-argument check without a bucket, also false by default.
     */
    default boolean metadataExist(String tenantKey,
                                  String fileId) {
        return false;
    }

    /**
     * Supplies the configuration used when no explicit StorageConfigInfo is given.
     */
    StorageConfigInfo getDefaultConfig();

    /**
     * Returns false by default, so no request is treated as same-origin unless overridden.
     */
    default boolean isSameOriginStorage(StorageParam storageParam) {
        return false;
    }

    /**
     * 批量删除
     *
     * @param batchDeleteFileParam
     * @return
     */
    default BatchDeleteFileDto batchDeleteByFileKey(BatchDeleteFileParam batchDeleteFileParam) {
        // Returns null by default, so callers get no result object to inspect.
        return null;
    }

    /**
     * 删除文件夹
     *
     * @param storageParam
     * @return
     */
    default Map<String, Object> deleteFileFolder(StorageParam storageParam) {
        // Returns null by default, not an empty map.
        return null;
    }

}
