package com.zalmevel.teams.storage;

import com.google.common.collect.Maps;
import com.qcloud.cos.model.ObjectMetadata;
import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.entity.BatchDeleteFileDto;
import com.zalmevel.teams.storage.entity.BatchDeleteFileParam;
import com.zalmevel.teams.storage.entity.FileStorageParam;
import com.zalmevel.teams.storage.strategy.StorageStrategy;
import com.zalmevel.teams.storage.utils.OSSFilePo;

import java.io.File;
import java.io.InputStream;
import java.time.Period;
import java.util.Date;
import java.util.Map;

/**
 * Storage operations keyed by file id and storage name, with optional bucket overloads.
 */
public interface StorageService {

    /**
     * 保存文件
     * @param file 文件从外部传入
     * @param fileKey
     * @return 文件路径
     * @throws Exception
     */
    public String saveFile(File file, String fileKey)
            throws Exception;

    /**
     * Writes to the given bucket instead of the default one.
     */
    public String saveFile(File file, String fileKey, String bucketName)
            throws Exception;

    /**
     * 保存文件
     * @param data 文件字节传入
     * @param fileKey
     * @return 文件路径
     * @throws Exception
     */
    public String saveFile(byte[] data, String fileKey)
            throws Exception;

    /**
     * Byte-array variant that writes to the given bucket.
     */
    public String saveFile(byte[] data, String fileKey, String bucketName)
            throws Exception;

    /**
     * Saves under tenant and file name with caller-supplied COS object metadata.
     */
    public String saveFileCustom(byte[] data, String fileId, String tenantId,String fileName,ObjectMetadata metadata) throws Exception;

    /**
     * 删除文件
     * @param fileKey
     * @return
     * @throws Exception
     */
    public int deleteFile(String fileKey, String fileStorage)
            throws Exception;

    /**
     * Deletes from the named bucket rather than the default.
     */
    public int deleteFile(String fileKey, String fileStorage, String bucketName)
            throws Exception;

    /**
     * Default does nothing and reports 0 deleted; implementations that support expiry-based
     * cleanup override it.
     */
    default public int deleteFile(String tenantKey, Period expirePeriod, String bucketName) {
        return 0;
    }

    /**
     * 批量删除接口
     * @param batchDeleteFileParam
     * @return
     */
    default public BatchDeleteFileDto batchDeleteByFileKey(BatchDeleteFileParam batchDeleteFileParam) {
        // Default returns null, so callers must handle a null result when no implementation
        // overrides it.
        return null;
    }

    /**
     * 获取文件二进制
     * @param fileId
     * @return
     * @throws Exception
     */
    public InputStream getFile(String fileId, String fileStorage)
            throws Exception;

    /**
     * 获取文件二进制，并返回元数据
     * @param fileId
     * @param fileStorage
     * @return
     * @throws Exception
     */
    public OSSFilePo getFilePo(String fileId, String fileStorage)
            throws Exception;

    /**
     * Ranged read: position and contentLength select a slice of the object.
     */
    public OSSFilePo getFilePo(String fileId, String fileStorage, Integer position, Integer contentLength)
            throws Exception;

    /**
     * 初始化分块上传
     * @return
     */
    public Map<String, String> initiateMultipartUpload(String fileId, String fileStorage);

    /**
     * Separate entry point from initiateMultipartUpload; both return the strategy's upload map.
     */
    public Map<String, String> customInitiateMultipartUpload(String fileId, String fileStorage);

    /**
     * 分块上传
     * @param fileId
     * @return
     */
    public Map<String, String> uploadPart(String fileId,
                                          String blockHash,
                                          String fileStorage,
                                          int partNumber,
                                          long partSize,
                                          InputStream content);

    /**
     * Default ignores the file and returns an empty map, meaning no part result.
     */
    default public Map<String, String> uploadPart(String tenantKey,
                                          String fileId,
                                          String uploadId,
                                          int partNumber,
                                          long partSize,
                                          File inputFile) {
        // An expected size of 0 gives an empty map that stays mutable.
        return Maps.newHashMapWithExpectedSize(0);
    }

    /**
     * 完成多部件上传
     * @param fileId
     * @param fileStorage
     * @return
     */
    public Map<String, String> completeMultipartUpload(String fileId, String fileStorage, String eTags);

    /**
     * 中止上传
     * @param fileId
     * @param fileStorage
     */
    public void abortMultipartUpload(String fileId, String fileStorage, String blockHash);

    /**
     * 列举所有已上传的部件
     * @param fileId
     * @param fileStorage
     * @return
     */
    public String listParts(String fileId, String fileStorage, String blockHash);

    /**
     * 生成预签名URL
     * @param fileId
     * @param fileStorage
     * @param date
     * @param customBucket
     * @return
     */
    public String generatePresignedUrl(String fileId, String fileStorage, Date date, String customBucket);

    /**
     * Response headers come as a JSON string here instead of a ResponseHeaderSettings object.
     */
    public String generatePresignedUrl(String fileId,
                                       String fileStorage,
                                       String customBucket,
                                       String putResponseHeadersJsonStr,
                                       Date date);

    /**
     * The secure flag is passed through to the strategy for the signed link.
     */
    public String generatePresignedUrl(String fileId, String fileStorage, Date date, String customBucket, boolean secure);

    /**
     * Like the overload above, in the given bucket and with the download file name.
     */
    public String generatePresignedUrl(String fileId, String fileStorage, String customBucket, String fileName, Date date, boolean secure);

    public String generatePresignedUrl(String fileId, String fileStorage, Date date, ResponseHeaderSettings responseHeaderSettings);

    public String generatePresignedUrl(String fileId, String fileStorage, String customBucket, Date date, ResponseHeaderSettings responseHeaderSettings);

    /**
     * Header settings plus secure flag, using the default bucket.
     */
    public String generatePresignedUrl(String fileId, String fileStorage, Date date, ResponseHeaderSettings responseHeaderSettings, boolean securel);

    /**
     * Full form: bucket, expiry, header settings and secure flag.
     */
    public String generatePresignedUrl(String fileId, String fileStorage, String customBucket, Date date, ResponseHeaderSettings responseHeaderSettings, boolean securel);

    /**
     * 简单复制文件
     * @param sourceFileId
     * @param fileStorage
     * @param targetFileId
     * @return fileId
     */
    public String simpleCopyFile(String sourceFileId,
                                 String fileStorage,
                                 String targetFileId);

    /**
     * 判断文件是否存在
     * @param fileId
     * @param fileStorage
     * @param customBucket
     * @return
     */
    public boolean metadataExist(String fileId, String fileStorage, String customBucket);

    /**
     * 判断文件是否存在
     *
     * @param fileId
     * @return
     */
    public boolean metadataExist(String fileId, String fileStorage);

    /**
     * Resolves the strategy for a storage name so callers can call it directly.
     */
    public StorageStrategy getStorageStrategy(String fileStorage);

    /**
     * 获取匿名访问的链接
     * @param fileId
     * @param fileStorage
     * @param customBucket
     * @param fileStorageParam
     * @return
     */
    public String generateAnonymousUrl(String fileId, String fileStorage, String customBucket, FileStorageParam fileStorageParam);

    /**
     * 生成预签名上传URL
     * @param fileId
     * @param fileStorage
     * @param date
     * @param customBucket
     * @return
     */
    public String generatePreSignedUploadUrl(String fileId, String fileStorage, Date date, String customBucket);

}
