/*
 * Stores, reads, deletes, copies and links files on FastDFS by delegating to the injected
 * FastDfsClient. The tenant-key overloads use the injected default group and no explicit client.
 * The StorageParam overloads mostly resolve the group from the request's StorageConfigInfo,
 * falling back to the default when it is blank, and pass a StorageClient1 from getClient.
 * getClient caches one client per tracker-server string in a static map and builds it on first use
 * from the injected fastdfs.* settings. URL methods carry expiry and content disposition in a
 * ResponseHeaderSettings; anonymous URLs join a host, a storage path and the file id.
 */
package com.zalmevel.teams.storage.strategy;

import cn.hutool.core.lang.Assert;

import com.alibaba.nacos.common.utils.StringUtils;
import com.google.common.collect.Maps;
import com.qcloud.cos.model.ObjectMetadata;
import com.zalmevel.framework.utils.WeaverConfigUtils;
import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.constant.FileStorage;
import com.zalmevel.teams.storage.constant.base.BaseStorageStrategy;
import com.zalmevel.teams.storage.entity.FileStorageParam;
import com.zalmevel.teams.storage.entity.StorageConfigInfo;
import com.zalmevel.teams.storage.entity.StorageParam;
import com.zalmevel.teams.storage.fastdfs.FastDfsClient;
import com.zalmevel.teams.storage.utils.OSSFilePo;
import com.zalmevel.teams.storage.utils.StorageUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Period;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.http.util.Asserts;
import org.csource.fastdfs.ClientGlobal;
import org.csource.fastdfs.StorageClient1;
import org.csource.fastdfs.StorageServer;
import org.csource.fastdfs.TrackerClient;
import org.csource.fastdfs.TrackerServer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;

/**
 * @description: fastdfs 存储策略
 */
@Service
public class FastDfsStorage extends BaseStorageStrategy {
    private static final String FOLDER = "/";
    /**
     * Default FastDFS group, used whenever a request carries no group of its own. The property
     * name is itself resolved from storage.server, so storage.server=fastdfs reads fastdfs.group;
     * if that key is absent the value is group1.
     */
    @Value("${${storage.server}.group:group1}")
    private String group;
    /**
     * Every storage operation in this class is carried out by this client; the two getter/setter
     * pairs at the end both read and replace this same field.
     */
    @Autowired
    private FastDfsClient fastDfsClient;
    @Autowired
    private WeaverConfigUtils weaverConfigUtils;
    private static final Logger logger = LoggerFactory.getLogger(FastDfsClient.class);

    /**
     * These timeout, charset, token, port and pool values are kept as raw strings and copied
     * unchanged into the Properties that getClient hands to ClientGlobal, so they apply to every
     * StorageClient1 built there.
     */
    @Value("${fastdfs.connect_timeout_in_seconds}")
    private String connect_timeout_in_seconds;

    @Value("${fastdfs.network_timeout_in_seconds}")
    private String network_timeout_in_seconds;

    @Value("${fastdfs.charset}")
    private String charset;

    @Value("${fastdfs.http_anti_steal_token}")
    private String http_anti_steal_token;

    @Value("${fastdfs.http_secret_key}")
    private String http_secret_key;

    @Value("${fastdfs.http_tracker_http_port}")
    private String http_tracker_http_port;

    @Value("${fastdfs.tracker_servers}")
    private String tracker_servers;

    @Value("${fastdfs.connection_pool.enabled}")
    private String enabled;

    @Value("${fastdfs.connection_pool.max_count_per_entry}")
    private String max_count_per_entry;

    @Value("${fastdfs.connection_pool.max_idle_time}")
    private String max_idle_time;

    @Value("${fastdfs.connection_pool.max_wait_time_in_ms}")
    private String max_wait_time_in_ms;

    @Value("${fastdfs.static_group}")
    private String staticGroup;

    /**
     * Default host for pre-signed and anonymous URLs built from a StorageParam; a non-empty
     * downLoadHost in the request's config replaces it for that call.
     */
    @Value("${fast.download.host}")
    private String downloadHost;



    /**
     * Cache of StorageClient1 objects keyed by the exact tracker-server string; it is static, so
     * all instances of this class share it, and entries are never removed here.
     */
    private static Map<String, Object> instanceMap = new ConcurrentHashMap<>();
    /**
     * The resource and config must be present, checked before any connection is made; a blank url
     * is replaced by a random UUID, which becomes the name handed to the client.
     */
    @Override
    public String putFile(StorageParam storageParam) throws Exception {
        Resource resource = storageParam.getResource();
        Asserts.notNull(resource, "putFile resource");
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "putFile configInfo");
        // Obtained before the stream is opened; if client creation failed, getClient logs and
        // returns null, and that null is what gets passed on to the upload call.
        StorageClient1 client = getClient(configInfo);
        String url = storageParam.getUrl();
        if (StringUtils.isBlank(url)) {
            url = UUID.randomUUID().toString();
        }
        // The whole resource is read into memory before upload, and try-with-resources closes the
        // stream even when the upload throws.
        try (InputStream in = resource.getInputStream()) {
            return fastDfsClient.uploadFile(StringUtils.isBlank(configInfo.getGroup()) ? group : configInfo.getGroup(), url, IOUtils.toByteArray(in), client);
        }
    }

    /**
     * Unlike putFile, there is no UUID fallback: the caller must give the url and a non-empty
     * storage absolute path, and these asserts fail before any client is built.
     */
    @Override
    public String saveFileCustom(StorageParam storageParam) throws IOException {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo");
        Asserts.notEmpty(configInfo.getStorageAbsolutePath(), "rulePath");
        Asserts.notEmpty(storageParam.getUrl(), "url");
        Resource resource = storageParam.getResource();
        StorageClient1 client = getClient(configInfo);
        Asserts.notNull(resource, "resource");
        try (InputStream in = resource.getInputStream()) {
            return fastDfsClient.uploadFileCustom(StringUtils.isBlank(configInfo.getGroup()) ? group : configInfo.getGroup(), storageParam.getUrl(), IOUtils.toByteArray(in), client);
        }
    }

    /**
     * Deletion needs both the config and a non-empty url; the group follows the same
     * blank-means-default rule as uploads.
     */
    @Override
    public int deleteFile(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "deleteFile storageConfigInfo");
        Asserts.notEmpty(storageParam.getUrl(), "deleteFile url");
        StorageClient1 client = getClient(configInfo);
        return fastDfsClient.deleteFile(StringUtils.isBlank(configInfo.getGroup()) ? group : configInfo.getGroup(), storageParam.getUrl(), client);
    }

    /**
     * 将文件存储起来
     *
     * @param tenantKey 存储的租户
     * @param in        入参的输入流
     * @return 返回我的url
     */
    public String putFile(String tenantKey, InputStream in, long size) throws Exception {
        // Each call gets a new random UUID as the name, so repeated uploads of the same content
        // never share a name.
        String url = UUID.randomUUID().toString();
        return putFile(tenantKey, in, size, url);
    }

    /**
     * Always uploads to the default group with no explicit client; the stream is read fully into
     * memory but not closed here, so the caller keeps ownership of it.
     */
    public String putFile(String tenantKey, InputStream in, long size, String url) throws Exception {
        return fastDfsClient.uploadFile(group, url, IOUtils.toByteArray(in));
    }

    @Override
    public String putFile(byte[] bytes, String tenantKey) throws Exception {
        // Wraps the array in a stream so the UUID-naming path above is reused; size is simply the
        // array length.
        return putFile(tenantKey, new ByteArrayInputStream(bytes), bytes.length);
    }

    @Override
    public String putFile(byte[] bytes, String tenantKey, String url) throws Exception {
        return putFile(tenantKey, new ByteArrayInputStream(bytes), bytes.length, url);
    }

    @Override
    public String putFile(File file, String tenantKey) throws Exception {
        // Generates the name here and delegates to the three-argument File overload.
        String uuid = UUID.randomUUID().toString();
        return putFile(file, tenantKey, uuid);
    }

    @Override
    public String putFile(File file, String tenantKey, String url) throws Exception {
        // The File overload uploads into the default group through the client's File-based upload.
        return fastDfsClient.uploadFile(group, file);
    }

    @Override
    public String putFileCustom(byte[] bytes, String tenantKey, String url, String bucketName, ObjectMetadata objectMeta) {
        // The bucketName parameter is used as the FastDFS group for this custom upload.
        return fastDfsClient.uploadFileCustom(bucketName, url, bytes);
    }

    @Override
    public int deleteFile(String tenantKey, Period expirePeriod, String bucketName) {
        return super.deleteFile(tenantKey, expirePeriod, bucketName);
    }

    /**
     * 返回输入流  根据 url 以及租户key
     *
     * @param fileId    入参
     * @param tenantKey 租户
     * @return 输入流
     */
    @Override
    public InputStream getFile(String fileId, String tenantKey) throws Exception {
        // Reads from the default group only; the file id is passed through unchanged.
        return fastDfsClient.downloadFile(group, fileId);
    }

    @Override
    public OSSFilePo getFilePo(String fileId, String tenantKey) throws Exception {
        return fastDfsClient.downloadFilePo(group, fileId);
    }

    @Override
    public OSSFilePo getFilePo(String fileId, String tenantKey, Integer start, Integer end) throws Exception {
        // The start and end offsets are forwarded as given for a ranged read.
        return fastDfsClient.downloadFilePo(group, fileId, start, end);
    }

    @Override
    public int deleteFile(String fileId, String tenantKey) throws Exception {
        return fastDfsClient.deleteFile(group, fileId);
    }

    @Override
    public int deleteFile(String fileId, String tenantKey, String bucketName) throws Exception {
        // Here bucketName is passed as the FastDFS group, unlike the two-argument overload, which
        // uses the default group.
        return fastDfsClient.deleteFile(bucketName, fileId);
    }

    @Override
    public Map<String, Object> deleteFileFolder(StorageParam storageParam) {
        return super.deleteFileFolder(storageParam);
    }

    @Override
    public Map<String, String> initiateMultipartUpload(String tenantKey, String fileName) {
        // The value the client returns for the new upload serves as both the file id and the
        // upload id, so later part and abort calls only need that one value.
        String result = fastDfsClient.initiateMultipartUpload(group, fileName);

        Map<String, String> map = new HashMap<>();
        map.put("fileId", result);
        map.put("uploadId", result);
        map.put("tenantKey", tenantKey);
        return map;
    }

    @Override
    public Map<String, String> uploadPart(String tenantKey, String fileId, String uploadId, int partNumber, long partSize, InputStream input) {
        Map<String, String> map = new HashMap<>();
        try {
            // The part is read fully into memory; the client's numeric result is returned as text,
            // and an IOException becomes an unchecked exception.
            int code = fastDfsClient.uploadPart(uploadId, IOUtils.toByteArray(input));
            map.put("UploadPartResult", code + "");
            return map;
        } catch (IOException e) {
            throw new RuntimeException("uploadPart failed");
        }
    }


    @Override
    public Map<String, String> completeMultipartUpload(String tenantKey, String fileId, String uploadId) {
        return null;
    }

    @Override
    public void abortMultipartUpload(String tenantKey, String fileId, String uploadId) {
        // Aborts by upload id alone, through the client's call that takes no explicit
        // StorageClient1.
        fastDfsClient.abortMultipartUpload(uploadId);
    }

    @Override
    public String listParts(String tenantKey, String fileId, String uploadId) {
        return null;
    }

    @Override
    public boolean metadataExist(String tenantKey, String fileId, String bucketName) {
        // The bucketName is treated as the group for the existence check.
        return fastDfsClient.metadataExist(bucketName, fileId);
    }

    @Override
    public boolean metadataExist(String tenantKey, String fileId) {
        return fastDfsClient.metadataExist(fileId);
    }
    @Override
    public StorageConfigInfo getDefaultConfig() {
        StorageConfigInfo storageConfigInfo = new StorageConfigInfo();
        storageConfigInfo.setTrackerServers(fastDfsClient.getTracker_servers());
        storageConfigInfo.setInstanceType(FileStorage.FASTDFS_STORE.getInstanceType());
        storageConfigInfo.setStaticI18N(fastDfsClient.getStaticI18N());
        storageConfigInfo.setGroup(group);
        return storageConfigInfo;
    }



    /**
     * get File
     *
     * @param storageParam
     * @return
     * @throws Exception
     */
    @Override
    public InputStream getFile(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo");
        Asserts.notNull(storageParam.getUrl(), "url");
        StorageClient1 client = getClient(configInfo);
        // The group falls back to the default when the config's group is blank, and the download
        // goes through the cached client for that config's trackers.
        return fastDfsClient.downloadFile(StringUtils.isBlank(configInfo.getGroup()) ? group : configInfo.getGroup(), storageParam.getUrl(), client);
    }

    /**
     * get OSSFilePo
     *
     * @param storageParam
     * @return
     * @throws Exception
     */
    @Override
    public OSSFilePo getFilePo(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo");
        Asserts.notNull(storageParam.getUrl(), "url");
        StorageClient1 client = getClient(configInfo);
        Long start = storageParam.getStart();
        Long end = storageParam.getEnd();
        // A ranged read happens only when both start and end are set; if either is null, the whole
        // file is fetched.
        if (start != null && end != null) {
            return fastDfsClient.downloadFilePo(StringUtils.isBlank(configInfo.getGroup()) ? group : configInfo.getGroup(), storageParam.getUrl(), client, start, end);
        }
        return fastDfsClient.downloadFilePo(StringUtils.isBlank(configInfo.getGroup()) ? group : configInfo.getGroup(), storageParam.getUrl(), client);
    }

    /**
     * init Multipart upload
     *
     * @param storageParam
     * @return
     */
    @Override
    public Map<String, String> initiateMultipartUpload(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo");
        ResponseHeaderSettings responseHeaderSettings = storageParam.getResponseHeaderSettings();
        // The response settings are dereferenced without a null check and must carry a non-empty
        // file name, which becomes the name the upload is started with.
        Assert.notEmpty(responseHeaderSettings.getFileName(), "storageParam.getFileName()");
        StorageClient1 client = getClient(configInfo);
        // As in the tenant overload, the single returned value is used as both fileId and
        // uploadId.
        String result = fastDfsClient.initiateMultipartUpload(StringUtils.isBlank(configInfo.getGroup()) ? group : configInfo.getGroup(), responseHeaderSettings.getFileName(), client);
        Map<String, String> map = new HashMap<>();
        map.put("fileId", result);
        map.put("uploadId", result);
        return map;
    }

    /**
     * upload part
     *
     * @param storageParam
     * @return
     * @throws IOException
     */
    @Override
    public Map<String, String> uploadPart(StorageParam storageParam) throws IOException {
        Map<String, String> map = new HashMap<>();
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo");
        // The url, upload id, part number and part size must all be present before the client is
        // built.
        Asserts.notEmpty(storageParam.getUrl(), "url is null");
        Asserts.notEmpty(storageParam.getUploadId(), "uploadId is null");
        Asserts.notNull(storageParam.getPartNumber(), "partNumber is null");
        Asserts.notNull(storageParam.getPartSize(), "partSize is null");
        Resource resource = storageParam.getResource();
        StorageClient1 client = getClient(configInfo);
        try {
            // The resource is read fully into memory and sent under the upload id; the result code
            // is returned as text under UploadPartResult.
            int code = fastDfsClient.uploadPart(storageParam.getUploadId(), IOUtils.toByteArray(resource.getInputStream()), client);
            map.put("UploadPartResult", code + "");
            return map;
        } catch (IOException e) {
            // The IOException is logged with its cause and then rethrown as an unchecked exception
            // carrying only the message.
            logger.error("uploadPart failed", e);
            throw new RuntimeException("uploadPart failed");
        }
    }

    /**
     * complete upload multiPart
     *
     * @param storageParam
     * @return
     */
    @Override
    public Map<String, String> completeMultipartUpload(StorageParam storageParam) {
        return null;
    }

    /**
     * abort multipart upload
     *
     * @param storageParam
     */
    @Override
    public void abortMultipartUpload(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo is null");
        // The client is built before the upload id is checked, so a missing upload id still
        // creates a cached client for these trackers.
        StorageClient1 client1 = getClient(configInfo);
        Asserts.notEmpty(storageParam.getUploadId(), "uploadId is null");
        fastDfsClient.abortMultipartUpload(storageParam.getUploadId(), client1);
    }

    /**
     * list multipart list
     *
     * @param storageParam
     * @return
     */
    @Override
    public String listParts(StorageParam storageParam) {
        return null;
    }

    /**
     * generate preSigned url
     *
     * @param storageParam
     * @return
     */

    @Override
    public String generatePreSignedUrl(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfig is null");
        // The per-request download host wins when non-empty; otherwise the injected default host
        // is used.
        String downLoadHost = downloadHost;
        if (StringUtils.isNotEmpty(configInfo.getDownLoadHost())) {
            downLoadHost = configInfo.getDownLoadHost();
        }
        String url = storageParam.getUrl();
        Asserts.notEmpty(url, "generatePreSignedUrl url is null");
        // Without an expiration the URL expires one hour from now: 60 * 60 * 1000 = 3,600,000 ms
        // added to the current time.
        Date expiration = Optional.ofNullable(storageParam.getExpiration()).orElse(new Date(60 * 60 * 1000 + new Date().getTime()));
        ResponseHeaderSettings responseHeaderSettings = storageParam.getResponseHeaderSettings();
        Asserts.notNull(responseHeaderSettings, "responseHeaderSettings is null");
        // Here Expires holds the Date's toString text, whereas the tenant-key overloads below
        // store epoch milliseconds.
        responseHeaderSettings.setExpires(String.valueOf(expiration));
        // An existing content disposition is kept; one is derived only when none is set and a file
        // name exists, as attachment;filename= followed by the name encoded by
        // StorageUtils.commonEncode.
        if (StringUtils.isEmpty(responseHeaderSettings.getContentDisposition())
                && StringUtils.isNotEmpty(responseHeaderSettings.getFileName())) {
            responseHeaderSettings.setContentDisposition(
                    Optional.ofNullable(responseHeaderSettings.getFileName())
                            .map(StorageUtils::commonEncode)
                            .map(tempFileName -> "attachment;filename=" + tempFileName + "")
                            .orElse(""));
        }
        // Only the url, the prepared headers and the resolved host are passed; the tenant and
        // file-name arguments are null.
        return fastDfsClient.generatePresignedUrl(null, storageParam.getUrl(), null, responseHeaderSettings, downLoadHost);
    }

    /**
     * copy file
     *
     * @param storageParam
     * @return
     */
    @Override
    public String copyFile(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        // The client for the config's trackers is obtained first, and the copy then runs through
        // it.
        StorageClient1 client = getClient(configInfo);
        Asserts.notNull(configInfo, "copyFile storageConfig is null");
        String url = storageParam.getUrl();
        Asserts.notEmpty(url, "copyFile url is null");
        Map<String, Object> extMap = Optional
                .ofNullable(storageParam.getExtAttributes())
                .orElse(Maps.newHashMapWithExpectedSize(0));
        /**
         * 目的地route地址和form地址是否为同一个地址, 如果为true, 使用存储中的存储url, 不再使用生成id
         * */
        boolean sameAsOriginUrl = Optional
                .ofNullable(extMap.get("sameAsOriginUrl"))
                .filter(obj -> obj instanceof Boolean)
                .map(Boolean.class::cast)
                .orElse(false);
        String destinationUrl;
        if (sameAsOriginUrl) {
            destinationUrl = url;
        } else {
            destinationUrl = UUID.randomUUID().toString();
        }
        // Source and destination are in the same resolved group, so this copy never crosses
        // groups.
        return fastDfsClient.copyObject(StringUtils.isBlank(configInfo.getGroup()) ? group : configInfo.getGroup(), url, destinationUrl, client);
    }

    /**
     * check metadata exist by client
     *
     * @param storageParam
     * @return
     */
    @Override
    public boolean metadataExist(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(storageParam.getUrl(), "queryFileParam is null");
        // The client comes from the config's trackers, and the group follows the
        // blank-means-default rule.
        StorageClient1 client = getClient(configInfo);
        return fastDfsClient.metadataExist(StringUtils.isBlank(configInfo.getGroup()) ? group : configInfo.getGroup(), storageParam.getUrl(), client);
    }

    /**
     * 复制一个文件
     *
     * @param sourceFileUrl
     * @param fileTenantKey
     * @param destinationTenantKey
     */
    @Override
    public String copyFile(String sourceFileUrl, String fileTenantKey, String destinationTenantKey) {
        // The destination is always a new random UUID, so a copy never overwrites the source name.
        String destinationUrl = UUID.randomUUID().toString();
        return copyFile(sourceFileUrl, fileTenantKey, destinationUrl, destinationTenantKey);
    }

    public String copyFile(String sourceFileUrl, String tenantKey, String destinationUrl, String destinationTenantKey) {
        // Copies within the default group through the client's call that takes no explicit
        // StorageClient1.
        return fastDfsClient.copyObject(group, sourceFileUrl, destinationUrl);
    }

    /**
     * 返回链接地址
     *
     * @param tenantKey       租户
     * @param fileId          fileId
     * @param expiration      过期时间
     * @param responseHeaders 头
     * @return 连接
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, ResponseHeaderSettings responseHeaders) {
        // Expires is stored as epoch milliseconds in text, e.g. a Date 1000 ms after the epoch
        // gives "1000"; a null expiration stores an empty string.
        responseHeaders.setExpires(Optional.ofNullable(expiration)
                .map(Date::getTime).map(String::valueOf).orElse(""));
        return fastDfsClient.generatePresignedUrl(tenantKey, null, fileId, null, responseHeaders);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, ResponseHeaderSettings responseHeaders,
                                       boolean download) {
        responseHeaders.setExpires(Optional.ofNullable(expiration)
                .map(Date::getTime).map(String::valueOf).orElse(""));
        // Expires is set the same way as in the overload above, and the same arguments go to the
        // client.
        return fastDfsClient.generatePresignedUrl(tenantKey, null, fileId, null, responseHeaders);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expiration, ResponseHeaderSettings responseHeaders) {
        responseHeaders.setExpires(Optional.ofNullable(expiration)
                .map(Date::getTime).map(String::valueOf).orElse(""));
        // Same expiry handling, with the bucket name forwarded in the client's bucket position.
        return fastDfsClient.generatePresignedUrl(tenantKey, bucketName, fileId, null, responseHeaders);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName,
                                       Date expiration, ResponseHeaderSettings responseHeaders, boolean download) {
        responseHeaders.setExpires(Optional.ofNullable(expiration)
                .map(Date::getTime).map(String::valueOf).orElse(""));
        return fastDfsClient.generatePresignedUrl(tenantKey, bucketName, fileId, null, responseHeaders);
    }


    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, String fileName, Date expiration) {
        // Routes through the fileName overload, which builds the response headers itself.
        return generatePreSignedUrl(tenantKey, fileId, expiration, fileName);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, String fileName, Date expiration,
                                       boolean download) {
        // Routes to the five-argument overload, passing the download flag.
        return generatePreSignedUrl(tenantKey, fileId, expiration, fileName, download);
    }

    @Override
    public String getDirectory(String fileId, String tenantKey) {
        return super.getDirectory(fileId, tenantKey);
    }

    /**
     * 返回链接地址
     *
     * @param tenantKey  租户
     * @param fileId     fileId
     * @param expiration 过期时间
     * @param fileName   下载的文件名字
     * @return 连接
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, String fileName) {
        // Delegates with download set to false.
        return generatePreSignedUrl(tenantKey, fileId, expiration, fileName, false);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, String fileName, boolean download) {
        // New headers are built on each call, so expiry and disposition come only from these
        // arguments.
        ResponseHeaderSettings responseHeaders = new ResponseHeaderSettings();
        responseHeaders.setExpires(Optional.ofNullable(expiration)
                .map(Date::getTime).map(String::valueOf).orElse(""));

        // A null file name gives an empty disposition; otherwise attachment;filename= plus the
        // commonEncode form of the name.
        responseHeaders.setContentDisposition(
                Optional.ofNullable(fileName)
                        .map(StorageUtils::commonEncode)
                        .map(tempFileName -> "attachment;filename=" + tempFileName + "")
                        .orElse(""));
        return fastDfsClient.generatePresignedUrl(tenantKey, null, fileId, fileName, responseHeaders);

    }


    /**
     * 根据当前的存储策略  将路径生成一个不带参数的外网链接
     *
     * @param filePathStr
     * @param fileId
     * @param bucketName
     * @param fileStorageParam
     * @return
     */
    @Override
    public String generateAnonymousUrl(String filePathStr, String fileId, String bucketName, FileStorageParam fileStorageParam) {
        // Both the id and the path are normalized by processEndPointSlash before joining, and the
        // host comes from weaverConfigUtils.getDomain() rather than downloadHost.
        fileId = StorageUtils.processEndPointSlash(fileId);
        filePathStr = StorageUtils.processEndPointSlash(filePathStr);
        return fastDfsClient.generateAnonymousUrl(weaverConfigUtils.getDomain(), filePathStr, fileId);
    }


    public FastDfsClient getFastDfsService() {
        return fastDfsClient;
    }

    public void setFastDfsService(FastDfsClient fastDfsService) {
        this.fastDfsClient = fastDfsService;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public FastDfsClient getFastDfsClient() {
        return fastDfsClient;
    }

    public void setFastDfsClient(FastDfsClient fastDfsClient) {
        this.fastDfsClient = fastDfsClient;
    }

    @Override
    public FileStorage getStorageType() {
        // Identifies this strategy as the FastDFS store.
        return FileStorage.FASTDFS_STORE;
    }

    @Override
    public StorageClient1 getClient(StorageConfigInfo storageConfigInfo) {
        // The tracker-server string is both required and the cache key, so configs that differ
        // only in other fields share one client.
        Assert.notEmpty(storageConfigInfo.getTrackerServers(), "trackerServers is null");
        try {
            String key = storageConfigInfo.getTrackerServers();
            // Fast path without locking; ConcurrentHashMap makes this read visible across threads.
            Object object = instanceMap.get(key);
            if (object != null) {
                return (StorageClient1)object;
            }
            // The lock is on this bean, and the map is checked again inside it, so threads racing
            // on the same key build only one client per bean.
            synchronized (this) {
                object = instanceMap.get(key);
                if (object != null) {
                    return (StorageClient1)object;
                }
                Properties props = new Properties();
                props.put("fastdfs.connect_timeout_in_seconds", connect_timeout_in_seconds);
                props.put("fastdfs.network_timeout_in_seconds", network_timeout_in_seconds);
                props.put("fastdfs.charset", charset);
                props.put("fastdfs.http_anti_steal_token", http_anti_steal_token);
                props.put("fastdfs.http_secret_key", http_secret_key);
                props.put("fastdfs.http_tracker_http_port", http_tracker_http_port);
                props.put("fastdfs.connection_pool.enabled", enabled);
                props.put("fastdfs.connection_pool.max_count_per_entry", max_count_per_entry);
                props.put("fastdfs.connection_pool.max_idle_time", max_idle_time);
                props.put("fastdfs.connection_pool.max_wait_time_in_ms", max_wait_time_in_ms);
                // The tracker list comes from the request's config, not from the injected
                // tracker_servers value.
                props.put("fastdfs.tracker_servers", storageConfigInfo.getTrackerServers());
                // ClientGlobal is configured through a static call just before the TrackerClient
                // is created; building a client for another tracker list calls it again with that
                // list.
                ClientGlobal.initByProperties(props);
                TrackerClient tracker = new TrackerClient();
                TrackerServer trackerServer = tracker.getConnection();
                StorageServer storageServer = null;
                // No storage server is given; only the tracker connection is supplied to the new
                // client.
                StorageClient1 storageClient1 = new StorageClient1(trackerServer, storageServer);
                // Stored only after a successful build, so a failure leaves no entry and the next
                // call tries again.
                instanceMap.put(key, storageClient1);
                return storageClient1;
            }
        } catch (Exception e) {
            // Any failure during setup is logged and turned into a null result instead of an
            // exception.
            logger.error("create fastdfs conn failed", e);
            return null;
        }
    }

    @Override
    public String generateAnonymousUrl(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "config");
        String url = storageParam.getUrl();
        // The per-request download host overrides the injected default when non-empty.
        String downLoadHost = downloadHost;
        if(StringUtils.isNotEmpty(configInfo.getDownLoadHost())){
            downLoadHost = configInfo.getDownLoadHost();
        }
        Asserts.notEmpty(url, "url");
        url = StorageUtils.processEndPointSlash(url);
        String filePathStr = StorageUtils.processEndPointSlash(configInfo.getStorageAbsolutePath());
        // The url and the config's storage absolute path are both normalized by
        // processEndPointSlash before being joined with the chosen host.
        return fastDfsClient.generateAnonymousUrl(downLoadHost, filePathStr, url);
    }

    @Override
    public boolean isSameOriginStorage(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        StorageConfigInfo destConfigInfo = storageParam.getDestStorageConfigInfo();
        if (configInfo == null || destConfigInfo == null) {
            return false;
        }
        // The groups and the tracker servers are compared. A null group on either side is treated
        // as the default, so two configs with no group count as the same origin only if their
        // trackers match. An empty but non-null group is not replaced.
        String group = Optional.ofNullable(configInfo.getGroup()).orElse(this.group);
        String destGroup = Optional.ofNullable(destConfigInfo.getGroup()).orElse(this.group);
        // EqualsBuilder compares both values with equals, so tracker lists must match as exact
        // strings: "a,b" and "b,a" count as different origins.
        return new EqualsBuilder().append(group, destGroup)
                .append(configInfo.getTrackerServers(), destConfigInfo.getTrackerServers()).isEquals();
    }
}
