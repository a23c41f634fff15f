/*
 * Stores, reads, copies, deletes and signs URLs for objects in an S3-compatible store, as the S3
 * implementation of the storage strategy. Methods that take a tenantKey build the object key with
 * CommonUtil.getS3CloudFileKey(tenantKey, id) and run on the injected S3StorageClient's default
 * bucket and credentials. Methods that take a StorageParam build an S3ClientParam from the call's
 * StorageConfigInfo and derive the key from the url plus that config. Their work goes through the
 * client's *Fun methods, which return a function that is then applied to or accepted with those
 * connection parameters. Multipart uploads run in order: initiate returns a fileId and uploadId,
 * each part is uploaded with both, and the upload is then completed or aborted.
 */
package com.zalmevel.teams.storage.strategy;

import com.google.common.collect.Maps;
import com.qcloud.cos.model.ObjectMetadata;
import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.constant.FileStorage;
import com.zalmevel.teams.storage.constant.base.BaseStorageStrategy;
import com.zalmevel.teams.storage.entity.BatchDeleteFileDto;
import com.zalmevel.teams.storage.entity.BatchDeleteFileParam;
import com.zalmevel.teams.storage.entity.FileKeyParam;
import com.zalmevel.teams.storage.entity.FileStorageParam;
import com.zalmevel.teams.storage.entity.StorageConfigInfo;
import com.zalmevel.teams.storage.entity.StorageParam;
import com.zalmevel.teams.storage.entity.s3.S3ClientParam;
import com.zalmevel.teams.storage.s3.S3StorageClient;
import com.zalmevel.teams.storage.utils.CommonUtil;
import com.zalmevel.teams.storage.utils.OSSFilePo;
import com.zalmevel.teams.storage.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.time.Period;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.sf.json.JSONObject;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.s3.S3AsyncClient;
import software.amazon.awssdk.services.s3.model.CompletedPart;
import software.amazon.awssdk.services.s3.model.DeleteObjectsResponse;
import software.amazon.awssdk.services.s3.model.DeletedObject;
import software.amazon.awssdk.services.s3.model.ListPartsResponse;
import software.amazon.awssdk.services.s3.model.Part;
import software.amazon.awssdk.services.s3.model.PutObjectRequest;
import software.amazon.awssdk.services.s3.model.S3Error;
import software.amazon.awssdk.services.s3.model.UploadPartResponse;

/**
 * <p>S3兼容的对象存储</p>
 */
@Service
public class S3Storage extends BaseStorageStrategy {
    
    /**
     * Used only by the StorageParam form of metadataExist, which logs a lookup that throws before
     * reporting false.
     */
    private final static Logger logger = LoggerFactory.getLogger(S3Storage.class);

    // 根目录，可不设置
    @Value("${S3.rootPath:}")
    private String rootPath;

    /**
     * Every storage call in this class is delegated to this client. The tenantKey methods rely on
     * its built-in default settings, while the StorageParam methods pass their own S3ClientParam
     * to its function-returning variants.
     */
    @Autowired
    private S3StorageClient s3StorageClient;
    
    /**
     * Cache of built S3AsyncClient instances. Because it is static, every S3Storage instance
     * shares it. Keys are accessId:accessKey:storageHost, and values are stored as Object and cast
     * back on read.
     */
    private static Map<String,Object> instanceMap=new ConcurrentHashMap<>();

    /**
     * Returns a cached async client for the given credentials and host, building it at most once
     * per key. The map is read first without locking. On a miss the lock is taken and the map is
     * read again, so two threads that miss together build only one client. Region is not part of
     * the key. A config with id k, secret s, host H and region r1 builds the client, and a later
     * call with the same three values but region r2 gets that r1 client back.
     */
    @Override
    public S3AsyncClient getClient(StorageConfigInfo storageConfigInfo) {
        String key = storageConfigInfo.getAccessId() + ":" + storageConfigInfo.getAccessKey() + ":" + storageConfigInfo.getStorageHost();
        Object object = instanceMap.get(key);
        if(object!=null){
            return (S3AsyncClient)object;
        }
        synchronized (this){
            object = instanceMap.get(key);
            if(object!=null){
                return (S3AsyncClient)object;
            }
            String currentRegion = storageConfigInfo.getRegion();
            String currentStorageHost = storageConfigInfo.getStorageHost();
            String currentAccessKeyId = storageConfigInfo.getAccessId();
            String currentSecretAccessKey = storageConfigInfo.getAccessKey();
            // Path-style addressing is forced for every client built here, whatever getPathStyle
            // on the config says. Requests therefore take the form host/bucket/key rather than
            // using a bucket subdomain.
            boolean currentPathStyle = true;

            AwsBasicCredentials awsBasicCredentials = AwsBasicCredentials.create(currentAccessKeyId, currentSecretAccessKey);

            StaticCredentialsProvider staticCredentialsProvider = StaticCredentialsProvider.create(awsBasicCredentials);
            // The CRT-based builder creates the client with checksum validation turned off.
            // endpointOverride sends all requests to storageHost, which URI.create requires to be
            // a valid URI; otherwise it throws IllegalArgumentException.
            S3AsyncClient s3AsyncClient = S3AsyncClient.crtBuilder()
                    .forcePathStyle(currentPathStyle)
                    .region(Region.of(currentRegion))
                    .checksumValidationEnabled(false)
                    .credentialsProvider(staticCredentialsProvider)
                    .endpointOverride(URI.create(currentStorageHost))
                    .build();
            // The client is stored before it is returned, so the unlocked read at the top finds it
            // on later calls.
            instanceMap.put(key,s3AsyncClient);
            return s3AsyncClient;
        }
    }

    /**
     * Uploads a local file under a fresh id from CommonUtil.getS3UUID and returns that id. The
     * caller must keep it, because getFile, deleteFile and the URL methods rebuild the same key
     * from tenantKey plus this id.
     */
    @Override
    public String putFile(File file, String tenantKey) throws Exception {
        String uuid = CommonUtil.getS3UUID();
        this.s3StorageClient.uploadFile(CommonUtil.getS3CloudFileKey(tenantKey, uuid), file.toPath());
        return uuid;
    }

    /**
     * Uses the caller's url as the object id instead of generating one, so the key is
     * getS3CloudFileKey(tenantKey, url) and the url comes back unchanged.
     */
    @Override
    public String putFile(File file, String tenantKey, String url) throws Exception {
        this.s3StorageClient.uploadFile(CommonUtil.getS3CloudFileKey(tenantKey, url), file.toPath());
        return url;
    }

    /**
     * Byte-array form of the url-keyed upload; the value returned is the url passed in.
     */
    @Override
    public String putFile(byte[] bytes, String tenantKey, String url) throws Exception {
        this.s3StorageClient.uploadFile(CommonUtil.getS3CloudFileKey(tenantKey, url), bytes);
        return url;
    }

    /**
     * Byte-array form of the generated-id upload. It returns the new id, which is the only handle
     * the caller gets to the stored object.
     */
    @Override
    public String putFile(byte[] bytes, String tenantKey) throws Exception {
        String s3UUID = CommonUtil.getS3UUID();
        this.s3StorageClient.uploadFile(CommonUtil.getS3CloudFileKey(tenantKey, s3UUID), bytes);
        return s3UUID;
    }

    /**
     * Opens the object stored under tenantKey and fileId. The stream comes straight from the
     * client and is not closed here, so the caller must close it.
     */
    @Override
    public InputStream getFile(String fileId, String tenantKey) throws Exception {
        return this.s3StorageClient.downloadFile(CommonUtil.getS3CloudFileKey(tenantKey, fileId));
    }

    /**
     * Performs the same download as getFile, wraps the stream in an OSSFilePo and hands over
     * s3StorageClient along with it.
     */
    @Override
    public OSSFilePo getFilePo(String fileId, String tenantKey) throws Exception {
        InputStream inputStream = this.s3StorageClient.downloadFile(CommonUtil.getS3CloudFileKey(tenantKey, fileId));
        OSSFilePo storageFilePo = new OSSFilePo();
        storageFilePo.setInputStream(inputStream);
        storageFilePo.setStorageClient(s3StorageClient);
        return storageFilePo;
    }

    /**
     * Removes the object for tenantKey and fileId. It returns the fixed count 1 once the client
     * call finishes without throwing; the number does not come from the store.
     */
    @Override
    public int deleteFile(String fileId, String tenantKey) throws Exception {
        this.s3StorageClient.deleteFile(CommonUtil.getS3CloudFileKey(tenantKey, fileId));
        return 1;
    }

    /**
     * Starts a multipart upload under a newly generated id. The returned map holds fileId,
     * uploadId and tenantKey. All three must be passed back unchanged to uploadPart, listParts,
     * completeMultipartUpload or abortMultipartUpload, because each of them rebuilds the key from
     * tenantKey and fileId.
     */
    @Override
    public Map<String, String> initiateMultipartUpload(String tenantKey, String fileName) {
        String s3UUID = CommonUtil.getS3UUID();
        String uploadId = this.s3StorageClient.initMultipartUpload(CommonUtil.getS3CloudFileKey(tenantKey, s3UUID));
        Map<String, String> map = new HashMap<>();
        map.put("fileId", s3UUID);
        map.put("uploadId", uploadId);
        map.put("tenantKey", tenantKey);
        return map;
    }

    /**
     * Buffers the whole part in memory through StorageUtils.temporaryCopyInputStream before
     * sending it, so memory use grows with partSize. The result is a single entry,
     * UploadPartResult, holding JSON with partSize, partNumber and the part's Etag. For part 2 of
     * 5242880 bytes with ETag e, it carries partSize 5242880, partNumber 2 and Etag e.
     */
    @Override
    public Map<String, String> uploadPart(String tenantKey, String fileId, String uploadId, int partNumber, long partSize, InputStream input) {
        byte[] byteArray = StorageUtils.temporaryCopyInputStream(input);
        UploadPartResponse uploadPartResponse = this.s3StorageClient.uploadPart(CommonUtil.getS3CloudFileKey(tenantKey, fileId), uploadId, partNumber, partSize, byteArray);
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("partSize", partSize);
        resultMap.put("partNumber", partNumber);
        resultMap.put("Etag", uploadPartResponse.eTag());
        JSONObject json = JSONObject.fromObject(resultMap);
        Map<String, String> map = new HashMap<>();
        map.put("UploadPartResult", json.toString());
        return map;
    }

    /**
     * Completes the upload from the parts the store reports, not from ETags the caller collected.
     * listParts runs first, and each listed part becomes a CompletedPart with its number and ETag,
     * kept in listing order. A null part list becomes an empty one, and completion is then
     * requested with zero parts. The result holds fileId, uploadId and the part count as a string,
     * for example "3" after three parts.
     */
    @Override
    public Map<String, String> completeMultipartUpload(String tenantKey, String fileId, String uploadId) {
        ListPartsResponse listPartsResponse = this.s3StorageClient.listParts(CommonUtil.getS3CloudFileKey(tenantKey, fileId), uploadId);
        List<Part> partList = listPartsResponse.parts();
        List<CompletedPart> completedPartList = Optional.ofNullable(partList).orElse(new ArrayList<>())
                .stream()
                .map(part -> CompletedPart.builder()
                        .partNumber(part.partNumber())
                        .eTag(part.eTag())
                        .build()
                ).collect(Collectors.toList());

        this.s3StorageClient.completeMultipartUpload(CommonUtil.getS3CloudFileKey(tenantKey, fileId), uploadId, completedPartList);
        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("fileId", fileId);
        resultMap.put("uploadId", uploadId);
        resultMap.put("parts", String.valueOf(completedPartList.size()));
        return resultMap;
    }

    /**
     * Cancels the upload named by uploadId at the key rebuilt from tenantKey and fileId. The same
     * pair used at initiation is required.
     */
    @Override
    public void abortMultipartUpload(String tenantKey, String fileId, String uploadId) {
        this.s3StorageClient.abortMultipartUpload(CommonUtil.getS3CloudFileKey(tenantKey, fileId), uploadId);
    }

    /**
     * Returns the uploaded parts as a JSON object keyed by part number, each value holding
     * partSize as a string and the part's ETag under the name md5. Two parts, part 1 of 5242880
     * bytes with ETag a and part 2 of 1024 bytes with ETag b, give
     * {"1":{"partSize":"5242880","md5":"a"},"2":{"partSize":"1024","md5":"b"}}.
     */
    @Override
    public String listParts(String tenantKey, String fileId, String uploadId) {
        ListPartsResponse listPartsResponse = this.s3StorageClient.listParts(CommonUtil.getS3CloudFileKey(tenantKey, fileId), uploadId);

        // A null response or null part list yields an empty map and so the JSON {}. If a part
        // number appears twice, the merge function keeps the later entry, where a plain toMap
        // would throw IllegalStateException.
        Map<Integer, Map<String, String>> partListMap = Optional.ofNullable(listPartsResponse)
                .map(ListPartsResponse::parts)
                .orElse(new ArrayList<>())
                .stream()
                .collect(Collectors.toMap(Part::partNumber, part -> {
                    Map<String, String> uploadPartMetaMap = new HashMap<>();
                    uploadPartMetaMap.put("partSize", String.valueOf(part.size()));
                    uploadPartMetaMap.put("md5", part.eTag());
                    return uploadPartMetaMap;
                }, (oldPartNum, newPartNum) -> newPartNum));

        JSONObject json = JSONObject.fromObject(partListMap);
        return json.toString();
    }

    /**
     * Signs a GET URL for the default bucket that stays valid until expiration. The response
     * headers, such as the download name, are built from fileName by
     * StorageUtils.getResponseHeader.
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, String fileName) {
        return this.s3StorageClient.generateGetPreSignedUrl(CommonUtil.getS3CloudFileKey(tenantKey, fileId),
            expiration, StorageUtils.getResponseHeader(fileName));
    }

    /**
     * Builds an unsigned URL by joining the client's storage host, the bucket and the object key.
     * The bucket and key each pass through StorageUtils.processEndPointSlash. No request is sent,
     * and whether the object exists is not checked.
     */
    @Override
    public String generateAnonymousUrl(String tenantKey, String fileId, String bucketName,
        FileStorageParam fileStorageParam) {
        return this.s3StorageClient.getStorageHost() + StorageUtils.processEndPointSlash(bucketName) + StorageUtils
            .processEndPointSlash(CommonUtil.getS3CloudFileKey(tenantKey, fileId));
    }

    /**
     * Writes bytes to the named bucket with the default credentials. MD5, type, cache control,
     * encoding, language and disposition are copied from the given ObjectMetadata into the
     * request. A null byte array becomes an empty one, giving a zero-length object. objectMeta
     * must not be null, because every header is read from it.
     */
    @Override
    public String putFileCustom(byte[] bytes, String tenantKey, String url, String bucketName, ObjectMetadata objectMeta) {
        byte[] byteArray = Optional.ofNullable(bytes).orElse(new byte[]{});

        // contentLength comes from the buffered array, so it always matches the body. A
        // Content-MD5 carried over from objectMeta that does not match the bytes makes S3 reject
        // the put.
        PutObjectRequest putObjectRequest = PutObjectRequest.builder()
                .bucket(bucketName)
                .key(CommonUtil.getS3CloudFileKey(tenantKey, url))
                .contentMD5(objectMeta.getContentMD5())
                .contentLength((long) byteArray.length)
                .contentType(objectMeta.getContentType())
                .cacheControl(objectMeta.getCacheControl())
                .contentEncoding(objectMeta.getContentEncoding())
                .contentLanguage(objectMeta.getContentLanguage())
                .contentDisposition(objectMeta.getContentDisposition())
                .build();

        // uploadFileFun only returns a consumer; the upload happens when accept is called with the
        // connection parameters, here the client's defaults.
        this.s3StorageClient.uploadFileFun(byteArray, putObjectRequest)
                .accept(this.s3StorageClient.getDefaultS3ClientParam());

        return url;
    }

    /**
     * Asks the client to delete under the tenant's prefix, which is tenantKey plus a slash; tenant
     * t1 targets keys under t1/. How expirePeriod narrows the selection is decided inside the
     * client. The returned 0 is a fixed value, not a deletion count.
     */
    @Override
    public int deleteFile(String tenantKey, Period expirePeriod, String bucketName) {
        String keyPrefix = tenantKey + "/";
        this.s3StorageClient.deleteFile(keyPrefix, expirePeriod, bucketName)
                .accept(this.s3StorageClient.getDefaultS3ClientParam());
        return 0;
    }

    /**
     * Deletes one object from an explicit bucket using the default credentials, and returns the
     * fixed count 1 when the call completes.
     */
    @Override
    public int deleteFile(String fileId, String tenantKey, String bucketName) throws Exception {
        this.s3StorageClient.deleteFileFun(bucketName, CommonUtil.getS3CloudFileKey(tenantKey, fileId))
                .accept(this.s3StorageClient.getDefaultS3ClientParam());
        return 1;
    }

    /**
     * Signs on the default bucket, with headers derived from fileName through
     * StorageUtils.getResponseHeader, in the same way as the overload without the flag.
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, String fileName, boolean download) {
        return this.s3StorageClient.generateGetPreSignedUrl(CommonUtil.getS3CloudFileKey(tenantKey, fileId),
                expiration, StorageUtils.getResponseHeader(fileName));
    }

    /**
     * Signs with caller-supplied ResponseHeaderSettings, so content type or disposition can be set
     * directly instead of being derived from a file name.
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, ResponseHeaderSettings responseHeaders) {
        return this.s3StorageClient.generateGetPreSignedUrl(CommonUtil.getS3CloudFileKey(tenantKey, fileId), expiration, responseHeaders);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, ResponseHeaderSettings responseHeaders, boolean download) {
        return this.s3StorageClient.generateGetPreSignedUrl(CommonUtil.getS3CloudFileKey(tenantKey, fileId), expiration, responseHeaders);
    }

    /**
     * Signs with the credentials, region and host from storageConfigInfo, but against the bucket
     * configured on the default client, s3StorageClient.getBucket(). The key comes from fileId and
     * the config.
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, ResponseHeaderSettings responseHeaders, boolean download, StorageConfigInfo storageConfigInfo) {
        // The per-call connection parameters are copied field by field from the config. This same
        // builder chain recurs in every StorageParam method, so a new connection setting must be
        // added in each place.
        S3ClientParam s3ClientParam = S3ClientParam.init()
                .region(storageConfigInfo.getRegion())
                .pathStyle(storageConfigInfo.getPathStyle())
                .accessKeyId(storageConfigInfo.getAccessId())
                .storageHost(storageConfigInfo.getStorageHost())
                .secretAccessKey(storageConfigInfo.getAccessKey());

        return this.s3StorageClient.generateGetPreSignedUrlFun(this.s3StorageClient.getBucket(), CommonUtil.getS3CloudFileKey(fileId, storageConfigInfo), expiration, responseHeaders)
                .apply(s3ClientParam);
    }

    /**
     * Signs against an explicit bucket using the default connection parameters and the
     * tenantKey-based key.
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expiration, ResponseHeaderSettings responseHeaders) {
        return this.s3StorageClient.generateGetPreSignedUrlFun(bucketName, CommonUtil.getS3CloudFileKey(tenantKey, fileId), expiration, responseHeaders)
                .apply(this.s3StorageClient.getDefaultS3ClientParam());
    }

    /**
     * This overload signs against the given bucketName with the per-call credentials.
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expiration, ResponseHeaderSettings responseHeaders, StorageConfigInfo storageConfigInfo) {
        S3ClientParam s3ClientParam = S3ClientParam.init()
                .region(storageConfigInfo.getRegion())
                .pathStyle(storageConfigInfo.getPathStyle())
                .accessKeyId(storageConfigInfo.getAccessId())
                .storageHost(storageConfigInfo.getStorageHost())
                .secretAccessKey(storageConfigInfo.getAccessKey());

        // The key is getS3CloudFileKey(fileId, storageConfigInfo), the same derivation
        // saveFileCustom uses with its url. A URL signed here therefore reaches an object stored
        // through saveFileCustom with the same config and id.
        return this.s3StorageClient.generateGetPreSignedUrlFun(bucketName, CommonUtil.getS3CloudFileKey(fileId, storageConfigInfo), expiration, responseHeaders)
                .apply(s3ClientParam);
    }

    /**
     * Signs with an explicit bucket, the default connection and caller-given headers.
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expiration, ResponseHeaderSettings responseHeaders, boolean download) {
        return this.s3StorageClient.generateGetPreSignedUrlFun(bucketName, CommonUtil.getS3CloudFileKey(tenantKey, fileId), expiration, responseHeaders)
                .apply(this.s3StorageClient.getDefaultS3ClientParam());
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expiration, ResponseHeaderSettings responseHeaders, boolean download, StorageConfigInfo storageConfigInfo) {
        // Per-call credentials and host, an explicit bucket, and a key built from fileId and the
        // config.
        S3ClientParam s3ClientParam = S3ClientParam.init()
                .region(storageConfigInfo.getRegion())
                .pathStyle(storageConfigInfo.getPathStyle())
                .accessKeyId(storageConfigInfo.getAccessId())
                .storageHost(storageConfigInfo.getStorageHost())
                .secretAccessKey(storageConfigInfo.getAccessKey());

        return this.s3StorageClient.generateGetPreSignedUrlFun(bucketName, CommonUtil.getS3CloudFileKey(fileId, storageConfigInfo), expiration, responseHeaders)
                .apply(s3ClientParam);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, String fileName, Date expiration) {
        // Signs with an explicit bucket and the default connection, with headers derived from
        // fileName.
        return this.s3StorageClient.generateGetPreSignedUrlFun(bucketName, CommonUtil.getS3CloudFileKey(tenantKey, fileId), expiration, StorageUtils.getResponseHeader(fileName))
                .apply(this.s3StorageClient.getDefaultS3ClientParam());
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, String fileName, Date expiration, boolean download) {
        // Uses the same bucket, key, headers and default connection as the overload above.
        return this.s3StorageClient.generateGetPreSignedUrlFun(bucketName, CommonUtil.getS3CloudFileKey(tenantKey, fileId), expiration, StorageUtils.getResponseHeader(fileName))
                .apply(this.s3StorageClient.getDefaultS3ClientParam());
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, String fileName, Date expiration, boolean download, StorageConfigInfo storageConfigInfo) {
        // Per-call credentials and an explicit bucket, with headers derived from fileName and the
        // key built from fileId plus the config.
        S3ClientParam s3ClientParam = S3ClientParam.init()
                .region(storageConfigInfo.getRegion())
                .pathStyle(storageConfigInfo.getPathStyle())
                .accessKeyId(storageConfigInfo.getAccessId())
                .storageHost(storageConfigInfo.getStorageHost())
                .secretAccessKey(storageConfigInfo.getAccessKey());

        return this.s3StorageClient.generateGetPreSignedUrlFun(bucketName, CommonUtil.getS3CloudFileKey(fileId, storageConfigInfo), expiration, StorageUtils.getResponseHeader(fileName))
                .apply(s3ClientParam);
    }

    /**
     * Copies an object between tenants using the default settings. The source key comes from
     * fileTenantKey and sourceFileKey; the destination is a new generated id under
     * destinationTenantKey. Copying id x from tenant a to tenant b writes the key for (b, newId)
     * and returns newId, leaving the source in place.
     */
    @Override
    public String copyFile(String sourceFileKey, String fileTenantKey, String destinationTenantKey) {
        String s3UUID = CommonUtil.getS3UUID();
        this.s3StorageClient.copyObject(CommonUtil.getS3CloudFileKey(fileTenantKey, sourceFileKey),
            CommonUtil.getS3CloudFileKey(destinationTenantKey, s3UUID));
        return s3UUID;
    }

    /**
     * Checks the object in the given bucket with the default credentials. Every exception,
     * including network or permission errors, is turned into false, so false means either absent
     * or not checkable.
     */
    @Override
    public boolean metadataExist(String tenantKey, String fileId, String bucketName) {
        boolean result;
        try {
            result = this.s3StorageClient.metadataExistFun(bucketName, CommonUtil.getS3CloudFileKey(tenantKey, fileId))
                .apply(this.s3StorageClient.getDefaultS3ClientParam());
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Existence check on the default bucket; as above, any thrown exception becomes false.
     */
    @Override
    public boolean metadataExist(String tenantKey, String fileId) {
        boolean result;
        try {
            result = this.s3StorageClient.metadataExist(CommonUtil.getS3CloudFileKey(tenantKey, fileId));
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Builds a fresh StorageConfigInfo from the default client parameters, access id and secret
     * included. It marks the info as S3_STORE and sets rootPath from the S3.rootPath property,
     * which is empty when the property is unset. Passing this info to the StorageParam methods
     * makes them build their connection from the default settings.
     */
    @Override
    public StorageConfigInfo getDefaultConfig() {
        S3ClientParam defaultS3ClientParam = this.s3StorageClient.getDefaultS3ClientParam();
        StorageConfigInfo storageConfigInfo = new StorageConfigInfo();
        storageConfigInfo.setAccessId(defaultS3ClientParam.getAccessKeyId());
        storageConfigInfo.setAccessKey(defaultS3ClientParam.getSecretAccessKey());
        storageConfigInfo.setBucket(defaultS3ClientParam.getBucket());
        storageConfigInfo.setPathStyle(defaultS3ClientParam.getPathStyle());
        storageConfigInfo.setRegion(defaultS3ClientParam.getRegion());
        storageConfigInfo.setStorageHost(defaultS3ClientParam.getStorageHost());
        storageConfigInfo.setStaticI18N(defaultS3ClientParam.getStaticI18N());
        storageConfigInfo.setInstanceType(FileStorage.S3_STORE.getInstanceType());
        storageConfigInfo.setRootPath(this.rootPath);
        return storageConfigInfo;
    }

    @Override
    public FileStorage getStorageType() {
        return FileStorage.S3_STORE;
    }

    /**
     * Requires a StorageConfigInfo on the param, then hands the whole param to the client and
     * returns whatever string the client's uploadFile returns.
     */
    @Override
    public String putFile(StorageParam storageParam) throws Exception {
        org.apache.http.util.Asserts.notNull(storageParam.getStorageConfigInfo(), "storageConfigInfo");
        return this.s3StorageClient.uploadFile(storageParam);
    }

    /**
     * Uploads to the configured bucket using the per-call credentials. The key is derived from
     * url and the config, and the url is returned as the result. The whole resource is read into
     * memory first.
     */
    @Override
    public String saveFileCustom(StorageParam storageParam) throws IOException {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        org.apache.http.util.Asserts.notNull(configInfo, "storageConfigInfo");
        // The absolute storage path, url and bucket must all be non-empty. The key below is
        // derived from the url together with this config.
        org.apache.http.util.Asserts.notEmpty(configInfo.getStorageAbsolutePath(), "rulePath");
        org.apache.http.util.Asserts.notEmpty(storageParam.getUrl(), "url");
        org.apache.http.util.Asserts.notEmpty(configInfo.getBucket(), "bucketName");

        ResponseHeaderSettings header = storageParam.getResponseHeaderSettings();
        org.apache.http.util.Asserts.notNull(header, "responseHeaderSettings");

        Resource resource = storageParam.getResource();
        org.apache.http.util.Asserts.notNull(resource, "resource");

        byte[] byteArray;
        // try-with-resources closes the resource stream even when reading fails. The whole body is
        // read first because contentLength must be known when the request is built.
        try (InputStream resourceStream = resource.getInputStream()) {
            byteArray = Optional.ofNullable(IOUtils.toByteArray(resourceStream)).orElse(new byte[]{});
        }
        int length = byteArray.length;
        // Values from ResponseHeaderSettings become the stored object's metadata. A non-null
        // contentMD5 that does not match the bytes makes S3 reject the upload.
        PutObjectRequest putObjectRequest = PutObjectRequest.builder()
                .bucket(configInfo.getBucket())
                .key(CommonUtil.getS3CloudFileKey(storageParam.getUrl(), configInfo))
                .contentMD5(header.getContentMD5())
                .contentLength((long) length)
                .contentType(header.getContentType())
                .cacheControl(header.getCacheControl())
                .contentEncoding(header.getContentEncoding())
                .contentLanguage(header.getContentLanguage())
                .contentDisposition(header.getContentDisposition())
                .build();

        S3ClientParam s3ClientParam = S3ClientParam.init()
                .region(configInfo.getRegion())
                .pathStyle(configInfo.getPathStyle())
                .accessKeyId(configInfo.getAccessId())
                .storageHost(configInfo.getStorageHost())
                .secretAccessKey(configInfo.getAccessKey());

        // Nothing is sent until accept runs with the per-call parameters built just above.
        this.s3StorageClient.uploadFileFun(byteArray, putObjectRequest)
                .accept(s3ClientParam);
        return storageParam.getUrl();
    }

    /**
     * Deletes one object from the config's bucket with per-call credentials. checkConfigParam and
     * the url check must pass first, and the method returns the fixed count 1.
     */
    @Override
    public int deleteFile(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        checkConfigParam(configInfo);
        org.apache.http.util.Asserts.notEmpty(storageParam.getUrl(), "deleteFile url");

        S3ClientParam s3ClientParam = S3ClientParam.init()
                .region(configInfo.getRegion())
                .pathStyle(configInfo.getPathStyle())
                .accessKeyId(configInfo.getAccessId())
                .storageHost(configInfo.getStorageHost())
                .secretAccessKey(configInfo.getAccessKey());

        this.s3StorageClient.deleteFileFun(configInfo.getBucket(), CommonUtil.getS3CloudFileKey(storageParam.getUrl(), configInfo))
                .accept(s3ClientParam);
        return 1;
    }

    /**
     * Deletes under the folder key that CommonUtil.getFolderKey derives from the config's absolute
     * storage path, passing Period.ZERO as the period. The deleteCount entry is fixed at 1 and is
     * not counted from the store.
     */
    @Override
    public Map<String, Object> deleteFileFolder(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        checkConfigParam(configInfo);

        S3ClientParam s3ClientParam = S3ClientParam.init()
                .region(configInfo.getRegion())
                .pathStyle(configInfo.getPathStyle())
                .accessKeyId(configInfo.getAccessId())
                .storageHost(configInfo.getStorageHost())
                .secretAccessKey(configInfo.getAccessKey());

        String fileKey = configInfo.getStorageAbsolutePath();
        fileKey = CommonUtil.getFolderKey(fileKey);
        this.s3StorageClient.deleteFile(fileKey, Period.ZERO, configInfo.getBucket())
                .accept(s3ClientParam);
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("deleteCount", 1);
        return resultMap;
    }

    /**
     * Deletes the keys built by CommonUtil.getBatchS3CloudFileKey from the param's list in one
     * request; a null list becomes empty. The response is then turned into one FileKeyParam per
     * reported key.
     */
    @Override
    public List<FileKeyParam> batchDeleteFile(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        checkConfigParam(configInfo);

        S3ClientParam s3ClientParam = S3ClientParam.init()
                .region(configInfo.getRegion())
                .pathStyle(configInfo.getPathStyle())
                .accessKeyId(configInfo.getAccessId())
                .storageHost(configInfo.getStorageHost())
                .secretAccessKey(configInfo.getAccessKey());

        List<FileKeyParam> fileKeyParamList = Optional.ofNullable(storageParam.getFileKeyParamList()).orElse(new ArrayList<>());
        List<String> batchS3CloudFileKey = CommonUtil.getBatchS3CloudFileKey(fileKeyParamList);
        DeleteObjectsResponse deleteObjectsResponse = this.s3StorageClient.batchDeleteFile(configInfo.getBucket(), batchS3CloudFileKey)
                .apply(s3ClientParam);

        List<FileKeyParam> fileKeyParams = new ArrayList<>();
        // A null response yields an empty list, the same outcome as a response that reports
        // nothing.
        if (deleteObjectsResponse == null) {
            return fileKeyParams;
        }

        // Each reported deletion gets result and deleteFlag both set to true.
        if (deleteObjectsResponse.hasDeleted()) {
            List<DeletedObject> deleted = deleteObjectsResponse.deleted();
            deleted.forEach(deletedObject -> {
                FileKeyParam fileKeyParam = new FileKeyParam();
                fileKeyParam.setResult(true);
                fileKeyParam.setDeleteFlag(true);
                fileKeyParam.setObjFileKey(deletedObject.key());
                fileKeyParams.add(fileKeyParam);
            });
        }

        // Reported failures also get result true, so deleteFlag false and errorInfo are what mark
        // a failure. For keys k1, k2 and k3, where k1 is deleted and k2 errors, the list holds k1
        // as deleted and k2 with its message. k3 gets no entry at all.
        if (deleteObjectsResponse.hasErrors()) {
            List<S3Error> errors = deleteObjectsResponse.errors();
            errors.forEach(error -> {
                FileKeyParam fileKeyParam = new FileKeyParam();
                fileKeyParam.setResult(true);
                fileKeyParam.setDeleteFlag(false);
                fileKeyParam.setObjFileKey(error.key());
                fileKeyParam.setErrorInfo(error.message());
                fileKeyParams.add(fileKeyParam);
            });
        }

        return fileKeyParams;
    }

	/**
	 * Deletes by url/tenantKey pairs using the default settings. A null or empty list returns an
	 * empty BatchDeleteFileDto without contacting the store. Entries with a blank url are dropped,
	 * and the rest become keys through getS3CloudFileKey and then
	 * StorageUtils.filterBeginBackwardSlashes.
	 */
	@Override
	public BatchDeleteFileDto batchDeleteByFileKey(BatchDeleteFileParam batchDeleteFileParam) {
		// 获取要删除的文件列表，格式：[{"url":文件id值,"tenantKey": 租户标识}, {"url":文件id值,"tenantKey": 租户标识}]
		List<Map<String, String>> fileUrlTenantKeys = batchDeleteFileParam.getFileUrlTenantKeys();
		if (CollectionUtils.isEmpty(fileUrlTenantKeys)) {
			return new BatchDeleteFileDto();
		}
		
		List<String> fileKeys = fileUrlTenantKeys.stream()
				.filter(ft -> {
					String url = ft.get("url");
					return StringUtils.isNotBlank(url);
				})
				.map(urlTenantKeyMap -> {
					String url = urlTenantKeyMap.get("url");
					// A pair without a tenantKey entry passes null into key building.
					String tenantKey = urlTenantKeyMap.get("tenantKey");
					String fileKey = CommonUtil.getS3CloudFileKey(tenantKey, url);
					return StorageUtils.filterBeginBackwardSlashes(fileKey);
				}).collect(Collectors.toList());
		// The client's answer is not read. The returned dto therefore lists the keys that were
		// requested, not keys confirmed as deleted.
		this.s3StorageClient.batchDeleteFile(fileKeys) ;
		return new BatchDeleteFileDto(fileKeys);
	}

    /**
     * Shared precondition for the StorageParam methods: a config must be present with a non-empty
     * bucket and non-null access id, secret and host. Region is not checked.
     * org.apache.http.util.Asserts throws IllegalStateException on the first failure.
     */
    private static void checkConfigParam(StorageConfigInfo configInfo) {
        org.apache.http.util.Asserts.notNull(configInfo, "storageConfigInfo");
        org.apache.http.util.Asserts.notEmpty(configInfo.getBucket(), "bucket");
        org.apache.http.util.Asserts.notNull(configInfo.getAccessId(), "accessId");
        org.apache.http.util.Asserts.notNull(configInfo.getAccessKey(), "accessKey");
        org.apache.http.util.Asserts.notNull(configInfo.getStorageHost(), "storageHost");
    }

    /**
     * Downloads the whole object from the config's bucket with per-call credentials and returns
     * the stream still open.
     */
    @Override
    public InputStream getFile(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        checkConfigParam(configInfo);
        org.apache.http.util.Asserts.notNull(storageParam.getUrl(), "url");

        S3ClientParam s3ClientParam = S3ClientParam.init()
                .region(configInfo.getRegion())
                .pathStyle(configInfo.getPathStyle())
                .accessKeyId(configInfo.getAccessId())
                .storageHost(configInfo.getStorageHost())
                .secretAccessKey(configInfo.getAccessKey());

        return this.s3StorageClient.downloadFileFun(configInfo.getBucket(), CommonUtil.getS3CloudFileKey(storageParam.getUrl(), configInfo))
                .apply(s3ClientParam);
    }

    /**
     * Same download as getFile(StorageParam), with optional byte-range support, wrapped in an
     * OSSFilePo that also carries the client.
     */
    @Override
    public OSSFilePo getFilePo(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        checkConfigParam(configInfo);
        org.apache.http.util.Asserts.notEmpty(configInfo.getBucket(), "bucket");
        org.apache.http.util.Asserts.notNull(storageParam.getUrl(), "url");

        S3ClientParam s3ClientParam = S3ClientParam.init()
                .region(configInfo.getRegion())
                .pathStyle(configInfo.getPathStyle())
                .accessKeyId(configInfo.getAccessId())
                .storageHost(configInfo.getStorageHost())
                .secretAccessKey(configInfo.getAccessKey());

        Long start = storageParam.getStart();
        Long end = storageParam.getEnd();

        InputStream inputStream;
        OSSFilePo storageFilePo = new OSSFilePo();
        // A ranged download happens only when both start and end are set. Either one alone is
        // ignored and the full object is fetched. setInputStreamPart(true) marks the holder's
        // stream as covering only that range.
        if (start != null && end != null) {
            inputStream = this.s3StorageClient.downloadFileFun(configInfo.getBucket(), CommonUtil.getS3CloudFileKey(storageParam.getUrl(), configInfo), start, end)
                    .apply(s3ClientParam);
            storageFilePo.setInputStreamPart(true);
        } else {
            inputStream = this.s3StorageClient.downloadFileFun(configInfo.getBucket(), CommonUtil.getS3CloudFileKey(storageParam.getUrl(), configInfo))
                    .apply(s3ClientParam);
        }

        storageFilePo.setInputStream(inputStream);
        storageFilePo.setStorageClient(s3StorageClient);
        return storageFilePo;
    }

    /**
     * Starts a multipart upload at a key built from a new generated id and the config. The map
     * carries only fileId and uploadId. Later part, list, complete and abort calls pass fileId as
     * the url and must use a config that gives the same key.
     */
    @Override
    public Map<String, String> initiateMultipartUpload(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        checkConfigParam(configInfo);
        org.apache.http.util.Asserts.notEmpty(configInfo.getAccessKey(), "accessKey");

        String s3UUID = CommonUtil.getS3UUID();

        S3ClientParam s3ClientParam = S3ClientParam.init()
                .region(configInfo.getRegion())
                .pathStyle(configInfo.getPathStyle())
                .accessKeyId(configInfo.getAccessId())
                .storageHost(configInfo.getStorageHost())
                .secretAccessKey(configInfo.getAccessKey());

        String uploadId = this.s3StorageClient.initMultipartUploadFun(configInfo.getBucket(), CommonUtil.getS3CloudFileKey(s3UUID, configInfo))
                .apply(s3ClientParam);
        Map<String, String> map = new HashMap<>();
        map.put("fileId", s3UUID);
        map.put("uploadId", uploadId);
        return map;
    }

    @Override
    public Map<String, String> uploadPart(StorageParam storageParam) throws IOException {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        checkConfigParam(configInfo);
        org.apache.http.util.Asserts.notEmpty(configInfo.getBucket(), "bucket");
        org.apache.http.util.Asserts.notEmpty(storageParam.getUrl(), "url");
        org.apache.http.util.Asserts.notEmpty(configInfo.getBucket(), "bucket");
        org.apache.http.util.Asserts.notEmpty(storageParam.getUploadId(), "uploadId is null");
        org.apache.http.util.Asserts.notNull(storageParam.getPartNumber(), "partNumber is null");
        org.apache.http.util.Asserts.notNull(storageParam.getPartSize(), "partSize is null");

        Resource resource = storageParam.getResource();
        org.apache.http.util.Asserts.notNull(storageParam.getResource(), "resource is null");

        // The resource stream is opened here, and the whole part is copied into memory before the
        // upload.
        byte[] byteArray = StorageUtils.temporaryCopyInputStream(resource.getInputStream());

        S3ClientParam s3ClientParam = S3ClientParam.init()
                .region(configInfo.getRegion())
                .pathStyle(configInfo.getPathStyle())
                .accessKeyId(configInfo.getAccessId())
                .storageHost(configInfo.getStorageHost())
                .secretAccessKey(configInfo.getAccessKey());

        // The part is sent to the config's bucket at the key rebuilt from the url. The reply is
        // reshaped into the same UploadPartResult JSON as the tenantKey form.
        UploadPartResponse uploadPartResponse = this.s3StorageClient.uploadPartFun(configInfo.getBucket(), CommonUtil.getS3CloudFileKey(storageParam.getUrl(), configInfo),
                storageParam.getUploadId(), storageParam.getPartNumber(), storageParam.getPartSize(), byteArray).apply(s3ClientParam);
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("partSize", storageParam.getPartSize());
        resultMap.put("partNumber", storageParam.getPartNumber());
        resultMap.put("Etag", uploadPartResponse.eTag());
        JSONObject json = JSONObject.fromObject(resultMap);
        Map<String, String> map = new HashMap<>();
        map.put("UploadPartResult", json.toString());
        return map;
    }

    /**
     * Completes the upload with per-call credentials, again building the part list from the
     * store's own listing rather than from caller-supplied ETags.
     */
    @Override
    public Map<String, String> completeMultipartUpload(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        checkConfigParam(configInfo);
        org.apache.http.util.Asserts.notEmpty(storageParam.getUrl(), "url is null");
        org.apache.http.util.Asserts.notNull(storageParam.getUploadId(), "uploadId is null");

        S3ClientParam s3ClientParam = S3ClientParam.init()
                .region(configInfo.getRegion())
                .pathStyle(configInfo.getPathStyle())
                .accessKeyId(configInfo.getAccessId())
                .storageHost(configInfo.getStorageHost())
                .secretAccessKey(configInfo.getAccessKey());

        ListPartsResponse listPartsResponse = this.s3StorageClient.listPartsFun(configInfo.getBucket(), CommonUtil.getS3CloudFileKey(storageParam.getUrl(), configInfo), storageParam.getUploadId())
                .apply(s3ClientParam);
        List<Part> partList = listPartsResponse.parts();
        List<CompletedPart> completedPartList = Optional.ofNullable(partList).orElse(new ArrayList<>())
                .stream()
                .map(part -> CompletedPart.builder()
                        .partNumber(part.partNumber())
                        .eTag(part.eTag())
                        .build()
                ).collect(Collectors.toList());

        // The part count in the result, for example "4", is the size of the list built from that
        // listing.
        this.s3StorageClient.completeMultipartUploadFun(configInfo.getBucket(), CommonUtil.getS3CloudFileKey(storageParam.getUrl(), configInfo), storageParam.getUploadId(), completedPartList)
                .apply(s3ClientParam);
        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("fileId", storageParam.getUrl());
        resultMap.put("uploadId", storageParam.getUploadId());
        resultMap.put("parts", String.valueOf(completedPartList.size()));
        return resultMap;
    }

    /**
     * Aborts the upload at the key derived from url and config. bucket, uploadId and url must all
     * be present before any request is made.
     */
    @Override
    public void abortMultipartUpload(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        org.apache.http.util.Asserts.notNull(configInfo, "storageConfig is null");
        checkConfigParam(configInfo);

        String bucket = configInfo.getBucket();
        String uploadId = storageParam.getUploadId();
        org.apache.http.util.Asserts.notEmpty(uploadId, "uploadId");

        String url = storageParam.getUrl();
        org.apache.http.util.Asserts.notEmpty(url, "url");

        S3ClientParam s3ClientParam = S3ClientParam.init()
                .region(configInfo.getRegion())
                .pathStyle(configInfo.getPathStyle())
                .accessKeyId(configInfo.getAccessId())
                .storageHost(configInfo.getStorageHost())
                .secretAccessKey(configInfo.getAccessKey());

        String fileKey = CommonUtil.getS3CloudFileKey(url, configInfo);
        this.s3StorageClient.abortMultipartUploadFun(bucket, fileKey, uploadId)
                .accept(s3ClientParam);
    }

    /**
     * Returns the same JSON shape as the tenantKey listParts: keyed by part number, each entry
     * holding partSize and md5, which carries the ETag.
     */
    @Override
    public String listParts(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        org.apache.http.util.Asserts.notNull(configInfo, "storageConfig is null");
        checkConfigParam(configInfo);
        org.apache.http.util.Asserts.notEmpty(configInfo.getBucket(), "bucket is null");
        org.apache.http.util.Asserts.notEmpty(storageParam.getUploadId(), "uploadId is null");
        org.apache.http.util.Asserts.notEmpty(storageParam.getUrl(), "url is null");

        S3ClientParam s3ClientParam = S3ClientParam.init()
                .region(configInfo.getRegion())
                .pathStyle(configInfo.getPathStyle())
                .accessKeyId(configInfo.getAccessId())
                .storageHost(configInfo.getStorageHost())
                .secretAccessKey(configInfo.getAccessKey());

        ListPartsResponse listPartsResponse = this.s3StorageClient.listPartsFun(configInfo.getBucket(), CommonUtil.getS3CloudFileKey(storageParam.getUrl(), configInfo), storageParam.getUploadId())
                .apply(s3ClientParam);

        Map<Integer, Map<String, String>> partListMap = Optional.ofNullable(listPartsResponse)
                .map(ListPartsResponse::parts)
                .orElse(new ArrayList<>())
                .stream()
                .collect(Collectors.toMap(Part::partNumber, part -> {
                    Map<String, String> uploadPartMetaMap = new HashMap<>();
                    uploadPartMetaMap.put("partSize", String.valueOf(part.size()));
                    uploadPartMetaMap.put("md5", part.eTag());
                    return uploadPartMetaMap;
                }, (oldPartNum, newPartNum) -> newPartNum));

        JSONObject json = JSONObject.fromObject(partListMap);
        return json.toString();
    }

    /**
     * Signs a GET URL on the config's bucket with per-call credentials, filling in a default
     * expiration and download disposition when they are not given.
     */
    @Override
    public String generatePreSignedUrl(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        org.apache.http.util.Asserts.notNull(configInfo, "storageConfig");

        String bucket = configInfo.getBucket();
        org.apache.http.util.Asserts.notEmpty(bucket, "bucket");
        String url = storageParam.getUrl();
        org.apache.http.util.Asserts.notEmpty(url, "url");

        // Defaults to one hour from now: 3600 * 1000 = 3,600,000 ms added to the current time. The
        // product fits in an int, so nothing overflows before the long addition.
        Date expiration = Optional.ofNullable(storageParam.getExpiration())
                .orElse(new Date(new Date().getTime() + 3600 * 1000));
        // A missing settings object is replaced by an empty one. When the caller supplied one,
        // that same object is modified below.
        ResponseHeaderSettings responseHeaderSettings = Optional.ofNullable(storageParam.getResponseHeaderSettings()).orElse(new ResponseHeaderSettings());
        String fileName = responseHeaderSettings.getFileName();
        String contentDisposition = responseHeaderSettings.getContentDisposition();

        S3ClientParam s3ClientParam = S3ClientParam.init()
                .region(configInfo.getRegion())
                .pathStyle(configInfo.getPathStyle())
                .accessKeyId(configInfo.getAccessId())
                .storageHost(configInfo.getStorageHost())
                .secretAccessKey(configInfo.getAccessKey());

        // Only when no Content-Disposition is set and a file name is given does the method build
        // attachment;filename= followed by the name encoded by StorageUtils.commonEncode. That
        // header prompts a download under that name. An explicit disposition is always kept.
        if (StringUtils.isEmpty(contentDisposition) && StringUtils.isNotEmpty(fileName)) {
            responseHeaderSettings.setContentDisposition(Optional.of(fileName)
                    .map(StorageUtils::commonEncode)
                    .map(tempFileName -> "attachment;filename=" + tempFileName)
                    .orElse(""));
        }

        String fileKey = CommonUtil.getS3CloudFileKey(url, configInfo);
        return this.s3StorageClient.generateGetPreSignedUrlFun(bucket, fileKey, expiration, responseHeaderSettings)
                .apply(s3ClientParam);
    }

    @Override
    public String copyFile(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        checkConfigParam(configInfo);
        org.apache.http.util.Asserts.notNull(configInfo, "copyFile storageConfig");

        String bucket = configInfo.getBucket();

        String url = storageParam.getUrl();
        org.apache.http.util.Asserts.notEmpty(url, "copyFile url");

        // The source key is computed before the destination path may replace the config's storage
        // path below. Moving this line after that replacement would point the source at the
        // destination path.
        String sourceFileKey = StorageUtils.getCloudFileKey(url, configInfo);

        // 目标存储路径
        String destStorageAbsolutePath = storageParam.getDestStorageAbsolutePath();
        if (StringUtils.isNotBlank(destStorageAbsolutePath)) {
            // This changes the caller's StorageConfigInfo, which keeps the destination path after
            // the call returns.
            configInfo.setStorageAbsolutePath(destStorageAbsolutePath);
        }

        S3ClientParam s3ClientParam = S3ClientParam.init()
                .region(configInfo.getRegion())
                .pathStyle(configInfo.getPathStyle())
                .accessKeyId(configInfo.getAccessId())
                .storageHost(configInfo.getStorageHost())
                .secretAccessKey(configInfo.getAccessKey());

        Map<String, Object> extMap = Optional.ofNullable(storageParam.getExtAttributes()).orElse(Maps.newHashMapWithExpectedSize(0));
        // Only a real Boolean true under sameAsOriginUrl keeps the original url; a String "true"
        // or any other type counts as false. With true and no destination path, the source and
        // destination keys are identical.
        boolean sameAsOriginUrl = Optional.ofNullable(extMap.get("sameAsOriginUrl"))
                .filter(obj -> obj instanceof Boolean)
                .map(Boolean.class::cast)
                .orElse(false);
        String destinationUrl;
        if (sameAsOriginUrl) {
            destinationUrl = url;
        } else {
            // Otherwise a random UUID becomes the new url, and it is the value returned.
            destinationUrl = UUID.randomUUID().toString();
        }

        String destinationFileKey = StorageUtils.getCloudFileKey(destinationUrl, configInfo);
        this.s3StorageClient.copyObjectFun(bucket, sourceFileKey, destinationFileKey)
                        .apply(s3ClientParam);
        return destinationUrl;
    }

    /**
     * Validation failures throw before the try block; only exceptions from building the parameters
     * or from the existence call become false and are logged.
     */
    @Override
    public boolean metadataExist(StorageParam param) {
        StorageConfigInfo configInfo = param.getStorageConfigInfo();
        checkConfigParam(configInfo);

        String bucket = configInfo.getBucket();
        org.apache.http.util.Asserts.notEmpty(bucket, "bucket");
        String url = param.getUrl();
        org.apache.http.util.Asserts.notEmpty(url, "url");

        String fileKey = CommonUtil.getS3CloudFileKey(url, configInfo);

        boolean result;
        try {
            S3ClientParam s3ClientParam = S3ClientParam.init()
                    .region(configInfo.getRegion())
                    .pathStyle(configInfo.getPathStyle())
                    .accessKeyId(configInfo.getAccessId())
                    .storageHost(configInfo.getStorageHost())
                    .secretAccessKey(configInfo.getAccessKey());

            result = this.s3StorageClient.metadataExistFun(bucket, fileKey)
                    .apply(s3ClientParam);
        } catch (Exception e) {
            result = false;
            logger.error("\n >>>>>> metadataExist failed:", e);
        }
        return result;
    }

    @Override
    public String generateAnonymousUrl(StorageParam param) {
        StorageConfigInfo configInfo = param.getStorageConfigInfo();
        org.apache.http.util.Asserts.notNull(configInfo, "s3 generateAnonymousUrl config");

        String bucket = configInfo.getBucket();
        org.apache.http.util.Asserts.notEmpty(bucket, "bucket");

        String url = param.getUrl();
        org.apache.http.util.Asserts.notEmpty(url, "url");
        // The host comes from the default client, while the bucket and key come from the param's
        // config, so the config's storageHost is not part of this URL.
        return this.s3StorageClient.getStorageHost() +
                StorageUtils.processEndPointSlash(bucket) +
                StorageUtils.processEndPointSlash(CommonUtil.getS3CloudFileKey(url, configInfo));
    }

    /**
     * Two configs count as the same store when their region and bucket match, with null treated as
     * empty, so a null region equals a region of "". Host and credentials are not compared. A
     * missing config on either side gives false.
     */
    @Override
    public boolean isSameOriginStorage(StorageParam param) {
        StorageConfigInfo configInfo = param.getStorageConfigInfo();
        StorageConfigInfo destConfigInfo = param.getDestStorageConfigInfo();
        if (configInfo == null || destConfigInfo == null) {
            return false;
        } else {
            String region = Optional.ofNullable(configInfo.getRegion()).orElse("");
            String destRegion = Optional.ofNullable(destConfigInfo.getRegion()).orElse("");
            String bucket = Optional.ofNullable(configInfo.getBucket()).orElse("");
            String destBucket = Optional.ofNullable(destConfigInfo.getBucket()).orElse("");
            return new EqualsBuilder().append(region, destRegion).append(bucket, destBucket).isEquals();
        }
    }

}
