/*
 * Stores, reads, deletes and checks tenant files through the injected FssClient, and builds
 * download links that point at this application's own file endpoints rather than at the store.
 * Object keys are built as a tenant segment (a tenant key, an app name or a storage path), a slash
 * and a file id, then extended by getSuffix, which adds a .yzw-based ending only to ids without a
 * dot. Reads, deletes and existence checks also put rootPath into the key, while uploads do not.
 * Uploads hand the whole payload to the client as a byte array and return the file id, not the
 * key, so callers pass that id back to the other methods. Each upload, download, delete and exist
 * result is checked with isSuccess, and a failure is logged and raised as a RuntimeException.
 */
package com.zalmevel.teams.storage.strategy;

import cn.yzw.infra.component.base.model.YzwResult;
import cn.yzw.infra.component.fss.bean.FssClient;
import cn.yzw.infra.component.fss.model.response.UploadResponse;

import com.alibaba.fastjson.util.TypeUtils;
import com.qcloud.cos.model.ObjectMetadata;
import com.zalmevel.multipath.utils.WeaMultipathConfigUtil;
import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.constant.FileStorage;
import com.zalmevel.teams.storage.constant.base.BaseStorageStrategy;
import com.zalmevel.teams.storage.entity.FileStorageParam;
import com.zalmevel.teams.storage.entity.StorageConfigInfo;
import com.zalmevel.teams.storage.entity.StorageParam;
import com.zalmevel.teams.storage.utils.OSSFilePo;
import com.zalmevel.teams.storage.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Date;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.util.Asserts;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;

@Service
public class YzwStorage extends BaseStorageStrategy {

    /**
     * Separator placed between the tenant segment and the file id in every key, and after rootPath
     * in download, delete and exist paths.
     */
    private static final String FOLDER = "/";
    private static Logger logger = LoggerFactory.getLogger(YzwStorage.class);

    @Autowired
    private FssClient fssClient;

    /**
     * Scheme and host that every generated link starts with; the endpoint paths appended to it
     * begin with a slash, so a trailing slash here would produce a double slash.
     */
    @Value("${local.download.host:https://weapp.example}")
    private String downloadHost;

    /**
     * Root folder, crm by default, that goes in front of keys when downloading, deleting and
     * checking existence; uploads pass their key without it.
     */
    @Value("${custom.rootPath:crm}")
    private String rootPath;

    /**
     * Ending that getSuffix appends, together with the id itself, to ids that have no dot.
     */
    private final String SUFFIX = ".yzw";

    /**
     * Generates a random UUID as the file id, so the caller must keep the returned id to find the
     * file again.
     */
    public String putFile(String tenantKey, byte[] bytes, long size) throws Exception {
        String url = UUID.randomUUID().toString();
        return putFile(tenantKey, bytes, size, url);
    }

    /**
     * Builds the key as tenantKey/url, uploads the bytes under key plus suffix with url plus
     * suffix as the second argument, and returns url itself rather than the key.
     */
    public String putFile(String tenantKey, byte[] bytes, long size, String url) throws Exception {
        String fileKey = tenantKey + FOLDER + url;
        String suffix = getSuffix(url);

        // For an id like report.pdf the suffix is empty, so the key stays t1/report.pdf for tenant
        // t1.
        YzwResult<UploadResponse> result = fssClient.upload(fileKey + suffix, url + suffix, bytes, null, null);
        // A failed result is logged at info level with its code and message, then raised as an
        // unchecked exception, so this method never returns an id for a failed upload.
        if (!result.isSuccess()) {
            logger.info("putFile failed, code:{}, msg:{}", result.getCode(), result.getMessage());
            throw new RuntimeException("putFile failed");
        }
        return url;
    }

    @Override
    public String putFile(byte[] bytes, String tenantKey) throws Exception {
        // Passes the array length as size, so a null array throws NullPointerException here before
        // any upload.
        return putFile(tenantKey, bytes, bytes.length);
    }

    @Override
    public String putFile(byte[] bytes, String tenantKey, String url) throws Exception {
        return putFile(tenantKey, bytes, bytes.length, url);
    }

    @Override
    public FileStorage getStorageType() {
        // Identifies this strategy as the third-party store type, the same instance type that
        // getDefaultConfig reports.
        return FileStorage.THIRD_STORE;
    }

    @Override
    public String putFile(File file, String tenantKey) throws Exception {
        // Each call gets a fresh UUID as id, which the three-argument overload returns on success.
        String uuid = UUID.randomUUID().toString();
        return putFile(file, tenantKey, uuid);
    }

    @Override
    public String putFile(File file, String tenantKey, String url) throws Exception {
        String fileKey = tenantKey + FOLDER + url;
        String suffix = getSuffix(url);

        YzwResult<UploadResponse> result;
        // The whole file is read into memory before upload; try-with-resources closes the stream
        // even when reading fails, and an IOException from opening or reading propagates as
        // declared.
        try (InputStream in = Files.newInputStream(file.toPath())) {
            result = fssClient.upload(fileKey + suffix, url + suffix, IOUtils.toByteArray(in), null, null);
        }
        if (!result.isSuccess()) {
            logger.info("putFile failed, code:{}, msg:{}", result.getCode(), result.getMessage());
            throw new RuntimeException("putFile failed");
        }
        return url;
    }

    @Override
    public String putFileCustom(byte[] bytes, String tenantKey, String url, String bucketName, ObjectMetadata objectMeta) {
        // Uses the same tenantKey/url key scheme and suffix rule as putFile, and returns url on
        // success.
        String fileKey = tenantKey + FOLDER + url;
        String suffix = getSuffix(url);

        YzwResult<UploadResponse> result = fssClient.upload(fileKey + suffix, url + suffix, bytes, null, null);
        if (!result.isSuccess()) {
            logger.info("putFileCustom failed, code:{}, msg:{}", result.getCode(), result.getMessage());
            throw new RuntimeException("putFileCustom failed");
        }
        return url;
    }

    @Override
    public InputStream getFile(String fileId, String tenantKey) throws Exception {
        String fileKey = tenantKey + FOLDER + fileId;
        String suffix = getSuffix(fileId);

        // The key goes through formatKey with rootPath and a slash before the suffix is appended;
        // the stream in the result is returned open, and the caller has to close it.
        YzwResult<InputStream> result = fssClient.download(formatKey(this.rootPath + FOLDER, fileKey) + suffix, null, null);
        if (!result.isSuccess()) {
            logger.info("getFile failed, msg:{}", result.getMessage());
            throw new RuntimeException("getFile failed");
        }

        return result.getData();
    }

    @Override
    public OSSFilePo getFilePo(String fileId, String tenantKey) throws Exception {
        // Opens the stream through getFile, so the same key rules and failure exceptions apply;
        // the returned OSSFilePo carries that open stream and the shared FssClient.
        InputStream in = getFile(fileId, tenantKey);
        OSSFilePo storageFilePo = new OSSFilePo();
        storageFilePo.setInputStream(in);
        storageFilePo.setStorageClient(fssClient);
        return storageFilePo;
    }

    @Override
    public int deleteFile(String fileId, String tenantKey, String bucketName) throws Exception {
        // Delegates to the two-argument deleteFile, which builds the key from tenant and id.
        return deleteFile(fileId, tenantKey);
    }

    @Override
    public int deleteFile(String fileId, String tenantKey) throws IOException {
        String fileKey = tenantKey + FOLDER + fileId;
        String suffix = getSuffix(fileId);

        // filterBeginBackwardSlashes is applied to tenantKey/fileId before it is joined to
        // rootPath and a slash; the suffix goes on last.
        YzwResult<Boolean> result = fssClient.delete(this.rootPath + FOLDER + StorageUtils.filterBeginBackwardSlashes(fileKey) + suffix, null);
        if (!result.isSuccess()) {
            logger.info("deleteFile failed, msg:{}", result.getMessage());
            throw new RuntimeException("deleteFile failed");
        }
        // A null payload counts as 0; otherwise the Boolean payload is converted to an int through
        // fastjson's TypeUtils.
        return result.getData() == null ? 0 : TypeUtils.castToInt(result.getData());
    }

    @Override
    public Map<String, String> initiateMultipartUpload(String tenantKey, String fileName) {
        return null;
    }

    @Override
    public Map<String, String> customInitiateMultipartUpload(String fileUrl, String tenantKey) {
        return null;
    }

    @Override
    public Map<String, String> uploadPart(String tenantKey, String fileId,
                                          String uploadId, int partNumber, long partSize,
                                          InputStream input) {
        return null;
    }

    @Override
    public Map<String, String> completeMultipartUpload(String tenantKey, String fileId,
                                                       String uploadId) {
        return null;
    }

    @Override
    public void abortMultipartUpload(String tenantKey, String fileId,
                                     String uploadId) {
    }

    @Override
    public String listParts(String tenantKey, String fileId, String uploadId) {
        return null;
    }

    @Override
    public Map<String, String> initiateMultipartUpload(StorageParam storageParam) {
        return null;
    }

    @Override
    public Map<String, String> uploadPart(StorageParam storageParam) throws IOException {
        return null;
    }

    @Override
    public Map<String, String> completeMultipartUpload(StorageParam storageParam) {
        return null;
    }

    @Override
    public void abortMultipartUpload(StorageParam storageParam) {

    }

    @Override
    public String listParts(StorageParam storageParam) {
        return null;
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, ResponseHeaderSettings responseHeaders) {
        // Writes the expiration into the caller's ResponseHeaderSettings as epoch milliseconds in
        // text (new Date(5000) becomes 5000), or an empty string when none is given, then builds a
        // link with download off; null responseHeaders throws NullPointerException.
        responseHeaders
                .setExpires(Optional.ofNullable(expiration).map(Date::getTime).map(String::valueOf).orElse(""));

        return generatePreSignedUrl(tenantKey, fileId, false, responseHeaders);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, ResponseHeaderSettings responseHeaders, boolean download) {
        // Same expiration handling as the overload above, but passes the caller's download flag
        // through to the link builder.
        responseHeaders
                .setExpires(Optional.ofNullable(expiration).map(Date::getTime).map(String::valueOf).orElse(""));

        return generatePreSignedUrl(tenantKey, fileId, download, responseHeaders);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expiration, ResponseHeaderSettings responseHeaders) {
        // Same as the overload without bucketName: the expiration is written into responseHeaders
        // and the link is built from tenantKey and fileId with download off.
        responseHeaders
                .setExpires(Optional.ofNullable(expiration).map(Date::getTime).map(String::valueOf).orElse(""));

        return generatePreSignedUrl(tenantKey, fileId, false, responseHeaders);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expiration, ResponseHeaderSettings responseHeaders, boolean download) {
        // Same as the overload without bucketName, with the download flag passed through.
        responseHeaders
                .setExpires(Optional.ofNullable(expiration).map(Date::getTime).map(String::valueOf).orElse(""));

        return generatePreSignedUrl(tenantKey, fileId, download, responseHeaders);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, String fileName, Date expiration) {
        // Delegates to the fileName overload, which turns fileName into a Content-Disposition
        // value.
        return generatePreSignedUrl(tenantKey, fileId, expiration, fileName);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, String fileName, Date expiration, boolean download) {
        return generatePreSignedUrl(tenantKey, fileId, expiration, fileName, download);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, String fileName) {
        // Links built through this overload have download set to 0.
        return generatePreSignedUrl(tenantKey, fileId, expiration, fileName, false);
    }

    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expiration, String fileName, boolean download) {
        // Creates fresh headers, so only Expires and Content-Disposition are set on links built by
        // this overload; the other fields stay as ResponseHeaderSettings initialises them.
        ResponseHeaderSettings responseHeaders = new ResponseHeaderSettings();
        responseHeaders
                .setExpires(Optional.ofNullable(expiration).map(Date::getTime).map(String::valueOf).orElse(""));
        // A non-null fileName is encoded with StorageUtils.commonEncode and wrapped as
        // attachment;filename=<encoded>; a null fileName yields an empty string.
        responseHeaders
                .setContentDisposition(Optional.ofNullable(fileName)
                        .map(StorageUtils::commonEncode)
                        .map(tempFileName -> "attachment;filename=" + tempFileName + "").orElse(""));

        return generatePreSignedUrl(tenantKey, fileId, download, responseHeaders);
    }

    /**
     * Builds a link to this application's own download endpoint rather than to the store. The
     * query starts with tenantKey and type=stream, and StorageUtils.assembleForRequestParam then
     * adds each response header value and the download flag in a fixed order.
     */
    public String generatePreSignedUrl(String tenantKey, String fileId, boolean download, ResponseHeaderSettings responseHeaders) {
        String requestParam = "?tenantKey=" + tenantKey + "&type=stream";

        // response头处理
        String expires = responseHeaders.getExpires();
        String contentType = responseHeaders.getContentType();
        String cacheControl = responseHeaders.getCacheControl();
        String contentLanguage = responseHeaders.getContentLanguage();
        String contentEncoding = responseHeaders.getContentEncoding();
        String contentDisposition = responseHeaders.getContentDisposition();

        requestParam = StorageUtils.assembleForRequestParam(requestParam, "response-expires", expires);
        requestParam = StorageUtils.assembleForRequestParam(requestParam, "response-content-type", contentType);
        requestParam = StorageUtils.assembleForRequestParam(requestParam, "response-cache-control", cacheControl);
        requestParam = StorageUtils.assembleForRequestParam(requestParam, "response-content-encoding", contentEncoding);
        requestParam = StorageUtils.assembleForRequestParam(requestParam, "response-content-language", contentLanguage);
        requestParam = StorageUtils.assembleForRequestParam(requestParam, "response-content-disposition", contentDisposition);

        // The boolean becomes 1 or 0 in the query.
        requestParam = StorageUtils.assembleForRequestParam(requestParam, "download", download ? "1" : "0");
        String endpoint = "/papi/file/hdfs/download/";
        // When a multipath back URL is configured, it is placed between downloadHost and the
        // endpoint path.
        String backUrl = WeaMultipathConfigUtil.getBackUrl();
        if (StringUtils.isNotBlank(backUrl)){
            endpoint = backUrl + endpoint;
        }
        // With downloadHost H, no back URL, fileId abc and tenantKey t1, the result begins
        // H/papi/file/hdfs/download/abc?tenantKey=t1&type=stream, followed by whatever
        // assembleForRequestParam added.
        return downloadHost + endpoint
                + fileId + requestParam;
    }

    @Override
    public boolean metadataExist(String tenantKey, String fileId, String bucketName) {
        String fileKey = tenantKey + FOLDER + fileId;
        String suffix = getSuffix(fileId);

        // Uses the same rootPath and slash-filtered key as deleteFile.
        YzwResult<Boolean> result = fssClient.exist(this.rootPath + FOLDER + StorageUtils.filterBeginBackwardSlashes(fileKey) + suffix, null);
        if (!result.isSuccess()) {
            logger.info("metadataExist failed, msg:{}", result.getMessage());
            throw new RuntimeException("metadataExist failed");
        }

        // A null payload counts as not existing, so only an explicit true returns true.
        return result.getData() != null && result.getData();
    }

    @Override
    public boolean metadataExist(String tenantKey, String fileId) {
        // Delegates with a null bucket name.
        return metadataExist(tenantKey, fileId, null);
    }

    @Override
    public Object getClient(StorageConfigInfo storageConfigInfo) {
        // Returns the one injected client whatever configuration is passed in.
        return fssClient;
    }

    @Override
    public String putFile(StorageParam storageParam) throws Exception {
        Resource resource = storageParam.getResource();

        // Asserts.notNull throws IllegalStateException when the resource is missing, before any id
        // is generated.
        Asserts.notNull(resource, "uploadFile resource");

        String url = storageParam.getUrl();
        // A blank url gets a random UUID, so the returned id is either the caller's or a new one.
        if (StringUtils.isBlank(storageParam.getUrl())) {
            url = UUID.randomUUID().toString();
        }

        // The tenant segment is the app name when it is non-blank, otherwise the storage absolute
        // path run through processEndPointSlash. The same choice is repeated in the StorageParam
        // versions of getFile, getFilePo, copyFile, metadataExist and generatePreSignedUrl. A null
        // StorageConfigInfo throws NullPointerException here.
        String fileKey = (StringUtils.isNotBlank(storageParam.getStorageConfigInfo().getAppName()) ?
                storageParam.getStorageConfigInfo().getAppName() :
                StorageUtils.processEndPointSlash(storageParam.getStorageConfigInfo().getStorageAbsolutePath()))
                + FOLDER + url;
        String suffix = getSuffix(url);

        YzwResult<UploadResponse> result;
        // The resource is read fully into memory, and its stream is closed before the upload
        // result is checked.
        try (InputStream in = resource.getInputStream()) {
            result = fssClient.upload(fileKey + suffix, url + suffix, IOUtils.toByteArray(in), null, null);
        }
        if (!result.isSuccess()) {
            logger.info("putFile failed, code:{}, msg:{}", result.getCode(), result.getMessage());
            throw new RuntimeException("putFile failed");
        }
        return url;
    }

    @Override
    public String generateAnonymousUrl(String filePathStr, String fileId, String bucketName, FileStorageParam fileStorageParam) {
        // Both parts are normalised by processEndPointSlash and then concatenated directly after
        // the static endpoint path, with no separator added here.
        fileId = StorageUtils.processEndPointSlash(fileId);
        filePathStr = StorageUtils.processEndPointSlash(filePathStr);

        String backUrl = WeaMultipathConfigUtil.getBackUrl();
        // These links carry no query parameters, tenant or expiry; the path is built only from the
        // host, the optional back URL, filePathStr and fileId.
        return downloadHost + (StringUtils.isNotBlank(backUrl) ? backUrl : "")
                + "/papi/file/static/yzw/download" + filePathStr + fileId;
    }

    @Override
    public String generateAnonymousUrl(StorageParam storageParam) {
        // The id comes from the param's url and the path from its storage absolute path; the link
        // is then built as in the four-argument generateAnonymousUrl.
        String fileId = StorageUtils.processEndPointSlash(storageParam.getUrl());
        String filePathStr = StorageUtils.processEndPointSlash(storageParam.getStorageConfigInfo().getStorageAbsolutePath());

        String backUrl = WeaMultipathConfigUtil.getBackUrl();
        return downloadHost + (StringUtils.isNotBlank(backUrl) ? backUrl : "")
                + "/papi/file/static/yzw/download" + filePathStr + fileId;
    }

    @Override
    public StorageConfigInfo getDefaultConfig() {
        StorageConfigInfo storageConfigInfo = new StorageConfigInfo();
        // The client's app name is reported as the access id and its server address as the access
        // key.
        storageConfigInfo.setAccessId(fssClient.getAppName());
        storageConfigInfo.setAccessKey(fssClient.getServerAddress());
        storageConfigInfo.setInstanceType(FileStorage.THIRD_STORE.getInstanceType());
        return storageConfigInfo;
    }

    @Override
    public InputStream getFile(StorageParam storageParam) throws Exception {
        // Same tenant choice as putFile(StorageParam) and same key rules as getFile(fileId,
        // tenantKey); the returned stream is open and belongs to the caller.
        String fileKey = (StringUtils.isNotBlank(storageParam.getStorageConfigInfo().getAppName()) ?
                storageParam.getStorageConfigInfo().getAppName() :
                StorageUtils.processEndPointSlash(storageParam.getStorageConfigInfo().getStorageAbsolutePath()))
                + FOLDER + storageParam.getUrl();
        String suffix = getSuffix(storageParam.getUrl());

        YzwResult<InputStream> result = fssClient.download(formatKey(this.rootPath + FOLDER, fileKey) + suffix, null, null);
        if (!result.isSuccess()) {
            logger.info("getFile failed, msg:{}", result.getMessage());
            throw new RuntimeException("getFile failed");
        }

        return result.getData();
    }

    @Override
    public OSSFilePo getFilePo(StorageParam storageParam) throws Exception {

        // Resolves the tenant segment itself and reuses getFile(fileId, tenantKey), so failures
        // surface as that method's exceptions.
        InputStream in = getFile(storageParam.getUrl(),
                StringUtils.isNotBlank(storageParam.getStorageConfigInfo().getAppName()) ?
                        storageParam.getStorageConfigInfo().getAppName() :
                        StorageUtils.processEndPointSlash(storageParam.getStorageConfigInfo().getStorageAbsolutePath()));
        OSSFilePo storageFilePo = new OSSFilePo();
        storageFilePo.setInputStream(in);
        storageFilePo.setStorageClient(fssClient);
        return storageFilePo;
    }

    @Override
    public String generatePreSignedUrl(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();

        // Both checks throw IllegalStateException before any link is built.
        Asserts.notNull(configInfo, "storageConfig is null");

        String url = storageParam.getUrl();

        Asserts.notEmpty(url, "url is null");

        // Without an expiration, the link is stamped one hour ahead: 1000 * 60 * 60 = 3,600,000
        // milliseconds added to the current time.
        Date expiration = Optional.ofNullable(storageParam.getExpiration())
                .orElse(new Date(new Date().getTime() + 1000 * 60 * 60));


        // Missing headers become a fresh ResponseHeaderSettings, whose Expires the overload called
        // below then overwrites.
        ResponseHeaderSettings responseHeaderSettings = Optional.ofNullable(storageParam.getResponseHeaderSettings()).orElse(new ResponseHeaderSettings());

        // A tenant key set in the headers wins; otherwise the app name is used, then the
        // normalised storage absolute path, as in putFile(StorageParam).
        return generatePreSignedUrl(responseHeaderSettings.getTenantKey() == null ? (StringUtils.isNotBlank(storageParam.getStorageConfigInfo().getAppName()) ?
                storageParam.getStorageConfigInfo().getAppName() :
                StorageUtils.processEndPointSlash(storageParam.getStorageConfigInfo().getStorageAbsolutePath())) : responseHeaderSettings.getTenantKey(), url, expiration, responseHeaderSettings);
    }

    @Override
    public String copyFile(StorageParam storageParam) {
        // The copy gets a new UUID id under the same tenant segment as the source, since both keys
        // use the param's app name or storage path.
        String destinationUrl = UUID.randomUUID().toString();
        String destinationFileKey = (StringUtils.isNotBlank(storageParam.getStorageConfigInfo().getAppName()) ?
                storageParam.getStorageConfigInfo().getAppName() :
                StorageUtils.processEndPointSlash(storageParam.getStorageConfigInfo().getStorageAbsolutePath())) + FOLDER + destinationUrl;

        String sourceFileKey = (StringUtils.isNotBlank(storageParam.getStorageConfigInfo().getAppName()) ?
                storageParam.getStorageConfigInfo().getAppName() :
                StorageUtils.processEndPointSlash(storageParam.getStorageConfigInfo().getStorageAbsolutePath())) + FOLDER + storageParam.getUrl();
        String sourceSuffix = getSuffix(storageParam.getUrl());

        // Unlike getFile, the source key is joined to rootPath with a plain slash rather than
        // through formatKey.
        YzwResult<InputStream> downloadResult = fssClient.download(this.rootPath + FOLDER + sourceFileKey + sourceSuffix, null, null);
        if (!downloadResult.isSuccess()) {
            logger.info("copyFile download failed, msg:{}", downloadResult.getMessage());
            throw new RuntimeException("copyFile download failed");
        }

        // The downloaded stream is read fully into memory and closed by try-with-resources; the
        // upload uses the client overload that takes the bytes first and the key second.
        try (InputStream in = downloadResult.getData()) {
            // A UUID contains no dot, so this always takes the id-plus-.yzw branch of getSuffix.
            String destinationSuffix = getSuffix(destinationUrl);

            YzwResult<UploadResponse> uploadResult;
            try {
                uploadResult = fssClient.upload(IOUtils.toByteArray(in), destinationFileKey + destinationSuffix, null, null);
            } catch (IOException e) {
                logger.info("copyFile upload failed", e);
                throw new RuntimeException("copyFile upload failed");
            }
            if (!uploadResult.isSuccess()) {
                logger.info("copyFile upload failed, msg:{}", uploadResult.getMessage());
                throw new RuntimeException("copyFile upload failed");
            }
        } catch (Exception e) {
            // Any exception inside the block is replaced by a new RuntimeException with this
            // message and no cause attached, including the RuntimeExceptions raised just above and
            // a failure while closing the stream.
            throw new RuntimeException("copyFile upload failed");
        }
        // Returns the new id, not the source id, so callers address the copy by this value.
        return destinationUrl;
    }

    @Override
    public boolean metadataExist(StorageParam storageParam) {
        // Resolves the tenant segment the same way as putFile(StorageParam) and checks the param's
        // url with no bucket.
        return metadataExist(
                StringUtils.isNotBlank(storageParam.getStorageConfigInfo().getAppName()) ?
                        storageParam.getStorageConfigInfo().getAppName() :
                        StorageUtils.processEndPointSlash(storageParam.getStorageConfigInfo().getStorageAbsolutePath()),
                storageParam.getUrl(), null);
    }

    @Override
    public String copyFile(String sourceFileUrl, String fileTenantKey, String destinationTenantKey) {
        //实际上是把数据上传至当前第三方服务器指定租户空间下，在业务上类似于复制，实际逻辑为上传
        String destinationUrl = UUID.randomUUID().toString();
        try {
            // Only IOException is translated here; RuntimeExceptions from failed download or
            // upload results pass through unchanged.
            String copyFileRes = copyFile(sourceFileUrl, fileTenantKey, destinationUrl, destinationTenantKey);
            return copyFileRes;
        } catch (IOException e) {
            logger.error("copyFile failed", e);
            throw new RuntimeException("copyFile failed");
        }
    }

    @Override
    public boolean isSameOriginStorage(StorageParam storageParam) {
        // Returns true for every parameter without inspecting it.
        return true;
    }

    /**
     * Downloads the source under tenantKey and re-uploads its bytes under destinationTenantKey
     * with destinationUrl as id, then returns that id; the source object is left in place.
     */
    public String copyFile(String sourceFileUrl, String tenantKey, String destinationUrl, String destinationTenantKey) throws IOException {
        String destinationFileKey = destinationTenantKey + FOLDER + destinationUrl;
        String sourceFileKey = tenantKey + FOLDER + sourceFileUrl;
        String sourceSuffix = getSuffix(sourceFileUrl);

        // As in copyFile(StorageParam), the source path is rootPath, a slash, the unfiltered
        // tenant key and id, then the suffix.
        YzwResult<InputStream> downloadResult = fssClient.download(this.rootPath + FOLDER + sourceFileKey + sourceSuffix, null, null);
        if (!downloadResult.isSuccess()) {
            logger.info("copyFile download failed, msg:{}", downloadResult.getMessage());
            throw new RuntimeException("copyFile download failed");
        }

        String destinationSuffix = getSuffix(destinationUrl);
        YzwResult<UploadResponse> uploadResult;
        // Reading the stream fully can throw the declared IOException; the stream is closed before
        // the upload result is checked.
        try (InputStream in = downloadResult.getData()) {
            uploadResult = fssClient.upload(IOUtils.toByteArray(in), destinationFileKey + destinationSuffix, null, null);
        }
        if (!uploadResult.isSuccess()) {
            logger.info("copyFile upload failed, msg:{}", uploadResult.getMessage());
            throw new RuntimeException("copyFile upload failed");
        }
        return destinationUrl;
    }

    /**
     * Returns an empty string when url is non-blank and contains a dot; in every other case it
     * returns url followed by .yzw, so an id abc yields abc.yzw, and a blank or null url also
     * takes this second branch.
     */
    private String getSuffix(String url) {
        return StringUtils.isNotBlank(url) && url.contains(".") ? "" : url + SUFFIX;
    }
}
