/*
 * Serves file storage from the local filesystem by forwarding each operation to the injected
 * LocalStorageClient, which is the only state the methods share. There are two families of
 * methods. The tenant-key methods pass tenantKey as the directory key. The StorageParam methods
 * first check their inputs with Asserts and then derive the directory from
 * StorageUtils.getLocalAbsolutePath. A multipart upload runs in order: initiateMultipartUpload
 * creates a file id and an upload id, uploadPart writes each part through the client, and
 * completeMultipartUpload only echoes the ids back as JSON. The pre-signed URL overloads write an
 * expiry onto ResponseHeaderSettings before asking the client for the link.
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
import com.zalmevel.teams.storage.local.LocalStorageClient;
import com.zalmevel.teams.storage.utils.CommonUtil;
import com.zalmevel.teams.storage.utils.OSSFilePo;
import com.zalmevel.teams.storage.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Period;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.sf.json.JSONObject;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.util.Asserts;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;

/**
 * 本地存储方式
 */
@Service
public class LocalStorage extends BaseStorageStrategy {

    /**
     * Every filesystem operation goes through this client. It is also placed into each OSSFilePo
     * returned, so callers can reach it. Spring fills it by field injection when the no-arg
     * constructor is used.
     */
    @Autowired
    private LocalStorageClient localStorageClient;

    /**
     * Used by Spring, which sets localStorageClient afterwards. If this is called by hand, the
     * field stays null and every method that touches the client fails with a NullPointerException.
     */
    public LocalStorage() {

    }

    /**
     * Wires a client directly, for use outside the Spring container.
     */
    public LocalStorage(LocalStorageClient localStorageClient) {
        this.localStorageClient = localStorageClient;
    }

    /**
     * Returns null whatever config is passed, so callers cannot obtain a client object through
     * this method.
     */
    @Override
    public Object getClient(StorageConfigInfo storageConfigInfo) {
        return null;
    }

    /**
     * The config and the resource are both required. When the url is blank, the client generates a
     * new id, and that id is both the stored file name and the return value, so the caller learns
     * the generated key. For example, an empty url returns a fresh id from getLocalUUID.
     */
    @Override
    public String putFile(StorageParam storageParam) throws IOException {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "putFile storageConfigInfo");
        Resource resource = storageParam.getResource();
        Asserts.notNull(resource, "putFile resource");

        String url = storageParam.getUrl();
        // StringUtils.isBlank treats null, empty and whitespace-only strings alike, so "  " also
        // triggers a generated id.
        if (StringUtils.isBlank(url)) {
            url = localStorageClient.getLocalUUID();
        }
        String fileKey = StorageUtils.getLocalAbsolutePath(configInfo);
        // 存储到本地
        localStorageClient.saveFileToPath(fileKey, resource, url);
        return url;
    }

    /**
     * Unlike putFile(StorageParam), the url is mandatory here and never generated, and the
     * config's storageAbsolutePath must be non-empty. The resource itself is not checked before it
     * is handed to the client's four-argument putFile.
     */
    @Override
    public String saveFileCustom(StorageParam storageParam) throws IOException {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo");
        Asserts.notEmpty(configInfo.getStorageAbsolutePath(), "rulePath");
        Asserts.notEmpty(storageParam.getUrl(), "url");

        Resource resource = storageParam.getResource();
        String fileKey = StorageUtils.getLocalAbsolutePath(configInfo);
        // 保存文件到本地
        localStorageClient.putFile(resource, fileKey, null, storageParam.getUrl());

        return storageParam.getUrl();
    }

    /**
     * The file is wrapped as a FileSystemResource. The returned key is whatever the client
     * generates, because no url is supplied.
     */
    @Override
    public String putFile(File file, String tenantKey) throws Exception {
        return localStorageClient.putFile(new FileSystemResource(file), tenantKey);
    }

    /**
     * The caller chooses the key. The return value echoes the url argument rather than anything
     * produced by the client.
     */
    @Override
    public String putFile(File file, String tenantKey, String url) throws Exception {
        localStorageClient.putFile(new FileSystemResource(file), tenantKey, url);
        return url;
    }

    /**
     * Same as the File variant with a caller-chosen url, but the bytes are wrapped in a
     * ByteArrayResource.
     */
    @Override
    public String putFile(byte[] fileBytes, String tenantKey, String url) throws Exception {
        localStorageClient.putFile(new ByteArrayResource(fileBytes), tenantKey, url);
        return url;
    }

    /**
     * The bytes are stored under a key generated by the client, and that key is returned.
     */
    @Override
    public String putFile(byte[] fileBytes, String tenantKey) throws Exception {
        return localStorageClient.putFile(new ByteArrayResource(fileBytes), tenantKey);
    }

    /**
     * The client takes the directory key first and the file id second, which is the reverse of
     * this method's parameter order. The returned stream is left open for the caller to close.
     */
    @Override
    public InputStream getFile(String fileId, String tenantKey) throws Exception {
        return localStorageClient.downloadFile(tenantKey, fileId);
    }

    /**
     * Wraps the full stream together with the client. Unlike getFilePo(StorageParam), no local
     * file path is set on the result.
     */
    @Override
    public OSSFilePo getFilePo(String fileId, String tenantKey) throws Exception {
        InputStream inputStream = localStorageClient.downloadFile(tenantKey, fileId);
        OSSFilePo ossFilePo = new OSSFilePo();
        ossFilePo.setInputStream(inputStream);
        ossFilePo.setStorageClient(localStorageClient);
        return ossFilePo;
    }

    /**
     * Same as the full read, but the Integer start and end are forwarded unchanged to the client's
     * ranged download. The result is not flagged as a partial stream.
     */
    @Override
    public OSSFilePo getFilePo(String fileId, String tenantKey, Integer start, Integer end) throws Exception {
        InputStream inputStream = localStorageClient.downloadFile(tenantKey, fileId, start, end);
        OSSFilePo ossFilePo = new OSSFilePo();
        ossFilePo.setInputStream(inputStream);
        ossFilePo.setStorageClient(localStorageClient);
        return ossFilePo;
    }

    /**
     * Returns 0 whether or not a file was removed. Failures reach the caller only as exceptions
     * thrown by the client.
     */
    @Override
    public int deleteFile(String fileId, String tenantKey) throws Exception {
        localStorageClient.deleteFile(tenantKey, fileId);
        return 0;
    }

    /**
     * bucketName is ignored, and the call is the tenant-key delete.
     */
    @Override
    public int deleteFile(String fileId, String tenantKey, String bucketName) throws Exception {
        this.deleteFile(fileId, tenantKey);
        return 0;
    }

    /**
     * fileId is ignored. The result is the client's folder for the tenant, so every file of that
     * tenant gets the same directory.
     */
    @Override
    public String getDirectory(String fileId, String tenantKey) {
        return localStorageClient.getFolderPath(tenantKey);
    }

    /**
     * bucketName is ignored.
     */
    @Override
    public boolean metadataExist(String tenant, String fileId, String bucketName) {
        return this.metadataExist(tenant, fileId);
    }

    /**
     * The client resolves the path string, and existence is then checked on the filesystem.
     * Because of NOFOLLOW_LINKS, a symbolic link counts as existing even when its target is gone.
     */
    @Override
    public boolean metadataExist(String tenant, String fileId) {
        String filePathStr = localStorageClient.getFilePath(tenant, fileId);
        Path filePath = Paths.get(filePathStr);
        return Files.exists(filePath, LinkOption.NOFOLLOW_LINKS);
    }

    /**
     * Builds a fresh config from the client's own settings. instancePath and oriInstancePath both
     * receive the root path, the instance type comes from FileStorage.LOCAL_STORE, and the
     * download host becomes downloadUrl.
     */
    @Override
    public StorageConfigInfo getDefaultConfig() {
        StorageConfigInfo storageConfigInfo = new StorageConfigInfo();
        storageConfigInfo.setInstancePath(localStorageClient.getRootPath());
        storageConfigInfo.setOriInstancePath(localStorageClient.getRootPath());
        storageConfigInfo.setInstanceType(FileStorage.LOCAL_STORE.getInstanceType());
        storageConfigInfo.setDownloadUrl(localStorageClient.getDownloadHost());
        storageConfigInfo.setStaticI18N(localStorageClient.getStaticI18N());
        return storageConfigInfo;
    }

    /**
     * The client expects the source tenant first and the source key second, the reverse of this
     * method's first two parameters.
     */
    @Override
    public String copyFile(String sourceFileKey, String fileTenant, String descFileTenant) {
        return localStorageClient.copyFile(fileTenant, sourceFileKey, descFileTenant);
    }

    /**
     * A new file id comes from getLocalUUID, and the client registers an upload for it under
     * tenantKey. The map carries fileId, uploadId and tenantKey, and later uploadPart calls must
     * reuse the same tenantKey and fileId.
     */
    @Override
    public Map<String, String> initiateMultipartUpload(String tenantKey, String fileName) {
        String fileId = localStorageClient.getLocalUUID();
        String uploadId = localStorageClient.initMultipartUploadForAdd(tenantKey, fileId);

        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("fileId", fileId);
        resultMap.put("uploadId", uploadId);
        resultMap.put("tenantKey", tenantKey);
        return resultMap;
    }

    /**
     * uploadId is not forwarded to the client. Parts are addressed by tenantKey, fileId and
     * partNumber alone. The client's result map is serialized to a JSON string under
     * "UploadPartResult".
     */
    @Override
    public Map<String, String> uploadPart(String tenantKey, String fileId, String uploadId, int partNumber,
            long partSize, InputStream input) {
        Map<String, Object> localPartResultMap =
                localStorageClient.uploadPart(tenantKey, fileId, partNumber, partSize, input);
        JSONObject json = JSONObject.fromObject(localPartResultMap);
        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("UploadPartResult", json.toString());
        return resultMap;
    }

    /**
     * Packs the ids into a StorageParam, with fileId placed in the url slot, and reuses the
     * StorageParam overload. That overload needs no storage config, so none is set.
     */
    @Override
    public Map<String, String> completeMultipartUpload(String tenantKey, String fileId, String uploadId) {
        StorageParam storageParam = new StorageParam();
        storageParam.setUrl(fileId);
        storageParam.setUploadId(uploadId);
        storageParam.setTenantKey(tenantKey);
        return this.completeMultipartUpload(storageParam);
    }

    @Override
    public void abortMultipartUpload(String tenantKey, String fileId, String uploadId) {

    }

    @Override
    public String listParts(String tenantKey, String fileId, String uploadId) {
        return "";
    }

    /**
     * This pattern is shared by the overloads below. expires becomes the expiry as epoch
     * milliseconds in text, or "" when expirationDate is null. For example, a Date of 1000 ms
     * gives "1000". The caller's settings object is modified in place, and this overload never
     * asks for a download.
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expirationDate,
            ResponseHeaderSettings responseHeaderSettings) {
        responseHeaderSettings
                .setExpires(Optional.ofNullable(expirationDate).map(Date::getTime).map(String::valueOf).orElse(""));
        return localStorageClient.generatePresignedUrl(tenantKey, fileId, false, responseHeaderSettings);
    }

    /**
     * Same as the previous overload, but isDownload is passed through.
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expirationDate,
            ResponseHeaderSettings responseHeaderSettings, boolean isDownload) {
        responseHeaderSettings
                .setExpires(Optional.ofNullable(expirationDate).map(Date::getTime).map(String::valueOf).orElse(""));
        return localStorageClient.generatePresignedUrl(tenantKey, fileId, isDownload, responseHeaderSettings);
    }

    /**
     * tenantKey is unused. The file is addressed by the absolute path derived from
     * storageConfigInfo instead.
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expirationDate,
            ResponseHeaderSettings responseHeaderSettings, boolean isDownload,
            StorageConfigInfo storageConfigInfo) {
        responseHeaderSettings
                .setExpires(Optional.ofNullable(expirationDate).map(Date::getTime).map(String::valueOf).orElse(""));
        String fileKey = StorageUtils.getLocalAbsolutePath(storageConfigInfo);
        return localStorageClient.generatePresignedUrl(fileKey, fileId, isDownload, responseHeaderSettings);
    }

    /**
     * bucketName is ignored, and the result matches the four-argument overload.
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expirationDate,
            ResponseHeaderSettings responseHeaderSettings) {
        responseHeaderSettings
                .setExpires(Optional.ofNullable(expirationDate).map(Date::getTime).map(String::valueOf).orElse(""));
        return localStorageClient.generatePresignedUrl(tenantKey, fileId, false, responseHeaderSettings);
    }

    /**
     * Addressed by the config-derived path like the other storageConfigInfo overloads, with
     * isDownload fixed to false. tenantKey and bucketName are unused.
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expirationDate,
            ResponseHeaderSettings responseHeaderSettings, StorageConfigInfo storageConfigInfo) {
        responseHeaderSettings
                .setExpires(Optional.ofNullable(expirationDate).map(Date::getTime).map(String::valueOf).orElse(""));
        String fileKey = StorageUtils.getLocalAbsolutePath(storageConfigInfo);
        return localStorageClient.generatePresignedUrl(fileKey, fileId, false, responseHeaderSettings);
    }

    /**
     * bucketName is ignored, and isDownload is forwarded.
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expirationDate,
            ResponseHeaderSettings responseHeaderSettings, boolean isDownload) {
        responseHeaderSettings
                .setExpires(Optional.ofNullable(expirationDate).map(Date::getTime).map(String::valueOf).orElse(""));
        return localStorageClient.generatePresignedUrl(tenantKey, fileId, isDownload, responseHeaderSettings);
    }

    /**
     * tenantKey and bucketName are unused. The path comes from storageConfigInfo.
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, Date expirationDate,
            ResponseHeaderSettings responseHeaderSettings, boolean isDownload,
            StorageConfigInfo storageConfigInfo) {
        responseHeaderSettings
                .setExpires(Optional.ofNullable(expirationDate).map(Date::getTime).map(String::valueOf).orElse(""));
        String fileKey = StorageUtils.getLocalAbsolutePath(storageConfigInfo);
        return localStorageClient.generatePresignedUrl(fileKey, fileId, isDownload, responseHeaderSettings);
    }

    /**
     * bucketName is dropped, and attachment is treated as a download file name by the overload
     * chain that ends in the five-argument variant.
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, String attachment,
            Date expirationDate) {
        return generatePreSignedUrl(tenantKey, fileId, expirationDate, attachment);
    }

    /**
     * Same as the previous overload, but it carries the isDownload flag down the chain.
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, String bucketName, String attachment,
            Date expirationDate, boolean isDownload) {
        return generatePreSignedUrl(tenantKey, fileId, expirationDate, attachment, isDownload);
    }

    /**
     * Defaults isDownload to false.
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expirationDate, String attachment) {
        return generatePreSignedUrl(tenantKey, fileId, expirationDate, attachment, false);
    }

    /**
     * Builds fresh settings instead of taking them from the caller. A non-null attachment is
     * passed through StorageUtils.commonEncode and prefixed with "attachment;filename=". A null
     * attachment leaves contentDisposition as "".
     */
    @Override
    public String generatePreSignedUrl(String tenantKey, String fileId, Date expirationDate, String attachment,
            boolean isDownload) {
        ResponseHeaderSettings responseHeaderSettings = new ResponseHeaderSettings();
        responseHeaderSettings
                .setExpires(Optional.ofNullable(expirationDate).map(Date::getTime).map(String::valueOf).orElse(""));
        responseHeaderSettings.setContentDisposition(Optional.ofNullable(attachment).map(StorageUtils::commonEncode)
                .map(tempFileName -> "attachment;filename=" + tempFileName + "").orElse(""));
        return localStorageClient.generatePresignedUrl(tenantKey, fileId, isDownload, responseHeaderSettings);
    }

    /**
     * Produces a plain URL, with no expiry or signature, by joining the download host, the path
     * and the id. Both the path and the id go through StorageUtils.processEndPointSlash first, and
     * no separator is added here. bucketName and fileStorageParam are unused.
     */
    @Override
    public String generateAnonymousUrl(String filePathStr, String fileId, String bucketName, FileStorageParam fileStorageParam) {
        fileId = StorageUtils.processEndPointSlash(fileId);
		filePathStr = StorageUtils.processEndPointSlash(filePathStr);
		return localStorageClient.getDownloadHost() + filePathStr + fileId;
    }


    /**
     * objectMeta is ignored. rulePath goes to the client as the third argument, between tenantKey
     * and url.
     */
    @Override
    public String putFileCustom(byte[] fileBytes, String tenantKey, String url, String rulePath, ObjectMetadata objectMeta) {
        localStorageClient.putFile(new ByteArrayResource(fileBytes), tenantKey, rulePath, url);
        return url;
    }

    /**
     * Returns the client's own count, unlike the id-based deletes, which return 0.
     */
    @Override
    public int deleteFile(String key, Period expires, String rulePath) {
        return localStorageClient.deleteFile(key, expires, rulePath);
    }

    /**
     * Identifies this strategy as the local store, the same constant used in getDefaultConfig.
     */
    @Override
    public FileStorage getStorageType() {
        return FileStorage.LOCAL_STORE;
    }

    /**
     * Both the config and the url are required. The config-derived absolute path is passed into
     * the tenant-key slot of deleteFile(fileId, tenantKey), so the client treats it as the
     * directory. The method returns 0.
     */
    @Override
    public int deleteFile(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "deleteFile storageConfigInfo");
        Asserts.notEmpty(storageParam.getUrl(), "deleteFile url");

        String fileKey = StorageUtils.getLocalAbsolutePath(configInfo);

        // 删除本地文件
        this.deleteFile(storageParam.getUrl(), fileKey);
        return 0;
    }

    /**
     * Works on the raw storageAbsolutePath turned into a folder key by CommonUtil.getFolderKey,
     * not on getLocalAbsolutePath. It deletes with Period.ZERO and a null rulePath, and the
     * client's count is returned under "deleteCount".
     */
    @Override
    public Map<String, Object> deleteFileFolder(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "deleteFile storageConfigInfo");
        String fileKey = configInfo.getStorageAbsolutePath();
        fileKey = CommonUtil.getFolderKey(fileKey);
        int deleteCount = localStorageClient.deleteFile(fileKey, Period.ZERO, null);
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("deleteCount", deleteCount);
        return resultMap;
    }

    /**
     * A null list is treated as empty and returned as such. Each entry's path is resolved, every
     * url in its set is deleted, and then the entry is flagged. The first exception stops the
     * loop, so earlier entries are already flagged and later ones are not.
     */
    @Override
    public List<FileKeyParam> batchDeleteFile(StorageParam storageParam) throws Exception {
        List<FileKeyParam> fileKeyParamList =
                Optional.ofNullable(storageParam.getFileKeyParamList()).orElse(new ArrayList<>());
        for (FileKeyParam fileKeyParam : fileKeyParamList) {
            String storageAbsolutePath = fileKeyParam.getStorageAbsolutePath();
            String fileKey = StorageUtils.getLocalAbsolutePath(storageAbsolutePath);
            Set<String> urlSet = fileKeyParam.getUrlSet();
            // urlSet is iterated directly, so each entry needs a non-null set. An empty set still
            // leads to the entry being flagged as deleted.
            for (String url : urlSet) {
                this.deleteFile(url, fileKey);
            }
            fileKeyParam.setDeleteFlag(true);
        }
        return fileKeyParamList;
    }

    /**
     * Each map supplies "url" and "tenantKey", and entries with a blank url are skipped. Each
     * successful delete is recorded as tenantKey + "/" + url; for example, url "abc" with tenant
     * "t1" gives "t1/abc". A null or empty input returns an empty DTO.
     */
    @Override
    public BatchDeleteFileDto batchDeleteByFileKey(BatchDeleteFileParam batchDeleteFileParam) {
        List<Map<String, String>> fileUrlTenantKeys = batchDeleteFileParam.getFileUrlTenantKeys();
        if (CollectionUtils.isEmpty(fileUrlTenantKeys)) {
            return new BatchDeleteFileDto();
        }
        List<String> fileKeys = new ArrayList<>();
        for (Map<String, String> urlMap : fileUrlTenantKeys) {
            String url = urlMap.get("url");
            String tenantKey = urlMap.get("tenantKey");
            if (StringUtils.isBlank(url)) {
                continue;
            }
            try {
                this.deleteFile(url, tenantKey);
                fileKeys.add(tenantKey + "/" + url);
            } catch (Exception e) {
                // Any failure is logged and rethrown as a RuntimeException, so the list of deleted
                // keys reaches the caller only when every delete succeeds.
                logger.error("batchDeleteByFileKey error: url={},tenantKey={}", url, tenantKey, e);
                throw new RuntimeException("batchDeleteByFileKey error: url=" + url + ",tenantKey=" + tenantKey
                        + ", errorInfo=" + e.getMessage(), e);
            }
        }
        return new BatchDeleteFileDto(fileKeys);
    }

    /**
     * Requires the config and the url, then reads the whole file from the config-derived
     * directory. The stream is left open for the caller.
     */
    @Override
    public InputStream getFile(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo is null");
        Asserts.notNull(storageParam.getUrl(), "url is null");
        String fileKey = StorageUtils.getLocalAbsolutePath(configInfo);
        return localStorageClient.downloadFile(fileKey, storageParam.getUrl());
    }

    /**
     * A blank url is rejected through StorageUtils.validate. Range bounds here are Long values,
     * unlike the Integer bounds of the tenant-key overload. Besides the stream and the client, the
     * result carries the on-disk path from getFilePath, so callers can reach the file directly.
     */
    @Override
    public OSSFilePo getFilePo(StorageParam storageParam) throws Exception {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfigInfo is null");
        String url = storageParam.getUrl();
        StorageUtils.validate(StringUtils.isBlank(url), "getFilePo url is blank");

        String fileKey = StorageUtils.getLocalAbsolutePath(configInfo);
        Long start = storageParam.getStart();
        Long end = storageParam.getEnd();
        InputStream inputStream;
        OSSFilePo ossFilePo = new OSSFilePo();
        // A ranged read happens only when both start and end are present.
        if (start != null && end != null) {
            inputStream = localStorageClient.downloadFile(fileKey, url, start, end);
            ossFilePo.setInputStreamPart(true);
        } else {
            inputStream = localStorageClient.downloadFile(fileKey, url);
        }
        // 本地路径
        String filePathStr = localStorageClient.getFilePath(fileKey, url);
        ossFilePo.setLocalStorageFilePath(filePathStr);
        ossFilePo.setInputStream(inputStream);
        ossFilePo.setStorageClient(localStorageClient);
        return ossFilePo;
    }

    /**
     * Same as the tenant-key initiation, but the directory comes from the config and the returned
     * map has no tenantKey entry.
     */
    @Override
    public Map<String, String> initiateMultipartUpload(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfig is null");

        String fileId = localStorageClient.getLocalUUID();

        String fileKey = StorageUtils.getLocalAbsolutePath(configInfo);
        String uploadId = localStorageClient.initMultipartUploadForAdd(fileKey, fileId);

        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("fileId", fileId);
        resultMap.put("uploadId", uploadId);
        return resultMap;
    }

    /**
     * url is the file id returned by initiateMultipartUpload. A missing config is replaced with an
     * empty StorageConfigInfo, so the directory is derived from that empty object.
     * resource.getInputStream can throw, which is why the method declares IOException.
     */
    @Override
    public Map<String, String> uploadPart(StorageParam storageParam) throws IOException {
        StorageConfigInfo configInfo =
                Optional.ofNullable(storageParam.getStorageConfigInfo()).orElse(new StorageConfigInfo());
        Asserts.notNull(configInfo, "uploadPart storageConfigInfo is null");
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
        // The "chunks" attribute is taken only when it is an Integer. A Long, a String or an
        // absent value yields null.
        Integer totalPartNum = Optional.ofNullable(storageParam.getExtAttributes())
                .map(tempMap -> tempMap.get("chunks"))
                .filter(tempValue -> tempValue instanceof Integer)
                .map(Integer.class::cast)
                .orElse(null);

        String storageAbsolutePath = StorageUtils.getLocalAbsolutePath(configInfo);
        Map<String, Object> localPartResultMap =
                localStorageClient.uploadPart(storageAbsolutePath, url, parNumber, partSize, resource.getInputStream());
        // Wraps the client's part result as JSON under "UploadPartResult", the same shape as the
        // tenant-key variant.
        JSONObject json = JSONObject.fromObject(localPartResultMap);
        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("UploadPartResult", json.toString());
        return resultMap;
    }

    /**
     * No client call happens here. The method only checks the ids and returns the JSON object
     * {uploadId, fileId} under "CompleteMultipartUploadResult".
     */
    @Override
    public Map<String, String> completeMultipartUpload(StorageParam storageParam) {
        String url = storageParam.getUrl();
        Asserts.notEmpty(url, "completeMultipartUpload url is null");
        String uploadId = storageParam.getUploadId();
        Asserts.notEmpty(uploadId, "uploadId is null");

        Map<String, Object> mergePartMap = new HashMap<>();
        mergePartMap.put("uploadId", uploadId);
        mergePartMap.put("fileId", url);
        JSONObject json = JSONObject.fromObject(mergePartMap);

        Map<String, String> map = new HashMap<>(16);
        map.put("CompleteMultipartUploadResult", json.toString());
        return map;
    }

    @Override
    public void abortMultipartUpload(StorageParam storageParam) {

    }

    @Override
    public String listParts(StorageParam storageParam) {
        return "";
    }

    /**
     * A missing expiration defaults to one hour ahead, which is 3600000 ms. Unlike the other
     * overloads, expires is set from Date.toString rather than from epoch milliseconds. The header
     * settings must come from the caller and must carry a tenant key.
     */
    @Override
    public String generatePreSignedUrl(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "storageConfig");
        String url = storageParam.getUrl();
        Asserts.notEmpty(url, "generatePreSignedUrl url");

        Date expiration =
                Optional.ofNullable(storageParam.getExpiration()).orElse(new Date(new Date().getTime() + 3600000));

        // Converts to whole seconds by integer division. The default one hour gives 3600 seconds,
        // and 3599999 ms gives 3599. An expiration ten days out gives 864000 seconds, which the
        // cap below lowers to 604800.
        long expireTime = (expiration.getTime() - new Date().getTime()) / 1000;
        // The link lives in seconds, at most 604800 (seven days).
        if (expireTime > 604800) {
            expireTime = 604800;
        }

        ResponseHeaderSettings responseHeaderSettings = storageParam.getResponseHeaderSettings();
        responseHeaderSettings.setExpireTime(expireTime);
        Asserts.notNull(responseHeaderSettings, "responseHeaderSettings is null");
        responseHeaderSettings.setExpires(String.valueOf(expiration));
        // A null download flag means a non-download link.
        boolean isDownload = Optional.ofNullable(storageParam.getDownload()).orElse(false);

        // The header settings must still carry a tenant key, but the file is addressed by the
        // configured absolute path, as in the other storage-param methods.
        Asserts.notEmpty(responseHeaderSettings.getTenantKey(), "generatePreSignedUrl tenantKey is null");

        String fileKey = StorageUtils.getLocalAbsolutePath(configInfo);
        return localStorageClient.generatePresignedUrl(fileKey, url, isDownload,
                responseHeaderSettings);
    }

    /**
     * The source directory is resolved from storageAbsolutePath. A blank destination path reuses
     * the source directory. The new file name keeps the original url only when the
     * "sameAsOriginUrl" attribute is a Boolean true; any other value, or no value, yields a random
     * UUID. The client's result is returned.
     */
    @Override
    public String copyFile(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "copyFile storageConfig is null");
        String url = storageParam.getUrl();
        Asserts.notEmpty(url, "copyFile origin url is blank");
        String storageAbsolutePath = configInfo.getStorageAbsolutePath();
        storageAbsolutePath = StorageUtils.getLocalAbsolutePath(storageAbsolutePath);
        Asserts.notEmpty(storageAbsolutePath, "copyFile storageAbsolutePath is blank");

        String destStorageAbsolutePath = storageParam.getDestStorageAbsolutePath();
        if (StringUtils.isBlank(destStorageAbsolutePath)) {
            destStorageAbsolutePath = storageAbsolutePath;
        } else {
            destStorageAbsolutePath = StorageUtils.getLocalAbsolutePath(destStorageAbsolutePath);
        }

        Map<String, Object> extMap =
                Optional.ofNullable(storageParam.getExtAttributes()).orElse(Maps.newHashMapWithExpectedSize(0));
        boolean sameAsOriginUrl = Optional.ofNullable(extMap.get("sameAsOriginUrl"))
                .filter(obj -> obj instanceof Boolean)
                .map(Boolean.class::cast)
                .orElse(false); // 是否使用和url相同的key，或者使用UUID作为新的key
        String destinationUrl = null;
        if (sameAsOriginUrl) {
            destinationUrl = url;
        } else {
            destinationUrl = UUID.randomUUID().toString();
        }
        return localStorageClient.copyFile(storageAbsolutePath, url, destStorageAbsolutePath, destinationUrl);
    }

    /**
     * Same existence check as the tenant-key overload, but the path is built from the
     * config-derived directory and the url.
     */
    @Override
    public boolean metadataExist(StorageParam storageParam) {
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        Asserts.notNull(configInfo, "config is null");
        Asserts.notNull(storageParam.getUrl(), "url is null");

        String fileKey = StorageUtils.getLocalAbsolutePath(configInfo);
        String filePathStr = localStorageClient.getFilePath(fileKey, storageParam.getUrl());
        Path filePath = Paths.get(filePathStr);
        return Files.exists(filePath, LinkOption.NOFOLLOW_LINKS);
    }

    /**
     * Unlike the string overload, which builds an unsigned host URL, this one returns a pre-signed
     * link with the same expiry rules and the same tenant-key requirement.
     */
    @Override
    public String generateAnonymousUrl(StorageParam storageParam) {
        return generatePreSignedUrl(storageParam);
    }

    /**
     * Returns true for any parameter.
     */
    @Override
    public boolean isSameOriginStorage(StorageParam storageParam) {
        return true;
    }
}
