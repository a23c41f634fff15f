/*
 * Stores, reads, copies and deletes objects in COS object storage, and handles multipart uploads,
 * existence checks and presigned URLs. There are two families of methods. The older overloads
 * build the object key as tenantKey + "/" + id and hand it to COSService, using either the
 * injected default bucket or a bucket passed in. The StorageParam overloads first validate a
 * StorageConfigInfo and derive the key with StorageUtils.getCloudFileKey. They then take a
 * COSClient from a static cache shared by all instances, choosing HTTP or HTTPS per action name
 * from StorageServerConfig. Multipart uploads run initiate, then uploadPart once per part, then
 * complete or abort, with the ids returned by initiate passed back on each later call.
 */
package com.zalmevel.teams.storage.strategy;

import com.google.common.collect.Maps;
import com.qcloud.cos.COSClient;
import com.qcloud.cos.ClientConfig;
import com.qcloud.cos.auth.BasicCOSCredentials;
import com.qcloud.cos.auth.COSCredentials;
import com.qcloud.cos.endpoint.EndpointBuilder;
import com.qcloud.cos.endpoint.RegionEndpointBuilder;
import com.qcloud.cos.endpoint.UserSpecifiedEndpointBuilder;
import com.qcloud.cos.http.HttpMethodName;
import com.qcloud.cos.http.HttpProtocol;
import com.qcloud.cos.model.CompleteMultipartUploadResult;
import com.qcloud.cos.model.InitiateMultipartUploadResult;
import com.qcloud.cos.model.ObjectMetadata;
import com.qcloud.cos.model.PartETag;
import com.qcloud.cos.model.PartListing;
import com.qcloud.cos.model.PartSummary;
import com.qcloud.cos.model.ResponseHeaderOverrides;
import com.qcloud.cos.model.UploadPartResult;
import com.qcloud.cos.region.Region;
import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.configmanager.CryptoConfig;
import com.zalmevel.teams.storage.configmanager.StorageServerConfig;
import com.zalmevel.teams.storage.constant.FileStorage;
import com.zalmevel.teams.storage.constant.base.BaseStorageStrategy;
import com.zalmevel.teams.storage.entity.BatchDeleteFileDto;
import com.zalmevel.teams.storage.entity.BatchDeleteFileParam;
import com.zalmevel.teams.storage.entity.FileKeyParam;
import com.zalmevel.teams.storage.entity.FileStorageParam;
import com.zalmevel.teams.storage.entity.StorageConfigInfo;
import com.zalmevel.teams.storage.entity.StorageParam;
import com.zalmevel.teams.storage.tencentyun.COSService;
import com.zalmevel.teams.storage.utils.CommonUtil;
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
import java.util.HashSet;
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
 * @Description 腾讯云存储
 */
@Service
public class TencentyunStorage extends BaseStorageStrategy {


    private static final Logger logger = LoggerFactory.getLogger(TencentyunStorage.class);

    /**
     * cos api endpoint
     */
    public static final String SERVICE_API_ENDPOINT = "service.cos.myqcloud.com";

    /**
     * Separator between tenant key and file id. For example, tenant "t1" and id "abc" give the
     * object key "t1/abc".
     */
    private static final String FOLDER = "/";

    /**
     * The property name is itself resolved from storage.server, so storage.server=cos reads
     * cos.bucket. When that property is absent the bucket is "eteams".
     */
    @Value("${${storage.server}.bucket:eteams}")
    private String bucket;

    /**
     * memo:兼容字段
     */
    private String ebuilderBucket = "ebuilder";

    /**
     * Every object operation in this class is sent through this service. The methods here only
     * assemble keys, clients, headers and result maps.
     */
    @Autowired
    private COSService cosService;

    /**
     * Used only by getDefaultConfig, to decrypt the access id and key that COSService holds.
     */
    @Autowired
    private CryptoConfig cryptoConfig;

    /**
     * Supplies the per-action HTTP switch map that isUseHttp reads.
     */
    @Autowired
    private StorageServerConfig storageServerConfig;

    /**
     * 缓存实例对象;key为字符串拼接: accessId:accessKey:region:endPoint:httpStatus
     */
    private static Map<String, Object> instanceMap = new ConcurrentHashMap<>();

    /**
     * 简单上传,形如：/{tenantKey}/{UUID}
     *
     * @param tenantKey 租户
     * @param in        上传文件流
     * @param size      上传文件大小
     * @return 返回随机的文件key值
     */
    public String putFile(String tenantKey, InputStream in, long size) throws Exception {
        // The random UUID becomes both the last key segment and the return value. The caller must
        // keep it, together with the tenant key, to read or delete the object later.
        String url = java.util.UUID.randomUUID().toString();
        return putFile(tenantKey, in, size, url);
    }

    /**
     * 简单上传,形如：/{tenantKey}/{url}
     *
     * @param tenantKey 租户
     * @param in        上传文件流
     * @param size      上传文件大小
     * @param url       exportFileId
     * @return 返回文件url值
     */
    public String putFile(String tenantKey, InputStream in, long size, String url) throws Exception {
        // cos object key
        String fileKey = tenantKey + FOLDER + url;
        // Always writes to the injected default bucket; this overload has no way to pick another
        // bucket. The size is forwarded with the stream for the upload request.
        cosService.uploadFile(bucket, fileKey, in, size);
        // Only the id is returned, not the full key, so later reads must pass the same tenantKey
        // to rebuild "tenantKey/url".
        return url;
    }

    /***
     * 简单上传,形如：/{tenantKey}/{UUID}
     * @param bytes 上传文件流
     * @return 文件ID
     */

    @Override
    public String putFile(byte[] bytes, String tenantKey) throws Exception {
        // The array length is used as the size, so the whole array is uploaded. A null array fails
        // with NullPointerException before any request is made.
        return putFile(tenantKey, new ByteArrayInputStream(bytes), bytes.length);
    }

    /**
     * 简单上传,形如：/{tenantKey}/storageUrl
     * @param bytes 上传文件流
     * @return 文件ID
     */

    @Override
    public String putFile(byte[] bytes, String tenantKey, String storageUrl) throws Exception{
        // Same as the overload above, but the caller chooses the id, so the stored key becomes
        // "tenantKey/storageUrl".
        return putFile(tenantKey, new ByteArrayInputStream(bytes), bytes.length, storageUrl);
    }
    /***
     * 简单上传,形如：/{tenantKey}/{UUID}
     * @param file 上传文件流
     * @return 文件ID
     */

    @Override
    public String putFile(File file, String tenantKey) throws Exception {
        String uuid = java.util.UUID.randomUUID().toString();
        // Delegates to the File overload below, which uploads to the default bucket under
        // "tenantKey/uuid".
        return putFile(file, tenantKey, uuid);
    }

    /**
     * 根据参数创建腾讯COS的客户端
     * @param configInfo 对象存储配置
     * @return cos的客户端
     */
    @Override
    public COSClient getClient(StorageConfigInfo configInfo) {
        // This single-argument form always yields an HTTPS client and never consults the
        // per-action HTTP switches. putFile(StorageParam) relies on it.
        return this.getHttpsClient(configInfo);
    }

    /**
     * 根据参数创建腾讯COS的客户端
     * @param configInfo 对象存储配置
     * @param action     执行的操作方法
     * @return cos的客户端
     */
    public COSClient getClient(StorageConfigInfo configInfo, String action) {
        // The action name is looked up in configuration. The key "all" or a matching action name
        // set to true selects plain HTTP.
        boolean tencentSdkUseHttp = isUseHttp(action);
        // Both branches go through the same cache, so the HTTP and HTTPS clients for identical
        // credentials are stored under different keys and can coexist.
        COSClient httpClient = tencentSdkUseHttp ? getHttpClient(configInfo) : getHttpsClient(configInfo);
        return httpClient;
    }

    public COSClient getHttpsClient(StorageConfigInfo configInfo) {
        return getClient(configInfo, false);
    }

    public COSClient getHttpClient(StorageConfigInfo configInfo) {
        return getClient(configInfo, true);
    }

    /**
     * Returns a cached client for this exact combination of credentials, region, endpoint and
     * protocol flag, and builds and caches one on first use.
     */
    private COSClient getClient(StorageConfigInfo configInfo, boolean isHttp) {
        String regionStr = configInfo.getRegion();
        String accessId = configInfo.getAccessId();
        String accessKey = configInfo.getAccessKey();
        // Asserts.notEmpty throws IllegalStateException, so a config missing region, id or key
        // fails here before any client is built or cached.
        org.apache.http.util.Asserts.notEmpty(regionStr, "region");
        org.apache.http.util.Asserts.notEmpty(accessId, "accessId");
        org.apache.http.util.Asserts.notEmpty(accessKey, "accessKey");

        // A null endpoint is turned into "" so the cache key stays stable and the blank check
        // below picks the region-based endpoint.
        String endPoint = Optional.ofNullable(configInfo.getEndPoint()).orElse("");
        // Example: id "A", key "K", region "r1" and no endpoint give "A:K:r1:" over HTTPS and
        // "A:K:r1::http" over HTTP. Two configs that differ only in endpoint therefore get
        // separate clients.
        String key = accessId+":"+accessKey+":" + regionStr + ":" + endPoint + (isHttp ? (":" + HttpProtocol.http.name()) :"");

        // 如果实例对象缓存存在,则直接返回实例
        Object object = instanceMap.get(key);
        // Lock-free fast path: most calls find an existing client here and never enter the
        // synchronized block.
        if (object !=null){
            return (COSClient) object;
        }
        // The map is read a second time under the lock, so concurrent callers on this instance
        // that both missed above do not each build a client for the same key.
        synchronized (this) {
            // 再判断一次,加锁
            object = instanceMap.get(key);
            if (object !=null){
                return (COSClient) object;
            }

            // 1 初始化用户身份信息（secretId, secretKey）。
            COSCredentials cred = new BasicCOSCredentials(accessId, accessKey);
            // 2 设置bucket的region
            Region region = new Region(regionStr);
            // The region is bound into the config. The protocol and endpoint builder set below are
            // applied to this same ClientConfig object after it has been handed to the client.
            ClientConfig clientConfig = new ClientConfig(region);
            COSClient cosClient = new COSClient(cred, clientConfig);
            // With no custom endpoint, the endpoint comes from the region and the protocol depends
            // only on the isHttp flag.
            if (StringUtils.isBlank(endPoint)) {
                clientConfig.setHttpProtocol(isHttp?HttpProtocol.http:HttpProtocol.https);
                clientConfig.setEndpointBuilder(new RegionEndpointBuilder(new Region(regionStr)));
            } else {
                HttpProtocol httpProtocol = endPoint.startsWith("http://") ? HttpProtocol.http:HttpProtocol.https;
                clientConfig.setHttpProtocol(isHttp?HttpProtocol.http:httpProtocol);
                // The value after CommonUtil.deleteHttpAndHttps is what the endpoint builder
                // receives. SERVICE_API_ENDPOINT is supplied as the service endpoint.
                endPoint = CommonUtil.deleteHttpAndHttps(endPoint);
                EndpointBuilder endpointBuilder = new UserSpecifiedEndpointBuilder(endPoint, SERVICE_API_ENDPOINT);
                clientConfig.setEndpointBuilder(endpointBuilder);
            }
            // The client stays in the static map for the life of the class. Any config with a
            // changed field maps to a new key and gets a new client instead of replacing this one.
            instanceMap.put(key, cosClient);
            return cosClient;
        }
    }

    /**
     * 简单上传,
     * @param file 上传文件
     * @param tenantKey 租户key
     * @param storageUrl 文件url
     * @return 文件URL
     * @throws Exception 异常
     */
    @Override
    public String putFile(File file, String tenantKey, String storageUrl) throws Exception {
        // cos object key
        String fileKey = tenantKey + FOLDER + storageUrl;
        // Uploads the file to the default bucket and returns only the caller's storageUrl, not the
        // full key.
        cosService.uploadFile(bucket, fileKey, file);
        return storageUrl;
    }


    /**
     * 简单上传文件;自定义inputStream流和ObjectMetadata参数内容
     *
     * @param bytes        文件流字节数组
     * @param tenantKey    租户key
     * @param storageUrl      文件URL
     * @param bucketName   bucketName
     * @param objectMeta   objectMeta 可以指定mime 类型等元信息
     * @return 文件URL
     */
    @Override
    public String putFileCustom(byte[] bytes, String tenantKey, String storageUrl, String bucketName, ObjectMetadata objectMeta) {
        // Metadata is mandatory here because the content length is written into it below. A null
        // value fails with RuntimeException before any upload.
        if (objectMeta == null) {
            throw new RuntimeException("uploadFileCustom objectMeta");
        }
        String fileKey = tenantKey + FOLDER + storageUrl;
        // Any content length the caller set is overwritten with the array length, so the metadata
        // always matches the bytes sent.
        objectMeta.setContentLength(bytes.length);
        // Unlike the simple uploads, the bucket comes from the argument rather than the injected
        // default.
        cosService.uploadFileCustom(bucketName, fileKey, new ByteArrayInputStream(bytes), objectMeta);
        return storageUrl;
    }

    /**
     * 删除该租户下的前缀的文件
     *
     * @param tenantKey    租户key
     * @param expirePeriod 删除的过期时间内的文件
     * @return 删除数量
     */
    @Override
    public int deleteFile(String tenantKey, Period expirePeriod, String bucketName) {
        // The trailing separator makes the prefix "t1/" rather than "t1", so it does not also
        // cover keys of a tenant such as "t10". The period and bucket are forwarded unchanged.
        String fileKey = tenantKey + FOLDER;
        return cosService.deleteFile(fileKey, expirePeriod, bucketName);
    }

    /**
     * 简单获取文件
     *
     * @param fileId    fileId
     * @param tenantKey 租户
     * @return 返回流
     */
    @Override
    public InputStream getFile(String fileId, String tenantKey) throws Exception {
        String fileKey = tenantKey + FOLDER + fileId;
        // Reads from the injected default bucket; the key has to match the one the upload built
        // from the same tenantKey and id.
        return cosService.downloadFile(bucket, fileKey);
    }

    /**
     * 获取文件输出对象
     *
     * @param fileId    fileId
     * @param tenantKey 租户
     * @return OSSFilePo
     */
    @Override
    public OSSFilePo getFilePo(String fileId, String tenantKey) throws Exception {
        String fileKey = tenantKey + FOLDER + fileId;
        // The returned OSSFilePo comes from COSService; this method only builds the key.
        return cosService.downloadFilePo(bucket, fileKey);
    }

    @Override
    public OSSFilePo getFilePo(String fileId, String tenantKey, Integer start, Integer end) throws Exception {
        // start and end are forwarded as given, including null, to COSService's ranged download.
        String fileKey = tenantKey + FOLDER + fileId;
        return cosService.downloadFilePo(bucket, fileKey, start, end);
    }

    /**
     * 删除文件
     *
     * @param fileId    fileId
     * @param tenantKey 租户
     * @return 结果
     */
    @Override
    public int deleteFile(String fileId, String tenantKey) throws IOException {
        String fileKey = tenantKey + FOLDER + fileId;
        // Deletes from the default bucket; the returned count comes from COSService.
        return cosService.deleteFile(bucket, fileKey);
    }

    /**
     * 删除文件
     *
     * @param fileId    fileId
     * @param tenantKey 租户
     * @return 结果
     */
    @Override
    public int deleteFile(String fileId, String tenantKey, String bucketName) throws Exception {
        String fileKey = tenantKey + FOLDER + fileId;
        // Same key layout as the overload above, but in the caller's bucket.
        return cosService.deleteFile(bucketName, fileKey);
    }

    /**
     * Replaces the injected bucket for every later call on this instance that uses the default
     * bucket.
     */
    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    /**
     * 初始化分段上传（随机文件Id）,形如：/{tenantKey}/{UUID}
     *
     * @param tenantKey 租户
     * @param fileName  文件名
     * @return 返回的文件Id  返回的上传Id
     */
    @Override
    public Map<String, String> initiateMultipartUpload(String tenantKey, String fileName) {
        // The fileName argument is not used; the object id is always a fresh UUID.
        String uuid = java.util.UUID.randomUUID().toString();
        return customInitiateMultipartUpload(uuid, tenantKey);
    }

    /**
     * 初始化分段上传（自定义文件Id）
     *
     * @param fileUrl   fileUrl
     * @param tenantKey 租户
     * @return 返回的文件Id  返回的上传Id
     */
    @Override
    public Map<String, String> customInitiateMultipartUpload(String fileUrl, String tenantKey) {

        String fileKey = tenantKey + FOLDER + fileUrl;
        // 初始化 InitiateMultipartUploadResult
        InitiateMultipartUploadResult initResult = cosService.initiateMultipartUpload(fileKey);

        // The caller must pass fileId and uploadId back unchanged, with the same tenantKey, to
        // uploadPart, completeMultipartUpload or abortMultipartUpload so they rebuild the same
        // key.
        Map<String, String> map = new HashMap<>();
        map.put("fileId", fileUrl);
        map.put("uploadId", initResult.getUploadId());
        map.put("tenantKey", tenantKey);
        return map;
    }

    /**
     * 使用上传流 分段上传,上传一次,形如：/{tenantKey}/{storageUrl}
     *
     * @param tenantKey  租户
     * @param storageUrl    文件Id
     * @param uploadId   上传Id
     * @param partNumber 当前分段编号
     * @param partSize   当前分段大小
     * @param input      文件流
     */
    @Override
    public Map<String, String> uploadPart(String tenantKey, String storageUrl, String uploadId, int partNumber, long partSize, InputStream input) {

        String fileKey = tenantKey + FOLDER + storageUrl;

        // partNumber and partSize go to COSService as given; this method does not check them
        // against earlier parts.
        UploadPartResult uploadPartResult = cosService.uploadPart(fileKey, uploadId, partNumber, partSize, input);
        // UploadPartResult转Json
        JSONObject json = JSONObject.fromObject(uploadPartResult);

        Map<String, String> map = new HashMap<>();
        map.put("UploadPartResult", json.toString());

        return map;
    }

    /**
     * 使用上传文件 分段上传,上传一次,形如：/{tenantKey}/{storageUrl}
     *
     * @param tenantKey  租户
     * @param storageUrl    文件Id
     * @param uploadId   上传Id
     * @param partNumber 当前分段编号
     * @param partSize   当前分段大小
     * @param inputFile      文件
     */
    @Override
    public Map<String, String> uploadPart(String tenantKey, String storageUrl, String uploadId, int partNumber, long partSize, File inputFile) {

        String fileKey = tenantKey + FOLDER + storageUrl;

        // Same as the stream variant, but the part data comes from a File.
        UploadPartResult uploadPartResult = cosService.uploadPart(fileKey, uploadId, partNumber, partSize, inputFile);
        // UploadPartResult转Json
        JSONObject json = JSONObject.fromObject(uploadPartResult);

        Map<String, String> map = new HashMap<>();
        map.put("UploadPartResult", json.toString());

        return map;
    }

    /**
     * 完成分段上传,形如：/{tenantKey}/{storageUrl}
     *
     * @param tenantKey   租户
     * @param storageUrl     fileId
     * @param uploadId    uploadId
     * @return CompleteMultipartUploadResult
     */
    @Override
    public Map<String, String> completeMultipartUpload(String tenantKey, String storageUrl, String uploadId) {

        String fileKey = tenantKey + FOLDER + storageUrl;

        List<PartETag> partETags = new ArrayList<>();
        // The ETag list is rebuilt from the server's own part listing, so callers do not have to
        // collect ETags from each uploadPart response.
        PartListing partListing = cosService.listParts(fileKey, uploadId);

        for (PartSummary pSummary : partListing.getParts()) {
            // Each part number is paired with its ETag as the complete request requires. Only
            // parts that appear in the listing are included in the finished object.
            partETags.add(new PartETag(pSummary.getPartNumber(), pSummary.getETag()));
        }

        // 在执行该操作时，COS Server会在内部校验全部数据的完整性，这可能导致该请求的耗时较长。
        CompleteMultipartUploadResult completeMultipartUploadResult = cosService.completeMultipartUpload(fileKey, uploadId, partETags);

        // completeMultipartUploadResult转Json
        JSONObject json = JSONObject.fromObject(completeMultipartUploadResult);

        Map<String, String> map = new HashMap<>();
        // The completion result is returned as JSON text under "CompleteMultipartUploadResult".
        map.put("CompleteMultipartUploadResult", json.toString());

        return map;
    }

    /**
     * 取消分段上传,形如：/{tenantKey}/{fileId}
     *
     * @param tenantKey  租户
     * @param fileId   文件Id
     * @param uploadId 上传Id
     */
    @Override
    public void abortMultipartUpload(String tenantKey, String fileId, String uploadId) {

        String fileKey = tenantKey + FOLDER + fileId;

        // Sent through COSService's default client; this method returns nothing, so no outcome is
        // reported to the caller.
        cosService.abortMultipartUpload(fileKey, uploadId);
    }

    /**
     * 获取指定uploadId中所有已经上传分段的PartETag列表,形如：/{tenantKey}/{fileId}
     *
     * @param tenantKey 租户
     * @param fileId  文件Id
     * @param uploadId 上传Id
     * @return PartListing
     */
    @Override
    public String listParts(String tenantKey, String fileId, String uploadId) {

        String fileKey = tenantKey + FOLDER + fileId;

        // PartListing
        PartListing partListing = cosService.listParts(fileKey, uploadId);
        // PartListing转Json
        JSONObject json = JSONObject.fromObject(partListing);

        // The listing is returned as JSON text rather than an SDK object, so callers parse it
        // themselves.
        return json.toString();
    }

    /**
     * 获取预签名URL ,形如：/{tenantKey}/{fileId}
     *
     * @param tenantKey  租户key
     * @param fileId   exportFileId
     * @param expiration 过期时间 绝对服务器时间
     * @param fileName   显示文件名称
     * @return 预签名URL
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, String fileName) {

        String fileKey = tenantKey + FOLDER + fileId;
        // The fileName and expiration are passed straight to COSService; the bucket is whatever
        // that service uses by default.
        return cosService.generatePresignedUrl(fileKey, expiration, fileName);
    }

    /**
     * 获取预签名URL 支持内容URL时间戳校验
     *
     * @param tenantKey                  租户key
     * @param fileId                   exportFileId
     * @param expiration                 过期时间 绝对服务器时间
     * @param responseHeaders 响应头信息,可以指定fileName,encode,cache
     * @return 预签名URL
     */

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, ResponseHeaderSettings responseHeaders) {
        String fileKey = tenantKey + FOLDER + fileId;
        // The caller's header settings are converted to SDK overrides first. A null
        // responseHeaders fails with NullPointerException in that conversion.
        return cosService.generatePresignedUrl(fileKey, expiration, getTencentResponseHeader(responseHeaders));
    }

    /**
     * 获取预签名URL 支持内容URL时间戳校验
     *
     * @param tenantKey                  租户key
     * @param fileId                     exportFileId
     * @param bucketName                 bucketName
     * @param expiration                 过期时间 绝对服务器时间
     * @param responseHeaders 响应头信息,可以指定fileName,encode,cache
     * @return 预签名URL
     */

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expiration, ResponseHeaderSettings responseHeaders) {
        String fileKey = tenantKey + FOLDER + fileId;
        // Same as above, but signed for the caller's bucket.
        return cosService.generatePresignedUrl(fileKey, bucketName, expiration, getTencentResponseHeader(responseHeaders));
    }

    /**
     * 获取预签名URL 支持内容URL时间戳校验
     *
     * @param tenantKey                  租户key
     * @param fileId                     exportFileId
     * @param bucketName                 bucketName
     * @param expiration                 过期时间 绝对服务器时间
     * @param responseHeaders 响应头信息,可以指定fileName,encode,cache
     * @return 预签名URL
     */

    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expiration, ResponseHeaderSettings responseHeaders, COSClient cosClient) {
        String fileKey = tenantKey + FOLDER + fileId;
        // The caller supplies the COSClient, so the protocol and endpoint chosen for that client
        // shape the signed URL.
        return cosService.generatePresignedUrl(fileKey, bucketName, expiration, getTencentResponseHeader(responseHeaders), cosClient);
    }

    //获取生成url对象
    private ResponseHeaderOverrides getTencentResponseHeader(ResponseHeaderSettings responseHeaders) {
        // A fresh override object is built for each call, and every field below is copied as is,
        // so null settings fields stay unset.
        ResponseHeaderOverrides responseHeaderOverrides = new ResponseHeaderOverrides();
        responseHeaderOverrides.setContentType(responseHeaders.getContentType());
        responseHeaderOverrides.setContentDisposition(responseHeaders.getContentDisposition());
        responseHeaderOverrides.setCacheControl(responseHeaders.getCacheControl());
        responseHeaderOverrides.setContentEncoding(responseHeaders.getContentEncoding());
        responseHeaderOverrides.setExpires(responseHeaders.getExpires());
        responseHeaderOverrides.setContentLanguage(responseHeaderOverrides.getContentLanguage());
        return responseHeaderOverrides;
    }

    /**
     * 获取预签名URL ,形如：/{tenantKey}/{fileId}
     *
     * @param tenantKey  租户key
     * @param fileId   exportFileId
     * @param bucketName bucketName
     * @param fileName   显示文件名称
     * @param expiration 过期时间 绝对服务器时间
     * @return 预签名URL
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, String fileName, Date expiration) {

        String fileKey = tenantKey + FOLDER + fileId;
        // Variant that takes a display name instead of header settings, signed for the given
        // bucket.
        return cosService.generatePresignedUrl(fileKey, bucketName, fileName, expiration);
    }

    /**
     * 判断文件是否存在
     *
     * @param tenantKey 租户id
     * @param fileId  文件地址
     * @param bucketName 桶名称
     * @return true-存在 false-不存在
     */
    @Override
    public boolean metadataExist(String tenantKey, String fileId, String bucketName) {
        String fileKey = tenantKey + FOLDER + fileId;
        // Checks existence in the given bucket under "tenantKey/fileId".
        return cosService.metadataExist(bucketName, fileKey);
    }

    /**
     * 判断文件是否存在
     *
     * @param tenantKey 租户id
     * @param fileId  文件地址
     * @return true-存在 false-不存在
     */
    @Override
    public boolean metadataExist(String tenantKey, String fileId) {
        String fileKey = tenantKey + FOLDER + fileId;
        // Same check, but in COSService's default bucket.
        return cosService.metadataExist(fileKey);

    }

    /**
     * @return Storage配置
     */
    @Override
    public StorageConfigInfo getDefaultConfig() {
        // Builds a config from the values COSService holds. The result can be passed to the
        // StorageParam methods, which then reach the bucket through a client built from it.
        StorageConfigInfo storageConfigInfo = new StorageConfigInfo();
        //解密
        storageConfigInfo.setAccessId(cryptoConfig.getNacDecryptedStr(cosService.getACCESS_ID()));
        storageConfigInfo.setAccessKey(cryptoConfig.getNacDecryptedStr(cosService.getACCESS_KEY()));
        storageConfigInfo.setBucket(cosService.getBucketName());
        storageConfigInfo.setRegion(cosService.getRegionName());
        storageConfigInfo.setStaticI18N(cosService.getStaticI18N());
        // Tags the config with this strategy's storage type so callers can route it back here.
        storageConfigInfo.setInstanceType(FileStorage.TENCENT_STORE.getInstanceType());
        storageConfigInfo.setEndPoint(cosService.getEndpoint());
        return storageConfigInfo;
    }


    /**
     * 复制文件
     *
     * @param sourceFileUrl       源文件url
     * @param fileTenantKey       源文件租户key
     * @param destinationTenantKey 目标文件租户key
     * @return 目标文件URL
     */
    @Override
    public String copyFile(String sourceFileUrl, String fileTenantKey, String destinationTenantKey) {
        // The copy always gets a new UUID id. Returning it is the only way the caller learns the
        // new object's location.
        String destinationUrl = java.util.UUID.randomUUID().toString();
        return copyFile(sourceFileUrl, fileTenantKey, destinationUrl, destinationTenantKey);
    }


    /**
     * 复制文件
     *
     * @param sourceFileUrl       源文件url
     * @param tenantKey           源文件租户key
     * @param destinationUrl       目标文件URL
     * @param destinationTenantKey 目标文件租户key
     * @return 目标文件URL
     */
    public String copyFile(String sourceFileUrl, String tenantKey, String destinationUrl, String destinationTenantKey) {
        //目标文件路径
        String destinationFileKey = destinationTenantKey + FOLDER + destinationUrl;
        //源文件路径
        String sourceFileKey = tenantKey + FOLDER + sourceFileUrl;
        // Copies within COSService's default bucket and client, from "tenantKey/sourceFileUrl" to
        // "destinationTenantKey/destinationUrl".
        cosService.copyObject(sourceFileKey, destinationFileKey);
        return destinationUrl;

    }

    /**
     * 获取匿名临时URL
     *
     * @param tenantKey        白名单企业ID
     * @param storageUrl          文件id
     * @param bucketName       bucketName
     * @param fileStorageParam 文件存储参数
     * @return 匿名URL
     */
    @Override
    public String generateAnonymousUrl(String tenantKey, String storageUrl, String bucketName, FileStorageParam fileStorageParam) {
        // A null storage param becomes an empty one, and its expiration is passed on as it is;
        // missing headers become empty settings.
        fileStorageParam = Optional.ofNullable(fileStorageParam).orElse(new FileStorageParam());
        Date expiration = fileStorageParam.getExpiration();
        // Unlike the StorageParam overload, the expiration here is not defaulted to one hour and
        // may still be null when passed on.
        ResponseHeaderSettings responseHeaders = Optional.ofNullable(fileStorageParam.getResponseHeaders()).orElse(new ResponseHeaderSettings());
        return generatePreSignedUrl(tenantKey, storageUrl, bucketName, expiration, responseHeaders);
    }


    /**
     * 获取预签名上传URL
     *
     * @param tenantKey  租户
     * @param fileId   fileId
     * @param expiration 过期时间
     * @param fileName   文件名
     * @return 预签名URL
     */
    @Override
    public String generatePreSignedUploadUrl(String tenantKey, String fileId, Date expiration, String fileName) {
        String fileKey = tenantKey + FOLDER + fileId;
        // Signing with PUT makes the URL usable for uploading to the key rather than downloading
        // it.
        return cosService.generatePreSignedUrl(fileKey, expiration, fileName, HttpMethodName.PUT);
    }

    public COSService getCosService() {
        return cosService;
    }

    public void setCosService(COSService cosService) {
        this.cosService = cosService;
    }

    /**
     * 获取存储类型枚举
     *
     * @return 文件存储类型
     */
    @Override
    public FileStorage getStorageType() {
        return FileStorage.TENCENT_STORE;
    }

    /**
     * 上传文件
     *
     * @param param StorageParam
     * @return 返回文件Id
     */
    @Override
    public String putFile(StorageParam param) throws Exception {
        // The config is required. The client comes from the single-argument getClient, so this
        // upload always uses HTTPS.
        org.apache.http.util.Asserts.notNull(param.getStorageConfigInfo(), "storageConfigInfo");
        COSClient client = getClient(param.getStorageConfigInfo());
        // COSService builds the object key and returns the id from the param and client; this
        // method does no key handling of its own.
        return cosService.uploadFile(param, client);
    }

    /**
     * 自定义请求头上传文件
     *
     * @param param StorageParam
     * @return 返回存储URL
     */
    @Override
    public String saveFileCustom(StorageParam param) throws IOException {

        // 参数校验
        StorageConfigInfo configInfo = param.getStorageConfigInfo();
        // All three checks run before any client is built, so an invalid param never creates a
        // cache entry.
        org.apache.http.util.Asserts.notNull(configInfo, "storageConfigInfo");
        String url = param.getUrl();
        Asserts.notEmpty(url, "url");
        org.apache.http.util.Asserts.notEmpty(configInfo.getBucket(), "bucketName");

        Resource resource = param.getResource();
        // Missing header settings become empty ones, so the metadata is still built with no custom
        // headers.
        ResponseHeaderSettings responseHeaderSettings = Optional.ofNullable(param.getResponseHeaderSettings()).orElse(new ResponseHeaderSettings());


        // 初始化腾讯云Client 进行上传
        COSClient client = getClient(configInfo, "saveFileCustom");
        // getCloudFileKey combines the url with the config, so the key follows the configured
        // storage path rather than "tenantKey/url".
        String fileKey = StorageUtils.getCloudFileKey(url, configInfo);
        // The resource stream is opened here and given to COSService along with metadata built
        // from the header settings.
        cosService.uploadFileCustom(configInfo.getBucket()
                , fileKey, resource.getInputStream()
                , CommonUtil.getTencentObjectMetadata(responseHeaderSettings)
                , client);
        // Returns the url exactly as supplied, not the derived object key.
        return param.getUrl();
    }

    /**
     * 删除文件
     *
     * @param storageParam 存储参数
     * @return 删除文件数量
     */
    @Override
    public int deleteFile(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        org.apache.http.util.Asserts.notNull(configInfo, "deleteFile storageConfigInfo");
        org.apache.http.util.Asserts.notEmpty(configInfo.getBucket(), "deleteFile bucket");
        // The key is derived the same way the StorageParam uploads derive it, so the same param
        // locates the same object.
        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        COSClient client = getClient(configInfo, "deleteFile");
        // Deletes through the action-specific client, in the configured bucket.
        return cosService.deleteFile(configInfo.getBucket(), fileKey, client);
    }

    /**
     * 删除文件夹
     *
     * @param storageParam 存储参数
     * @return map
     */
    @Override
    public Map<String, Object> deleteFileFolder(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        org.apache.http.util.Asserts.notNull(configInfo, "deleteFile storageConfigInfo");
        org.apache.http.util.Asserts.notEmpty(configInfo.getBucket(), "deleteFile bucket");

        // The folder to delete is the config's storage path, not the param's url, and it is
        // normalised by CommonUtil.getFolderKey.
        String fileKey = configInfo.getStorageAbsolutePath();
        fileKey = CommonUtil.getFolderKey(fileKey);
        COSClient client = getClient(configInfo, "deleteFileFolder");
        // Period.ZERO is passed as the period argument; the deletion count comes from COSService.
        int deleteCount = cosService.deleteFile(fileKey, Period.ZERO, configInfo.getBucket(), client);
        Map<String, Object> resultMap = new HashMap<>();
        // The count is wrapped under "deleteCount" to fit the map return type.
        resultMap.put("deleteCount", deleteCount);
        return resultMap;
    }

    /**
     * 批量删除文件
     *
     * @param storageParam 前缀
     * @return 批量删除结果
     */
    @Override
    public List<FileKeyParam> batchDeleteFile(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        org.apache.http.util.Asserts.notNull(configInfo, "batchDeleteFile storageConfigInfo");
        org.apache.http.util.Asserts.notEmpty(configInfo.getBucket(), "batchDeleteFile bucket");

        // url和tenantKey去重
        List<FileKeyParam> fileKeyParamList = Optional.ofNullable(storageParam.getFileKeyParamList()).orElse(new ArrayList<>());
        // The set removes keys that appear more than once across params before the delete request
        // is sent.
        Set<String> fileKeySet = StorageUtils.batchGetCloudFileKey(fileKeyParamList);
        COSClient client = getClient(configInfo, "batchDeleteFile");
        // COSService returns a set of keys; the rest of this method reports each input url against
        // that set.
        Set<String> finishFileKeySet = cosService.batchDeleteFile(configInfo.getBucket(), fileKeySet, client);
        // The method returns the caller's own FileKeyParam objects. peek overwrites each object's
        // urlSet, so the input list is changed as a side effect.
        return fileKeyParamList.stream()
                .peek(fileKeyParam -> {
                    Set<String> urlSet = fileKeyParam.getUrlSet();
                    urlSet = Optional.ofNullable(urlSet).orElse(new HashSet<>());
                    String storageAbsolutePath = fileKeyParam.getStorageAbsolutePath();
                    urlSet = urlSet.stream()
                            .map(StorageUtils::filterBeginBackwardSlashes)
                            .filter(url -> {
                                // The key is rebuilt from the param's storage path and the url,
                                // then normalised the same way, so it can be compared with the
                                // keys in the returned set.
                                String currentUrlStr = StorageUtils.processEndPointSlash(storageAbsolutePath) + StorageUtils.processEndPointSlash(url);
                                currentUrlStr = StorageUtils.filterBeginBackwardSlashes(currentUrlStr);
                                // add on a fresh copy returns false exactly when the key is
                                // already present. A url is kept only if its key is in
                                // finishFileKeySet, and the set itself is never modified.
                                return !new HashSet<>(finishFileKeySet).add(currentUrlStr);
                            }).collect(Collectors.toSet());
                    fileKeyParam.setUrlSet(urlSet);
                })
                // 如果url为空,则过滤掉
                .filter(fileKeyParam -> {
                    // Params left with no matching urls are dropped, so the result lists only
                    // params with at least one url whose key was returned by COSService.
                    Set<String> urlSet = Optional.ofNullable(fileKeyParam.getUrlSet()).orElse(new HashSet<>());
                    return !urlSet.isEmpty();
                })
                .collect(Collectors.toList());
    }

    /**
     * 批量删除,Key-存储URL;可能为完整路径,也可能只是url
     * 根据文件的key批量删除腾讯云的指定文件
     *
     * @param batchDeleteFileParam 参数
     * @return 批量删除结果
     */
    @Override
    public BatchDeleteFileDto batchDeleteByFileKey(BatchDeleteFileParam batchDeleteFileParam) {
        List<Map<String, String>> fileUrlTenantKeys = batchDeleteFileParam.getFileUrlTenantKeys();
        // A null or empty list returns an empty result without calling COS.
        if (CollectionUtils.isEmpty(fileUrlTenantKeys)) {
            return new BatchDeleteFileDto();
        }
        List<String> fileKeys = fileUrlTenantKeys.stream()
                .filter(fk -> {
                    String url = fk.get("url");
                    // Entries with a blank or missing "url" are skipped instead of producing a
                    // bare "tenantKey/" key.
                    return org.apache.commons.lang.StringUtils.isNotBlank(url);
                }).map(urlTenantKeyMap -> {
                    String url = urlTenantKeyMap.get("url");
                    String tenantKey = urlTenantKeyMap.get("tenantKey");
                    // A missing "tenantKey" entry is concatenated as the text "null", giving
                    // "null/url".
                    return tenantKey + FOLDER + url;
                }).collect(Collectors.toList());

        // The set drops duplicate keys for the request, while fileKeys keeps every requested key
        // for the result.
        Set<String> fileKeySet = new HashSet<>(fileKeys);
        // Deletes from the injected default bucket with COSService's own client, unlike the other
        // batch delete.
        Set<String> strings = cosService.batchDeleteFile(bucket, fileKeySet);
        // The result holds the full requested key list alongside the returned set converted to a
        // list.
        return new BatchDeleteFileDto(fileKeys, new ArrayList<>(strings));
    }

    /**
     * 获取文件流
     *
     * @param storageParam 参数
     * @return 返回流
     */
    @Override
    public InputStream getFile(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();

        org.apache.http.util.Asserts.notNull(configInfo, "config");
        org.apache.http.util.Asserts.notEmpty(configInfo.getBucket(), "bucket");
        // The url is required because it is the only input to the object key.
        org.apache.http.util.Asserts.notEmpty(storageParam.getUrl(), "url");
        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        COSClient client = getClient(configInfo, "getFile");
        // Returns the stream COSService opens; this method does not close it.
        return cosService.downloadFile(configInfo.getBucket(), fileKey, client);
    }

    /**
     * 获取文件输出对象
     *
     * @param storageParam 参数
     * @return OSSFilePo
     */
    @Override
    public OSSFilePo getFilePo(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();;
        Asserts.notNull(configInfo, "storageConfigInfo is null");
        String url = storageParam.getUrl();
        // StorageUtils.validate is called with the failing condition itself, so a blank url or
        // bucket triggers it.
        StorageUtils.validate(StringUtils.isBlank(url), "getFilePo url is blank");
        String bucket = configInfo.getBucket();
        StorageUtils.validate(StringUtils.isBlank(bucket), "getFilePo bucket is blank");
        String fileKey = StorageUtils.getCloudFileKey(url, configInfo);
        COSClient client = getClient(configInfo, "getFilePo");
        Long start = storageParam.getStart();
        Long end = storageParam.getEnd();
        // A range download is used only when both start and end are set. If either one is null,
        // the whole object is read.
        if (start != null && end != null) {
            return cosService.downloadFilePo(bucket, fileKey, start, end,client);
        }
        return cosService.downloadFilePo(bucket, fileKey, client);
    }

    /**
     * 初始化文件上传返回文件Id
     *
     * @param storageParam 参数
     * @return 返回的文件Id  返回的上传Id
     */
    @Override
    public Map<String, String> initiateMultipartUpload(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();;
        Asserts.notNull(configInfo, "config is null");
        Asserts.notEmpty(configInfo.getBucket(), "bucket is null");

        // A fresh UUID names the object, so callers cannot choose the id in this overload.
        String uuid = java.util.UUID.randomUUID().toString();
        // The key is derived from the UUID and the config, so later part calls must send the same
        // config for getCloudFileKey to produce the same key.
        String fileKey = StorageUtils.getCloudFileKey(uuid, configInfo);
        COSClient cosClient = getClient(configInfo, "initiateMultipartUpload");
        // 初始化 InitiateMultipartUploadResult
        InitiateMultipartUploadResult initResult = cosService.initiateMultipartUpload(fileKey, configInfo.getBucket(), cosClient);

        // Unlike the tenantKey overload, the map has no tenantKey entry. The returned fileId is
        // what later calls pass as the url.
        Map<String, String> map = new HashMap<>();
        map.put("fileId", uuid);
        map.put("uploadId", initResult.getUploadId());
        return map;
    }

    /**
     * 使用上传文件流进行分段上传, 上传一次
     *
     * @param storageParam 参数
     */
    @Override
    public Map<String, String> uploadPart(StorageParam storageParam) throws IOException {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "uploadPart storageConfigInfo is null");
        String bucket = configInfo.getBucket();
        // Every argument needed for a part upload is checked first. The first one missing stops
        // the call before any client or stream is opened.
        Asserts.notEmpty(bucket, "uploadPart bucket is null");
        String uploadId = storageParam.getUploadId();
        Asserts.notEmpty(uploadId, "uploadPart uploadId is null");
        String url = storageParam.getUrl();
        Asserts.notEmpty(url, "uploadPart url is null");
        Integer parNumber = storageParam.getPartNumber();
        Asserts.notNull(parNumber, "uploadPart partNumber is null");
        Long partSize = storageParam.getPartSize();
        Asserts.notNull(partSize, "uploadPart partSize is null");
        Resource resource = storageParam.getResource();
        Asserts.notNull(resource, "uploadPart resource is null");

        String fileKey = StorageUtils.getCloudFileKey(url, configInfo);
        COSClient client = getClient(configInfo, "uploadPart");

        // The resource stream is opened here and sent as one part in the configured bucket through
        // the action's client.
        UploadPartResult uploadPartResult = cosService.uploadPart(fileKey, uploadId, parNumber, partSize, resource.getInputStream(), client, bucket);
        // UploadPartResult转Json
        JSONObject json = JSONObject.fromObject(uploadPartResult);

        Map<String, String> map = new HashMap<>();
        // The part result is returned as JSON text under "UploadPartResult", the same format as
        // the tenantKey overload.
        map.put("UploadPartResult", json.toString());

        return map;
    }

    /**
     * 完成分段上传
     *
     * @param storageParam 参数
     * @return CompleteMultipartUploadResult
     */
    @Override
    public Map<String, String> completeMultipartUpload(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "completeMultipartUpload config is null");
        String bucket = configInfo.getBucket();
        Asserts.notEmpty(bucket, "bucket is null");
        String url = storageParam.getUrl();
        Asserts.notEmpty(url, "completeMultipartUpload url is null");
        String uploadId = storageParam.getUploadId();
        Asserts.notEmpty(uploadId, "completeMultipartUpload uploadId is null");

        String fileKey = StorageUtils.getCloudFileKey(url, configInfo);

        List<PartETag> partETags = new ArrayList<>();

        COSClient cosClient = getClient(configInfo, "completeMultipartUpload");

        // The listing is read through the same client and bucket used for completion, so both
        // requests go to the same endpoint.
        PartListing partListing = cosService.listParts(bucket, fileKey, uploadId, cosClient);

        for (PartSummary pSummary : partListing.getParts()) {
            // Pairs each listed part number with its ETag, so only parts the server already holds
            // are committed.
            partETags.add(new PartETag(pSummary.getPartNumber(), pSummary.getETag()));
        }

        // 在执行该操作时，COS Server会在内部校验全部数据的完整性，这可能导致该请求的耗时较长。
        CompleteMultipartUploadResult completeMultipartUploadResult = cosService.completeMultipartUpload(bucket, fileKey, uploadId, partETags, cosClient);

        // completeMultipartUploadResult转Json
        JSONObject json = JSONObject.fromObject(completeMultipartUploadResult);

        Map<String, String> map = new HashMap<>();
        map.put("CompleteMultipartUploadResult", json.toString());

        return map;
    }

    /**
     * 取消分段上传
     *
     * @param storageParam 参数
     */
    @Override
    public void abortMultipartUpload(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageInfo is null");
        Asserts.notEmpty(configInfo.getBucket(), "bucket is null");
        Asserts.notEmpty(storageParam.getUploadId(), "uploadId is null");
        Asserts.notEmpty(storageParam.getUrl(), "url is null");

        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        COSClient client = getClient(configInfo, "abortMultipartUpload");
        // The bucket, key and upload id must match the ones from initiateMultipartUpload, or the
        // abort refers to a different upload.
        cosService.abortMultipartUpload(configInfo.getBucket(), fileKey, storageParam.getUploadId(), client);
    }

    /**
     * 获取指定uploadId中所有已经上传分段的PartETag列表
     *
     * @param storageParam 参数
     * @return PartListing
     */
    @Override
    public String listParts(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfig is null");
        Asserts.notEmpty(configInfo.getBucket(), "bucket is null");
        Asserts.notEmpty(storageParam.getUploadId(), "uploadId");
        Asserts.notEmpty(storageParam.getUrl(), "url is null");

        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);

        // PartListing
        COSClient client = getClient(configInfo, "listParts");

        // Lists the parts of this upload in the configured bucket through the action's client.
        PartListing partListing = cosService.listParts(configInfo.getBucket(), fileKey, storageParam.getUploadId(), client);
        // PartListing转Json
        JSONObject json = JSONObject.fromObject(partListing);

        // The listing is returned as JSON text, as in the tenantKey overload.
        return json.toString();
    }


    /**
     * 获取预签名URL 支持内容URL时间戳校验
     *
     * @param storageParam 参数
     * @return 预签名URL
     */
    @Override
    public String generatePreSignedUrl(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfig is null");

        String bucket = configInfo.getBucket();
        Asserts.notEmpty(bucket, "generatePreSignedUrl bucket is null");
        String url = storageParam.getUrl();
        Asserts.notEmpty(url, "generatePreSignedUrl url is null");

        // With no expiration given, the link expires one hour from now: 3600 * 1000 = 3,600,000
        // ms, which fits in an int.
        Date expiration = Optional.ofNullable(storageParam.getExpiration()).orElse(new Date(new Date().getTime() + 3600 * 1000));

        String fileKey = StorageUtils.getCloudFileKey(url, configInfo);

        COSClient client = getClient(configInfo, "generatePreSignedUrl");

        ResponseHeaderSettings responseHeaderSettings = Optional.ofNullable(storageParam.getResponseHeaderSettings()).orElse(new ResponseHeaderSettings());
        String fileName = responseHeaderSettings.getFileName();
        // A Content-Disposition is generated only when none is set and a file name is present. For
        // example, "report.pdf" becomes "attachment;filename=" followed by the name after
        // StorageUtils.commonEncode.
        if (org.apache.commons.lang.StringUtils.isEmpty(responseHeaderSettings.getContentDisposition())
                && org.apache.commons.lang.StringUtils.isNotEmpty(fileName)) {
            // This writes into the caller's ResponseHeaderSettings object whenever the param
            // supplied one, so the generated header stays on it after the call.
            responseHeaderSettings.setContentDisposition(Optional.of(fileName)
                    .map(StorageUtils::commonEncode)
                    .map(tempFileName -> "attachment;filename=" + tempFileName)
                    .orElse(""));
        }

        ResponseHeaderOverrides tencentResponseHeader = getTencentResponseHeader(responseHeaderSettings);

        // Signs the URL with the action's client, so an HTTP client yields a URL signed for plain
        // HTTP.
        return cosService.generatePresignedUrl(fileKey, bucket, expiration, tencentResponseHeader, client);
    }


    /**
     * 单文件复制
     *
     * @param storageParam   参数
     * @return 新的文件流的流key
     */
    @Override
    public String copyFile(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "copyFile storageConfig");
        String url = storageParam.getUrl();
        Asserts.notEmpty(url, "copyFile url");

        // The source key must be computed before the storage path is replaced below. Moving this
        // line later would make the source point at the destination path.
        String sourceFileKey = StorageUtils.getCloudFileKey(url, configInfo);
        String destStorageAbsolutePath = storageParam.getDestStorageAbsolutePath();

        // 目标路径不为空时,目标文件使用目标存储路径
        if (StringUtils.isNotBlank(destStorageAbsolutePath)) {
            // This changes the caller's config object, so the new storage path also applies to
            // anything else that uses it after this call.
            configInfo.setStorageAbsolutePath(destStorageAbsolutePath);
        }
        Map<String, Object> extMap = Optional.ofNullable(storageParam.getExtAttributes()).orElse(Maps.newHashMapWithExpectedSize(0));
        // Only a Boolean value counts: a Boolean.TRUE under "sameAsOriginUrl" enables it, while a
        // String "true" or a missing entry gives false.
        boolean sameAsOriginUrl = (boolean) Optional.ofNullable(extMap.get("sameAsOriginUrl"))
                .filter(obj -> obj instanceof Boolean)
                .map(Boolean.class::cast).orElse(false);
        String destinationUrl;
        if (sameAsOriginUrl){
            // The url is reused only under a possibly different storage path. Without a
            // destination path the source and destination keys are the same.
            destinationUrl = url;
        }else {
            destinationUrl = java.util.UUID.randomUUID().toString();
        }
        String destinationFileKey = StorageUtils.getCloudFileKey(destinationUrl, configInfo);

        COSClient client = getClient(configInfo, "copyFile");

        // Source and destination are in the same configured bucket; copying between buckets is not
        // possible through this method.
        cosService.copyObject(sourceFileKey, destinationFileKey, client, configInfo.getBucket());
        return destinationUrl;

    }

    /**
     * 判断文件是否存在
     *
     * @param storageParam 参数
     * @return true-存在 false-不存在
     */
    @Override
    public boolean metadataExist(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        org.apache.http.util.Asserts.notNull(configInfo, "metadataExist configInfo");
        String bucket = configInfo.getBucket();
        org.apache.http.util.Asserts.notEmpty(bucket, "metadataExist bucket");

        String url = storageParam.getUrl();
        org.apache.http.util.Asserts.notEmpty(url, "metadataExist url");

        String fileKey = StorageUtils.getCloudFileKey(url, configInfo);
        COSClient client = getClient(configInfo, "metadataExist");

        // Returns the existence result from COSService for the configured bucket.
        return cosService.metadataExist(configInfo.getBucket(), fileKey, client);
    }


    /**
     * 获取匿名临时URL
     *
     * @param storageParam 参数
     * @return Url
     */
    @Override
    public String generateAnonymousUrl(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        org.apache.http.util.Asserts.notNull(configInfo, "config");

        // Here the storage path, not a tenant key, becomes the first key segment.
        String storageAbsolutePath = configInfo.getStorageAbsolutePath();
        String url = storageParam.getUrl();
        org.apache.http.util.Asserts.notEmpty(url, "url");
        String bucket = configInfo.getBucket();
        org.apache.http.util.Asserts.notEmpty(bucket, "bucket");
        ResponseHeaderSettings responseHeaderSettings = storageParam.getResponseHeaderSettings();
        responseHeaderSettings = Optional.ofNullable(responseHeaderSettings).orElse(new ResponseHeaderSettings());

        // Defaults to one hour from now (3,600,000 ms), the same as
        // generatePreSignedUrl(StorageParam).
        Date expiration = Optional.ofNullable(storageParam.getExpiration())
                .orElse(new Date(new Date().getTime() + 3600 * 1000));

        COSClient client = getClient(configInfo, "generateAnonymousUrl");
        // The six-argument generatePreSignedUrl joins storageAbsolutePath + "/" + url directly,
        // without StorageUtils.getCloudFileKey.
        return generatePreSignedUrl(storageAbsolutePath, url, bucket, expiration, responseHeaderSettings, client);
    }

    /**
     * 获取预签名上传URL
     *
     * @param storageParam 参数
     * @return 预签名URL
     */
    @Override
    public String generatePreSignedUploadUrl(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        org.apache.http.util.Asserts.notNull(configInfo, "config");
        org.apache.http.util.Asserts.notEmpty(configInfo.getBucket(), "bucket");

        ResponseHeaderSettings responseHeaderSettings = storageParam.getResponseHeaderSettings();
        // The file name is required because COSService signs the upload URL with it.
        String fileName = responseHeaderSettings.getFileName();

        Asserts.notEmpty(fileName, "fileName");
        String url = storageParam.getUrl();
        org.apache.http.util.Asserts.notEmpty(url, "url");

        // With no expiration given, the upload link is valid for one hour.
        Date expiration = Optional.ofNullable(storageParam.getExpiration()).orElse(new Date(new Date().getTime() + 3600 * 1000));
        COSClient client = getClient(configInfo, "generatePreSignedUploadUrl");
        String fileKey = StorageUtils.getCloudFileKey(url, configInfo);
        // Signs with PUT, so the URL lets the holder upload to this key in the configured bucket.
        return cosService.generatePreSignedUrl(configInfo.getBucket(), client, fileKey, expiration, fileName, HttpMethodName.PUT);
    }

    /**
     * 判断是否是同源存储, 根据bucket和region判断<br>
     *
     * @param storageParam 存储参数
     * @return true-同源, false-非同源
     */
    @Override
    public boolean isSameOriginStorage(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        StorageConfigInfo destConfigInfo = storageParam.getDestStorageConfigInfo();
        // If either config is missing the answer is false, so no comparison of partial data is
        // made.
        if (configInfo != null && destConfigInfo != null) {
            // Null region and bucket values are compared as "", so two configs that both lack a
            // region but share a bucket count as the same origin.
            String region = Optional.ofNullable(configInfo.getRegion()).orElse("");
            String destRegion = Optional.ofNullable(destConfigInfo.getRegion()).orElse("");
            String bucket = Optional.ofNullable(configInfo.getBucket()).orElse("");
            String destBucket = Optional.ofNullable(destConfigInfo.getBucket()).orElse("");
            // Same origin means equal region and equal bucket. Credentials and endpoint are not
            // compared, so ("r1","b") against ("r1","b") gives true even with different keys.
            return new EqualsBuilder().append(region, destRegion)
                    .append(bucket, destBucket)
                    .isEquals();
        }
        return false;
    }

    /**
     * 获取按bucket单独配置的endPoint,key为bucket名称
     *
     * @param bucket 桶名称
     * @return endPoint
     */
    private String getGeneralApiEndpoint(String bucket) {
        Map<String, String> tencentBucketGeneralApiEndpointMap = storageServerConfig.getTencentBucketGeneralApiEndpoint();
        tencentBucketGeneralApiEndpointMap = Optional.ofNullable(tencentBucketGeneralApiEndpointMap).orElse(Maps.newHashMapWithExpectedSize(0));
        return tencentBucketGeneralApiEndpointMap.get(bucket);
    }

    /**
     * 根据配置判断是否使用http调用
     *
     * @param action 操作
     * @return true Or false
     */
    private boolean isUseHttp(String action) {
        // A null action becomes "" so the map lookup cannot throw and simply finds no entry.
        action = Optional.ofNullable(action).orElse("");
        // If the config has no switch map, an empty map is used and every action uses HTTPS.
        Map<String, Boolean> actionUseHttpMap = Optional.ofNullable(storageServerConfig.getTencentSdkUseHttp()).orElse(Maps.newHashMapWithExpectedSize(0));
        boolean isAllUseHttp = Optional.ofNullable(actionUseHttpMap.get("all")).orElse(false);
        boolean isActionUseHttp = Optional.ofNullable(actionUseHttpMap.get(action)).orElse(false);

        // "all" overrides the per-action entries. For example, {"getFile": true} sends only
        // getFile over HTTP, while {"all": true} sends every action over HTTP.
        return isAllUseHttp || isActionUseHttp;
    }
}
