/*
 * Stores, reads, copies and deletes files on HDFS for a storage-strategy framework, and hands the
 * actual I/O to an injected HdfsClient. There are two families of methods. Tenant-key methods
 * build a key as tenantKey + "/" + id under the configured root path and call the client without a
 * pool. StorageParam methods derive the key from the request's StorageConfigInfo and pass the
 * client a connection pool obtained from getClient. Pools are cached in a static map keyed by
 * user, server address and port, and each is built once per key, with optional HA name-service
 * settings. Presigned URLs come from the client, while anonymous URLs join the client's download
 * host with a fixed static-download path.
 */
package com.zalmevel.teams.storage.strategy;

import cn.hutool.core.lang.Assert;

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
import com.zalmevel.teams.storage.hdfs.HdfsClient;
import com.zalmevel.teams.storage.hdfs.HdfsConfig;
import com.zalmevel.teams.storage.hdfs.HdfsFactory;
import com.zalmevel.teams.storage.hdfs.HdfsPool;
import com.zalmevel.teams.storage.hdfs.HdfsPoolConfig;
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
import org.apache.commons.lang.StringUtils;
import org.apache.hadoop.conf.Configuration;
import org.apache.http.util.Asserts;
import org.apache.logging.log4j.util.Strings;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;

/**
 * 文件上传
 *
 */
@Service
public class HDfsStorage extends BaseStorageStrategy {

    /**
     * Used only by batchDeleteByFileKey, to log a failed delete before it is rethrown.
     */
    private static final Logger logger = LoggerFactory.getLogger(HDfsStorage.class);

    /**
     * Separator placed between tenant key and file id, and also the character the one-argument
     * formatKey strips from both ends of a key.
     */
    private static final String FOLDER = "/";
    /**
     * hdfs文件存放的根目录
     */
    @Value("${hdfs.rootPath:}")
    private String rootPath;

    /**
     * Fallback root used by getRootPath when hdfs.rootPath resolves to an empty string; both
     * properties default to empty.
     */
    @Value("${custom.rootPath:}")
    private String customRootPath;

    /**
     * hdfs是否部署高可用节点
     */
    @Value("${hadoop.hdfs.ha:false}")
    private boolean hdfsHA;

    /**
     * hdfs高可用节点服务名称
     */
    @Value("${hadoop.hdfs.ha.nameservice: }")
    private String hdfsHANameService;

    /**
     * hdfs高可用节点名称
     */
    @Value("${hadoop.hdfs.ha.nameservice.nodeName: }")
    private String hdfsHANameServiceNodeName;

    /**
     * hdfs高可用节点
     */
    @Value("${hadoop.hdfs.ha.nameservice.node: }")
    private String hdfsHANameServiceNode;

    /**
     * Performs every upload, download, delete and copy. Tenant-key methods call its overloads
     * without a pool, and StorageParam methods pass the pool returned by getClient.
     */
    @Autowired
    private HdfsClient hdfsClient;

    /**
     * Source of the default server address, port, user name and static I18N value returned by
     * getDefaultConfig.
     */
    @Autowired
    private HdfsConfig hdfsConfig;

    /**
     * Pool settings shared by every HdfsPool built in getClient.
     */
    @Autowired
    private HdfsPoolConfig hdfsPoolConfig;

    /**
     * Static cache of HdfsPool objects keyed by "user:ip:port" and shared by all instances of this
     * class. Nothing in this class removes an entry, so a pool stays in use for its key for the
     * life of the process.
     */
    private static Map<String, Object> instanceMap = new ConcurrentHashMap<>();

    /**
     * Prefers hdfs.rootPath and falls back to custom.rootPath only when the first is null or
     * empty. For example, rootPath "" with customRootPath "/data" yields "/data".
     */
    private String getRootPath() {
        if (StringUtils.isEmpty(rootPath)) {
            return customRootPath;
        }
        return rootPath;
    }

    /**
     * Generates a random UUID as the file id, so each call writes a new file. The id is returned,
     * not the full key, so the caller can store it.
     */
    public String putFile(String tenantKey, InputStream in, long size) throws Exception {
        String url = UUID.randomUUID().toString();
        return putFile(tenantKey, in, size, url);
    }

    public String putFile(String tenantKey, InputStream in, long size, String url) throws Exception {
        // Tenant key "t1" with url "abc" gives "t1/abc", which the base class's two-argument
        // formatKey then places under the root path.
        String fileKey = tenantKey + FOLDER + url;
        fileKey = formatKey(getRootPath(), fileKey);

        // Uploads through the client's own connection, not through a pool from getClient.
        hdfsClient.uploadFile(fileKey, in);
        return url;
    }

    /**
     * Wraps the array in a stream and reuses the stream overload, passing the array length as the
     * size.
     */
    @Override
    public String putFile(byte[] bytes, String tenantKey) throws Exception {
        return putFile(tenantKey, new ByteArrayInputStream(bytes), bytes.length);
    }

    @Override
    public String putFile(byte[] bytes, String tenantKey, String url) throws Exception {
        return putFile(tenantKey, new ByteArrayInputStream(bytes), bytes.length, url);
    }

    /**
     * Returns the cached pool for the config's user, ip and port, and builds it under a lock the
     * first time. All three values must be non-empty; otherwise HttpCore's Asserts throws
     * IllegalStateException before any lookup happens.
     */
    @Override
    public HdfsPool getClient(StorageConfigInfo storageConfigInfo) {
        Asserts.notEmpty(storageConfigInfo.getHdfsUserName(), "hdfsUserName");
        Asserts.notEmpty(storageConfigInfo.getHdfsServerIp(), "hdfsServerIp");
        Asserts.notEmpty(storageConfigInfo.getHdfsServerPort(), "hdfsServerPort");

        String key = storageConfigInfo.getHdfsUserName() + ":" + storageConfigInfo.getHdfsServerIp() + ":" + storageConfigInfo.getHdfsServerPort();
        // Lock-free read first; the ConcurrentHashMap lets calls for an existing key return
        // without synchronizing.
        Object object = instanceMap.get(key);
        if (object != null) {
            return (HdfsPool) object;
        }
        // The second lookup inside the lock stops two threads that both missed from building two
        // pools for the same key. The lock is this bean, while the map is static.
        synchronized (this) {
            object = instanceMap.get(key);
            if (object != null) {
                return (HdfsPool) object;
            }
            // 用户可能没有 HOME 目录，如果在 HDFS 上创建个人目录则需要设置成对应的访问用户
            if (Strings.isNotBlank(storageConfigInfo.getHdfsUserName())) {
                // System.setProperty is JVM-wide, so the user name of the most recently built pool
                // stays set for the whole process after this call.
                System.setProperty("HADOOP_USER_NAME", storageConfigInfo.getHdfsUserName());
            }

            final Configuration configuration = new Configuration();
            configuration.set("fs.defaultFS", "hdfs://" + storageConfigInfo.getHdfsServerIp() + (StringUtils.isNotBlank(storageConfigInfo.getHdfsServerPort()) ? ":" + storageConfigInfo.getHdfsServerPort() : ""));
            // HA settings come from this bean's properties, not from the StorageConfigInfo, so
            // every pool built while hdfsHA is true uses the same name service.
            if (isHdfsHA()) {
                configuration.set("dfs.nameservices", hdfsHANameService);
                configuration.set("dfs.ha.namenodes." + hdfsHANameService, hdfsHANameServiceNodeName);
                if (Strings.isNotBlank(hdfsHANameServiceNodeName) && Strings.isNotBlank(hdfsHANameServiceNode)) {
                    // Names and addresses are paired by index. For example, "nn1,nn2" with
                    // "hostA:p,hostB:p" sets dfs.namenode.rpc-address.<ns>.nn1 to hostA:p and
                    // dfs.namenode.rpc-address.<ns>.nn2 to hostB:p.
                    String[] nodeNames = hdfsHANameServiceNodeName.split(",");
                    String[] nodes = hdfsHANameServiceNode.split(",");
                    for (int i = 0; i < nodeNames.length; i++) {
                        configuration.set("dfs.namenode.rpc-address." + hdfsHANameService + "." + nodeNames[i], nodes[i]);
                    }
                }
                // Hadoop's ConfiguredFailoverProxyProvider lets the client switch between the
                // NameNodes listed for the name service.
                configuration.set("dfs.client.failover.proxy.provider." + hdfsHANameService, "org.apache.hadoop.hdfs.server.namenode.ha.ConfiguredFailoverProxyProvider");
            }
            // The factory carries the configuration, and the pool built from it with
            // hdfsPoolConfig is stored before it is returned, so later calls with the same key
            // reuse it.
            HdfsFactory hdfsFactory = new HdfsFactory(configuration);
            final HdfsPool hdfsPool = new HdfsPool(hdfsFactory, hdfsPoolConfig);
            instanceMap.put(key, hdfsPool);
            return hdfsPool;
        }
    }

    /**
     * Requires a config in the request. The client builds the key and performs the upload from
     * storageParam itself, and its return value is passed back unchanged.
     */
    @Override
    public String putFile(StorageParam storageParam) throws Exception {
        Asserts.notNull(storageParam.getStorageConfigInfo(), "storageConfigInfo");
        final HdfsPool client = getClient(storageParam.getStorageConfigInfo());
        return hdfsClient.uploadFile(storageParam, client);
    }

    /**
     * Writes the request's resource under a key derived from the url and the config's absolute
     * path, then returns the caller's url unchanged.
     */
    @Override
    public String saveFileCustom(StorageParam storageParam) throws IOException {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo");
        Asserts.notEmpty(configInfo.getStorageAbsolutePath(), "rulePath");
        Asserts.notEmpty(storageParam.getUrl(), "url");
        Resource resource = storageParam.getResource();
        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        // Builds the key in two steps. The base class joins the config's root path and key, then
        // the private formatKey strips leading slashes and one trailing slash, so a joined
        // "/r/t/f/" becomes "r/t/f".
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        final HdfsPool client = getClient(storageParam.getStorageConfigInfo());
        // try-with-resources closes the resource's stream even if the upload throws.
        try (InputStream in = resource.getInputStream()) {
            hdfsClient.uploadFile(fileKey, in, client);
        }
        return storageParam.getUrl();
    }

    /**
     * Works like the stream variant: a fresh UUID becomes the stored file id.
     */
    @Override
    public String putFile(File file, String tenantKey) throws Exception {
        String uuid = UUID.randomUUID().toString();
        return putFile(file, tenantKey, uuid);
    }

    @Override
    public String putFile(File file, String tenantKey, String url) throws Exception {
        // The key is built exactly as in the stream overload, so both kinds of file upload land at
        // the same tenantKey/url location.
        String fileKey = tenantKey + FOLDER + url;
        fileKey = formatKey(getRootPath(), fileKey);
        hdfsClient.uploadFile(fileKey, file);
        return url;
    }

    /**
     * A null objectMeta fails fast with a RuntimeException before anything is written. Otherwise
     * the bytes go through the client's custom upload under tenantKey/url.
     */
    @Override
    public String putFileCustom(byte[] bytes, String tenantKey, String url, String bucketName, ObjectMetadata objectMeta) {
        if (objectMeta == null) {
            throw new RuntimeException("uploadFileCustom objectMeta");
        }

        String fileKey = tenantKey + FOLDER + url;
        fileKey = formatKey(getRootPath(), fileKey);
        hdfsClient.uploadFileCustom(fileKey, new ByteArrayInputStream(bytes));
        return url;
    }

    @Override
    public int deleteFile(String tenantKey, Period expirePeriod, String bucketName) {
        // Delegates unchanged to the base strategy.
        return super.deleteFile(tenantKey, expirePeriod, bucketName);
    }

    @Override
    public Map<String, Object> deleteFileFolder(StorageParam storageParam) {
        return super.deleteFileFolder(storageParam);
    }

    /**
     * Returns the client's stream for tenantKey/fileId under the root path; the caller receives
     * the stream and is responsible for closing it.
     */
    @Override
    public InputStream getFile(String fileId, String tenantKey) throws Exception {
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(getRootPath(), fileKey);
        return hdfsClient.downloadFile(fileKey);
    }

    @Override
    public OSSFilePo getFilePo(String fileId, String tenantKey) throws Exception {
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(getRootPath(), fileKey);
        return hdfsClient.downloadFilePo(fileKey);
    }

    /**
     * Range variant; start and end are forwarded to the client without any checks here.
     */
    @Override
    public OSSFilePo getFilePo(String fileId, String tenantKey, Integer start, Integer end) throws Exception {
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(getRootPath(), fileKey);
        return hdfsClient.downloadFilePo(fileKey, start, end);
    }

    @Override
    public int deleteFile(String fileId, String tenantKey) throws Exception {
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(getRootPath(), fileKey);
        return hdfsClient.deleteFile(fileKey);
    }

    /**
     * The bucketName argument does not affect the key, which is built from tenant key and file id
     * only.
     */
    @Override
    public int deleteFile(String fileId, String tenantKey, String bucketName) throws Exception {
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(getRootPath(), fileKey);
        return hdfsClient.deleteFile(fileKey);
    }

    /**
     * Starts a multipart upload on a fresh UUID key. It returns fileId, uploadId and tenantKey so
     * that later part calls can refer to the upload.
     */
    @Override
    public Map<String, String> initiateMultipartUpload(String tenantKey, String fileName) {
        String uuid = UUID.randomUUID().toString();
        String fileKey = tenantKey + FOLDER + uuid;
        fileKey = formatKey(getRootPath(), fileKey);
        // The upload id returned by the client is the handle that uploadPart and
        // abortMultipartUpload pass back to it.
        String uploadId = hdfsClient.initiateMultipartUpload(fileKey);
        Map<String, String> map = new HashMap<>();
        map.put("fileId", uuid);
        map.put("uploadId", uploadId);
        map.put("tenantKey", tenantKey);
        return map;
    }

    /**
     * Sends the part to the client by uploadId and stream alone, and returns the client's int
     * result as JSON text under "UploadPartResult".
     */
    @Override
    public Map<String, String> uploadPart(String tenantKey, String fileId, String uploadId, int partNumber, long partSize, InputStream input) {
        int uploadPartResult = hdfsClient.uploadPart(uploadId, input);
        JSONObject json = JSONObject.fromObject(uploadPartResult);
        Map<String, String> map = new HashMap<String, String>();
        map.put("UploadPartResult", json.toString());
        return map;
    }

    @Override
    public Map<String, String> completeMultipartUpload(String tenantKey, String fileId, String uploadId) {
        return null;
    }

    @Override
    public void abortMultipartUpload(String tenantKey, String fileId, String uploadId) {
        // Cancels the upload by uploadId alone.
        hdfsClient.abortMultipartUpload(uploadId);
    }

    @Override
    public String listParts(String tenantKey, String fileId, String uploadId) {
        return null;
    }

    /**
     * Checks that tenantKey/fileId exists under the root path; bucketName plays no part.
     */
    @Override
    public boolean metadataExist(String tenantKey, String fileId, String bucketName) {
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(getRootPath(), fileKey);
        return hdfsClient.metadataExist(fileKey);
    }

    @Override
    public boolean metadataExist(String tenantKey, String fileId) {
        String fileKey = tenantKey + FOLDER + fileId;
        fileKey = formatKey(getRootPath(), fileKey);
        return hdfsClient.metadataExist(fileKey);
    }

    /**
     * Builds a fresh StorageConfigInfo from hdfsConfig and the resolved root path, tagged with the
     * HDFS instance type. It can then be handed to the StorageParam methods to reach the default
     * server through a pool.
     */
    @Override
    public StorageConfigInfo getDefaultConfig() {
        StorageConfigInfo storageConfigInfo = new StorageConfigInfo();
        storageConfigInfo.setHdfsServerIp(hdfsConfig.getHdfsServerIp());
        storageConfigInfo.setHdfsServerPort(hdfsConfig.getHdfsServerPort());
        storageConfigInfo.setHdfsUserName(hdfsConfig.getHdfsUserName());

        storageConfigInfo.setInstanceType(FileStorage.HDFS_STORE.getInstanceType());
        storageConfigInfo.setRootPath(getRootPath());
        storageConfigInfo.setStaticI18N(hdfsConfig.getStaticI18N());
        return storageConfigInfo;
    }

    /**
     * Copies within this store to a new random UUID and returns that id.
     */
    @Override
    public String copyFile(String sourceFileUrl, String fileTenantKey, String destinationTenantKey) {
        String destinationUrl = UUID.randomUUID().toString();
        return copyFile(sourceFileUrl, fileTenantKey, destinationUrl, destinationTenantKey);
    }

    /**
     * Source and destination keys are built the same way under one root path, each from its own
     * tenant key.
     */
    public String copyFile(String sourceFileUrl, String tenantKey, String destinationUrl, String destinationTenantKey) {
        String destinationFileKey = destinationTenantKey + FOLDER + destinationUrl;
        destinationFileKey = formatKey(getRootPath(), destinationFileKey);

        String sourceFileKey = tenantKey + FOLDER + sourceFileUrl;
        sourceFileKey = formatKey(getRootPath(), sourceFileKey);

        hdfsClient.copyObject(sourceFileKey, destinationFileKey);
        return destinationUrl;
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, ResponseHeaderSettings responseHeaders) {
        // Converts the expiration to epoch milliseconds as text, or to an empty string when it is
        // null. For example, a Date whose getTime is 1700 gives "1700". The result is written into
        // the caller's responseHeaders, which is changed in place.
        responseHeaders.setExpires(
                Optional.ofNullable(expiration)
                        .map(Date::getTime)
                        .map(String::valueOf)
                        .orElse(StringUtils.EMPTY)
        );
        return hdfsClient.generatePresignedUrl(tenantKey, fileId, false, responseHeaders);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, ResponseHeaderSettings responseHeaders, boolean download) {
        responseHeaders.setExpires(
                Optional.ofNullable(expiration)
                        .map(Date::getTime)
                        .map(String::valueOf)
                        .orElse(StringUtils.EMPTY)
        );
        return hdfsClient.generatePresignedUrl(tenantKey, fileId, download, responseHeaders);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expiration, ResponseHeaderSettings responseHeaders) {
        // bucketName is ignored, so this behaves like the overload without it.
        responseHeaders.setExpires(
                Optional.ofNullable(expiration)
                        .map(Date::getTime)
                        .map(String::valueOf)
                        .orElse(StringUtils.EMPTY)
        );
        return hdfsClient.generatePresignedUrl(tenantKey, fileId, false, responseHeaders);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expiration, ResponseHeaderSettings responseHeaders, boolean download) {
        responseHeaders.setExpires(
                Optional.ofNullable(expiration)
                        .map(Date::getTime)
                        .map(String::valueOf)
                        .orElse(StringUtils.EMPTY)
        );
        return hdfsClient.generatePresignedUrl(tenantKey, fileId, download, responseHeaders);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, String fileName, Date expiration) {
        // Chains to the fileName overloads, which create their own ResponseHeaderSettings.
        return generatePreSignedUrl(tenantKey, fileId, expiration, fileName);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, String fileName, Date expiration, boolean download) {
        return generatePreSignedUrl(tenantKey, fileId, expiration, fileName, download);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, String fileName) {
        return generatePreSignedUrl(tenantKey, fileId, expiration, fileName, false);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, String fileName, boolean download) {
        // Uses fresh headers, so nothing the caller owns is changed here.
        ResponseHeaderSettings responseHeaders = new ResponseHeaderSettings();
        responseHeaders.setExpires(
                Optional.ofNullable(expiration)
                        .map(Date::getTime)
                        .map(String::valueOf)
                        .orElse(StringUtils.EMPTY)
        );
        // A non-null fileName becomes "attachment;filename=" followed by its commonEncode form; a
        // null fileName gives an empty disposition.
        responseHeaders.setContentDisposition(
                Optional.ofNullable(fileName)
                        .map(StorageUtils::commonEncode)
                        .map(tempFileName -> "attachment;filename=" + tempFileName + "")
                        .orElse(StringUtils.EMPTY)
        );
        return hdfsClient.generatePresignedUrl(tenantKey, fileId, download, responseHeaders);
    }

    /**
     * @param filePathStr
     * @param fileId
     * @param bucketName
     * @param fileStorageParam
     * @see HDfsStorage#isSameOriginStorage
     */
    @Override
    public String generateAnonymousUrl(String filePathStr, String fileId, String bucketName, FileStorageParam fileStorageParam) {
        // Plain concatenation of host, "/papi/file/static/hdfs/download", path and id, after both
        // path and id pass through processEndPointSlash. No signature or expiry is added to the
        // URL.
        fileId = StorageUtils.processEndPointSlash(fileId);

        filePathStr = StorageUtils.processEndPointSlash(filePathStr);
        return hdfsClient.getDownloadHost() + "/papi/file/static/hdfs/download" + filePathStr + fileId;
    }


    @Override
    public String getDirectory(String fileId, String tenantKey) {
        return super.getDirectory(fileId, tenantKey);
    }

    private static String formatKey(String key) {
        if (StringUtils.isBlank(key)) {
            return key;
        }
        if (key.startsWith(FOLDER)) {
            key = key.replaceFirst("^/*", "");
        }
        if (key.endsWith(FOLDER)) {
            key = key.substring(0, key.lastIndexOf(FOLDER));
        }
        return key;
    }

    public HdfsClient getHdfsClient() {
        return hdfsClient;
    }

    /**
     * Replaces the client used by every method of this bean.
     */
    public void setHdfsClient(HdfsClient hdfsClient) {
        this.hdfsClient = hdfsClient;
    }

    @Override
    public FileStorage getStorageType() {
        // Identifies this strategy as HDFS_STORE.
        return FileStorage.HDFS_STORE;
    }

    /**
     * Uses two kinds of assert. A missing config or url raises HttpCore's IllegalStateException,
     * while an empty storageAbsolutePath raises hutool's IllegalArgumentException. The client's
     * deletion result is returned as it is.
     */
    @Override
    public int deleteFile(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "deleteFile storageConfigInfo is null");
        Assert.notEmpty(configInfo.getStorageAbsolutePath(), "deleteFile storageAbsolutePath is null");
        Asserts.notEmpty(storageParam.getUrl(), "deleteFile url is null");
        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        final HdfsPool client = getClient(configInfo);
        return hdfsClient.deleteFile(fileKey, client);
    }

    /**
     * A null key list is treated as empty and gives an empty result. StorageUtils returns the keys
     * as a Set, so duplicates are deleted once. Every processed key is reported with result and
     * deleteFlag set to true whatever deleteFile returns, and an exception ends the loop and
     * propagates.
     */
    @Override
    public List<FileKeyParam> batchDeleteFile(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "deleteFile storageConfigInfo is null");
        List<FileKeyParam> fileKeyParamList = Optional.ofNullable(storageParam.getFileKeyParamList()).orElse(new ArrayList<>());
        Set<String> fileKeySet = StorageUtils.batchGetCloudFileKey(fileKeyParamList);
        final HdfsPool client = getClient(configInfo);
        List<FileKeyParam> fileKeyParams = new ArrayList<>();
        for (String fileKey : fileKeySet) {
            fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
            hdfsClient.deleteFile(fileKey, client);
            FileKeyParam fileKeyParam = new FileKeyParam();
            fileKeyParam.setResult(true);
            fileKeyParam.setDeleteFlag(true);
            // Reports the formatted key, with the root path applied, rather than the key the
            // caller sent.
            fileKeyParam.setObjFileKey(fileKey);
            fileKeyParams.add(fileKeyParam);
        }
        return fileKeyParams;
    }

    /**
     * Entries with a blank url are dropped before keys are built from tenantKey/url under this
     * bean's root path. Deletes run in list order, and the first failure is logged and rethrown as
     * a RuntimeException naming that key, leaving earlier deletions in place. On success the
     * formatted keys are returned as requestUrl.
     */
    @Override
    public BatchDeleteFileDto batchDeleteByFileKey(BatchDeleteFileParam batchDeleteFileParam) {
        // 取fileKey：  fileUrlTenantKeys : [{ "url":"xxxxxx" , "tenantKey":"xxxxxxxxx"  } ]
        List<Map<String, String>> fileUrlTenantKeys = batchDeleteFileParam.getFileUrlTenantKeys();
        if (CollectionUtils.isEmpty(fileUrlTenantKeys)) {
            return new BatchDeleteFileDto();
        }
        List<String> fileKeys = fileUrlTenantKeys.stream().filter(ft -> {
            String url = ft.get("url");
            return StringUtils.isNotBlank(url);
        }).map(ft -> {
            String url = ft.get("url");
            String tenantKey = ft.get("tenantKey");
            String fileKey = tenantKey + FOLDER + url;
            return formatKey(getRootPath(), fileKey);
        }).collect(Collectors.toList());
        for (String fileKey : fileKeys) {
            try {
                this.hdfsClient.deleteFile(fileKey);
            } catch (Exception e) {
                logger.error("hdfs batchDeleteByFileKey error", e);
                throw new RuntimeException("hdfs batchDeleteByFileKey error: fileKey=" + fileKey + ", " + e.getMessage(), e);
            }
        }
        BatchDeleteFileDto batchDeleteFileDto = new BatchDeleteFileDto();
        batchDeleteFileDto.setRequestUrl(fileKeys);
        return batchDeleteFileDto;
    }

    @Override
    public InputStream getFile(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo is null");
        Assert.notEmpty(configInfo.getStorageAbsolutePath(), "storageAbsolutePath is null");
        // Unlike most methods here, the url is checked only for null, so an empty url still
        // reaches key building.
        Asserts.notNull(storageParam.getUrl(), "url is null");
        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        final HdfsPool client = getClient(configInfo);
        return hdfsClient.downloadFile(fileKey, client);
    }

    @Override
    public OSSFilePo getFilePo(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo is null");
        Assert.notEmpty(configInfo.getStorageAbsolutePath(), "storageAbsolutePath is null");
        Asserts.notEmpty(storageParam.getUrl(), "url is null");
        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        final HdfsPool client = getClient(configInfo);
        Long start = storageParam.getStart();
        Long end = storageParam.getEnd();
        // Falls back to a full download unless both start and end are set; a single bound on its
        // own is ignored.
        if (start == null || end == null) {
            return hdfsClient.downloadFilePo(fileKey, client);
        }
        return hdfsClient.downloadFilePo(fileKey, client, start, end);
    }


    /**
     * 初始化分片上传
     */
    @Override
    public Map<String, String> initiateMultipartUpload(StorageParam storageParam) {
        // The new upload is keyed by a fresh UUID placed under the config's absolute path. Only
        // fileId and uploadId are returned, whereas the tenant-key variant also returns tenantKey.
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo is null");
        Assert.notEmpty(configInfo.getStorageAbsolutePath(), "storageAbsolutePath is null");
        String uuid = UUID.randomUUID().toString();
        String fileKey = StorageUtils.getCloudFileKey(uuid, configInfo);
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        final HdfsPool client = getClient(configInfo);
        String uploadId = hdfsClient.initiateMultipartUpload(fileKey, client);

        Map<String, String> map = new HashMap<>();
        map.put("fileId", uuid);
        map.put("uploadId", uploadId);
        return map;
    }

    @Override
    public Map<String, String> uploadPart(StorageParam storageParam) throws IOException {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo is null");
        // The pool is fetched before the part arguments are validated, so a first call with a new
        // config builds and caches its pool even if validation then fails.
        final HdfsPool client = getClient(configInfo);

        Asserts.notEmpty(storageParam.getUrl(), "url is null");
        Asserts.notEmpty(storageParam.getUploadId(), "uploadId is null");
        Asserts.notNull(storageParam.getPartNumber(), "partNumber is null");
        Asserts.notNull(storageParam.getPartSize(), "partSize is null");

        Resource resource = storageParam.getResource();
        Asserts.notNull(resource, "resource is null");
        // Only uploadId and the resource's stream reach the client; partNumber and partSize are
        // checked for presence but not passed on.
        int uploadPartResult = hdfsClient.uploadPart(storageParam.getUploadId(), resource.getInputStream(), client);
        JSONObject json = JSONObject.fromObject(uploadPartResult);
        Map<String, String> map = new HashMap<String, String>();
        map.put("UploadPartResult", json.toString());
        return map;
    }

    @Override
    public Map<String, String> completeMultipartUpload(StorageParam storageParam) {
        return null;
    }

    @Override
    public void abortMultipartUpload(StorageParam storageParam) {
        // Needs only the config and the uploadId; the url is not checked.
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo is null");
        Asserts.notEmpty(storageParam.getUploadId(), "uploadId is null");
        final HdfsPool client = getClient(configInfo);
        hdfsClient.abortMultipartUpload(storageParam.getUploadId(), client);
    }

    @Override
    public String listParts(StorageParam storageParam) {
        return null;
    }

    @Override
    public String copyFile(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "copyFile storageConfig is null");
        String url = storageParam.getUrl();
        Asserts.notEmpty(url, "copyFile url is null");
        String sourceFileKey = StorageUtils.getCloudFileKey(url, configInfo);
        sourceFileKey = formatKey(formatKey(configInfo.getRootPath(), sourceFileKey));
        // destStorageAbsolutePath is written into the caller's config after the source key is
        // built. The source key therefore keeps the original path while the destination key uses
        // the new one, and the caller's StorageConfigInfo stays changed afterward.
        String destStorageAbsolutePath = storageParam.getDestStorageAbsolutePath();
        if (StringUtils.isNotBlank(destStorageAbsolutePath)) {//目标存储存放路径
            configInfo.setStorageAbsolutePath(destStorageAbsolutePath);
        }
        final HdfsPool client = getClient(configInfo);

        Map<String, Object> extMap = Optional.ofNullable(storageParam.getExtAttributes()).orElse(Maps.newHashMapWithExpectedSize(0));
        // Only a real Boolean true keeps the source url as the destination id; a String "true" or
        // a value of any other type counts as false.
        boolean sameAsOriginUrl = Optional.ofNullable(extMap.get("sameAsOriginUrl")).filter(obj -> obj instanceof Boolean).map(Boolean.class::cast).orElse(false);
        String destinationUrl;
        if (sameAsOriginUrl) {
            destinationUrl = url;
        } else {
            destinationUrl = UUID.randomUUID().toString();
        }
        String destinationFileKey = StorageUtils.getCloudFileKey(destinationUrl, configInfo);
        destinationFileKey = formatKey(formatKey(configInfo.getRootPath(), destinationFileKey));
        // Both keys go to the client together with the pool of the possibly updated config, and
        // the destination id is returned.
        hdfsClient.copyObject(sourceFileKey, destinationFileKey, client);
        return destinationUrl;
    }

    @Override
    public boolean metadataExist(StorageParam storageParam) {
        // Resolves the key from the request's config and asks the client through that config's
        // pool whether the file exists.
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Assert.notEmpty(configInfo.getStorageAbsolutePath(), "storageAbsolutePath is null");
        Asserts.notEmpty(storageParam.getUrl(), "url is null");
        final HdfsPool client = getClient(configInfo);
        String fileKey = StorageUtils.getCloudFileKey(storageParam.getUrl(), configInfo);
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        return hdfsClient.metadataExist(fileKey, client);
    }

    @Override
    public String generatePreSignedUrl(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfig is null");
        String url = storageParam.getUrl();
        Asserts.notEmpty(url, "generatePreSignedUrl url is null");
        // A missing expiration defaults to now plus 1000 * 60 * 60 ms, which is one hour.
        Date expiration = Optional.ofNullable(storageParam.getExpiration()).orElse(new Date(new Date().getTime() + 1000 * 60 * 60));
        final ResponseHeaderSettings responseHeaderSettings = storageParam.getResponseHeaderSettings();
        Asserts.notNull(responseHeaderSettings, "responseHeaderSettings is null");
        // The tenant key is read from the response headers, not from the request's config.
        String tenantKey = responseHeaderSettings.getTenantKey();
        responseHeaderSettings.setExpires(String.valueOf(expiration));
        // An explicit Content-Disposition takes precedence; the attachment form is built from
        // fileName only when no disposition is set.
        if (StringUtils.isEmpty(responseHeaderSettings.getContentDisposition()) && StringUtils.isNotEmpty(responseHeaderSettings.getFileName())) {
            responseHeaderSettings.setContentDisposition(
                    Optional.ofNullable(responseHeaderSettings.getFileName())
                            .map(StorageUtils::commonEncode)
                            .map(tempFileName -> "attachment;filename=" + tempFileName + "")
                            .orElse(StringUtils.EMPTY)
            );
        }
        // A null download flag counts as false.
        return hdfsClient.generatePresignedUrl(tenantKey, storageParam.getUrl(), storageParam.getDownload() != null && storageParam.getDownload(), responseHeaderSettings);
    }

    /**
     * 静态下载使用服务url
     *
     * @param storageParam
     * @return
     */
    @Override
    public String generateAnonymousUrl(StorageParam storageParam) {
        // Same concatenation as the four-argument overload, with the config's absolute path as the
        // path segment.
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "config");
        String url = storageParam.getUrl();
        Asserts.notEmpty(url, "url");
        url = StorageUtils.processEndPointSlash(url);
        String filePathStr = StorageUtils.processEndPointSlash(configInfo.getStorageAbsolutePath());
        return hdfsClient.getDownloadHost() + "/papi/file/static/hdfs/download" + filePathStr + url;
    }

    /**
     * 存储是否同源私有读类型（存储空间设置私有读时，返回true，公共读和私有写 false）
     */
    @Override
    public boolean isSameOriginStorage(StorageParam storageParam) {
        // Returns true for any request, the private-read answer described in the comment above;
        // the argument is not read.
        return true;
    }

    /**
     * Read by getClient to decide whether HA name-service settings are added. A change made
     * through setHdfsHA affects only pools built afterward, because cached pools keep their
     * configuration.
     */
    public boolean isHdfsHA() {
        return hdfsHA;
    }

    public void setHdfsHA(boolean hdfsHA) {
        this.hdfsHA = hdfsHA;
    }
}
