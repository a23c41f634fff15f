/*
 * Wraps one object-storage client to upload, download (whole objects or byte ranges), delete
 * (single keys, batches, or a prefix sweep of expired objects), create signed URLs, run multipart
 * uploads, copy objects and check whether an object exists. The client lives in a static field
 * that afterPropertiesSet fills from decrypted credentials once injection is done, and
 * setObsClient can rebuild it later. Many operations come in two forms: one uses that shared
 * client, often with the configured BUCKET, and the other takes a client, and often a bucket, from
 * the caller. A multipart upload must run initiateMultipartUpload, then uploadPart for each part,
 * then completeMultipartUpload or abortMultipartUpload, all with the upload id from the first
 * call; listParts can read progress in between. uploadFile(StorageParam, ObsClient) builds the
 * object key and picks one of the two upload styles.
 */
package com.zalmevel.teams.storage.huaweiyun;

import com.obs.services.ObsClient;
import com.obs.services.model.AbortMultipartUploadRequest;
import com.obs.services.model.CompleteMultipartUploadRequest;
import com.obs.services.model.CompleteMultipartUploadResult;
import com.obs.services.model.CopyObjectRequest;
import com.obs.services.model.CopyObjectResult;
import com.obs.services.model.DeleteObjectResult;
import com.obs.services.model.DeleteObjectsRequest;
import com.obs.services.model.DeleteObjectsResult;
import com.obs.services.model.GetObjectRequest;
import com.obs.services.model.HttpMethodEnum;
import com.obs.services.model.InitiateMultipartUploadRequest;
import com.obs.services.model.InitiateMultipartUploadResult;
import com.obs.services.model.ListObjectsRequest;
import com.obs.services.model.ListPartsRequest;
import com.obs.services.model.ListPartsResult;
import com.obs.services.model.ObjectListing;
import com.obs.services.model.ObjectMetadata;
import com.obs.services.model.ObsObject;
import com.obs.services.model.PartEtag;
import com.obs.services.model.SpecialParamEnum;
import com.obs.services.model.TemporarySignatureRequest;
import com.obs.services.model.TemporarySignatureResponse;
import com.obs.services.model.UploadPartRequest;
import com.obs.services.model.UploadPartResult;
import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.configmanager.CryptoConfig;
import com.zalmevel.teams.storage.entity.ResourceWrapper;
import com.zalmevel.teams.storage.entity.StorageConfigInfo;
import com.zalmevel.teams.storage.entity.StorageParam;
import com.zalmevel.teams.storage.entity.local.LocalPreSignEnum;
import com.zalmevel.teams.storage.strategy.HuaweiyunStorage;
import com.zalmevel.teams.storage.utils.CommonUtil;
import com.zalmevel.teams.storage.utils.OSSFilePo;
import com.zalmevel.teams.storage.utils.StorageUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.http.util.Asserts;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;

/**
 * 存储服务
 */
@Service
public class OBSService implements InitializingBean
{

    /**
     * Used by the expiry sweep to log per-object and listing failures, and by the signed-URL
     * builders when encoding a file name fails.
     */
    private static final Logger logger = LoggerFactory.getLogger(OBSService.class);

    /**
     * Holds the raw property value; it is passed through cryptoConfig.getNacDecryptedStr before
     * the client is built, and getACCESS_KEY_ID returns it unchanged.
     */
    @Value("${huaweiyun.access_key_id}")
    private String ACCESS_KEY_ID;
    /**
     * Same handling as ACCESS_KEY_ID: decrypted only when a client is built, returned raw by its
     * getter.
     */
    @Value("${huaweiyun.secret_access_key}")
    private String SECRET_ACCESS_KEY;

    /**
     * Used only when building the shared client, so a new value from setENDPOINT has no effect
     * until setObsClient runs.
     */
    @Value("${huaweiyun.endpoint}")
    private String ENDPOINT;

    /**
     * Default bucket for every overload without a bucket parameter, including some that take a
     * client but still sign or act against this bucket.
     */
    @Value("${huaweiyun.bucket}")
    private String BUCKET;

    /**
     * Empty by default because of the trailing colon; getRootPath then falls back to
     * customRootPath.
     */
    @Value("${huaweiyun.rootPath:}")
    private String rootPath;

    @Value("${custom.rootPath:}")
    private String customRootPath;

    /**
     * Empty by default; here it is only read and written through its getter and setter.
     */
    @Value("${huaweiyun.static.i18n:}")
    private String staticI18N;

    @Autowired
    private CryptoConfig cryptoConfig;

    /**
     * Static, so every instance of this class shares one client and the last call to
     * afterPropertiesSet or setObsClient wins; it stays null until one of them runs.
     */
    private static ObsClient obsClient;

    @Override
    public void afterPropertiesSet() {
        // Runs after Spring has injected cryptoConfig and the @Value fields, which this step
        // needs; the decrypted values stay local and are not stored on the instance.
        final String accessId = cryptoConfig.getNacDecryptedStr(ACCESS_KEY_ID);
        final String accessKey = cryptoConfig.getNacDecryptedStr(SECRET_ACCESS_KEY);
        obsClient = new ObsClient(accessId,accessKey,ENDPOINT);
    }

    /**
     * 直接上传文件,不进行程序内缓冲
     *
     * @param bucketName 桶名
     * @param key        唯一key
     * @param in         文件输入流
     * @param size       文件大小
     */
    public void uploadFile(String bucketName, String key,
                              InputStream in, long size)
    {
        // The declared length tells the client how many bytes to send from the stream; this method
        // does not close the stream.
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentLength(size);
        obsClient.putObject(bucketName, key, in,metadata);
    }

    /**
     * 直接上传文件,不进行程序内缓冲
     *
     * @param bucketName 桶名
     * @param key        唯一key
     * @param in         文件输入流
     * @param size       文件大小
     */
    public void uploadFile(String bucketName, String key,
                              InputStream in, long size, ObsClient client)
    {
        // Same as the shared-client version, but the upload goes through the client the caller
        // passes in.
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentLength(size);
        client.putObject(bucketName, key, in,metadata);
    }

    /**
     * 直接上传文件(通过自定义元数据)
     *
     * @param bucketName 桶名
     * @param fileKey        唯一key
     * @param in         文件输入流
     */
    public void uploadFileCustom(String bucketName, String fileKey,
                                 ByteArrayInputStream in, ObjectMetadata objectMeta)
    {

        // A blank key is left as it is; otherwise every leading slash is removed, so "/a/b.txt"
        // becomes "a/b.txt" and "///x" becomes "x".
        if(StringUtils.isNotBlank(fileKey)){
            fileKey = fileKey.replaceFirst("^/*","");
        }

        // No content length is set here, so whatever the caller put in objectMeta is sent as is.
        obsClient.putObject(bucketName, fileKey, in, objectMeta);
    }

    /**
     * 删除过期文件
     *
     * @param keyPrefix     文件key前缀
     * @param expirePeriod  有效期, null代表不过期
     * @param bucketName  桶
     * @return 退出码，1:执行异常，0：正常
     */
    public int deleteFile(String keyPrefix, Period expirePeriod, String bucketName) {
        // Runs the sweep with the shared client; the return codes are the same.
        return deleteFile(keyPrefix,expirePeriod,bucketName,obsClient);
    }

    /**
     * 删除过期文件
     *
     * @param keyPrefix     文件key前缀
     * @param expirePeriod  有效期, null代表不过期
     * @param bucketName  桶
     * @return 退出码，1:执行异常，0：正常
     */
    public int deleteFile(String keyPrefix, Period expirePeriod, String bucketName,ObsClient obsClient) {

        //为空表示不过期
        if (expirePeriod == null) {
            // No listing or deletion takes place, and the caller gets the same code as for a
            // failed sweep.
            return 1;
        }

        int deleteResult;
        try {
            ListObjectsRequest listObjectsRequest = new ListObjectsRequest();

            // Each listing call returns at most 100 keys under the prefix; the loop below walks
            // the rest page by page.
            listObjectsRequest.setMaxKeys(100);
            listObjectsRequest.setPrefix(keyPrefix);
            listObjectsRequest.setBucketName(bucketName);
            ObjectListing objectListing;
            String nextMarker;

            do {
                // Each pass fetches one page from the marker set so far; the first pass has no
                // marker and starts at the beginning of the prefix.
                objectListing = obsClient.listObjects(listObjectsRequest);
                //获取nextMarker
                nextMarker = objectListing.getNextMarker();

                // The marker moves forward before this page is processed, so the next pass
                // continues after it; a blank marker leaves the request unchanged and also ends
                // the loop.
                if (StringUtils.isNotBlank(nextMarker)) {
                    listObjectsRequest.setMarker(nextMarker);
                }

                List<ObsObject> obsObjectList = objectListing.getObjects();

                // A page with a null object list counts as empty, and the loop still follows the
                // marker.
                obsObjectList = Optional.ofNullable(obsObjectList).orElse(new ArrayList<>());

                //过滤出已过期的文件
                obsObjectList = obsObjectList.stream().filter(obsObject -> obsObject.getMetadata() != null && obsObject.getMetadata().getLastModified() != null).filter(obsObject -> {
                    // Objects without metadata or without a last-modified time are dropped by the
                    // first filter, so they are never deleted.
                    Date lastModifiedDate = obsObject.getMetadata().getLastModified();

                    // The deadline is last-modified plus expirePeriod, and the object expires only
                    // when now is strictly after it; with a 7-day period, an object modified 10
                    // days ago had its deadline 3 days ago and is deleted, while one modified 5
                    // days ago stays.
                    LocalDateTime lastModifiedDateTime = LocalPreSignEnum.dateToLocalDateTime(lastModifiedDate);

                    //过期时间(过期有效期+创建文件的时间)
                    lastModifiedDateTime = lastModifiedDateTime.plus(expirePeriod);

                    //当前时间在过期时间之后,则表示已经过期(在expirePeriod限定范围后...)
                    return LocalDateTime.now().isAfter(lastModifiedDateTime);
                }).collect(Collectors.toList());

                //逐个删除过期文件
                obsObjectList.forEach(obsObject -> {
                    String key = obsObject.getObjectKey();
                    // The bucket comes from the listed object, not from the bucketName argument.
                    String currentBucketName = obsObject.getBucketName();

                    try {
                        // Deletes with the bucket name carried by the listed object and with the
                        // client passed to this method.
                        deleteFile(currentBucketName, key, obsClient);
                    } catch (Exception e) {
                        // A failed delete is logged and the loop goes on to the next object; it
                        // does not change the method's return code.
                        logger.error("\n >>>>>> deleteFile failed", e);
                    }
                });

            } while (!StringUtils.isBlank(nextMarker));

            // Reached once every page has been listed, even if some single deletes failed above.
            deleteResult = 0;
        } catch (Exception e) {
            logger.error("deleteFile failed", e);

            // A listing or other failure ends the sweep at once; objects already deleted on
            // earlier pages stay deleted.
            deleteResult = 1;
        }

        return deleteResult;
    }

    /**
     * 直接上传文件(通过自定义元数据)
     *
     * @param bucketName 桶名
     * @param fileKey        唯一key
     * @param in         文件输入流
     */
    public void uploadFileCustom(String bucketName, String fileKey,
                                    InputStream in, ObjectMetadata objectMeta,ObsClient obsClient)
    {
        //去除首位/
        if(StringUtils.isNotBlank(fileKey)){
            fileKey = fileKey.replaceFirst("^/*","");
        }

        obsClient.putObject(bucketName, fileKey, in,  objectMeta);
    }

    /**
     * 上传文件
     *
     * @param bucketName 桶名
     * @param key        唯一key
     * @param file       文件
     */
    public void uploadFile(String bucketName, String key,
                              File file) throws Exception
    {
        obsClient.putObject(bucketName, key, file);
    }

    /**
     * 上传文件
     *
     * @param bucketName 桶名
     * @param key        唯一key
     * @param file       文件
     */
    public void uploadFile(String bucketName, String key, File file,ObsClient client) throws Exception
    {
        client.putObject(bucketName, key, file);
    }

    /**
     * 根据key下载文件流
     *
     * @param bucketName 桶名
     * @param key        唯一key
     */
    public InputStream downloadFile(String bucketName, String key)
            throws Exception
    {
        // Only the content stream is returned and the object metadata is discarded; the caller
        // owns the stream.
        ObsObject object = obsClient.getObject(bucketName, key);
        return object.getObjectContent();
    }
    /**
     * 根据key下载文件流
     *
     * @param bucketName 桶名
     * @param key        唯一key
     */
    public InputStream downloadFile(String bucketName, String key,ObsClient obsClient)
            throws Exception
    {
        // Same as the shared-client download, through the client the caller passes in.
        ObsObject object = obsClient.getObject(bucketName, key);
        return object.getObjectContent();
    }

    /**
     * 根据key下载文件流
     *
     * @param bucketName 桶名
     * @param key        唯一key
     */
    public OSSFilePo downloadFilePo(String bucketName, String key)
            throws Exception
    {
        ObsObject object = obsClient.getObject(bucketName, key);

        // OSSFilePo bundles the content stream with the client that opened it, so a consumer can
        // reach both.
        OSSFilePo storageFilePo = new OSSFilePo();
        storageFilePo.setInputStream(object.getObjectContent());
        storageFilePo.setStorageClient(obsClient);

        // Metadata is copied only when present; otherwise the field is left unset.
        Optional.ofNullable(object.getMetadata()).ifPresent(storageFilePo::setObsObjectMetadata);

        return storageFilePo;
    }
    /**
     * 根据key下载文件流
     *
     * @param bucketName 桶名
     * @param key        唯一key
     */
    public OSSFilePo downloadFilePo(String bucketName, String key,ObsClient obsClient) throws Exception
    {
        // Same as the shared-client version, except the returned OSSFilePo carries the client
        // passed in.
        ObsObject object = obsClient.getObject(bucketName, key);

        OSSFilePo storageFilePo = new OSSFilePo();
        storageFilePo.setInputStream(object.getObjectContent());
        storageFilePo.setStorageClient(obsClient);

        Optional.ofNullable(object.getMetadata()).ifPresent(storageFilePo::setObsObjectMetadata);

        return storageFilePo;
    }

    /**
     * 分片下载文件
     *
     * @param bucketName 桶名
     * @param key        唯一key
     * @param start      开始位置
     * @param end        结束位置
     */
    public OSSFilePo downloadFilePo(String bucketName, String key,Long start,Long end,ObsClient obsClient) throws Exception
    {
        // A null version id asks for the current version of the object.
        GetObjectRequest getObjectRequest = new GetObjectRequest(bucketName, key,null);

        OSSFilePo storageFilePo = new OSSFilePo();
        // The range is applied only when both ends are given; if either is null the whole object
        // is read and the partial flag stays unset. HTTP byte ranges include both ends, so 0 and
        // 1023 fetch 1024 bytes.
        if (ObjectUtils.allNotNull(start, end)) {

            getObjectRequest.setRangeStart(start);
            getObjectRequest.setRangeEnd(end);

            // Marks the stream as holding only part of the object, so consumers can tell a range
            // read from a full one.
            storageFilePo.setInputStreamPart(true);
        }

        ObsObject object = obsClient.getObject(getObjectRequest);

        storageFilePo.setInputStream(object.getObjectContent());
        storageFilePo.setStorageClient(obsClient);

        Optional.ofNullable(object.getMetadata()).ifPresent(storageFilePo::setObsObjectMetadata);

        return storageFilePo;
    }

    /**
     * Range read through the shared client with Integer bounds; unlike the Long overload, it does
     * not call setInputStreamPart, so the result has no partial marker even when a range is used.
     */
    public OSSFilePo downloadFilePo(String bucketName, String key,Integer start,Integer end) throws Exception
    {
        GetObjectRequest getObjectRequest = new GetObjectRequest(bucketName, key,null);

        if (ObjectUtils.allNotNull(start, end)) {

            // Widens the int bounds to the long values the request expects.
            getObjectRequest.setRangeStart(Long.valueOf(start));
            getObjectRequest.setRangeEnd(Long.valueOf(end));
        }

        ObsObject object = obsClient.getObject(getObjectRequest);

        OSSFilePo storageFilePo = new OSSFilePo();
        storageFilePo.setInputStream(object.getObjectContent());
        storageFilePo.setStorageClient(obsClient);
        Optional.ofNullable(object.getMetadata()).ifPresent(storageFilePo::setObsObjectMetadata);

        return storageFilePo;
    }

    /**
     * 删除OSS中单文件
     *
     * @param bucketName 桶名
     * @param fileKey        唯一key
     * @return 是否删除成功
     */
    public int deleteFile(String bucketName, String fileKey) throws Exception
    {
        // Blank names skip the service call entirely and return 1.
        if (StringUtils.isNotBlank(bucketName) && StringUtils.isNotBlank(fileKey))
        {
            DeleteObjectResult deleteObjectResult = obsClient.deleteObject(bucketName, fileKey);
            // Returns 0 when the service returns a result; a failed delete throws. A blank
            // bucket or key, or a missing result, gives 1.
            if(deleteObjectResult != null){
                return 0;
            }
        }
        return 1;
    }

    /**
     * 删除OSS中单文件
     *
     * @param bucketName 桶名
     * @param fileKey        唯一key
     * @return 是否删除成功
     */
    public int deleteFile(String bucketName, String fileKey,ObsClient obsClient) throws Exception
    {
        if (StringUtils.isNotBlank(bucketName) && StringUtils.isNotBlank(fileKey))
        {
            // Deletes through the client the caller passes in; same blank-name rule as the
            // shared-client version.
            DeleteObjectResult deleteObjectResult = obsClient.deleteObject(bucketName, fileKey);
            // Same rule as the shared-client version: 0 when the service returns a result,
            // otherwise 1.
            if(deleteObjectResult != null){
                return 0;
            }
        }
        return 1;
    }

    /**
     * 批量删除文件
     *
     * @param bucketName 桶名
     * @param fileKeys   文件key
     * @return 删除结果
     */
    public DeleteObjectsResult batchDeleteFile(String bucketName, List<String> fileKeys,ObsClient obsClient) {

        // A blank bucket or an empty or null key list returns null without calling the service, so
        // callers must handle a null result.
        if (StringUtils.isBlank(bucketName)) { return null; }
        if (CollectionUtils.isEmpty(fileKeys)) { return null; }

        DeleteObjectsRequest deleteObjectsRequest = new DeleteObjectsRequest(bucketName);
        // Each key is added without a version id.
        createFileKeys(fileKeys, deleteObjectsRequest);

        // All keys go into one request, and the result reports the outcome for each key.
        DeleteObjectsResult result = obsClient.deleteObjects(deleteObjectsRequest);

        return result;
    }
    /**
     * 批量删除文件
     *
     * @param bucketName 桶名
     * @param fileKeys   文件key
     * @return 删除结果
     */
    public DeleteObjectsResult batchDeleteFile(String bucketName, List<String> fileKeys)
    {
        // Uses the shared client; the null returns for blank or empty input are the same.
        return batchDeleteFile(bucketName,fileKeys,obsClient);
    }


    /**
     * 生成带有签名的url
     * @param fileKey 文件key
     * @param expiration 过期时间
     * @param headers 查询参数
     * @return
     */
    public String generatePresignedUrl(String fileKey, long expiration, HttpMethodEnum method, SpecialParamEnum specialParam, Map<String, Object> headers)
    {
        // Signs against the configured BUCKET; the map argument becomes query parameters of the
        // signed URL, and expiration is passed straight to the request.
        TemporarySignatureRequest request = new TemporarySignatureRequest(method, BUCKET, fileKey, specialParam, expiration);
        request.setQueryParams(headers);
        TemporarySignatureResponse temporarySignatureResponse = obsClient.createTemporarySignature(request);
        return temporarySignatureResponse.getSignedUrl();
    }

    /**
     * 生成带有签名的url
     * @param fileKey 文件key
     * @param expiration 过期时间
     * @param headers 查询参数
     * @return
     */
    public String generatePresignedUrl(String fileKey, long expiration, HttpMethodEnum method, SpecialParamEnum specialParam, Map<String, Object> headers,ObsClient obsClient)
    {
        // Takes a client but still signs for the configured BUCKET, not a caller-chosen one.
        TemporarySignatureRequest request = new TemporarySignatureRequest(method, BUCKET, fileKey, specialParam, expiration);
        request.setQueryParams(headers);
        TemporarySignatureResponse temporarySignatureResponse = obsClient.createTemporarySignature(request);
        return temporarySignatureResponse.getSignedUrl();
    }

    /**
     * 生成带有签名的url
     * @param fileKey 文件key
     * @param expiration 过期时间
     * @param headers 查询参数
     * @return
     */
    public String generatePresignedUrl(String fileKey, String bucketName, HttpMethodEnum method, SpecialParamEnum specialParam, long expiration, Map<String, Object> headers)
    {
        // Same as the BUCKET versions but for the bucket given; note that expiration comes after
        // the special parameter here.
        TemporarySignatureRequest request = new TemporarySignatureRequest(method, bucketName, fileKey, specialParam, expiration);
        request.setQueryParams(headers);
        TemporarySignatureResponse temporarySignatureResponse = obsClient.createTemporarySignature(request);
        return temporarySignatureResponse.getSignedUrl();
    }

    /**
     * 生成带有签名的url
     * @param fileKey 文件key
     * @param expiration 过期时间
     * @param headers 查询参数
     * @return
     */
    public String generatePresignedUrl(String fileKey, String bucketName, HttpMethodEnum method, SpecialParamEnum specialParam, long expiration, Map<String, Object> headers,ObsClient obsClient)
    {
        // Bucket and client both come from the caller.
        TemporarySignatureRequest request = new TemporarySignatureRequest(method, bucketName, fileKey, specialParam, expiration);
        request.setQueryParams(headers);
        TemporarySignatureResponse temporarySignatureResponse = obsClient.createTemporarySignature(request);
        return temporarySignatureResponse.getSignedUrl();
    }

    /**
     * 生成带有签名的url
     * @param fileKey 文件key
     * @param expiration 过期时间
     * @param method
     * @param fileName
     * @return
     */
    public String generatePresignedUrl(String fileKey, long expiration, HttpMethodEnum method, String fileName)
    {
        // No special parameter. With a non-blank fileName, response-content-disposition makes the
        // download save under that name; URLEncoder turns "report 1.pdf" into "report+1.pdf".
        TemporarySignatureRequest request = new TemporarySignatureRequest(method, BUCKET, fileKey, null, expiration);
        if(StringUtils.isNotBlank(fileName)){
            HashMap<String, Object> queries = new HashMap<>();
            try {
                queries.put("response-content-disposition", "attachment;filename=\"" + URLEncoder.encode(fileName, "UTF-8") + "\"");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always available in Java, but if encoding failed the empty map would
                // still be set and the URL would carry no disposition.
                logger.error("encode编码失败：{}", fileName);
            }
            // With a blank fileName no query parameters are set, and the service's default
            // response headers apply.
            request.setQueryParams(queries);
        }
        TemporarySignatureResponse temporarySignatureResponse = obsClient.createTemporarySignature(request);
        return temporarySignatureResponse.getSignedUrl();
    }

    /**
     * 生成带有签名的url
     * @param fileKey 文件key
     * @param expiration 过期时间
     * @param method
     * @param fileName
     * @return
     */
    public String generatePresignedUrl(String fileKey, long expiration, HttpMethodEnum method, String fileName,ObsClient obsClient)
    {
        // Same as the previous method but signed by the client the caller passes in, still for
        // BUCKET.
        TemporarySignatureRequest request = new TemporarySignatureRequest(method, BUCKET, fileKey, null, expiration);
        if(StringUtils.isNotBlank(fileName)){
            HashMap<String, Object> queries = new HashMap<>();
            try {
                queries.put("response-content-disposition", "attachment;filename=\"" + URLEncoder.encode(fileName, "UTF-8") + "\"");
            } catch (UnsupportedEncodingException e) {
                logger.error("encode编码失败：{}", fileName);
            }
            request.setQueryParams(queries);
        }
        TemporarySignatureResponse temporarySignatureResponse = obsClient.createTemporarySignature(request);
        return temporarySignatureResponse.getSignedUrl();
    }

    /**
     * 生成带有签名的url
     * @param fileKey 文件key
     * @param bucketName
     * @param expiration 过期时间
     * @param method
     * @param fileName
     * @return
     */
    public String generatePresignedUrl(String fileKey, String bucketName,String fileName, HttpMethodEnum method, long expiration)
    {
        // Same disposition handling for a caller-chosen bucket; fileName comes before method and
        // expiration in this signature.
        TemporarySignatureRequest request = new TemporarySignatureRequest(method, bucketName, fileKey, null, expiration);
        if(StringUtils.isNotBlank(fileName)){
            HashMap<String, Object> queries = new HashMap<>();
            try {
                queries.put("response-content-disposition", "attachment;filename=\"" + URLEncoder.encode(fileName, "UTF-8") + "\"");
            } catch (UnsupportedEncodingException e) {
                logger.error("encode编码失败：{}", fileName);
            }
            request.setQueryParams(queries);
        }
        TemporarySignatureResponse temporarySignatureResponse = obsClient.createTemporarySignature(request);
        return temporarySignatureResponse.getSignedUrl();
    }

    /**
     * 生成带有签名的url
     * @param fileKey 文件key
     * @param bucketName
     * @param expiration 过期时间
     * @param method
     * @param fileName
     * @return
     */
    public String generatePresignedUrl(String fileKey, String bucketName,String fileName, HttpMethodEnum method, long expiration,ObsClient obsClient)
    {
        // Bucket and client both come from the caller; parameter order matches the previous
        // method, with the client added at the end.
        TemporarySignatureRequest request = new TemporarySignatureRequest(method, bucketName, fileKey, null, expiration);
        if(StringUtils.isNotBlank(fileName)){
            HashMap<String, Object> queries = new HashMap<>();
            try {
                queries.put("response-content-disposition", "attachment;filename=\"" + URLEncoder.encode(fileName, "UTF-8") + "\"");
            } catch (UnsupportedEncodingException e) {
                logger.error("encode编码失败：{}", fileName);
            }
            request.setQueryParams(queries);
        }
        TemporarySignatureResponse temporarySignatureResponse = obsClient.createTemporarySignature(request);
        return temporarySignatureResponse.getSignedUrl();
    }

    /**
     * 初始化上传
     * @param key 文件key
     * @return
     */
    public InitiateMultipartUploadResult initiateMultipartUpload(String key){

        // The upload id in the result must be passed to every later uploadPart,
        // completeMultipartUpload, abortMultipartUpload or listParts call for this key in BUCKET.
        InitiateMultipartUploadRequest request = new InitiateMultipartUploadRequest(BUCKET, key);

        InitiateMultipartUploadResult result = obsClient.initiateMultipartUpload(request);

        return result;
    }

    /**
     * 初始化上传
     * @param key 文件key
     * @param bucket 桶名
     * @return
     */
    public InitiateMultipartUploadResult initiateMultipartUpload(String key,String bucket,ObsClient obsClient){

        // Bucket comes from the caller; later calls for this upload must use the same bucket and
        // client.
        InitiateMultipartUploadRequest request = new InitiateMultipartUploadRequest(bucket, key);

        InitiateMultipartUploadResult result = obsClient.initiateMultipartUpload(request);

        return result;
    }
    /**
     * 上传分块
     * @param fileKey
     * @param uploadId
     * @param partNumber
     * @param partSize
     * @param input
     * @return
     */
    public UploadPartResult uploadPart(String fileKey,String uploadId,int partNumber,long partSize,InputStream input){
        // Sends partSize bytes from input as the part with the given number under the upload id;
        // the part goes into BUCKET.
        UploadPartRequest uploadRequest = new UploadPartRequest();
        uploadRequest.setUploadId(uploadId);
        uploadRequest.setBucketName(BUCKET);
        uploadRequest.setInput(input);
        uploadRequest.setObjectKey(fileKey);
        uploadRequest.setPartNumber(partNumber);//int
        uploadRequest.setPartSize(partSize);//long

        // The ETag in the result, paired with partNumber, is what completeMultipartUpload needs in
        // its PartEtag list.
        UploadPartResult result = obsClient.uploadPart(uploadRequest);

        return result;
    }

    /**
     * 上传分块
     * @param fileKey
     * @param uploadId
     * @param partNumber
     * @param partSize
     * @param input
     * @return
     */
    public UploadPartResult uploadPart(String fileKey, String uploadId, int partNumber, long partSize, InputStream input,ObsClient obsClient,String bucketName){
        // Same as the BUCKET version, but the client and bucket come from the caller and are the
        // last two parameters.
        UploadPartRequest uploadRequest = new UploadPartRequest();
        uploadRequest.setUploadId(uploadId);
        uploadRequest.setBucketName(bucketName);
        uploadRequest.setInput(input);
        uploadRequest.setObjectKey(fileKey);
        uploadRequest.setPartNumber(partNumber);//int
        uploadRequest.setPartSize(partSize);//long

        UploadPartResult result = obsClient.uploadPart(uploadRequest);

        return result;
    }

    /**
     * 结束分块
     * @param fileName
     * @param uploadId
     * @param partEtag
     * @return
     */
    public CompleteMultipartUploadResult completeMultipartUpload(String fileName,String uploadId,List<PartEtag> partEtag){

        //合并
        CompleteMultipartUploadRequest compRequest = new CompleteMultipartUploadRequest(BUCKET, fileName, uploadId, partEtag);

        // partEtag pairs each part number with the ETag that uploadPart returned; the service
        // joins those parts into one object under fileName.
        CompleteMultipartUploadResult result = obsClient.completeMultipartUpload(compRequest);

        return result;
    }

    /**
     * 结束分块
     * @param fileName
     * @param uploadId
     * @param partEtag
     * @return
     */
    public CompleteMultipartUploadResult completeMultipartUpload(String bucketName,String fileName,String uploadId,List<PartEtag> partEtag,ObsClient obsClient){

        //合并
        CompleteMultipartUploadRequest compRequest = new CompleteMultipartUploadRequest(bucketName, fileName, uploadId, partEtag);

        // Here the bucket is the first parameter and the client the last, unlike uploadPart.
        CompleteMultipartUploadResult result = obsClient.completeMultipartUpload(compRequest);

        return result;
    }

    /**
     * 取消分块
     * @param fileKey
     * @param uploadId
     * @return
     */
    public void abortMultipartUpload(String fileKey,String uploadId){

        //废弃分块
        AbortMultipartUploadRequest abortMultipartUploadRequest = new AbortMultipartUploadRequest(BUCKET, fileKey, uploadId);
        // Discards the parts uploaded so far under this upload id; the id cannot be used for later
        // parts or for completion after this.
        obsClient.abortMultipartUpload(abortMultipartUploadRequest);
    }

    /**
     * 取消分块
     * @param fileKey
     * @param uploadId
     * @return
     */
    public void abortMultipartUpload(String bucketName, String fileKey, String uploadId, ObsClient obsClient){

        //废弃分块
        AbortMultipartUploadRequest abortMultipartUploadRequest = new AbortMultipartUploadRequest(bucketName, fileKey, uploadId);
        // Bucket first, client last, as in completeMultipartUpload.
        obsClient.abortMultipartUpload(abortMultipartUploadRequest);
    }

    /**
     * 列举已上传的分片
     * @param fileKey 文件key
     * @param uploadId
     * @return
     */
    public ListPartsResult listParts(String fileKey,String uploadId){
        ListPartsRequest request = new ListPartsRequest(BUCKET, fileKey);
        // The upload id narrows the listing to the parts uploaded under that upload.
        request.setUploadId(uploadId);

        // The returned parts hold part numbers and ETags, from which a PartEtag list can be built
        // to finish an interrupted upload.
        ListPartsResult result = obsClient.listParts(request);

        return result;
    }

    /**
     * 列举已上传的分片
     * @param fileKey 文件key
     * @param uploadId
     * @return
     */
    public ListPartsResult listParts(String bucketName, String fileKey, String uploadId, ObsClient obsClient){
        ListPartsRequest request = new ListPartsRequest(bucketName, fileKey);
        request.setUploadId(uploadId);

        // Same as the BUCKET version, for a caller-chosen bucket and client.
        ListPartsResult result = obsClient.listParts(request);

        return result;
    }

    /**
     * 复制一个文件
     * @param sourceFileKey 文件key
     * @param destinationFileKey
     * @return
     */
    public CopyObjectResult copyObject(String sourceFileKey, String destinationFileKey)
    {
        // Source and destination both sit in BUCKET, so this copies only within the configured
        // bucket.
        CopyObjectRequest copyObjectRequest = new CopyObjectRequest(BUCKET, sourceFileKey, BUCKET, destinationFileKey);
        CopyObjectResult copyObjectResult = obsClient.copyObject(copyObjectRequest);
        return copyObjectResult;
    }

    /**
     * 复制一个文件
     * @param sourceFileKey 文件key
     * @param destinationFileKey
     * @return
     */
    public CopyObjectResult copyObject(String sourceFileKey, String destinationFileKey,ObsClient obsClient,String bucketName)
    {
        // Source and destination share the one bucket given; the client and bucket are the last
        // parameters.
        CopyObjectRequest copyObjectRequest = new CopyObjectRequest(bucketName, sourceFileKey, bucketName, destinationFileKey);
        CopyObjectResult copyObjectResult = obsClient.copyObject(copyObjectRequest);
        return copyObjectResult;
    }

    /**
     * 判断文件元数据是否存在
     * @param bucketName 存储空间
     * @param key 文件key
     * @return
     */
    public boolean metadataExist(String bucketName, String key)
    {
        try
        {
            // Any exception gives false, so false does not tell a missing object apart from a
            // network or permission error.
            ObjectMetadata objectMetadata = obsClient.getObjectMetadata(bucketName, key);
            return objectMetadata != null;
        }catch (Exception ex){
            return false;
        }
    }

    /**
     * 判断文件元数据是否存在
     * @param bucketName 存储空间
     * @param key 文件key
     * @return
     */
    public boolean metadataExist(String bucketName, String key,ObsClient obsClient)
    {
        try
        {
            // Same rule: any exception from the metadata lookup gives false.
            ObjectMetadata objectMetadata = obsClient.getObjectMetadata(bucketName, key);
            return objectMetadata != null;
        }catch (Exception ex){
            return false;
        }
    }

    /**
     * 判断文件元数据是否存在
     * @param key 文件key
     * @return
     */
    public boolean metadataExist(String key)
    {
        // Checks in the configured BUCKET with the shared client.
        return metadataExist(BUCKET, key);
    }

    /**
     * 判断文件元数据是否存在
     * @param key 文件key
     * @return
     */
    public boolean metadataExist(String key,ObsClient obsClient)
    {
        // Checks in the configured BUCKET with the client the caller passes in.
        return metadataExist(BUCKET, key,obsClient);
    }

    /**
     * 创建文件Keys
     * @param fileKeys 文件key集合
     * @param deleteObjectsRequest 批量删除请求
     */
    private void createFileKeys(List<String> fileKeys, DeleteObjectsRequest deleteObjectsRequest)
    {
        // Adds each key without a version id; duplicate keys in the list are added as many times
        // as they appear.
        fileKeys.forEach(e -> {
            deleteObjectsRequest.addKeyAndVersion(e);
        });
    }

    public String getACCESS_KEY_ID()
    {
        return ACCESS_KEY_ID;
    }

    public void setACCESS_KEY_ID(String ACCESS_KEY_ID)
    {
        this.ACCESS_KEY_ID = ACCESS_KEY_ID;
    }

    public String getSECRET_ACCESS_KEY()
    {
        return SECRET_ACCESS_KEY;
    }

    public void setSECRET_ACCESS_KEY(String SECRET_ACCESS_KEY)
    {
        this.SECRET_ACCESS_KEY = SECRET_ACCESS_KEY;
    }

    public String getENDPOINT()
    {
        return ENDPOINT;
    }

    public void setENDPOINT(String ENDPOINT)
    {
        this.ENDPOINT = ENDPOINT;
    }

    public String getStaticI18N()
    {
        return staticI18N;
    }

    public void setStaticI18N(String staticI18N)
    {
        this.staticI18N = staticI18N;
    }

    public String getBUCKET()
    {
        return BUCKET;
    }

    public void setBUCKET(String BUCKET)
    {
        this.BUCKET = BUCKET;
    }

    /**
     * Static access to the shared client; it returns null until afterPropertiesSet or setObsClient
     * has run.
     */
    public static ObsClient getObsClient()
    {
        return obsClient;
    }

    public void setObsClient()
    {
        // Rebuilds the shared client from the current field values, so credential or endpoint
        // changes made through the setters take effect only after this call.
        final String accessId = cryptoConfig.getNacDecryptedStr(ACCESS_KEY_ID);
        final String accessKey = cryptoConfig.getNacDecryptedStr(SECRET_ACCESS_KEY);
        OBSService.obsClient = new ObsClient(accessId, accessKey, ENDPOINT);
    }

    public String getRootPath()
    {
        // isEmpty, not isBlank, decides the fallback: "" returns customRootPath, but " " is
        // returned as it is.
        if(StringUtils.isEmpty(rootPath))
        {
            return customRootPath;
        }
        return rootPath;
    }

    public void setRootPath(String rootPath)
    {
        this.rootPath = rootPath;
    }

    /**
     * Uploads storageParam's resource into the bucket from its config info through the given
     * client and returns the url used to build the key.
     */
    public String uploadFile(StorageParam storageParam,ObsClient client)  throws Exception {

        Resource resource = storageParam.getResource();
        // A null resource stops the upload before any storage work starts.
        Asserts.notNull(resource,"uploadFile resource");

        // The wrapper returned here supplies the resource to read and its computed length.
        ResourceWrapper resourceWrapper =
                StorageUtils.calculateResourceLength(resource);

        // If the wrapper's resource is null, the original resource is kept.
        resource = Optional.of(resourceWrapper)
                .map(ResourceWrapper::getResource)
                .orElse(resource);

        // A null length becomes 0; this value is used only on the plain upload path below.
        long lengthFromResource = Optional.of(resourceWrapper)
                .map(ResourceWrapper::getLength)
                .orElse(0L);

        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();

        String bucket = configInfo.getBucket();

        // A blank bucket in the config info is rejected through StorageUtils.validate before any
        // key is built.
        StorageUtils.validate(StringUtils.isBlank(bucket),"uploadFile bucket");

        String url = storageParam.getUrl();
        if (StringUtils.isBlank(url)) {
            // Without a url, a random UUID becomes the name, so two such uploads never share a
            // key; the generated value is what the method returns.
            url = UUID.randomUUID().toString();
        }

        // The key joins the config's root path with the cloud key derived from url, and both are
        // passed through formatKey.
        String fileKey = HuaweiyunStorage.formatKey(
                HuaweiyunStorage.formatKey(configInfo.getRootPath(),
                        StorageUtils.getCloudFileKey(url, configInfo)));

        ResponseHeaderSettings responseHeaderSettings = storageParam.getResponseHeaderSettings();
        //有自定义content-disposition
        if(responseHeaderSettings != null){
            // Custom response headers go in as object metadata from CommonUtil; this path sets no
            // explicit content length, and uploadFileCustom removes any leading slashes from the
            // key.
            uploadFileCustom(configInfo.getBucket(),fileKey,resource.getInputStream(), CommonUtil.getHuaweiObjectMetadata(responseHeaderSettings),client);
        }else{
            // Without custom headers the computed length is sent as the content length, and the
            // key is used exactly as built.
            uploadFile(configInfo.getBucket(),fileKey,resource.getInputStream(),lengthFromResource,client);
        }

        // Returns the url, either the caller's or the generated UUID, not the full key that was
        // stored.
        return url;
    }
}
