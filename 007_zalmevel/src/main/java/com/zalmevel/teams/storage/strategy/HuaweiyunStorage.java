/*
 * Implements a storage strategy on Huawei Cloud OBS: upload, download, ranged read, delete, batch
 * delete, copy, multipart upload, existence checks and presigned URLs. The methods form two
 * families. The tenant-key overloads build keys as tenantKey/fileId under getRootPath() and call
 * the injected OBSService with its default settings and the bucket field. The StorageParam
 * overloads read a StorageConfigInfo, take a cached ObsClient from getClient, and use that
 * config's own bucket and root path. Multipart uploads need initiate, then uploadPart for each
 * part, then complete or abort, each call using the same tenant key or url, fileId and uploadId so
 * that the same object key is rebuilt every time.
 */
package com.zalmevel.teams.storage.strategy;

import com.google.common.collect.Maps;
import com.obs.services.ObsClient;
import com.obs.services.model.CompleteMultipartUploadResult;
import com.obs.services.model.DeleteObjectsResult;
import com.obs.services.model.HttpMethodEnum;
import com.obs.services.model.InitiateMultipartUploadResult;
import com.obs.services.model.ListPartsResult;
import com.obs.services.model.Multipart;
import com.obs.services.model.PartEtag;
import com.obs.services.model.UploadPartResult;
import com.qcloud.cos.model.ObjectMetadata;
import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.configmanager.CryptoConfig;
import com.zalmevel.teams.storage.constant.FileStorage;
import com.zalmevel.teams.storage.constant.base.BaseStorageStrategy;
import com.zalmevel.teams.storage.entity.BatchDeleteFileDto;
import com.zalmevel.teams.storage.entity.BatchDeleteFileParam;
import com.zalmevel.teams.storage.entity.FileKeyParam;
import com.zalmevel.teams.storage.entity.FileStorageParam;
import com.zalmevel.teams.storage.entity.StorageConfigInfo;
import com.zalmevel.teams.storage.entity.StorageParam;
import com.zalmevel.teams.storage.huaweiyun.OBSService;
import com.zalmevel.teams.storage.utils.CommonUtil;
import com.zalmevel.teams.storage.utils.DateUtil;
import com.zalmevel.teams.storage.utils.OSSFilePo;
import com.zalmevel.teams.storage.utils.StorageUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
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
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.http.util.Asserts;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;

/**
 * 华为云存储相关api
 *
 */
@Service
public class HuaweiyunStorage extends BaseStorageStrategy {
    
    private static final Logger logger = LoggerFactory.getLogger(HuaweiyunStorage.class);
    
    /**
     * Separator placed between the tenant key or storage path and the file id when object keys are
     * built.
     */
    private static final String FOLDER = "/";
    
    /**
     * 桶名称
     */
    @Value("${${storage.server}.bucket:eteams}")
    private String bucket;
    
    /**
     * 根路径，不配置时默认使用 customRootPath
     */
    @Value("${huaweiyun.rootPath:}")
    private String rootPath;
    
    /**
     * Fallback root path used by getRootPath when the huaweiyun.rootPath property is empty; it
     * defaults to an empty string, so with neither property set an empty root path is handed to
     * formatKey.
     */
    @Value("${custom.rootPath:}")
    private String customRootPath;
    
    /**
     * Gateway to OBS: the tenant-key overloads call it without a client, while the StorageParam
     * overloads pass it a client taken from getClient.
     */
    @Autowired
    private OBSService obsService;
    
    /**
     * Used only by getDefaultConfig to decrypt the access id and secret that OBSService holds.
     */
    @Autowired
    private CryptoConfig cryptoConfig;
    
    /**
     * Static cache of ObsClient instances keyed by accessId:accessKey:endPoint and shared by every
     * instance of this class; nothing in this class removes entries, so each distinct credential
     * and endpoint triple keeps one client for as long as the map lives.
     */
    private static Map<String, Object> instanceMap = new ConcurrentHashMap<>();
    
    /**
     * 获取根路径
     *
     * @return
     */
    public String getRootPath() {
        // StringUtils.isEmpty treats both null and the empty string as unset, so either falls back
        // to customRootPath; a whitespace-only value is not empty and is returned as it is.
        if (StringUtils.isEmpty(rootPath)) {
            return customRootPath;
        }
        return rootPath;
    }
    
    /**
     * 使用input inputStream 上传文件
     *
     * @param tenantKey tenantKey
     * @param in        FileInputStream
     * @param size      字节数
     * @return 文件单独地址
     * @throws Exception
     */
    public String putFile(String tenantKey, InputStream in, long size)
            throws Exception {
        // A fresh UUID becomes the file id; the caller must keep the returned value, because the
        // object is later addressed only by tenant key plus this id.
        String url = UUID.randomUUID().toString();
        return putFile(tenantKey, in, size, url);
    }
    
    public String putFile(String tenantKey, InputStream in, long size, String url)
            throws Exception {
        // The key before formatting is tenantKey/url, e.g. tenant t1 and url abc give t1/abc; the
        // root path and the formatting steps are applied on the next line.
        String fileKey = tenantKey + FOLDER + url;
        // The inherited two-argument formatKey receives the root path and the key, and its result
        // is passed through the static formatKey below; the same two-step pattern recurs in the
        // tenant-key methods, so keys written here match those rebuilt by getFile and deleteFile.
        fileKey = formatKey(formatKey(getRootPath(), fileKey));
        // Writes to the bucket field, not to a caller-chosen bucket, and returns only the url,
        // never the full object key.
        obsService.uploadFile(bucket, fileKey, in, size);
        return url;
    }
    
    
    @Override
    public String putFile(byte[] bytes, String tenantKey)
            throws Exception {
        // The array length is used as the exact size, and the stream overload picks a random UUID
        // as file id.
        return putFile(tenantKey, new ByteArrayInputStream(bytes), bytes.length);
    }
    
    @Override
    public String putFile(byte[] bytes, String tenantKey, String url) throws Exception {
        // Same as the overload above, except that the caller supplies the file id.
        return putFile(tenantKey, new ByteArrayInputStream(bytes), bytes.length, url);
    }
    
    /**
     * 初始化或获取一个ObsClient实例
     *
     * @param configInfo
     * @return
     */
    @Override
    public ObsClient getClient(StorageConfigInfo configInfo) {
        // A null config and all three connection values are checked before the cache is touched;
        // Apache Asserts throws IllegalStateException on a failed check.
        Asserts.notNull(configInfo, "storageConfigInfo");
        String accessId = configInfo.getAccessId();
        String accessKey = configInfo.getAccessKey();
        String endPoint = configInfo.getEndPoint();
        Asserts.notEmpty(accessId, "accessId");
        Asserts.notEmpty(accessKey, "accessKey");
        Asserts.notEmpty(endPoint, "endPoint");
        // The cache key joins id, secret and endpoint with colons; configs that differ only in
        // bucket share one client, because the bucket is passed on each call.
        String key = accessId + ":" + accessKey + ":" + endPoint;
        // Lock-free lookup first, so every call after the first for a given key returns here
        // without synchronising.
        Object object = instanceMap.get(key);
        if (object != null) {
            return (ObsClient) object;
        }
        // Double-checked creation: the second lookup under the lock stops two threads that both
        // missed from each building and storing a client for the same key through this instance.
        synchronized (this) {
            object = instanceMap.get(key);
            if (object != null) {
                return (ObsClient) object;
            }
            ObsClient obsClient = new ObsClient(accessId, accessKey, endPoint);
            instanceMap.put(key, obsClient);
            return obsClient;
        }
    }
    
    /**
     * 返回华为云存储枚举类型
     *
     * @return
     */
    @Override
    public FileStorage getStorageType() {
        return FileStorage.HUA_WEI_YUN_STORE;
    }
    
    
    /**
     * 使用 File 上传文件
     *
     * @param file
     * @param tenantKey
     * @return 文件单独地址
     * @throws Exception
     */
    @Override
    public String putFile(File file, String tenantKey) throws Exception {
        // The UUID is both the stored file id and the return value.
        String uuid = UUID.randomUUID().toString();
        return putFile(file, tenantKey, uuid);
    }
    
    /**
     * 使用 File 上传文件
     *
     * @param file
     * @param tenantKey
     * @param url
     * @return 文件单独地址
     * @throws Exception
     */
    @Override
    public String putFile(File file, String tenantKey, String url) throws Exception {
        // Builds the same tenantKey/url key as the stream upload, so files stored either way are
        // found by getFile and deleteFile.
        String fileKey = tenantKey + FOLDER + url;
        fileKey = formatKey(formatKey(getRootPath(), fileKey));
        obsService.uploadFile(bucket, fileKey, file);
        return url;
    }

    @Override
    public String putFileCustom(byte[] bytes, String tenantKey, String url, String bucketName, ObjectMetadata objectMeta) {
        // Metadata is required here; a null value fails before any key is built or any byte is
        // sent.
        if (objectMeta == null) {
            throw new RuntimeException("uploadFileCustom objectMeta");
        }
        String fileKey = tenantKey + FOLDER + url;
        fileKey = formatKey(formatKey(getRootPath(), fileKey));
        // Unlike putFile, this writes to the caller's bucketName and converts the COS-style
        // metadata into OBS metadata first.
        obsService.uploadFileCustom(bucketName, fileKey, new ByteArrayInputStream(bytes), getHuaweiObjectMetadata(objectMeta));
        return url;
    }
    
    /**
     * 删除 bucket 内 tenantKey 文件夹下的文件
     *
     * @param tenantKey    tenantKey 文件夹
     * @param expirePeriod 时间周期
     * @param bucketName   bucket 名称
     * @return 删除文件总数
     */
    @Override
    public int deleteFile(String tenantKey, Period expirePeriod, String bucketName) {
        // The prefix is tenantKey followed by a slash, e.g. t1 becomes t1/, and neither the root
        // path nor formatKey is applied here; expirePeriod and bucketName go on unchanged and the
        // count comes from OBSService.
        String fileKey = tenantKey + FOLDER;
        return obsService.deleteFile(fileKey, expirePeriod, bucketName);
    }

    /**
     * Copies only content disposition, content type and content encoding from the COS metadata;
     * other fields set on it are not carried over to the OBS object.
     */
    private static com.obs.services.model.ObjectMetadata getHuaweiObjectMetadata(ObjectMetadata objectMetadata) {
        com.obs.services.model.ObjectMetadata huaweiObjectMetadata = new com.obs.services.model.ObjectMetadata();
        huaweiObjectMetadata.setContentDisposition(objectMetadata.getContentDisposition());
        huaweiObjectMetadata.setContentType(objectMetadata.getContentType());
        huaweiObjectMetadata.setContentEncoding(objectMetadata.getContentEncoding());
        return huaweiObjectMetadata;

    }
    
    /**
     * 使用 fileId 获取文件
     *
     * @param fileId    文件链接
     * @param tenantKey 册内key
     * @return
     * @throws Exception
     */
    @Override
    public InputStream getFile(String fileId, String tenantKey)
            throws Exception {
        // Rebuilds the key exactly as putFile does, so the same tenantKey and fileId must be used;
        // reads from the bucket field.
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(formatKey(getRootPath(), fileKey));
        return obsService.downloadFile(bucket, fileKey);
    }
    
    /**
     * 使用 fileId 获取文件
     *
     * @param fileId    文件链接
     * @param tenantKey 册内key
     * @return
     * @throws Exception
     */
    @Override
    public OSSFilePo getFilePo(String fileId, String tenantKey)
            throws Exception {
        // Same key rule as getFile; the OSSFilePo result is produced by OBSService.
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(formatKey(getRootPath(), fileKey));
        return obsService.downloadFilePo(bucket, fileKey);
    }
    
    @Override
    public OSSFilePo getFilePo(String fileId, String tenantKey, Integer start, Integer end)
            throws Exception {
        // start and end are passed on as given for a ranged read; this overload does not check
        // them for null.
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(formatKey(getRootPath(), fileKey));
        return obsService.downloadFilePo(bucket, fileKey, start, end);
    }
    
    /**
     * 根据文件链接删除文件
     *
     * @param fileId    文件链接
     * @param tenantKey 册内key
     * @return
     * @throws Exception
     */
    @Override
    public int deleteFile(String fileId, String tenantKey)
            throws Exception {
        // Deletes from the bucket field; the returned int comes straight from OBSService.
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(formatKey(getRootPath(), fileKey));
        return obsService.deleteFile(bucket, fileKey);
    }

    @Override
    public int deleteFile(String fileId, String tenantKey, String bucketName)
            throws Exception {
        // Same key as the two-argument delete, but in the caller's bucket.
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(formatKey(getRootPath(), fileKey));
        return obsService.deleteFile(bucketName, fileKey);
    }

    @Override
    public BatchDeleteFileDto batchDeleteByFileKey(BatchDeleteFileParam batchDeleteFileParam) {
        // Each map is read for a url entry and a tenantKey entry.
        List<Map<String, String>> fileUrlTenantKeys = batchDeleteFileParam.getFileUrlTenantKeys();
        // A null or empty list returns an empty result object without calling OBS.
        if (CollectionUtils.isEmpty(fileUrlTenantKeys)) {
            return new BatchDeleteFileDto();
        }
        List<String> fileKeys =
                fileUrlTenantKeys.stream().filter(ft -> {
                    String url = ft.get("url");
                    return StringUtils.isNotBlank(url);
                })
                        .map(ft -> {
                            String url = ft.get("url");
                            // A missing tenantKey is concatenated as the text null, e.g. url abc
                            // gives null/abc before formatting.
                            String tenantKey = ft.get("tenantKey");
                            String fileKey = tenantKey + FOLDER + url;
                            return formatKey(formatKey(getRootPath(), fileKey));
                        }).collect(Collectors.toList());
        // One batch call deletes all the keys from the bucket field.
        DeleteObjectsResult deleteObjectsResult = obsService.batchDeleteFile(bucket, fileKeys);
        BatchDeleteFileDto batchDeleteFileDto = new BatchDeleteFileDto();
        // requestUrl records the formatted object keys that were sent, not the urls given by the
        // caller.
        batchDeleteFileDto.setRequestUrl(fileKeys);
        List<String> successResult = new ArrayList<>();
        List<DeleteObjectsResult.DeleteObjectResult> deletedObjectResults = deleteObjectsResult.getDeletedObjectResults();
        // Successes are reported as full object keys, so they match requestUrl entries and not the
        // input urls.
        deletedObjectResults.forEach(deleteObjectResult -> successResult.add(deleteObjectResult.getObjectKey()));

        List<Map<String, String>> errorResultList = new ArrayList<>();
        deleteObjectsResult.getErrorResults().forEach(errorResult -> {
            Map<String, String> map = new HashMap<>();
            // The url field of an error entry also holds the full object key.
            map.put("url", errorResult.getObjectKey());
            map.put("error", "errorMessage=" + errorResult.getMessage() + ",errorCode=" + errorResult.getErrorCode());
            errorResultList.add(map);
        });
        batchDeleteFileDto.setSuccessDeleteResult(successResult);
        batchDeleteFileDto.setErrorResult(errorResultList);

        return batchDeleteFileDto;
    }


    /**
     * Changes the bucket used by every tenant-key overload of this instance.
     */
    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
    
    /**
     * 初始化分片上传
     *
     * @param tenantKey
     * @param fileName
     * @return
     */
    @Override
    public Map<String,String> initiateMultipartUpload(String tenantKey, String fileName) {
        // The generated UUID is the fileId that the caller must pass, together with the uploadId,
        // to uploadPart, completeMultipartUpload, listParts and abortMultipartUpload.
        String uuid = UUID.randomUUID().toString();
        String fileKey = tenantKey + FOLDER + uuid;
        fileKey = formatKey(formatKey(getRootPath(),fileKey));
        // No bucket is passed, so OBSService chooses where the upload is started.
        InitiateMultipartUploadResult initResult = obsService.initiateMultipartUpload(fileKey);
        // The returned map holds fileId, uploadId and the tenantKey echoed back for the later
        // calls.
        Map<String, String> map = new HashMap<String, String>();
        map.put("fileId", uuid);
        map.put("uploadId", initResult.getUploadId());
        map.put("tenantKey", tenantKey);
        return map;
    }
    
    /**
     * 上传分片文件
     *
     * @param tenantKey
     * @param fileId
     * @param uploadId
     * @param partNumber
     * @param partSize
     * @param input
     * @return
     */
    @Override
    public Map<String, String> uploadPart(String tenantKey, String fileId, String uploadId, int partNumber,
            long partSize, InputStream input) {
        // The key must match the one built at initiation, so tenantKey and fileId must be the ones
        // returned there.
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(formatKey(getRootPath(),fileKey));
        UploadPartResult uploadPartResult = obsService.uploadPart(fileKey, uploadId,
                partNumber, partSize, input);
        // json-lib serialises the whole OBS result into one JSON string stored under
        // UploadPartResult.
        JSONObject json = JSONObject.fromObject(uploadPartResult);
        Map<String, String> map = new HashMap<String, String>();
        map.put("UploadPartResult", json.toString());
        return map;
    }
    
    /**
     * 合并文件
     *
     * @param tenantKey
     * @param fileId
     * @param uploadId
     * @return
     */
    @Override
    public Map<String, String> completeMultipartUpload(String tenantKey, String fileId, String uploadId) {
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(formatKey(getRootPath(),fileKey));
        List<PartEtag> partETags =
                new ArrayList<PartEtag>();
        // The part list comes from OBS rather than from the caller, so every part OBS has recorded
        // for this uploadId is merged, each paired with its ETag and part number.
        ListPartsResult partListing = obsService.listParts(fileKey, uploadId);
        for (Multipart part : partListing.getMultipartList()) {
            partETags.add(new PartEtag(part.getEtag(), part.getPartNumber()));
        }
        CompleteMultipartUploadResult completeMultipartUploadResult = obsService
                .completeMultipartUpload(fileKey, uploadId, partETags);
        // The completion result is returned as a JSON string under CompleteMultipartUploadResult.
        JSONObject json = JSONObject.fromObject(completeMultipartUploadResult);
        Map<String, String> map = new HashMap<String, String>();
        map.put("CompleteMultipartUploadResult", json.toString());
        return map;
    }
    
    /**
     * 取消上传
     *
     * @param tenantKey
     * @param fileId
     * @param uploadId
     */
    @Override
    public void abortMultipartUpload(String tenantKey, String fileId, String uploadId) {
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(formatKey(getRootPath(),fileKey));
        // Aborts the upload for this uploadId under the key rebuilt the same way as at initiation.
        obsService.abortMultipartUpload(fileKey, uploadId);
    }
    
    /**
     * 获取已上传的分片
     *
     * @param tenantKey
     * @param fileId
     * @param uploadId
     * @return
     */
    @Override
    public String listParts(String tenantKey, String fileId, String uploadId) {
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(formatKey(getRootPath(),fileKey));
        ListPartsResult partListing = obsService.listParts(fileKey, uploadId);
        // The listing is returned as a JSON string and is not parsed into parts here.
        JSONObject json = JSONObject.fromObject(partListing);
        return json.toString();
    }


    /**
     * 生成预签名CDN Url
     *
     * @param tenantKey    tenantKey
     * @param fileId       fileId
     * @param expiration   时间
     * @param downFileName 下载后名称
     * @return String
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, String downFileName) {
        // tenantKey goes through the static formatKey by itself before being joined, and the whole
        // key is formatted again afterwards.
        tenantKey = formatKey(tenantKey);
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(formatKey(getRootPath(),fileKey));
        // The validity passed on is DateUtil.getDateDiff from now to expiration; the URL is always
        // signed for HTTP GET, and downFileName is sent along for the download name.
        return obsService.generatePresignedUrl(fileKey, DateUtil.getDateDiff(new Date(), expiration), HttpMethodEnum.GET, downFileName);
    }

    /**
     * 生成预签名CDN Url
     *
     * @param tenantKey    tenantKey
     * @param fileId       fileId
     * @param bucketName   bucketName,为空时使用默认的
     * @param downFileName 下载后名称
     * @param expiration   时间
     * @return String
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, String downFileName, Date expiration) {
        tenantKey = formatKey(tenantKey);
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(formatKey(getRootPath(), fileKey));
        // Same key as above, but the caller's bucketName and download name go to the bucket-aware
        // OBSService overload with the same time difference.
        return obsService.generatePresignedUrl(fileKey, bucketName, downFileName, HttpMethodEnum.GET, DateUtil.getDateDiff(new Date(), expiration));
    }

    /**
     * 生成匿名访问CDN URL
     *
     * @param tenantKey          tenantKey
     * @param fileId             fileId
     * @param bucketName         bucketName,为空时使用默认的
     * @param fileStorageParam   文件相关参数
     * @return String
     */
    @Override
    public String generateAnonymousUrl(String tenantKey, String fileId, String bucketName, FileStorageParam fileStorageParam) {
        // A null parameter becomes an empty FileStorageParam, so expiration is null when passed on
        // and missing response headers become empty settings.
        fileStorageParam = Optional.ofNullable(fileStorageParam).orElse(new FileStorageParam());
        Date expiration = fileStorageParam.getExpiration();
        // Missing response headers become an empty settings object, so getHuaweiResponseHeader
        // always has an object to read.
        ResponseHeaderSettings responseHeaders = Optional.ofNullable(fileStorageParam.getResponseHeaders()).orElse(new ResponseHeaderSettings());
        // Delegates to the five-argument presigned overload, so an anonymous URL here is a
        // presigned GET URL.
        return generatePreSignedUrl(tenantKey, fileId, bucketName, expiration, responseHeaders);
    }

    /**
     * 调整入参格式
     *
     * @param key
     * @return
     */
    public static String formatKey(String key) {
        // Applies the two StorageUtils normalisation steps in this order; it is used both on its
        // own and on the output of the two-argument formatKey.
        key = StorageUtils.processEndPointSlash(key);
        return StorageUtils.filterBeginBackwardSlashes(key);
    }

    private static Map<String, Object> getHuaweiResponseHeader(ResponseHeaderSettings responseHeaders) {
        // Maps each ResponseHeaderSettings field to the OBS response-* query parameter that
        // overrides the matching header in the download response.
        Map<String, String> headers = new HashMap<>(6);
        headers.put("response-content-disposition", responseHeaders.getContentDisposition());
        headers.put("response-cache-control", responseHeaders.getCacheControl());
        headers.put("response-content-encoding", responseHeaders.getContentEncoding());
        headers.put("response-expires", responseHeaders.getExpires());
        headers.put("response-content-language", responseHeaders.getContentLanguage());
        headers.put("response-content-type", responseHeaders.getContentType());
        Map<String, Object> queries = new HashMap<>();
        headers.forEach((key, value) -> {
            // Null and empty values are skipped, e.g. setting only contentType image/png gives a
            // one-entry map with response-content-type, and setting none gives an empty map.
            if (ObjectUtils.isNotEmpty(value)) {
                queries.put(key, value);
            }
        });
        return queries;
    }

    /**
     * 生成预签名 url
     *
     * @param tenantKey         tenantKey
     * @param fileId            fileId
     * @param expiration        时间
     * @param responseHeaders   响应设置
     * @return String
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, ResponseHeaderSettings responseHeaders) {
        tenantKey = formatKey(tenantKey);
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(formatKey(getRootPath(), fileKey));
        // The mapped response headers are added, no download name is passed, and the bucket is
        // left to OBSService.
        return obsService.generatePresignedUrl(fileKey, DateUtil.getDateDiff(new Date(), expiration), HttpMethodEnum.GET, null, getHuaweiResponseHeader(responseHeaders));
    }

    /**
     * 生成预签名url
     *
     * @param tenantKey         tenantKey
     * @param fileId            fileId
     * @param bucketName        bucketName,为null使用默认的
     * @param expiration        时间
     * @param responseHeaders   响应设置
     * @return String
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expiration, ResponseHeaderSettings responseHeaders) {
        tenantKey = formatKey(tenantKey);
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(formatKey(getRootPath(), fileKey));
        // Uses the caller's bucketName and attaches the mapped response headers, with the same GET
        // method and time difference.
        return obsService.generatePresignedUrl(fileKey, bucketName, HttpMethodEnum.GET, null, DateUtil.getDateDiff(new Date(), expiration), getHuaweiResponseHeader(responseHeaders));
    }

    /**
     * 获取文件信息
     * @param tenantKey  tenantKey
     * @param fileId     fileId
     * @param bucketName bucketName
     * @return boolean
     */
    @Override
    public boolean metadataExist(String tenantKey, String fileId, String bucketName) {
        // The key is tenantKey/fileId under the root path, but only the two-argument formatKey is
        // applied, not the static one used by the other tenant-key methods.
        String fileKey = tenantKey + "/" + fileId;
        fileKey = formatKey(getRootPath(), fileKey);
        // Checks for the object in the caller's bucket.
        return obsService.metadataExist(bucketName, fileKey);
    }

    /**
     * 获取文件信息
     * @param tenantKey tenantKey
     * @param fileId    fileId
     * @return boolean
     */
    @Override
    public boolean metadataExist(String tenantKey, String fileId) {
        String fileKey = tenantKey + "/" + fileId;
        fileKey = formatKey(getRootPath(), fileKey);
        // No bucket is passed, so OBSService chooses where to look.
        return obsService.metadataExist(fileKey);
    }

    /**
     * 获取默认存储的信息
     *
     * @return
     */
    @Override
    public StorageConfigInfo getDefaultConfig() {
        StorageConfigInfo storageConfigInfo = new StorageConfigInfo();
        // OBSService holds the access id and secret in encrypted form; they are decrypted here, so
        // the returned config carries the plain credentials that getClient expects.
        storageConfigInfo.setAccessId(cryptoConfig.getNacDecryptedStr(obsService.getACCESS_KEY_ID()));
        storageConfigInfo.setAccessKey(cryptoConfig.getNacDecryptedStr(obsService.getSECRET_ACCESS_KEY()));
        // The bucket comes from OBSService, not from the bucket field set by the property or by
        // setBucket.
        storageConfigInfo.setBucket(obsService.getBUCKET());
        storageConfigInfo.setEndPoint(obsService.getENDPOINT());
        storageConfigInfo.setStaticI18N(obsService.getStaticI18N());
        storageConfigInfo.setInstanceType(FileStorage.HUA_WEI_YUN_STORE.getInstanceType());
        // Uses the resolved root path, i.e. rootPath or its customRootPath fallback.
        storageConfigInfo.setRootPath(getRootPath());
        return storageConfigInfo;
    }

    /**
     * 复制文件
     *
     * @param sourceFileUrl        sourceFileUrl
     * @param fileTenantKey        fileTenantKey
     * @param destinationTenantKey destinationTenantKey
     * @return String
     */
    @Override
    public String copyFile(String sourceFileUrl, String fileTenantKey, String destinationTenantKey) {
        // A new UUID names the copy and is returned to the caller.
        String destinationUrl = UUID.randomUUID().toString();
        return copyFile(sourceFileUrl, fileTenantKey, destinationUrl, destinationTenantKey);
    }




    /**
     * copy文件
     *
     * @param sourceFileUrl   文件链接
     * @param tenantKey       源文件册key
     * @param destinationUrl  目标文件链接
     * @param destinationTenantKey  目标文件册key
     * @return String
     */
    public String copyFile(String sourceFileUrl, String tenantKey, String destinationUrl, String destinationTenantKey) {
        // Destination and source keys are each built as tenantKey/url under getRootPath, so a copy
        // between tenants stays under one root path.
        String destinationFileKey = destinationTenantKey + FOLDER + destinationUrl;
        destinationFileKey = formatKey(formatKey(getRootPath(), destinationFileKey));
        String sourceFileKey = tenantKey + FOLDER + sourceFileUrl;
        sourceFileKey = formatKey(formatKey(getRootPath(), sourceFileKey));
        // No bucket or client is passed here, so OBSService's defaults apply to both ends of the
        // copy.
        obsService.copyObject(sourceFileKey, destinationFileKey);
        return destinationUrl;
    }

    /**
     * copy文件
     * @param sourceFileUrl   文件链接
     * @param tenantKey       源文件册key
     * @param destinationUrl  目标文件链接
     * @param destinationTenantKey  目标文件册key
     * @param storageConfigInfo 非默认存储配置信息
     * @return String
     */
    @Deprecated
    public String copyFile(String sourceFileUrl, String tenantKey, String destinationUrl, String destinationTenantKey, StorageConfigInfo storageConfigInfo) {
        return null;
    }

    public OBSService getObsService() {
        return obsService;
    }

    public void setObsService(OBSService obsService) {
        this.obsService = obsService;
    }

    /**
     * 使用 StorageParam 中的配置, 上传文件
     *
     * @param storageParam
     * @return 文件单独地址
     * @throws Exception
     */
    @Override
    public String putFile(StorageParam storageParam) throws Exception {
        // Only the config is checked here; building the key and choosing the bucket for the upload
        // are left to OBSService, which receives the cached client.
        Asserts.notNull(storageParam.getStorageConfigInfo(), "storageConfigInfo");
        ObsClient client = getClient(storageParam.getStorageConfigInfo());
        return obsService.uploadFile(storageParam, client);
    }

    /**
     * 上传文件
     *
     * @param storageParam 上传文件需要的数据（包含存储所需数据）
     * @return String
     */
    @Override
    public String saveFileCustom(StorageParam storageParam) throws IOException {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo");
        // Storage path, url and bucket must all be present; there is no fallback to the tenant-key
        // layout or to the bucket field.
        Asserts.notEmpty(configInfo.getStorageAbsolutePath(), "rulePath is null");
        Asserts.notEmpty(storageParam.getUrl(), "url is null");
        Asserts.notEmpty(configInfo.getBucket(), "bucketName is null");
        Resource resource = storageParam.getResource();
        ObsClient client = getClient(storageParam.getStorageConfigInfo());
        // 1. 获取各种值
        // 2.1 remotePath
        String fileKey = configInfo.getStorageAbsolutePath() + FOLDER + storageParam.getUrl(); // ruleKey/fileKey
        // The root path comes from configInfo, not from getRootPath, so the configured default
        // root path is not used here.
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        // 2.2 bucketName
        try (InputStream in = resource.getInputStream()) {
            // The resource is read fully into memory and wrapped again, so an upload takes heap
            // equal to the file's length; the try block closes the original stream.
            obsService.uploadFileCustom(configInfo.getBucket(), fileKey, new ByteArrayInputStream(IOUtils.toByteArray(in)),
                    CommonUtil.getHuaweiObjectMetadata(storageParam.getResponseHeaderSettings()), client);
        }
        // Returns the caller's url unchanged, not the object key.
        return storageParam.getUrl();
    }

    /**
     * 删除oss文件
     *
     * @param storageParam url
     */
    @Override
    public int deleteFile(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "deleteFile storageConfigInfo is null");
        Asserts.notEmpty(configInfo.getBucket(), "bucket is null");
        Asserts.notEmpty(storageParam.getUrl(), "deleteFile url is null");
        // StorageUtils.getCloudFileKey derives the path from the url and the config; the config's
        // root path is applied afterwards.
        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        ObsClient client = getClient(configInfo);
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        return obsService.deleteFile(configInfo.getBucket(), fileKey, client);
    }

    // 华为云存储的删除文件夹
    @Override
    public Map<String, Object> deleteFileFolder(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "deleteFile storageConfigInfo is null");
        Asserts.notEmpty(configInfo.getBucket(), "bucket is null");
        String fileKey = configInfo.getStorageAbsolutePath();
        ObsClient client = getClient(configInfo);
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        // CommonUtil.getFolderKey is applied last, after root-path formatting, to the key built
        // from the storage path alone.
        fileKey = CommonUtil.getFolderKey(fileKey);
        // Period.ZERO is passed as the period, along with the config's bucket and the cached
        // client; the count from OBSService is returned under deleteCount.
        int deleteCount = obsService.deleteFile(fileKey, Period.ZERO, configInfo.getBucket(), client);
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("deleteCount", deleteCount);
        return resultMap;
    }


    /**
     * 批量删除FileKey 无值的文件key(删除失败)会保留下来
     *
     * @param storageParam fileUrlTenantKeys 和 fileKey 二选一
     * @return 删除后的fileKeyList
     */
    @Override
    public List<FileKeyParam> batchDeleteFile(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "deleteFile storageConfigInfo is null");
        Asserts.notEmpty(configInfo.getBucket(), "bucket is null");
        // A null list becomes empty, and the batch call is then still made with no keys.
        List<FileKeyParam> fileKeyParams = Optional.ofNullable(storageParam.getFileKeyParamList()).orElse(new ArrayList<>());
        // Keys are collected into a Set, so duplicate entries are deleted once and reported once.
        Set<String> fileKeySet = StorageUtils.batchGetCloudFileKey(fileKeyParams);
        List<String> fileKeys = fileKeySet.stream().map(fk -> formatKey(formatKey(configInfo.getRootPath(), fk))).collect(Collectors.toList());
        ObsClient client = getClient(configInfo);
        DeleteObjectsResult deleteObjectsResult = obsService.batchDeleteFile(configInfo.getBucket(), fileKeys, client);
        // When OBSService returns null, the input list is returned unchanged, without delete
        // flags.
        if (deleteObjectsResult != null) {
            List<FileKeyParam> result = new ArrayList<>();
            List<DeleteObjectsResult.DeleteObjectResult> deletedObjectResults = deleteObjectsResult.getDeletedObjectResults();
            deletedObjectResults.forEach(deleteObjectResult -> {
                // Each key OBS reports as deleted becomes a new FileKeyParam with deleteFlag true
                // and the full object key; the caller's original entries are not updated.
                FileKeyParam fileKeyParam = new FileKeyParam(true);
                fileKeyParam.setDeleteFlag(true);
                fileKeyParam.setObjFileKey(deleteObjectResult.getObjectKey());
                result.add(fileKeyParam);
            });
            deleteObjectsResult.getErrorResults().forEach(errorResult -> {
                FileKeyParam fileKeyParam = new FileKeyParam(true);
                // Failed keys carry deleteFlag false, with the OBS message and error code joined
                // into errorInfo.
                fileKeyParam.setDeleteFlag(false);
                fileKeyParam.setObjFileKey(errorResult.getObjectKey());
                fileKeyParam.setErrorInfo("errorMessage=" + errorResult.getMessage() + ",errorCode=" + errorResult.getErrorCode());
                result.add(fileKeyParam);
            });
            return result;
        }
        return fileKeyParams;
    }

    @Override
    public InputStream getFile(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "configInfo is null");
        // Only nulls are checked here, so an empty url or an empty bucket is still passed on to
        // OBSService.
        Asserts.notNull(storageParam.getUrl(), "url is null");
        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        // 转换
        ObsClient client = getClient(configInfo);
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        return obsService.downloadFile(configInfo.getBucket(), fileKey, client);
    }


    @Override
    public OSSFilePo getFilePo(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo is null");
        Asserts.notNull(storageParam.getUrl(), "url is null");
        // This local variable hides the bucket field, so the read uses the config's bucket.
        String bucket = configInfo.getBucket();
        Asserts.notEmpty(bucket, "bucket");
        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        ObsClient client = getClient(configInfo);
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        Long start = storageParam.getStart();
        Long end = storageParam.getEnd();
        OSSFilePo ossFilePo;
        // A range is used only when both start and end are set; if either is missing, the whole
        // object is read.
        if (start != null && end != null) {
            ossFilePo = obsService.downloadFilePo(bucket, fileKey, start, end, client);
        } else {
            ossFilePo = obsService.downloadFilePo(bucket, fileKey, client);
        }
        return ossFilePo;
    }


    /**
     * 初始化分片上传
     *
     * @param storageParam tenantKey和storageConfig 是必须的
     * @return Map.
     */
    @Override
    public Map<String, String> initiateMultipartUpload(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "config is null");
        Asserts.notEmpty(configInfo.getBucket(), "bucket is null");
        String uuid = UUID.randomUUID().toString();
        // The path is derived from the new UUID and the config; the caller later passes this
        // fileId back as the url.
        String fileKey = StorageUtils.getCloudFileKey(uuid, configInfo);
        ObsClient client = getClient(configInfo);
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        InitiateMultipartUploadResult initResult = obsService.initiateMultipartUpload(fileKey,
                configInfo.getBucket(), client);
        // Unlike the tenant-key overload, the map carries only fileId and uploadId.
        Map<String, String> map = new HashMap<String, String>();
        map.put("fileId", uuid);
        map.put("uploadId", initResult.getUploadId());
        return map;
    }

    /**
     * 上传分片文件
     *
     * @param storageParam fileId和 tenantKey和storageConfig 是必须的
     * @return Map.
     */
    @Override
    public Map<String, String> uploadPart(StorageParam storageParam) throws IOException {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo is null");
        Asserts.notEmpty(storageParam.getUrl(), "url is null");
        Asserts.notEmpty(configInfo.getBucket(), "bucket is null");
        Asserts.notEmpty(storageParam.getUploadId(), "uploadId is null");
        Asserts.notNull(storageParam.getPartNumber(), "partNumber is null");
        Asserts.notNull(storageParam.getPartSize(), "partSize is null");
        Resource resource = storageParam.getResource();
        Asserts.notNull(resource, "resource is null");
        // The key is rebuilt from the url, i.e. the fileId returned at initiation, and the same
        // config, so it must match the initiation key.
        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        ObsClient client = getClient(configInfo);
        // partNumber and partSize are unboxed here, and the resource stream is opened here and
        // handed to OBSService with the config's bucket.
        UploadPartResult uploadPartResult = obsService.uploadPart(fileKey, storageParam.getUploadId(),
                storageParam.getPartNumber().intValue(), storageParam.getPartSize().longValue(), resource.getInputStream(),
                client, configInfo.getBucket());
        JSONObject json = JSONObject.fromObject(uploadPartResult);
        Map<String, String> map = new HashMap<String, String>();
        map.put("UploadPartResult", json.toString());
        return map;
    }

    /**
     * 合并文件
     *
     * @param storageParam fileId
     * @return Map
     */
    @Override
    public Map<String, String> completeMultipartUpload(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo is null");
        String bucket = configInfo.getBucket();
        Asserts.notEmpty(bucket, "bucket is null");
        Asserts.notEmpty(storageParam.getUrl(), "url is null");
        Asserts.notNull(storageParam.getUploadId(), "uploadId is null");
        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        List<PartEtag> partETags = new ArrayList<PartEtag>();
        ObsClient client = getClient(configInfo);
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        // As in the tenant-key version, the parts are listed from OBS in this config's bucket and
        // all of them are used for completion.
        ListPartsResult partListing = obsService.listParts(bucket, fileKey, storageParam.getUploadId(), client);
        for (Multipart part : partListing.getMultipartList()) {
            partETags.add(new PartEtag(part.getEtag(), part.getPartNumber()));
        }
        CompleteMultipartUploadResult completeMultipartUploadResult = obsService
                .completeMultipartUpload(configInfo.getBucket(), fileKey,
                        storageParam.getUploadId(), partETags, client);
        JSONObject json = JSONObject.fromObject(completeMultipartUploadResult);
        Map<String, String> map = new HashMap<String, String>();
        map.put("CompleteMultipartUploadResult", json.toString());
        return map;
    }

    /**
     * 取消上传
     *
     * @param storageParam fileId
     */
    @Override
    public void abortMultipartUpload(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo is null");
        Asserts.notEmpty(configInfo.getBucket(), "bucket is null");
        Asserts.notEmpty(storageParam.getUploadId(), "uploadId is null");
        Asserts.notEmpty(storageParam.getUrl(), "url is null");
        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        ObsClient client = getClient(configInfo);
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        // Aborts in the config's bucket using the cached client.
        obsService.abortMultipartUpload(configInfo.getBucket(), fileKey, storageParam.getUploadId(), client);
    }

    /**
     * 获取已上传的分片
     *
     * @param storageParam StorageParam
     * @return String
     */
    @Override
    public String listParts(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfig is null");
        Asserts.notEmpty(configInfo.getBucket(), "bucket is null");
        Asserts.notEmpty(storageParam.getUploadId(), "uploadId is null");
        Asserts.notEmpty(storageParam.getUrl(), "url is null");
        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        ObsClient client = getClient(configInfo);
        ListPartsResult partListing = obsService.listParts(configInfo.getBucket(), fileKey, storageParam.getUploadId(), client);
        // Returns the JSON form of the whole listing.
        JSONObject json = JSONObject.fromObject(partListing);
        return json.toString();
    }

    /**
     * 生成预签名CDN Url
     *
     * @param storageParam StorageParam
     * @return String
     */
    @Override
    public String generatePreSignedUrl(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfig is null");
        String bucket = configInfo.getBucket();
        Asserts.notEmpty(bucket, "generatePreSignedUrl bucket is null");
        String url = storageParam.getUrl();
        Asserts.notEmpty(url, "generatePreSignedUrl url is null");
        // Without an expiration the URL is valid until one hour from now, since 3600000 ms = 60 ×
        // 60 × 1000.
        Date expiration = Optional.ofNullable(
                storageParam.getExpiration()).orElse(new Date(new Date().getTime() + 3600000L)
        );
        ResponseHeaderSettings responseHeaderSettings = storageParam.getResponseHeaderSettings();
        responseHeaderSettings = Optional.ofNullable(responseHeaderSettings).orElse(new ResponseHeaderSettings());
        String filename = responseHeaderSettings.getFileName();
        String contentDisposition = responseHeaderSettings.getContentDisposition();
        // A file name fills Content-Disposition only when none was given, so an explicit
        // disposition always wins.
        if (StringUtils.isEmpty(contentDisposition) &&
                StringUtils.isNotEmpty(filename)) {
            // The header becomes attachment;filename= followed by the StorageUtils-encoded name;
            // when the caller supplied a ResponseHeaderSettings object, this value is written into
            // it.
            responseHeaderSettings.setContentDisposition(
                    Optional.of(filename).map(StorageUtils::commonEncode).map(tempFileName -> "attachment;filename=" + tempFileName).orElse("")
            );
        }
        String fileKey = StorageUtils.getCloudFileKey(url, configInfo);
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        ObsClient client = getClient(configInfo);
        // Signs a GET for the config's bucket with the mapped response headers, using the cached
        // client.
        return obsService.generatePresignedUrl(fileKey, bucket, HttpMethodEnum.GET, null, DateUtil.getDateDiff(new Date(), expiration), getHuaweiResponseHeader(responseHeaderSettings), client);
    }

    /**
     * 复制文件
     *
     * @param storageParam StorageParam
     * @return String Url
     */
    @Override
    public String copyFile(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "copyFile storageConfig is null");
        String url = storageParam.getUrl();
        Asserts.notEmpty(url, "copyFile url");
        // 转换
        String sourceFileKey = StorageUtils.getCloudFileKey(url, configInfo);
        // The source key is computed before the destination path is changed below, so it still
        // uses the original storageAbsolutePath.
        sourceFileKey = formatKey(formatKey(configInfo.getRootPath(), sourceFileKey));
        String destStorageAbsolutePath = storageParam.getDestStorageAbsolutePath();
        // A blank destination path leaves the source path in place; otherwise the caller's config
        // object is changed and stays changed after this call.
        if (StringUtils.isNotBlank(destStorageAbsolutePath)) {
            configInfo.setStorageAbsolutePath(destStorageAbsolutePath);
        }
        Map<String, Object> extMap = Optional.ofNullable(storageParam.getExtAttributes()).orElse(Maps.newHashMapWithExpectedSize(0));
        // Only a Boolean true keeps the original url; a missing entry, the string true or any
        // other type falls back to a new UUID.
        boolean sameAsOriginUrl = Optional.ofNullable(extMap.get("sameAsOriginUrl"))
                .filter(obj -> obj instanceof Boolean).map(Boolean.class::cast).orElse(false);
        String destinationUrl;
        if (sameAsOriginUrl) {
            destinationUrl = url;
        } else {
            destinationUrl = UUID.randomUUID().toString();
        }
        // The destination key uses the possibly updated config; with sameAsOriginUrl set and no
        // destination path, both keys are built from the same inputs.
        String destinationFileKey = StorageUtils.getCloudFileKey(destinationUrl, configInfo);
        destinationFileKey = formatKey(formatKey(configInfo.getRootPath(), destinationFileKey));
        ObsClient client = getClient(configInfo);
        // The copy takes place within the config's one bucket.
        obsService.copyObject(sourceFileKey, destinationFileKey, client, configInfo.getBucket());
        return destinationUrl;
    }

    /**
     * metadataExist
     *
     * @param storageParam StorageParam
     * @return boolean
     */
    @Override
    public boolean metadataExist(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        // The config is used without a null check; a missing bucket or a null url fails these
        // asserts.
        Asserts.notEmpty(configInfo.getBucket(), "bucket is null");
        Asserts.notNull(storageParam.getUrl(), "url is null");
        // 转换
        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        ObsClient client = getClient(configInfo);
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        return obsService.metadataExist(configInfo.getBucket(), fileKey, client);
    }

    /**
     * 生成匿名访问CDN URL
     *
     * @param storageParam StorageParam
     * @return String Url
     */
    @Override
    public String generateAnonymousUrl(StorageParam storageParam) {
        // Anonymous URLs are presigned URLs here, with the same one-hour default and the same
        // header handling.
        return generatePreSignedUrl(storageParam);
    }

    @Override
    public boolean isSameOriginStorage(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        StorageConfigInfo destConfigInfo = storageParam.getDestStorageConfigInfo();
        // If either side is missing, the two are not treated as the same origin.
        if (configInfo == null || destConfigInfo == null) {
            return false;
        }
        // bucket一致，认为是同一个源存储
        String bucket = Optional.ofNullable(configInfo.getBucket()).orElse("");
        // A null bucket counts as an empty string, so two configs without a bucket compare equal;
        // endpoint and credentials are not compared.
        String destBucket = Optional.ofNullable(destConfigInfo.getBucket()).orElse("");
        return new EqualsBuilder().append(bucket, destBucket).isEquals();
    }


}
