/*
 * Spring service that hands each storage request (saving, deleting, reading, multipart upload,
 * presigned and anonymous URLs, copying, metadata checks) to a StorageStrategy picked by the
 * configured storage.server key. Each public method looks up the strategy again through
 * getStorageStrategy(), which maps the key through FileStorage and asks StorageFactory for the
 * instance, then forwards its arguments unchanged. Some methods wrap the call in
 * System.currentTimeMillis timing and log size or URL with the elapsed milliseconds. Methods that
 * take a plain file name pass it through StorageUtils.filterCLRF first. The class keeps no
 * per-request state, so callers must carry identifiers such as fileId and uploadId between calls.
 */
package com.zalmevel.teams.storage;

import com.qcloud.cos.model.ObjectMetadata;
import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.constant.FileStorage;
import com.zalmevel.teams.storage.entity.BatchDeleteFileDto;
import com.zalmevel.teams.storage.entity.BatchDeleteFileParam;
import com.zalmevel.teams.storage.entity.FileStorageParam;
import com.zalmevel.teams.storage.factory.StorageFactory;
import com.zalmevel.teams.storage.strategy.StorageStrategy;
import com.zalmevel.teams.storage.strategy.TeamsStorageStrategy;
import com.zalmevel.teams.storage.utils.OSSFilePo;
import com.zalmevel.teams.storage.utils.StorageUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Period;
import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class StorageServiceImpl implements StorageService {

    private static final Logger logger = LoggerFactory.getLogger(StorageServiceImpl.class);
    /**
     * Defaults to an empty string when the property is absent, and it is the only input
     * getStorageStrategy() uses to choose the backend.
     */
    @Value("${storage.server:}")
    private String storageServer;
    @Autowired
    private StorageFactory storageFactory;

    /**
     * Resolves in two steps: the raw config string is matched to a FileStorage constant, and that
     * constant's own storage key, not the raw string, is what the factory is asked for.
     */
    private StorageStrategy getStorageStrategy() {
        FileStorage fileStorage = FileStorage.getByStorageKey(storageServer);
        return storageFactory.getInstance(fileStorage.getStorageKey());
    }

    @Override
    public String saveFile(File file, String tenantKey) throws Exception {
        // Only the putFile call is timed; file.length() is read afterwards for the log, so the
        // logged size is the file's length once the upload has returned.
        long time1 = System.currentTimeMillis();
        String url = getStorageStrategy().putFile(file, tenantKey);
        long time2 = System.currentTimeMillis();
        logger.info("文件流时间统计-保存附件：size={}, 消耗时间为={}", file.length(), time2 - time1);
        return url;
    }

    @Override
    public String saveFile(File file, String tenantKey, String url) throws Exception {
        long time1 = System.currentTimeMillis();
        // Returns the URL produced by the strategy, which the caller should use instead of
        // assuming it equals the url argument.
        String newUrl = getStorageStrategy().putFile(file, tenantKey, url);
        long time2 = System.currentTimeMillis();
        logger.info("文件流时间统计-保存附件：size={}, 消耗时间为={}", file.length(), time2 - time1);
        return newUrl;
    }

    @Override
    public String saveFile(byte[] bytes, String tenantKey) throws Exception {
        long time1 = System.currentTimeMillis();
        String url = getStorageStrategy().putFile(bytes, tenantKey);
        long time2 = System.currentTimeMillis();
        // The logged size is the byte array length, and elapsed time is in milliseconds.
        logger.info("文件流时间统计-保存附件：size={}, 消耗时间为={}", bytes.length, time2 - time1);
        return url;
    }

    @Override
    public String saveFile(byte[] bytes, String tenantKey, String url) throws Exception {
        long time1 = System.currentTimeMillis();
        String newUrl = getStorageStrategy().putFile(bytes, tenantKey, url);
        long time2 = System.currentTimeMillis();
        logger.info("文件流时间统计-保存附件：size={}, 消耗时间为={}", bytes.length, time2 - time1);
        return newUrl;
    }

    @Override
    public String saveFileCustom(byte[] bytes, String tenantKey, String url, String bucketName,
        ObjectMetadata objectMeta) throws Exception {
        // Unlike the saveFile overloads, this path is not timed or logged and passes bucket and
        // object metadata straight through.
        return getStorageStrategy().putFileCustom(bytes, tenantKey, url, bucketName, objectMeta);
    }

    @Override
    public int deleteFile(String tenantKey, Period expirePeriod, String bucketName) {
        // Deletes by tenant, bucket and age period rather than by file id; the int result comes
        // from the strategy as is.
        return getStorageStrategy().deleteFile(tenantKey, expirePeriod, bucketName);
    }

    @Override
    public BatchDeleteFileDto batchDeleteByFileKey(BatchDeleteFileParam batchDeleteFileParam) {
        // The parameter object carries the keys to delete, and the result object is built entirely
        // by the strategy.
        return getStorageStrategy().batchDeleteByFileKey(batchDeleteFileParam);
    }

    @Override
    public int deleteFile(String fileId, String tenantKey) throws Exception {
        return getStorageStrategy().deleteFile(fileId, tenantKey);
    }

    @Override
    public int deleteFile(String fileId, String tenantKey, String bucketName) throws Exception {
        return getStorageStrategy().deleteFile(fileId, tenantKey, bucketName);
    }

    @Override
    public InputStream getFile(String fileUrl, String tenantKey) throws Exception {
        //获取文件字节流，返回文件流
        if (getStorageStrategy() instanceof TeamsStorageStrategy) {
            // For this strategy the whole file is read into one byte array and wrapped in a
            // ByteArrayInputStream, so the full content is held in memory; other strategies supply
            // their own stream.
            byte[] returnBytes = ((TeamsStorageStrategy) getStorageStrategy()).getFileByte(fileUrl, tenantKey);
            return new ByteArrayInputStream(returnBytes);
        }
        return getStorageStrategy().getFile(fileUrl, tenantKey);
    }

    @Override
    public OSSFilePo getFilePo(String fileUrl, String tenantKey) throws Exception {
        // This log records fileUrl and tenantKey instead of a size, since the size is only known
        // inside the returned OSSFilePo.
        long time1 = System.currentTimeMillis();
        OSSFilePo ossFilePo = getStorageStrategy().getFilePo(fileUrl, tenantKey);
        long time2 = System.currentTimeMillis();
        logger.info("文件流时间统计-获取附件流：fileUrl={}，tenantKey={}, 消耗时间为={}", fileUrl, tenantKey, time2 - time1);
        return ossFilePo;
    }

    @Override
    public OSSFilePo getFilePo(String fileUrl, String tenantKey, Integer start, Integer end) throws Exception {
        long time1 = System.currentTimeMillis();
        // start and end are boxed Integers and may be null; they reach the strategy unchanged,
        // which decides how a partial range is read.
        OSSFilePo ossFilePo = getStorageStrategy().getFilePo(fileUrl, tenantKey, start, end);
        long time2 = System.currentTimeMillis();
        logger.info("文件流时间统计-获取附件流：fileUrl={}，tenantKey={}, 消耗时间为={}", fileUrl, tenantKey, time2 - time1);
        return ossFilePo;
    }

    @Override
    public void abortMultipartUpload(String tenantKey, String fileId, String uploadId) {
        // Multipart calls are meant to follow the order initiate, uploadPart for each part, then
        // complete or abort, with uploadId linking them. This class stores none of it, so the
        // caller keeps fileId and uploadId from initiation.
        getStorageStrategy().abortMultipartUpload(tenantKey, fileId, uploadId);
    }

    @Override
    public Map<String, String> completeMultipartUpload(String tenantKey, String fileId, String uploadId) {
        return getStorageStrategy().completeMultipartUpload(tenantKey, fileId, uploadId);
    }

    @Override
    public Map<String, String> initiateMultipartUpload(String tenantKey, String fileName) {
        // The returned map holds the identifiers that the later uploadPart, listParts, complete
        // and abort calls need.
        return getStorageStrategy().initiateMultipartUpload(tenantKey, fileName);
    }

    @Override
    public Map<String,String> customInitiateMultipartUpload(String fileUrl,String tenantKey) {
        // Variant that starts a multipart upload for a caller-given fileUrl instead of a file
        // name.
        return getStorageStrategy().customInitiateMultipartUpload(fileUrl,tenantKey);
    }

    @Override
    public String listParts(String tenantKey, String fileId, String uploadId) {
        return getStorageStrategy().listParts(tenantKey, fileId, uploadId);
    }

    @Override
    public Map<String, String> uploadPart(String tenantKey, String fileId, String uploadId, int partNumber,
                                          long partSize, InputStream input) {
        // The logged size is the partSize argument, not a count of bytes actually read from the
        // stream.
        long time1 = System.currentTimeMillis();
        Map<String, String> map = getStorageStrategy().uploadPart(tenantKey, fileId, uploadId, partNumber, partSize,
                input);
        long time2 = System.currentTimeMillis();
        logger.info("文件流时间统计-uploadPart：size={}, 消耗时间为={}", partSize, time2 - time1);
        return map;
    }

    @Override
    public Map<String, String> uploadPart(String tenantKey, String fileId, String uploadId, int partNumber,
                                          long partSize, File inputFile) {
        long time1 = System.currentTimeMillis();
        // Same as the stream overload but reads the part from a File; timing and logging are
        // identical.
        Map<String, String> map = getStorageStrategy().uploadPart(tenantKey, fileId, uploadId, partNumber, partSize, inputFile);
        long time2 = System.currentTimeMillis();
        logger.info("文件流时间统计-uploadPart：size={}, 消耗时间为={}", partSize, time2 - time1);
        return map;
    }

    @Override
    public String generatePresignedUrl(String tenantKey, String fileId, Date expiration, String fileName) {
        // The file name is passed through StorageUtils.filterCLRF before it reaches the strategy;
        // the ResponseHeaderSettings overloads below forward their headers without this step.
        fileName = StorageUtils.filterCLRF(fileName);
        return getStorageStrategy().generatePreSignedUrl(tenantKey, fileId, expiration, fileName);
    }

    @Override
    public String generatePresignedUrl(String tenantKey, String fileId, Date expiration, String fileName, boolean download) {
        fileName = StorageUtils.filterCLRF(fileName);
        // The download flag is forwarded unchanged, so how it affects the URL is the strategy's
        // choice.
        return getStorageStrategy().generatePreSignedUrl(tenantKey, fileId, expiration, fileName, download);
    }

    @Override
    public String generatePresignedUrl(String tenantKey, String fileId, Date expiration,
                                       ResponseHeaderSettings responseHeaders) {
        // Response headers are supplied ready-made by the caller and passed on as given.
        return getStorageStrategy().generatePreSignedUrl(tenantKey, fileId, expiration, responseHeaders);
    }

    @Override
    public String generatePresignedUrl(String tenantKey, String fileId, Date expiration,
        ResponseHeaderSettings responseHeaders, boolean download) {
        return getStorageStrategy().generatePreSignedUrl(tenantKey, fileId, expiration, responseHeaders, download);
    }

    @Override
    public String generatePresignedUrl(String tenantKey, String fileId, String bucketName,
        Date expiration, ResponseHeaderSettings responseHeaders) {
        // Adds an explicit bucket name, which the shorter overloads leave to the strategy.
        return getStorageStrategy().generatePreSignedUrl(tenantKey, fileId, bucketName, expiration, responseHeaders);
    }

    @Override
    public String generatePresignedUrl(String tenantKey, String fileId, String bucketName,
        Date expiration,ResponseHeaderSettings responseHeaders,boolean download) {
        return getStorageStrategy().generatePreSignedUrl(tenantKey, fileId, bucketName, expiration, responseHeaders, download);
    }

    @Override
    public String generatePresignedUrl(String tenantKey, String fileId, String bucketName, String fileName,
        Date expiration) {
        // Note the argument order here: fileName comes before expiration, unlike the overloads
        // above.
        fileName = StorageUtils.filterCLRF(fileName);
        return getStorageStrategy().generatePreSignedUrl(tenantKey, fileId, bucketName, fileName, expiration);
    }

    @Override
    public String generatePresignedUrl(String tenantKey, String fileId, String bucketName, String fileName,Date expiration,boolean download){
        fileName = StorageUtils.filterCLRF(fileName);
        return getStorageStrategy().generatePreSignedUrl(tenantKey,fileId,bucketName,fileName,expiration,download);
    }

    @Override
    public String simpleCopyFile(String fileUrl, String fileTenantKey, String destinationTenantKey) {
        // The public name maps to the strategy's copyFile, copying from the source tenant's key to
        // the destination tenant's key.
        return getStorageStrategy().copyFile(fileUrl, fileTenantKey, destinationTenantKey);
    }
    
    @Override
    public boolean metadataExist(String tenantKey, String fileId, String bucketName) {
        // Existence is checked against the given bucket; the two-argument overload below leaves
        // the bucket to the strategy.
        return getStorageStrategy().metadataExist(tenantKey, fileId,bucketName);
    }

    @Override
    public boolean metadataExist(String tenantKey, String fileId) {
        return getStorageStrategy().metadataExist(tenantKey, fileId);
    }

    @Override
    public StorageStrategy getStorageStrategy(String key) {
        // Uses the same two-step resolution as the private lookup but with a caller-given key, so
        // callers can reach a backend other than the configured one.
        FileStorage fileStorage = FileStorage.getByStorageKey(key);
        return storageFactory.getInstance(fileStorage.getStorageKey());
    }

    @Override
    public String generateAnonymousUrl(String tenantKey, String fileId, String bucketName,
            FileStorageParam fileStorageParam) {
        // Options for the anonymous URL come in FileStorageParam and are interpreted by the
        // strategy.
        return getStorageStrategy().generateAnonymousUrl(tenantKey, fileId, bucketName, fileStorageParam);
    }

    @Override
    public String generatePreSignedUploadUrl(String tenantKey, String fileId, Date expiration, String fileName) {
        // The name is filtered the same way as for download URLs before the upload URL is signed.
        fileName = StorageUtils.filterCLRF(fileName);
        return getStorageStrategy().generatePreSignedUploadUrl(tenantKey, fileId, expiration, fileName);
    }

}
