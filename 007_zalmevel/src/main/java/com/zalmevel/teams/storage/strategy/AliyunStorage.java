/*
 * Implements the storage strategy for an OSS object store by building object keys and handing
 * uploads, downloads, listings, URL signing, copies and deletions to the injected
 * OSSObjectService. There are two families of methods. One takes a tenantKey and file id, joins
 * them as tenantKey + "/" + id, and relies on the bucket field or on the bucket and client chosen
 * inside ossService. The other takes a StorageParam, checks its StorageConfigInfo, derives the key
 * through StorageUtils.getCloudFileKey, and passes a client from getClient. getClient caches one
 * OSS client per credential, endpoint and cname combination in a static map that every instance
 * shares. Multipart uploads run in this order: initiate, then uploadPart for each part, then
 * complete or abort, with the fileId and uploadId from initiate passed to each later call.
 */
package com.zalmevel.teams.storage.strategy;

import com.aliyun.oss.ClientBuilderConfiguration;
import com.aliyun.oss.ClientException;
import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.common.utils.IOUtils;
import com.aliyun.oss.internal.OSSUtils;
import com.aliyun.oss.model.CompleteMultipartUploadResult;
import com.aliyun.oss.model.DeleteObjectsResult;
import com.aliyun.oss.model.InitiateMultipartUploadResult;
import com.aliyun.oss.model.ObjectMetadata;
import com.aliyun.oss.model.PartETag;
import com.aliyun.oss.model.PartListing;
import com.aliyun.oss.model.PartSummary;
import com.aliyun.oss.model.ResponseHeaderOverrides;
import com.aliyun.oss.model.UploadPartResult;
import com.google.common.collect.Maps;
import com.zalmevel.teams.storage.aliyun.OSSObjectService;
import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.configmanager.CryptoConfig;
import com.zalmevel.teams.storage.constant.FileStorage;
import com.zalmevel.teams.storage.constant.base.BaseStorageStrategy;
import com.zalmevel.teams.storage.entity.BatchDeleteFileDto;
import com.zalmevel.teams.storage.entity.BatchDeleteFileParam;
import com.zalmevel.teams.storage.entity.FileKeyParam;
import com.zalmevel.teams.storage.entity.FileStorageParam;
import com.zalmevel.teams.storage.entity.ResourceWrapper;
import com.zalmevel.teams.storage.entity.StorageConfigInfo;
import com.zalmevel.teams.storage.entity.StorageParam;
import com.zalmevel.teams.storage.factory.StorageKey;
import com.zalmevel.teams.storage.utils.CommonUtil;
import com.zalmevel.teams.storage.utils.OSSFilePo;
import com.zalmevel.teams.storage.utils.StorageUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Period;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.sf.json.JSONObject;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.http.util.Asserts;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;

/**
 * 阿里云存储类型
 */
@SuppressWarnings("Duplicates")
@Service
public class AliyunStorage extends BaseStorageStrategy{

    private static final Logger logger = LoggerFactory.getLogger(AliyunStorage.class);

    /**
     * 文件夹分隔符
     */
    private static final String FOLDER = "/";

    /**
     * 默认的存储桶
     */
    @Value("${${storage.server}.bucket:eteams}")
    private String bucket;

    /**
     * oss client
     */
    @Autowired
    private OSSObjectService ossService;

    /**
     * 加密配置类
     */
    @Autowired
    private CryptoConfig cryptoConfig;

    /**
     * 创建一个线程安全的实例Map
     */
    private static final Map<String, Object> instanceMap = new ConcurrentHashMap<>();

    /**
     * Returns null, so this strategy provides no StorageKey through this method.
     */
    @Override
    @Deprecated
    public StorageKey storageKey() {
        return null;
    }

    /**
     * 获取存储策略
     *
     * @param fileStorage 文件存储类型
     */
    @Override
    public StorageStrategy getStorageStrategy(FileStorage fileStorage) {
        // Ignores fileStorage and calls the private getStorageStrategy, which returns null, so the
        // result is null for every input.
        return getStorageStrategy();
    }

    /**
     * 将文件保存到OSS
     *
     * @param storageParam 封装文件上传的属性
     * @return String
     */
    @Override
    public String putFile(StorageParam storageParam) throws IOException {
        // Asserts throws IllegalStateException when the config is null, so the request fails
        // before any client is built or any stream is opened.
        Asserts.notNull(storageParam.getStorageConfigInfo(), "storageConfigInfo");
        // Reuses the cached client for these credentials or creates one. Key construction, bucket
        // choice and the transfer all happen inside ossService.uploadFile.
        OSS client = getClient(storageParam.getStorageConfigInfo());
        return ossService.uploadFile(storageParam, client);
    }

    /**
     * 保存自定义文件
     *
     * @param storageParam 文件上传参数
     * @return url 文件路径
     */
    @Override
    public String saveFileCustom(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();

        // These four checks run before the resource is touched, so an incomplete request fails
        // without any storage traffic. Asserts.notEmpty rejects both null and zero-length strings
        // with IllegalStateException.
        Asserts.notNull(configInfo, "storageConfigInfo ");

        Asserts.notEmpty(configInfo.getStorageAbsolutePath(), "rulePath");

        Asserts.notEmpty(storageParam.getUrl(), "url");

        Asserts.notEmpty(configInfo.getBucket(), "bucket");

        Resource resource = storageParam.getResource();
        Asserts.notNull(resource, "resource");

        // Measures the upload length up front. The wrapper can hold a different Resource than the
        // one passed in; the next line prefers it, so the stream that is read is the one paired
        // with the measured length.
        ResourceWrapper resourceWrapper = StorageUtils.calculateResourceLength(resource);

        resource = Optional.of(resourceWrapper).map(ResourceWrapper::getResource).orElse(resource);
        // If the wrapper reports no length, 0 is passed as the size. If it holds no resource, the
        // original resource is used.
        long lengthFromResource = Optional.of(resourceWrapper).map(ResourceWrapper::getLength).orElse(0L);

        // Joins the configured absolute path directly instead of calling getCloudFileKey. For
        // example, path t1/docs and url a.png give the key t1/docs/a.png.
        String fileKey = configInfo.getStorageAbsolutePath() + "/" + storageParam.getUrl();
        try {
            OSS client = getClient(configInfo);
            // The client-aware overload sends the object to the bucket named in configInfo, not to
            // the bucket field. Opening the input stream can itself throw the IOException caught
            // below.
            ossService.uploadFile(configInfo.getBucket(), fileKey, resource.getInputStream(), lengthFromResource, client);
        } catch (IOException e) {
            // Only IOException is caught. It is logged with its stack trace and rethrown as an
            // unchecked RuntimeException that carries only the message text.
            logger.error("putFileCustom error", e);
            throw new RuntimeException("putFileCustom error : " + e.getMessage());
        }
        // Returns the caller's url unchanged rather than the full object key built above.
        return storageParam.getUrl();
    }

    public OSSObjectService getOssService() {
        return ossService;
    }

    /**
     * Replaces the injected service, and every delegating method then uses the new instance.
     */
    public void setOssService(OSSObjectService ossService){
        this.ossService = ossService;
    }

    /**
     * 将文件保存到OSS
     *
     * @param in        文件流
     * @param size      文件大小
     * @param tenantKey 文件存放路径
     * @return String
     */
    public String putFile(String tenantKey, InputStream in, long size) throws Exception {
        // A random UUID string becomes the object name, so repeated uploads under one tenantKey
        // get distinct keys and the caller learns the name from the return value.
        String url = UUID.randomUUID().toString();
        return putFile(tenantKey, in, size, url);
    }

    /**
     * 将文件保存到指定的OSS
     *
     * @param in        文件流
     * @param size      文件大小
     * @param tenantKey 文件存放路径
     * @return String
     */
    public String putFile(String tenantKey, InputStream in, long size, String url) throws Exception {
        // Keys into the bucket field, which is set from the storage.server-scoped bucket property,
        // falls back to the default in its @Value expression, and can be changed through
        // setBucket. No StorageConfigInfo or explicit client is involved.
        String fileKey = tenantKey + "/" + url;
        ossService.uploadFile(bucket, fileKey, in, size);
        return url;
    }

    /**
     * 将文件保存到OSS
     *
     * @param bytes     byte字节
     * @param tenantKey 文件存放路径
     * @return String
     */
    @Override
    public String putFile(byte[] bytes, String tenantKey) throws Exception {
        // Wraps the array in a stream and uses its length as the size. For example, a 2048-byte
        // array is uploaded with size 2048 under a new UUID name.
        return putFile(tenantKey, new ByteArrayInputStream(bytes), bytes.length);
    }

    /**
     * 将文件保存到指定的OSS
     *
     * @param bytes     byte字节
     * @param tenantKey 文件存放路径
     * @return String
     */
    @Override
    public String putFile(byte[] bytes, String tenantKey, String url) throws Exception {
        // Same as the previous overload, except that the caller's url replaces the generated UUID
        // as the object name.
        return putFile(tenantKey, new ByteArrayInputStream(bytes), bytes.length, url);
    }

    /**
     * 获取阿里云OSS连接
     *
     * @param configInfo 配置信息
     * @return OSS 连接
     */
    @Override
    public OSS getClient(StorageConfigInfo configInfo) {
        Asserts.notNull(configInfo, "storageConfigInfo");
        // 账号信息
        String accessId = configInfo.getAccessId();
        String accessKey = configInfo.getAccessKey();
        String endPoint = configInfo.getEndPoint();

        // A null accessId, accessKey or endPoint fails here with IllegalStateException before the
        // cache is consulted, so incomplete credentials never produce a cache entry.
        Asserts.notNull(accessId, "accessId");
        Asserts.notNull(accessKey, "accessKey");
        Asserts.notNull(endPoint, "endPoint");

        // A missing cname flag defaults to true, the same default getDefaultConfig applies. The
        // flag is part of the cache key, so clients with and without CNAME support are cached
        // separately.
        boolean cname = Optional.ofNullable(configInfo.getCname()).orElse(true);
        // 生成单例唯一标识符
        String key = accessId + ":" + accessKey + ":" + cname + ":" + endPoint;
        // The cache key joins id, secret, flag and endpoint with colons; for example A, B, true
        // and E give A:B:true:E. This first lookup takes no lock because the map is a
        // ConcurrentHashMap.
        Object object = instanceMap.get(key);
        if (object != null) {
            return (OSS) object;
        }
        // 加锁确保线程安全（双重校验）
        synchronized (this) {
            // Re-reads under the lock because another thread may have built and stored a client
            // between the unlocked check and entering this block. Without it, two clients could be
            // created for the same key.
            object = instanceMap.get(key);
            if (object != null) {
                return (OSS) object;
            }
            // 创建连接并存入Map中
            ClientBuilderConfiguration clientBuilderConfiguration = new ClientBuilderConfiguration();
            // Passes the cname flag into the SDK builder configuration, which tells the client
            // whether the endpoint may be a custom domain name.
            clientBuilderConfiguration.setSupportCname(cname);
            OSS ossClient = new OSSClientBuilder().build(endPoint, accessId, accessKey, clientBuilderConfiguration);
            // The cached client is shared by every caller whose config yields the same key, so
            // callers must not shut down a client they get from here.
            instanceMap.put(key, ossClient);
            return ossClient;
        }
    }

    /**
     * 将文件保存到OSS
     *
     * @param file      文件对象
     * @param tenantKey OSS的key
     * @return String 文件访问路径
     * @throws Exception 异常
     */
    @Override
    public String putFile(File file, String tenantKey) throws Exception {
        // Generates a UUID object name and delegates to the three-argument overload, which returns
        // that name.
        String uuid = UUID.randomUUID().toString();
        return putFile(file, tenantKey, uuid);
    }

    /**
     * 将文件保存到指定的OSS
     *
     * @param file      文件对象
     * @param tenantKey OSS的key
     * @param url       存储指定的url
     * @return String 文件访问路径
     * @throws Exception 异常
     */
    @Override
    public String putFile(File file, String tenantKey, String url) throws Exception {
        // Uploads the File to the bucket field under tenantKey/url and returns url, not the full
        // key.
        String fileKey = tenantKey + "/" + url;
        ossService.uploadFile(bucket, fileKey, file);
        return url;
    }

    /**
     * 从OSS上获取文件
     *
     * @param fileId    文件唯一id
     * @param tenantKey OSS的key
     * @return InputStream 文件流
     * @throws Exception 异常
     */
    @Override
    public InputStream getFile(String fileId, String tenantKey) throws Exception {
        // Reads from the bucket field. The stream is returned without being closed here, so the
        // caller must close it.
        String fileKey = tenantKey + "/" + fileId;
        return ossService.downloadFile(bucket, fileKey);
    }

    /**
     * 文件下载
     *
     * @param storageParam 封装文件下载属性的类
     * @return InputStream 文件流
     * @throws Exception 异常
     */
    @Override
    public InputStream getFile(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "config");

        Asserts.notEmpty(configInfo.getBucket(), "bucket");

        Asserts.notEmpty(storageParam.getUrl(), "url");

        // Unlike the tenantKey overloads, the key is derived from the url together with
        // configInfo, and both the bucket and the client come from that same config.
        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        OSS client = getClient(configInfo);
        return ossService.downloadFile(configInfo.getBucket(), fileKey, client);
    }

    /**
     * 从OSS上获取文件
     *
     * @param fileId    文件唯一id
     * @param tenantKey OSS的key
     * @return OSSFilePo 文件流(含content-length)
     * @throws Exception 异常
     */
    @Override
    public OSSFilePo getFilePo(String fileId, String tenantKey) throws Exception {
        // Uses the same tenantKey/fileId key and bucket field as getFile, but returns ossService's
        // OSSFilePo instead of a bare stream.
        String fileKey = tenantKey + "/" + fileId;
        return ossService.downloadFilePo(bucket, fileKey);
    }

    /**
     * 从OSS上获取文件
     *
     * @param fileId    文件id
     * @param tenantKey OSS的key
     * @param out       输出的文件对象
     * @throws Exception 异常
     */
    public void getFile(String fileId, String tenantKey, File out) throws Exception {
        String fileKey = tenantKey + "/" + fileId;
        // The download stream is opened before the output file. If creating the FileOutputStream
        // fails, the finally block still closes the input.
        InputStream in = ossService.downloadFile(bucket, fileKey);

        OutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(out));
            // Copies in 4096-byte chunks (1024 * 4). Each write uses bytesRead, so a short final
            // read of, say, 1000 bytes writes only those 1000 bytes.
            int bufSize = 1024 * 4;
            byte[] buffer = new byte[bufSize];
            // read returns -1 at end of stream, which ends the loop. Any non-negative count,
            // including 0, is written and the loop continues.
            for (int bytesRead = -1; (bytesRead = in.read(buffer)) > -1;) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            // An IOException from reading or writing is rethrown as the SDK's unchecked
            // ClientException with its CannotReadContentStream resource message, and the original
            // cause is kept.
            throw new ClientException(OSSUtils.OSS_RESOURCE_MANAGER.getString("CannotReadContentStream"), e);
        } finally {
            // Output is closed first; closing the BufferedOutputStream flushes any bytes still
            // buffered into the file.
            IOUtils.safeClose(outputStream);
            IOUtils.safeClose(in);
        }

    }

    /**
     * 从OSS上删除文件
     *
     * @param fileId    文件唯一id
     * @param tenantKey OSS的key
     * @return 删除的文件数
     * @throws IOException 异常
     */
    @Override
    public int deleteFile(String fileId, String tenantKey) throws IOException {
        // Deletes the single key tenantKey/fileId from the bucket field and returns the count
        // ossService reports.
        String fileKey = tenantKey + "/" + fileId;
        return ossService.deleteFile(bucket, fileKey);
    }

    /**
     * Changes the bucket used by every tenantKey-style method that reads the field, for all later
     * calls on this instance.
     */
    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    /**
     * 初始化分片上传
     *
     * @param tenantKey 唯一key
     * @param fileName  文件名
     * @return 包含fileId、uploadId和tenantKey的Map
     */
    @Override
    public Map<String, String> initiateMultipartUpload(String tenantKey, String fileName) {

        // The UUID is both the object name and the fileId returned to the caller. The caller must
        // pass it back to uploadPart, completeMultipartUpload and abortMultipartUpload so they
        // rebuild the same tenantKey/fileId key.
        String uuid = UUID.randomUUID().toString();
        String fileKey = tenantKey + "/" + uuid;

        // 创建上传文件的元信息，可以通过文件元信息设置STORAGE_CLASS
        ObjectMetadata objMetadata = new ObjectMetadata();
        // The disposition is stored with the object, so downloads default to saving under
        // fileName. For example, report.pdf gives attachment;filename="report.pdf". The name is
        // inserted as given, without encoding.
        objMetadata.setContentDisposition("attachment;filename=\"" + fileName + "\"");

        // 初始化分片。
        Map<String, String> map = new HashMap<>();
        // No bucket or client is passed, so both are chosen inside ossService for this overload.
        InitiateMultipartUploadResult result = ossService.initiateMultipartUpload(fileKey, objMetadata);
        map.put("fileId", uuid);
        map.put("uploadId", result.getUploadId());
        // tenantKey is echoed back so the map holds all three values the later multipart calls
        // need.
        map.put("tenantKey", tenantKey);
        return map;
    }

    /**
     * 上传分片
     *
     * @param fileId     文件唯一ID
     * @param uploadId   上传ID
     * @param tenantKey  唯一key
     * @param partNumber 分片号
     * @param partSize   每一个分片文件大小
     * @return UploadPartResult 分片结果
     */
    @Override
    public Map<String, String> uploadPart(String tenantKey, String fileId, String uploadId, int partNumber,
                                          long partSize, InputStream input) {
        String fileKey = tenantKey + "/" + fileId;

        // partNumber places this part within the upload identified by uploadId, and partSize tells
        // the SDK how many bytes to read from input.
        UploadPartResult uploadPartResult = ossService.uploadPart(fileKey, uploadId, partNumber, partSize, input);
        // net.sf.json converts the SDK result bean to JSON through its getters. The JSON text is
        // returned under the key UploadPartResult.
        JSONObject json = JSONObject.fromObject(uploadPartResult);

        Map<String, String> map = new HashMap<>();
        map.put("UploadPartResult", json.toString());
        return map;
    }

    /**
     * 完成分片上传
     *
     * @param tenantKey 唯一key
     * @param fileId    文件唯一ID
     * @param uploadId  上传ID
     * @return 分片结果
     */
    @Override
    public Map<String, String> completeMultipartUpload(String tenantKey, String fileId, String uploadId) {
        String fileKey = tenantKey + "/" + fileId;
        List<PartETag> partETags = new ArrayList<>();
        // The caller supplies no ETags. The parts already held by the server are listed, and the
        // upload is completed with the part number and ETag of each part in that listing.
        PartListing partListing = ossService.listParts(fileKey, uploadId);
        for (PartSummary pSummary : partListing.getParts()) {
            partETags.add(new PartETag(pSummary.getPartNumber(), pSummary.getETag()));
        }
        CompleteMultipartUploadResult completeMultipartUploadResult = ossService.completeMultipartUpload(fileKey,
                uploadId, partETags);

        // The completion result is serialized to JSON and returned under the key
        // CompleteMultipartUploadResult.
        JSONObject json = JSONObject.fromObject(completeMultipartUploadResult);
        Map<String, String> map = new HashMap<>();
        map.put("CompleteMultipartUploadResult", json.toString());
        return map;
    }

    /**
     * 取消分片上传
     *
     * @param tenantKey 唯一key
     * @param fileId    文件唯一ID
     * @param uploadId  上传ID
     */
    @Override
    public void abortMultipartUpload(String tenantKey, String fileId, String uploadId) {
        String fileKey = tenantKey + "/" + fileId;
        // Aborts the upload named by uploadId on tenantKey/fileId; bucket and client are chosen
        // inside ossService.
        ossService.abortMultipartUpload(fileKey, uploadId);
    }

    /**
     * 列出所有分片上传
     *
     * @param tenantKey 唯一key
     * @param fileId    文件唯一ID
     * @param uploadId  上传ID
     * @return 上传分片的文件
     */
    @Override
    public String listParts(String tenantKey, String fileId, String uploadId) {
        String fileKey = tenantKey + "/" + fileId;

        // Returns the raw part listing as a JSON string rather than a map, unlike the other
        // multipart methods here.
        PartListing partListing = ossService.listParts(fileKey, uploadId);
        JSONObject json = JSONObject.fromObject(partListing);
        return json.toString();
    }

    /**
     * 生成PreSignedUrl
     *
     * @param fileId     文件唯一id
     * @param tenantKey  OSS的key
     * @param expiration 设置过期时间
     * @return String
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, String fileName) {
        String fileKey = tenantKey + "/" + fileId;
        // fileName is forwarded with the key and expiry so ossService can sign a URL for the
        // tenantKey/fileId object.
        String aliUrl = ossService.generatePresignedUrl(fileKey, expiration, fileName);
        // When the signed URL contains the host text bucket.oss.example, each occurrence is
        // replaced with files.storage.example. Any other URL is returned exactly as signed.
        if (aliUrl.indexOf("bucket.oss.example") != -1) {
            return aliUrl.replace("bucket.oss.example","files.storage.example");
        } else {
            return aliUrl;
        }
    }

    /**
     * 生成匿名地址
     *
     * @param tenantKey        存储路径
     * @param fileId           文件唯一id
     * @param bucketName       bucket名称
     * @param fileStorageParam 文件存储参数
     * @return 匿名地址
     */
    @Override
    public String generateAnonymousUrl(String tenantKey, String fileId, String bucketName, FileStorageParam fileStorageParam) {
        // A null parameter becomes an empty one, so the expiration is simply null, and missing
        // response headers become empty settings.
        fileStorageParam = Optional.ofNullable(fileStorageParam).orElse(new FileStorageParam());

        // The expiration may be null, for example when fileStorageParam was null, and is passed to
        // the signing call as is.
        Date expiration = fileStorageParam.getExpiration();

        tenantKey = StorageUtils.filterBeginBackwardSlashes(tenantKey);
        // Defaulting to empty settings matters because the five-argument generatePreSignedUrl
        // throws NullPointerException on null headers.
        ResponseHeaderSettings responseHeaders = Optional.ofNullable(fileStorageParam.getResponseHeaders()).orElse(new ResponseHeaderSettings());
        // 阿里
        return generatePreSignedUrl(tenantKey, fileId, bucketName, expiration, responseHeaders);
    }

    /**
     * 保存自定义文件
     *
     * @param bytes              文件内容
     * @param tenantKey          存储路径
     * @param url                文件路径
     * @param objectMeta         文件元数据
     * @return url 文件路径
     */
    @Override
    public String putFileCustom(byte[] bytes, String tenantKey, String url, String bucketName, com.qcloud.cos.model.ObjectMetadata objectMeta) {
        try {
            // Any exception, checked or unchecked, from key building or the upload is logged and
            // rethrown as a RuntimeException that carries only its message.
            tenantKey = StorageUtils.filterBeginBackwardSlashes(tenantKey);
            String fileKey = tenantKey + "/" + url;
            // Uploads the bytes to the caller's bucketName with the array length as the size, and
            // returns url rather than the full key.
            ossService.uploadFile(bucketName, fileKey, new ByteArrayInputStream(bytes), bytes.length);
        } catch (Exception e) {
            logger.error("putFileCustom error", e);
            throw new RuntimeException("putFileCustom error : " + e.getMessage());
        }
        return url;
    }

    @Override
    public int deleteFile(String tenantKey, Period expirePeriod, String bucketName) {
        tenantKey = StorageUtils.filterBeginBackwardSlashes(tenantKey);
        // Appending FOLDER turns tenantKey into a prefix ending in a slash. For example, t1
        // becomes t1/, so the prefix does not also cover sibling keys such as t10/x.
        String fileKeyPrefix = tenantKey + FOLDER;
        // expirePeriod is forwarded unchanged with the prefix. deleteFileFolder reaches the
        // client-aware variant of this call with Period.ZERO.
        return ossService.deleteFile(bucketName, fileKeyPrefix, expirePeriod);
    }

    /**
     * 从存储端删除文件
     *
     * @param fileId     key
     * @param tenantKey  路径
     * @param bucketName 桶名
     */
    @Override
    public int deleteFile(String fileId, String tenantKey, String bucketName) throws Exception {
        // Deletes tenantKey/fileId from the caller's bucketName instead of the bucket field.
        String fileKey = tenantKey + "/" + fileId;
        return ossService.deleteFile(bucketName, fileKey);
    }

    /**
     * 批量从存储端删除文件
     *
     * @param batchDeleteFileParam 批量删除 文件附加信息包
     * @return 批量删除文件请求url
     */
    @Override
    public BatchDeleteFileDto batchDeleteByFileKey(BatchDeleteFileParam batchDeleteFileParam) {
        List<Map<String, String>> fileUrlTenantKeys = batchDeleteFileParam.getFileUrlTenantKeys();
        // A null or empty list returns an empty DTO without calling ossService.
        if (CollectionUtils.isEmpty(fileUrlTenantKeys)) {
            return new BatchDeleteFileDto();
        }
        // 删除文件key集合
        List<String> fileKeys = fileUrlTenantKeys
                .stream()
                .filter(utkm -> {
                    // Entries whose url is null, empty or only whitespace are dropped before keys
                    // are built.
                    String url = utkm.get("url");
                    return StringUtils.isNotBlank(url);
                })
                .map(urlTenantKeyMap -> {
                    String url = urlTenantKeyMap.get("url");
                    String tenantKey = urlTenantKeyMap.get("tenantKey");
                    // Each remaining entry becomes tenantKey/url. For example, url f1 with
                    // tenantKey t1 gives t1/f1.
                    return tenantKey + "/" + url;
                })
                .collect(Collectors.toList());

        // 批量删除文件返回结果
        DeleteObjectsResult deleteObjectsResult = ossService.batchDeleteFile(bucket, fileKeys);
        // 构造删除返回结果
        BatchDeleteFileDto batchDeleteFileDto = new BatchDeleteFileDto();
        // A null result leaves successDeleteResult unset. requestUrl is still filled with the keys
        // that were sent, so callers can compare the two lists.
        if (deleteObjectsResult != null) {
            List<String> deletedObjects = deleteObjectsResult.getDeletedObjects();
            batchDeleteFileDto.setSuccessDeleteResult(deletedObjects);
        }
        batchDeleteFileDto.setRequestUrl(fileKeys);
        return batchDeleteFileDto;
    }

    /**
     * 生成下载文件的URL
     *
     * @param fileId            文件唯一id
     * @param tenantKey         OSS的key
     * @param expiration        设置过期时间
     * @param responseHeaders   下载时返回的 header 设置
     * @return PreSignedUrl
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, ResponseHeaderSettings responseHeaders) {
        // Throws NullPointerException with the message ResponseHeaderSettings before any key is
        // built or any signing is done.
        if (responseHeaders == null) {
            throw new NullPointerException("ResponseHeaderSettings");
        }

        String fileKey = tenantKey + "/" + fileId;
        // The settings are converted to the SDK's ResponseHeaderOverrides so the signed URL
        // carries the requested response headers. The bucket and client are chosen inside
        // ossService.
        return ossService.generatePresignedUrl(fileKey, expiration, getTencentResponseHeader(responseHeaders));
    }

    /**
     * 生成下载文件的URL
     *
     * @param fileId            文件唯一id
     * @param tenantKey         OSS的key
     * @param expiration        设置过期时间
     * @param responseHeaders   下载时返回的 header 设置
     * @return PreSignedUrl
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expiration, ResponseHeaderSettings responseHeaders) {
        if (responseHeaders == null) {
            throw new NullPointerException("ResponseHeaderSettings");
        }

        String fileKey = tenantKey + "/" + fileId;
        // Signs against the caller's bucketName. In this ossService call the overrides come before
        // the expiration, the reverse of the previous overload.
        return ossService.generatePresignedUrl(fileKey, bucketName, getTencentResponseHeader(responseHeaders),expiration);
    }

    /**
     * 生成下载文件的URL
     *
     * @param fileId            文件唯一id
     * @param tenantKey         OSS的key
     * @param expiration        设置过期时间
     * @param responseHeaders   下载时返回的 header 设置
     * @param ossClient         oss client
     * @return PreSignedUrl
     */
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expiration, ResponseHeaderSettings responseHeaders, OSS ossClient) {
        if (responseHeaders == null) {
            throw new NullPointerException("ResponseHeaderSettings");
        }

        String fileKey = tenantKey + "/" + fileId;
        // Uses the supplied client instead of ossService's own, for example one obtained from
        // getClient for a specific set of credentials.
        return ossService.generatePresignedUrl(fileKey, bucketName, getTencentResponseHeader(responseHeaders),expiration, ossClient);
    }

    /**
     * 生成下载文件的URL
     *
     * @param fileId            文件唯一id
     * @param bucketName        bucket名称
     * @param expiration        设置过期时间
     * @param responseHeaders   下载时返回的 header 设置
     * @param storageConfigInfo 存储配置
     * @return PreSignedUrl
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expiration, ResponseHeaderSettings responseHeaders, StorageConfigInfo storageConfigInfo) {
        if (responseHeaders == null) {
            throw new NullPointerException("ResponseHeaderSettings is null");
        }

        // getClient also rejects a null storageConfigInfo. The key is derived from fileId and
        // storageConfigInfo through getCloudFileKey rather than by joining with tenantKey.
        OSS client = getClient(storageConfigInfo);

        String fileKey = StorageUtils.getCloudFileKey(fileId, storageConfigInfo);
        return ossService.generatePresignedUrl(fileKey, bucketName, getTencentResponseHeader(responseHeaders),expiration, client);
    }

    /**
     * 生成预览文件URL,可用于其他服务预览
     *
     * @param fileId     文件唯一id
     * @param tenantKey  OSS的key
     * @param bucketName bucket名称
     * @param fileName   文件名称
     * @param expiration 过期时间
     * @return String
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, String fileName, Date expiration) {
        String fileKey = tenantKey + "/" + fileId;
        // Passes bucketName first, then the key, expiry and fileName, so ossService signs within
        // the given bucket.
        return ossService.generatePresignedUrl(bucketName, fileKey, expiration, fileName);
    }

    /**
     * 判断文件是否存在
     *
     * @param fileId     文件唯一id
     * @param tenantKey  OSS的key
     * @param bucketName bucker名称
     * @return Boolean
     */
    @Override
    public boolean metadataExist(String tenantKey, String fileId, String bucketName) {
        String fileKey = tenantKey + "/" + fileId;
        // Checks tenantKey/fileId in the caller's bucketName and returns ossService's answer.
        return ossService.metadataExist(bucketName, fileKey);
    }

    /**
     * 判断文件是否存在
     *
     * @param fileId    文件唯一id
     * @param tenantKey OSS的key
     * @return Boolean
     */
    @Override
    public boolean metadataExist(String tenantKey, String fileId) {
        String fileKey = tenantKey + "/" + fileId;
        // Only the key is passed, so the bucket is chosen inside ossService.
        return ossService.metadataExist(fileKey);
    }

    /**
     * 获取阿里云对象存储默认配置
     *
     * @return 返回默认配置
     */
    @Override
    public StorageConfigInfo getDefaultConfig() {
        StorageConfigInfo storageConfigInfo = new StorageConfigInfo();
        // The credentials held by ossService are decrypted through cryptoConfig before being
        // stored, so the returned config carries values getClient can use directly.
        storageConfigInfo.setAccessId(cryptoConfig.getNacDecryptedStr(ossService.getACCESS_ID()));
        storageConfigInfo.setAccessKey(cryptoConfig.getNacDecryptedStr(ossService.getACCESS_KEY()));
        storageConfigInfo.setBucket(ossService.getBucketName());
        storageConfigInfo.setEndPoint(ossService.getEndpoint());
        storageConfigInfo.setStaticI18N(ossService.getStaticI18N());
        storageConfigInfo.setInstanceType(FileStorage.ALI_YUN_STORE.getInstanceType());
        // cname defaults to true when unset, the same default getClient applies, so this config
        // and an equivalent one without the flag map to the same cached client.
        storageConfigInfo.setCname(Optional.ofNullable(ossService.getCname()).orElse(true));
        return storageConfigInfo;
    }

    /**
     * 复制文件
     *
     * @param sourceFileUrl       源文件url
     * @param fileTenantKey       源文件存储层级
     * @param destinationTenantKey 复制文件地址
     * @return 复制后文件的url
     */
    @Override
    public String copyFile(String sourceFileUrl, String fileTenantKey, String destinationTenantKey) {
        // 用于创建文件名结构
        String destinationUrl = UUID.randomUUID().toString();
        // A fresh UUID becomes the copy's name, so the copy is written under a different object
        // name than the source.
        return copyFile(sourceFileUrl, fileTenantKey, destinationUrl, destinationTenantKey);
    }

    /**
     * 复制文件到指定的OSS
     *
     * @param sourceFileUrl        原始文件URL
     * @param tenantKey            原始文件存放路径
     * @param destinationUrl       目标文件URL
     * @param destinationTenantKey 目标文件存放路径
     * @return String
     */
    public String copyFile(String sourceFileUrl, String tenantKey, String destinationUrl, String destinationTenantKey) {
        // For example, source f1 under t1 copied to t2 with name u2 copies t1/f1 to t2/u2. The
        // bucket and client are chosen inside ossService.
        String destinationFileKey = destinationTenantKey + "/" + destinationUrl;
        String sourceFileKey = tenantKey + "/" + sourceFileUrl;
        ossService.copyObject(sourceFileKey, destinationFileKey);
        return destinationUrl;
    }

    /**
     * Copies the six header fields one to one into the SDK's ResponseHeaderOverrides. A null input
     * is first replaced with an empty settings object, so a result is returned even without
     * settings.
     */
    private ResponseHeaderOverrides getTencentResponseHeader(ResponseHeaderSettings responseHeaders) {
        // 防止初始化一个null对象
        responseHeaders = Optional.ofNullable(responseHeaders).orElse(new ResponseHeaderSettings());

        ResponseHeaderOverrides responseHeaderOverrides = new ResponseHeaderOverrides();
        responseHeaderOverrides.setContentType(responseHeaders.getContentType());
        responseHeaderOverrides.setContentDisposition(responseHeaders.getContentDisposition());
        responseHeaderOverrides.setCacheControl(responseHeaders.getCacheControl());
        responseHeaderOverrides.setContentEncoding(responseHeaders.getContentEncoding());
        responseHeaderOverrides.setExpires(responseHeaders.getExpires());
        responseHeaderOverrides.setContentLangauge(responseHeaders.getContentLanguage());

        return responseHeaderOverrides;
    }

    /**
     * 获取存储类型
     *
     * @return 返回存储类型
     */
    @Override
    public FileStorage getStorageType() {
        return FileStorage.ALI_YUN_STORE;
    }

    /**
     * 从存储端删除文件
     *
     * @param storageParam 封装删除文件参数
     */
    @Override
    public int deleteFile(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        // Asserts throws IllegalStateException for a missing config, url or bucket before any
        // client is built.
        Asserts.notNull(configInfo, "deleteFile configInfo");

        Asserts.notEmpty(storageParam.getUrl(), "deleteFile url");

        Asserts.notEmpty(configInfo.getBucket(), "deleteFile bucket");

        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        OSS client = getClient(configInfo);
        // Deletes the derived key from the config's bucket with that config's cached client and
        // returns ossService's count.
        return ossService.deleteFile(configInfo.getBucket(), fileKey, client);
    }

    /**
     * 批量从存储端删除文件
     *
     * @param storageParam 批量删除需要的信息
     */
    @Override
    public List<FileKeyParam> batchDeleteFile(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "deleteFile configInfo");

        Asserts.notEmpty(configInfo.getBucket(), "deleteFile bucket");

        // A null list is treated as empty. batchGetCloudFileKey returns a Set, so duplicate keys
        // are sent once.
        List<FileKeyParam> fileKeyParamList = Optional.ofNullable(storageParam.getFileKeyParamList()).orElse(new ArrayList<FileKeyParam>());

        Set<String> fileKeys = StorageUtils.batchGetCloudFileKey(fileKeyParamList);

        OSS client = getClient(configInfo);

        // 批量删除文件返回结果
        DeleteObjectsResult deleteObjectsResult = ossService.batchDeleteFile(configInfo.getBucket(), new ArrayList<>(fileKeys), client);
        // 构造删除file key请求结果
        if (deleteObjectsResult != null) {
            // Only keys reported as deleted come back, each as a FileKeyParam with deleteFlag
            // true. Keys missing from that list are not returned at all, and a null result gives
            // an empty list.
            List<String> deletedObjects = deleteObjectsResult.getDeletedObjects();
            return deletedObjects.stream()
                    .map(dlobj ->
                            {
                                FileKeyParam fileKeyParam = new FileKeyParam();
                                fileKeyParam.setObjFileKey(dlobj);
                                fileKeyParam.setDeleteFlag(true);
                                return fileKeyParam;
                            })
                    .collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    /**
     * 从OSS上获取文件
     *
     * @param storageParam 封装文件下载属性的类
     * @return OSSFilePo 文件流(含content-type)
     * @throws Exception 异常
     */
    @Override
    public OSSFilePo getFilePo(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo is null");

        Asserts.notEmpty(storageParam.getUrl(), "url is null");

        Asserts.notEmpty(configInfo.getBucket(), "bucket is null");

        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        OSS client = getClient(configInfo);
        Long start = storageParam.getStart();
        Long end = storageParam.getEnd();
        // A ranged download happens only when both start and end are set. If either is null, for
        // example start 0 with no end, the whole object is fetched.
        if (start != null && end != null) {
            return ossService.downloadFilePo(configInfo.getBucket(), fileKey, client, start, end);
        }
        return ossService.downloadFilePo(configInfo.getBucket(), fileKey, client);
    }

    /**
     * 初始化分片上传
     *
     * @param storageParam 封装初始化分片上传属性的类
     * @return 包含fileId和uploadId的Map
     */
    @Override
    public Map<String, String> initiateMultipartUpload(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo is null");

        ResponseHeaderSettings responseHeaderSettings = storageParam.getResponseHeaderSettings();
        // responseHeaderSettings is used without a null check, so it must be present, and its
        // fileName is required.
        Asserts.notEmpty(responseHeaderSettings.getFileName(), "fileName is null");

        Asserts.notEmpty(configInfo.getBucket(), "bucket is null");

        String uuid = UUID.randomUUID().toString();
        // The returned fileId is only the UUID. Later calls pass it as url and rebuild the same
        // key through getCloudFileKey, so they must use an equivalent configInfo.
        String fileKey = StorageUtils.getCloudFileKey(uuid, configInfo);

        // 创建上传文件的元信息，可以通过文件元信息设置STORAGE_CLASS
        ObjectMetadata objMetadata = new ObjectMetadata();
        ResponseHeaderSettings responseHeaderSettings1 = storageParam.getResponseHeaderSettings();

        // The disposition is stored with the object, using the fileName as given, without
        // encoding.
        objMetadata.setContentDisposition("attachment;filename=\"" + responseHeaderSettings1.getFileName() + "\"");

        // 初始化分片。
        Map<String, String> map = new HashMap<>();
        OSS client = getClient(configInfo);

        // Unlike the tenantKey overload, the bucket and the client are both taken from configInfo.
        InitiateMultipartUploadResult result = ossService.initiateMultipartUpload(fileKey, configInfo.getBucket(), objMetadata, client);
        map.put("fileId", uuid);
        map.put("uploadId", result.getUploadId());
        return map;
    }

    /**
     * 上传分片
     *
     * @param storageParam 封装上传分片属性的类
     * @return UploadPartResult 分片结果
     */
    @Override
    public Map<String, String> uploadPart(StorageParam storageParam) throws IOException {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo is null");

        Asserts.notEmpty(storageParam.getUrl(), "url is null");

        Asserts.notEmpty(configInfo.getBucket(), "bucket is null");

        Asserts.notEmpty(storageParam.getUploadId(), "uploadId is null");

        // partNumber and partSize are boxed values. They are checked for null here and unboxed to
        // int and long for the SDK call below.
        Asserts.notNull(storageParam.getPartNumber(), "partNumber is null");

        Asserts.notNull(storageParam.getPartSize(), "partSize is null");

        Resource resource = storageParam.getResource();
        Asserts.notNull(resource, "resource is null");

        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        OSS client = getClient(configInfo);

        // resource.getInputStream can throw IOException, which this method declares. The part goes
        // to the config's bucket through its cached client.
        UploadPartResult uploadPartResult = ossService.uploadPart(fileKey, storageParam.getUploadId(), storageParam.getPartNumber().intValue(),
                storageParam.getPartSize().longValue(), resource.getInputStream(), client,configInfo.getBucket());
        // Returns the same UploadPartResult JSON entry as the tenantKey overload.
        JSONObject json = JSONObject.fromObject(uploadPartResult);

        Map<String, String> map = new HashMap<>();
        map.put("UploadPartResult", json.toString());
        return map;
    }

    /**
     * 完成分片上传
     *
     * @param storageParam 封装完成分片上传属性的类
     * @return 分片结果
     */
    @Override
    public Map<String, String> completeMultipartUpload(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "config is null");

        // This local bucket shadows the field, so listing and completion use the config's bucket,
        // not the default one.
        String bucket = configInfo.getBucket();
        Asserts.notEmpty(bucket, "bucket is null");

        Asserts.notEmpty(storageParam.getUrl(), "url is null");

        Asserts.notNull(storageParam.getUploadId(), "uploadId is null");

        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        List<PartETag> partETags = new ArrayList<>();

        OSS client = getClient(configInfo);

        // Lists the server's parts for this upload and completes with each listed part number and
        // ETag, so the caller sends no ETags.
        PartListing partListing = ossService.listParts(bucket, fileKey, storageParam.getUploadId(), client);
        for (PartSummary pSummary : partListing.getParts()) {
            partETags.add(new PartETag(pSummary.getPartNumber(), pSummary.getETag()));
        }
        CompleteMultipartUploadResult completeMultipartUploadResult = ossService.completeMultipartUpload(bucket, fileKey,
                storageParam.getUploadId(), partETags, client);

        JSONObject json = JSONObject.fromObject(completeMultipartUploadResult);
        Map<String, String> map = new HashMap<>();
        map.put("CompleteMultipartUploadResult", json.toString());
        return map;
    }

    /**
     * 取消分片上传
     *
     * @param storageParam 封装取消分片上传属性的类
     */
    @Override
    public void abortMultipartUpload(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();

        Asserts.notNull(configInfo, "configInfo is null");

        Asserts.notEmpty(configInfo.getBucket(), "bucket is null");

        Asserts.notEmpty(storageParam.getUrl(), "url is null");

        Asserts.notEmpty(storageParam.getUploadId(), "uploadId is null");

        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        OSS client = getClient(configInfo);

        // Aborts through the config's client and bucket. The fileKey must match the one used when
        // the upload was initiated.
        ossService.abortMultipartUpload(configInfo.getBucket(), fileKey, storageParam.getUploadId(), client);
    }

    /**
     * 列出所有分片上传
     *
     * @param storageParam 封装列出分片上传属性的类
     * @return 上传分片的文件
     */
    @Override
    public String listParts(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();

        Asserts.notNull(configInfo, "storageConfigInfo is null");

        Asserts.notEmpty(configInfo.getBucket(), "bucket is null");

        Asserts.notEmpty(storageParam.getUploadId(), "uploadId is null");

        Asserts.notEmpty(storageParam.getUrl(), "url is null");

        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        OSS client = getClient(configInfo);

        // Lists the parts in the config's bucket and returns them as a JSON string.
        PartListing partListing = ossService.listParts(configInfo.getBucket(), fileKey, storageParam.getUploadId(), client);
        JSONObject json = JSONObject.fromObject(partListing);
        return json.toString();
    }

    /**
     * 生成下载文件的URL
     *
     * @return PreSignedUrl
     */
    @Override
    public String generatePreSignedUrl(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfig is null");

        String bucket = configInfo.getBucket();
        Asserts.notEmpty(bucket, "generatePreSignedUrl bucket is null");

        String url = storageParam.getUrl();
        Asserts.notEmpty(url, "generatePreSignedUrl url is null");

        // 默认1小时后过期
        Date expiration = Optional.ofNullable(storageParam.getExpiration()).orElse(new Date(new Date().getTime() + 3600 * 1000));

        // With no expiration set, the link lasts 3600 * 1000 = 3,600,000 ms from now. The int
        // product fits without overflow and is widened when added to the long time.
        ResponseHeaderSettings responseHeaderSettings = storageParam.getResponseHeaderSettings();
        String fileKey = StorageUtils.getCloudFileKey(url, configInfo);
        OSS client = getClient(configInfo);

        // The settings check comes after key derivation and getClient, so a bad config or bucket
        // is reported first.
        Asserts.notNull(responseHeaderSettings, "responseHeaderSettings");
        // 处理 content-disposition
        String fileName = responseHeaderSettings.getFileName();
        // A fileName fills Content-Disposition only when none was given, so an explicit
        // disposition wins. The name passes through StorageUtils.commonEncode and follows
        // attachment;filename= without quotes.
        if (StringUtils.isEmpty(responseHeaderSettings.getContentDisposition()) && StringUtils.isNotEmpty(fileName)) {
            // Sets the field on the caller's ResponseHeaderSettings object, so the derived
            // disposition stays on it after the call.
            responseHeaderSettings.setContentDisposition(Optional.of(fileName)
                    .map(StorageUtils::commonEncode)
                    .map(tempFileName -> "attachment;filename=" + tempFileName)
                    .orElse(""));
        }

        return ossService.generatePresignedUrl(bucket, fileKey, expiration, responseHeaderSettings, client);
    }

    /**
     * 复制文件
     *
     * @param storageParam 封装复制文件属性的类
     * @return 复制后文件的url
     */
    @Override
    public String copyFile(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();

        Asserts.notNull(configInfo, "copyFile storageConfig is null");

        String url = storageParam.getUrl();

        Asserts.notEmpty(url, "copyFile url is null");

        // The source key is derived before the absolute path may change, so the source uses the
        // original path and the destination uses the new one.
        String sourceFileKey = StorageUtils.getCloudFileKey(url, configInfo);

        String destStorageAbsolutePath = storageParam.getDestStorageAbsolutePath();

        if (StringUtils.isNotBlank(destStorageAbsolutePath)) {
            // Writes into the caller's StorageConfigInfo, so the new path stays on that object
            // after the call.
            configInfo.setStorageAbsolutePath(destStorageAbsolutePath);
        }

        Map<String, Object> extMap = Optional.ofNullable(storageParam.getExtAttributes()).orElse(Maps.newHashMapWithExpectedSize(0));

        // Only a Boolean true under sameAsOriginUrl keeps the source url. A missing entry, a
        // string true or any other type counts as false.
        boolean sameAsOriginUrl = Optional.ofNullable(extMap.get("sameAsOriginUrl"))
                .filter(obj -> obj instanceof Boolean)
                .map(Boolean.class::cast)
                .orElse(false);

        String destinationUrl;
        // With the url kept and no new path, source and destination keys come from the same
        // inputs.
        if (sameAsOriginUrl) {
            destinationUrl = url;
        } else {
            // 用于创建文件名结构
            destinationUrl = UUID.randomUUID().toString();
        }

        String destinationFileKey = StorageUtils.getCloudFileKey(destinationUrl, configInfo);
        OSS client = getClient(configInfo);

        // Copies within the config's single bucket using its cached client, and returns the
        // destination url rather than the full key.
        ossService.copyObject(sourceFileKey, destinationFileKey, client, configInfo.getBucket());
        return destinationUrl;
    }

    /**
     * 判断文件是否存在
     *
     * @param storageParam 封装判断文件是否存在属性的类
     * @return Boolean
     */
    @Override
    public boolean metadataExist(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();

        Asserts.notEmpty(storageParam.getUrl(), "url is null");

        Asserts.notEmpty(configInfo.getBucket(), "bucket is null");

        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        OSS ossClient = getClient(configInfo);
        // Checks the derived key in the config's bucket with that config's cached client.
        return ossService.metadataExist(configInfo.getBucket(), fileKey, ossClient);
    }

    /**
     * 生成匿名地址
     *
     * @param storageParam 封装文件属性的类
     * @return 匿名地址
     */
    @Override
    public String generateAnonymousUrl(StorageParam storageParam) {
        // Same result as generatePreSignedUrl(storageParam), including the one-hour default expiry
        // and the disposition derived from fileName.
        return generatePreSignedUrl(storageParam);
    }

    /**
     * 判断源文件与目标存储端是否一致
     *
     * @param storageParam 用于承载相关参数的类
     */
    @Override
    public boolean isSameOriginStorage(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        StorageConfigInfo destConfigInfo = storageParam.getDestStorageConfigInfo();

        // If either config is missing, the storage counts as different.
        if (configInfo == null || destConfigInfo == null) {
            return false;
        }

        // Null buckets compare as empty strings, so two configs that both lack a bucket count as
        // the same. Only the bucket names are compared.
        String bucket = Optional.ofNullable(configInfo.getBucket()).orElse("");
        String destBucket = Optional.ofNullable(destConfigInfo.getBucket()).orElse("");

        return new EqualsBuilder().append(bucket, destBucket).isEquals();
    }

    @Override
    public Map<String, Object> deleteFileFolder(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "deleteFile configInfo");

        Asserts.notEmpty(configInfo.getBucket(), "deleteFile bucket");

        String fileKey = configInfo.getStorageAbsolutePath();

        // CommonUtil.getFolderKey turns the absolute path into the folder key that is passed on as
        // the deletion prefix.
        fileKey = CommonUtil.getFolderKey(fileKey);

        OSS client = getClient(configInfo);

        // Period.ZERO is passed in the same position the tenantKey overload uses for expirePeriod.
        int deleteCount = ossService.deleteFile(configInfo.getBucket(), fileKey, Period.ZERO, client);

        Map<String, Object> result = new HashMap<>();
        // The count is wrapped in a map under deleteCount, and the value is an Integer after
        // autoboxing.
        result.put("deleteCount", deleteCount);
        return result;
    }

    /**
     * 获取存储策略（已废弃，始终返回null）
     * @return null
     */
    @Deprecated
    private StorageStrategy getStorageStrategy() {
        // Returns null for every call, and getStorageStrategy(FileStorage) passes that on.
        return null;
    }
}
