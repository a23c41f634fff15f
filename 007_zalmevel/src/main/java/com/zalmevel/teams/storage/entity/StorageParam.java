/*
 * StorageParam is a mutable, serializable bag of inputs for one storage operation: the target URL,
 * the content, the storage type, the config, the byte range, multipart ids and response headers.
 * Lombok generates getters, setters and toString for its fields. Each nested builder creates a
 * fresh instance bound to a given StorageConfigInfo and exposes only the setters one operation
 * uses: upload, pre-signed URL, copy, download, multipart init/part/complete, or delete. The
 * bucket and absolute-path setters do not keep their values on StorageParam; they write into the
 * config object and are dropped when that config is null.
 */
package com.zalmevel.teams.storage.entity;

import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.constant.FileStorage;

import java.io.Serializable;
import java.time.Period;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.springframework.core.io.Resource;

/**
 * @description: 文件存储参数
 */
@Getter
@Setter
@ToString
public class StorageParam implements Serializable {
    /**
     * A fixed serialVersionUID keeps the serialized form matching as fields change; changing it
     * makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 7532158849354815213L;

    /*
     * 文件链接
     */
    private String url;

    /**
     * 哪个租户户下使用
     */
    private String tenantKey;
    /**
     * Holds the file content for whole uploads, and the bytes of a single chunk when
     * PartUploadBuilder fills it through setFileResource.
     */
    private Resource resource;

    /**
     * 存储类型
     */
    private FileStorage fileStorage;

    /**
     * 存储配置信息
     */
    private StorageConfigInfo storageConfigInfo;

    /**
     * 目标文件存储配置
     */
    private StorageConfigInfo destStorageConfigInfo;

    /**
     * 下载时需要设置的响应头
     */
    private ResponseHeaderSettings responseHeaderSettings;

    /**
     * 链接过期时间  文件签名  等需要过期时间的登录使用
     */
    private Date expiration;

    /**
     * 源文件url
     */
    @Deprecated
    private String sourceFileUrl;

    /**
     * 目标文件存储绝对路径
     * 拷贝文件时使用
     */
    private String destStorageAbsolutePath;

    /**
     * 分片上传时存储ID
     */
    private String uploadId;

    /**
     * 上传分片上传时的分片数据索引
     */
    private Integer partNumber;

    /**
     * 分片上传时分片数据的，大小
     */
    private Long partSize;

    /**
     * 是否直接下载文件
     */
    private Boolean download;

    /**
     * 分片下载的开始
     */
    private Long start;

    /**
     * 分片下载的结束
     */
    private Long end;

    /**
     * 对应的文件存储编码模型
     */
    private FileStorageParam fileStorageParam;

    /**
     * 扩展属性
     */
    private Map<String, Object> extAttributes = new HashMap<>();

    /*
     * 批量删除
     */
    private List<FileKeyParam> fileKeyParamList;

    /**
     * 预签名有效时长
     */
    private Period period;

    /**
     * No absolute-path field exists here, so the value goes into the StorageConfigInfo. Every
     * builder stores the config reference it was given, so this change is seen by every other
     * holder of that same object. With a null config the value is silently lost.
     */
    public void setStorageAbsolutePath(String storageAbsolutePath) {
        StorageConfigInfo storageConfigInfo = getStorageConfigInfo();
        if (storageConfigInfo != null) {
            storageConfigInfo.setStorageAbsolutePath(storageAbsolutePath);
        }
    }

    /**
     * 设置存储配置中的桶
     */
    public void setBucket(String bucket) {
        // Same write-through as the absolute path: the bucket lands on the shared config object,
        // and nothing happens when the config is null.
        StorageConfigInfo storageConfigInfo = getStorageConfigInfo();
        if (storageConfigInfo != null) {
            storageConfigInfo.setBucket(bucket);
        }
    }


    /**
     * Collects upload inputs: config, bucket, absolute path, resource, URL, response headers and
     * storage type. Bucket and path reach the config passed to the constructor, so passing null
     * there makes those two calls no-ops.
     */
    public static class UploadBuilder {
        /**
         * The builder owns exactly one instance for its lifetime, so setters called after build()
         * still change the object already returned.
         */
        private final StorageParam instance;

        public UploadBuilder(StorageConfigInfo storageConfigInfo) {
            instance = new StorageParam();
            instance.storageConfigInfo = storageConfigInfo;
        }

        public UploadBuilder setBucket(String bucket) {
            instance.setBucket(bucket);
            return this;
        }

        public UploadBuilder extUrl(String url) {
            instance.url = url;
            return this;
        }

        public UploadBuilder extResponseHeaderSettings(ResponseHeaderSettings responseHeaderSettings) {
            instance.responseHeaderSettings = responseHeaderSettings;
            return this;
        }

        public UploadBuilder setStorageAbsolutePath(String storageAbsolutePath) {
            instance.setStorageAbsolutePath(storageAbsolutePath);
            return this;
        }

        public UploadBuilder setResource(Resource resource) {
            instance.resource = resource;
            return this;
        }

        public UploadBuilder setFileStorage(FileStorage fileStorage) {
            instance.fileStorage = fileStorage;
            return this;
        }

        /**
         * build() and getInstance() return the same object and do no validation; unset fields stay
         * null.
         */
        public StorageParam build() {
            return instance;
        }

        public StorageParam getInstance() {
            return instance;
        }
    }

    /**
     * Gathers pre-signed URL inputs: the file URL, the expiry date, the response headers and
     * whether the link should force a download. The period field is not set through this builder.
     */
    public static class PreSignedUrlBuilder {
        private final StorageParam instance;

        public PreSignedUrlBuilder(StorageConfigInfo storageConfigInfo) {
            instance = new StorageParam();
            instance.storageConfigInfo = storageConfigInfo;
        }

        public PreSignedUrlBuilder setUrl(String url) {
            instance.url = url;
            return this;
        }


        public PreSignedUrlBuilder setFileStorage(FileStorage fileStorage) {
            instance.fileStorage = fileStorage;
            return this;
        }

        public StorageParam build() {
            return instance;
        }

        public StorageParam getInstance() {
            return instance;
        }

        public PreSignedUrlBuilder extResponseHeaderSettings(ResponseHeaderSettings responseHeaderSettings) {
            instance.responseHeaderSettings = responseHeaderSettings;
            return this;
        }

        /**
         * The expiration is kept as an absolute Date, not a duration; callers compute it, for
         * example now plus one hour.
         */
        public PreSignedUrlBuilder extExpiration(Date expiration) {
            instance.expiration = expiration;
            return this;
        }

        /**
         * The flag is a Boolean, so it stays null when this is never called, and consumers must
         * handle that as well as true and false.
         */
        public PreSignedUrlBuilder setDownLoad(Boolean downLoad) {
            instance.download = downLoad;
            return this;
        }
    }


    /**
     * Copy inputs: the source location goes into the common url field, not the deprecated
     * sourceFileUrl. The destination path goes into destStorageAbsolutePath, which is stored on
     * StorageParam itself instead of in the config.
     */
    public static class CopyFileBuilder {
        private final StorageParam instance;

        public CopyFileBuilder(StorageConfigInfo storageConfigInfo) {
            instance = new StorageParam();
            instance.storageConfigInfo = storageConfigInfo;
        }

        /**
         * Consumers reading the copy source must read url, because this builder never fills
         * sourceFileUrl.
         */
        public CopyFileBuilder setSourceFileUrl(String sourceFileUrl) {
            instance.url = sourceFileUrl;
            return this;
        }

        /**
         * Unlike setStorageAbsolutePath, this value is kept even when the config is null, because
         * it is a plain field here.
         */
        public CopyFileBuilder setDestStorageAbsolutePath(String destStorageAbsolutePath) {
            instance.destStorageAbsolutePath = destStorageAbsolutePath;
            return this;
        }

        public CopyFileBuilder setFileStorage(FileStorage fileStorage) {
            instance.fileStorage = fileStorage;
            return this;
        }

        public StorageParam build() {
            return instance;
        }

        public StorageParam getInstance() {
            return instance;
        }
    }

    /**
     * Download inputs: the stored file URL, the storage type, an optional absolute path written
     * into the config, and an optional byte range.
     */
    public static class DownloadBuilder {
        private final StorageParam instance;

        public DownloadBuilder(StorageConfigInfo storageConfigInfo) {
            instance = new StorageParam();
            instance.storageConfigInfo = storageConfigInfo;
        }

        public DownloadBuilder setStorageUrl(String storageUrl) {
            instance.url = storageUrl;
            return this;
        }

        public DownloadBuilder setFileStorage(FileStorage fileStorage) {
            instance.fileStorage = fileStorage;
            return this;
        }

        public DownloadBuilder extStorageAbsolutePath(String storageAbsolutePath) {
            instance.setStorageAbsolutePath(storageAbsolutePath);
            return this;
        }

        /**
         * Both bounds are set in one call and passed on as given, with no ordering or null check.
         * For example, extRange(0L, 1023L) sets start 0 and end 1023, and how the consumer treats
         * the end bound decides whether that is 1023 or 1024 bytes.
         */
        public DownloadBuilder extRange(Long start, Long end) {
            instance.setStart(start);
            instance.setEnd(end);
            return this;
        }

        public StorageParam build() {
            return instance;
        }

        public StorageParam getInstance() {
            return instance;
        }
    }

    /**
     * Starts a multipart upload with only the config, the storage type and the response headers.
     * The uploadId that the later part and complete builders need comes from the operation that
     * consumes this parameter.
     */
    public static class InitPartUploadBuilder {
        private final StorageParam instance;
        /**
         * 存储类型
         */
        private FileStorage fileStorage;
        public InitPartUploadBuilder(StorageConfigInfo storageConfigInfo) {
            instance = new StorageParam();
            instance.storageConfigInfo = storageConfigInfo;
        }

        /**
         * The value is written to the built instance, not to this builder's own fileStorage field.
         */
        public InitPartUploadBuilder setFileStorage(FileStorage fileStorage) {
            instance.fileStorage = fileStorage;
            return this;
        }

        public InitPartUploadBuilder extResponseHeaderSettings(ResponseHeaderSettings responseHeaderSettings) {
            instance.responseHeaderSettings = responseHeaderSettings;
            return this;
        }

        public StorageParam build() {
            return instance;
        }

        public StorageParam getInstance() {
            return instance;
        }

        public FileStorage getFileStorage() {
            return fileStorage;
        }
    }

    /**
     * Finishes a multipart upload. The URL and uploadId must be the same ones used for every part,
     * so that the storage side can match the parts to one session.
     */
    public static class CompletePartUploadBuilder {
        private final StorageParam instance;

        public CompletePartUploadBuilder(StorageConfigInfo storageConfigInfo) {
            instance = new StorageParam();
            instance.storageConfigInfo = storageConfigInfo;
        }

        public CompletePartUploadBuilder setFileStorage(FileStorage fileStorage) {
            instance.fileStorage = fileStorage;
            return this;
        }
        /**
         * This goes through the Lombok setter, with the same effect as assigning url directly, as
         * the other builders do.
         */
        public CompletePartUploadBuilder setStorageUrl(String storageUrl) {
            instance.setUrl(storageUrl);
            return this;
        }
        public CompletePartUploadBuilder setUploadId(String uploadId) {
            instance.uploadId = uploadId;
            return this;
        }

        public StorageParam build() {
            return instance;
        }

        public StorageParam getInstance() {
            return instance;
        }
    }

    /**
     * Describes one chunk of a multipart upload: the session uploadId, the part number, the part
     * size, the chunk bytes as a Resource, and the related FileStorageParam.
     */
    public static class PartUploadBuilder{
        private final StorageParam instance;

        public PartUploadBuilder(StorageConfigInfo storageConfigInfo) {
            instance = new StorageParam();
            instance.storageConfigInfo = storageConfigInfo;
        }

        public PartUploadBuilder setFileStorage(FileStorage fileStorage) {
            instance.fileStorage = fileStorage;
            return this;
        }
        public PartUploadBuilder setStorageUrl(String storageUrl) {
            instance.setUrl(storageUrl);
            return this;
        }
        public PartUploadBuilder setUploadId(String uploadId) {
            instance.uploadId = uploadId;
            return this;
        }

        /**
         * partSize is a Long and is not checked against the resource's actual length, so the
         * caller must keep the two consistent.
         */
        public PartUploadBuilder setPartSize(Long partSize) {
            instance.partSize = partSize;
            return this;
        }

        public PartUploadBuilder setFileStorageParam(FileStorageParam fileStorageParam) {
            instance.fileStorageParam = fileStorageParam;
            return this;
        }

        public PartUploadBuilder setFileResource(Resource fileResource) {
            instance.resource = fileResource;
            return this;
        }

        /**
         * Sets partNumber, the index of this chunk within the upload session.
         */
        public PartUploadBuilder setParNumber(Integer parNumber) {
            instance.partNumber = parNumber;
            return this;
        }

        public StorageParam build() {
            return instance;
        }

        public StorageParam getInstance() {
            return instance;
        }
    }

    /**
     * Builds a single-file delete from one URL and an optional bucket. The fileKeyParamList used
     * for batch deletes is not filled by this builder.
     */
    public static class DeleteBuilder{
        private final StorageParam instance;

        public DeleteBuilder(StorageConfigInfo storageConfigInfo) {
            instance = new StorageParam();
            instance.storageConfigInfo = storageConfigInfo;
        }

        /**
         * The bucket is written into the config, so it takes effect only because the constructor
         * has already attached one; with a null config it is ignored.
         */
        public DeleteBuilder extBucket(String bucket) {
            instance.setBucket(bucket);
            return this;
        }

        public DeleteBuilder setStorageUrl(String storageUrl) {
            instance.setUrl(storageUrl);
            return this;
        }

        public DeleteBuilder setFileStorage(FileStorage fileStorage) {
            instance.fileStorage = fileStorage;
            return this;
        }

        public StorageParam build() {
            return instance;
        }

        public StorageParam getInstance() {
            return instance;
        }
    }

}
