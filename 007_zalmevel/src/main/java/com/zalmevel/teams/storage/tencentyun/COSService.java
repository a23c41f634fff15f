/*
 * Wraps Tencent COS SDK calls for uploads, whole or ranged downloads, single, batch and age-based
 * deletes, multipart uploads, presigned links, existence checks and copies. Overloads without a
 * client use one COSClient, built lazily from the tencentyun.* settings, and the configured bucket
 * wherever no bucket is passed. The other overloads take the caller's client and bucket. Nothing
 * here catches SDK exceptions, so they reach the caller.
 */
package com.zalmevel.teams.storage.tencentyun;

import com.qcloud.cos.COSClient;
import com.qcloud.cos.ClientConfig;
import com.qcloud.cos.auth.BasicCOSCredentials;
import com.qcloud.cos.endpoint.RegionEndpointBuilder;
import com.qcloud.cos.endpoint.UserSpecifiedEndpointBuilder;
import com.qcloud.cos.http.HttpMethodName;
import com.qcloud.cos.http.HttpProtocol;
import com.qcloud.cos.model.AbortMultipartUploadRequest;
import com.qcloud.cos.model.COSObject;
import com.qcloud.cos.model.COSObjectSummary;
import com.qcloud.cos.model.CompleteMultipartUploadRequest;
import com.qcloud.cos.model.CompleteMultipartUploadResult;
import com.qcloud.cos.model.DeleteObjectsRequest;
import com.qcloud.cos.model.DeleteObjectsResult;
import com.qcloud.cos.model.GeneratePresignedUrlRequest;
import com.qcloud.cos.model.GetObjectRequest;
import com.qcloud.cos.model.InitiateMultipartUploadRequest;
import com.qcloud.cos.model.InitiateMultipartUploadResult;
import com.qcloud.cos.model.ListObjectsRequest;
import com.qcloud.cos.model.ListPartsRequest;
import com.qcloud.cos.model.ObjectListing;
import com.qcloud.cos.model.ObjectMetadata;
import com.qcloud.cos.model.PartETag;
import com.qcloud.cos.model.PartListing;
import com.qcloud.cos.model.ResponseHeaderOverrides;
import com.qcloud.cos.model.UploadPartRequest;
import com.qcloud.cos.model.UploadPartResult;
import com.qcloud.cos.region.Region;
import com.zalmevel.teams.storage.configmanager.CryptoConfig;
import com.zalmevel.teams.storage.entity.ResourceWrapper;
import com.zalmevel.teams.storage.entity.StorageConfigInfo;
import com.zalmevel.teams.storage.entity.StorageParam;
import com.zalmevel.teams.storage.entity.local.LocalPreSignEnum;
import com.zalmevel.teams.storage.strategy.TencentyunStorage;
import com.zalmevel.teams.storage.utils.CommonUtil;
import com.zalmevel.teams.storage.utils.OSSFilePo;
import com.zalmevel.teams.storage.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.util.Asserts;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;

/**
 * Tencent COS calls of TencentyunStorage: each call has a form on the client built from the
 * tencentyun.* settings and a form on a caller's client.
 */
@Service
public class COSService {

    /**
     * Passed through CryptoConfig.getNacDecryptedStr in getClient, as ACCESS_KEY is, before it
     * reaches the credentials.
     */
    @Value("${tencentyun.access_id:}")
    private String ACCESS_ID;
    @Value("${tencentyun.access_key:}")
    private String ACCESS_KEY;
    /**
     * Bucket used by the overloads that take no bucket argument.
     */
    @Value("${tencentyun.bucket:}")
    private String bucketName;
    @Value("${tencentyun.region:}")
    private String regionName;
    @Value("${tencentyun.endpoint:}")
    private String endpoint;
    @Value("${tencentyun.static.i18n:}")
    private String staticI18N;

    @Autowired
    private CryptoConfig cryptoConfig;

    /**
     * Built once by getClient and shared; the settings are read only at that moment.
     */
    private COSClient client;

    public String getACCESS_ID() {
        return ACCESS_ID;
    }

    public String getACCESS_KEY() {
        return ACCESS_KEY;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getStaticI18N() {
        return staticI18N;
    }

    /**
     * The client of the settings; a set endpoint is used as given (http when it says so), else
     * the region's endpoint.
     */
    public synchronized COSClient getClient() {
        if (client == null) {
            ClientConfig clientConfig = new ClientConfig(new Region(regionName));
            if (StringUtils.isBlank(endpoint)) {
                clientConfig.setEndpointBuilder(new RegionEndpointBuilder(new Region(regionName)));
            } else {
                clientConfig.setHttpProtocol(endpoint.startsWith("http://") ? HttpProtocol.http : HttpProtocol.https);
                // The host given to the builder goes through CommonUtil.deleteHttpAndHttps; the
                // protocol comes from the line above.
                clientConfig.setEndpointBuilder(new UserSpecifiedEndpointBuilder(CommonUtil.deleteHttpAndHttps(endpoint),
                        TencentyunStorage.SERVICE_API_ENDPOINT));
            }
            client = new COSClient(new BasicCOSCredentials(cryptoConfig.getNacDecryptedStr(ACCESS_ID),
                    cryptoConfig.getNacDecryptedStr(ACCESS_KEY)), clientConfig);
        }
        return client;
    }

    public void uploadFile(String bucket, String key, InputStream in, long size) {
        ObjectMetadata metadata = new ObjectMetadata();
        // The length is declared up front for the stream, and the stream is not closed here.
        metadata.setContentLength(size);
        getClient().putObject(bucket, key, in, metadata);
    }

    public void uploadFile(String bucket, String key, File file) {
        getClient().putObject(bucket, key, file);
    }

    public String uploadFile(StorageParam storageParam, COSClient client) throws IOException {
        Resource resource = storageParam.getResource();
        // Asserts.notNull throws IllegalStateException when no resource is given.
        Asserts.notNull(resource, "uploadFile resource");
        ResourceWrapper resourceWrapper = StorageUtils.calculateResourceLength(resource);
        // When calculateResourceLength hands back a replacement resource, that one is uploaded
        // with the measured length.
        if (resourceWrapper.getResource() != null) {
            resource = resourceWrapper.getResource();
        }
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        String bucket = configInfo.getBucket();
        // validate receives the failing condition, here a blank bucket.
        StorageUtils.validate(StringUtils.isBlank(bucket), "uploadFile bucket");
        // A blank url gets a random UUID, which has no extension.
        String url = StringUtils.isBlank(storageParam.getUrl()) ? UUID.randomUUID().toString() : storageParam.getUrl();
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentLength(resourceWrapper.getLength());
        // The key is derived from url and the store config, but the method returns url, not the
        // key.
        client.putObject(bucket, StorageUtils.getCloudFileKey(url, configInfo), resource.getInputStream(), metadata);
        return url;
    }

    public void uploadFileCustom(String bucket, String key, InputStream in, ObjectMetadata metadata) {
        uploadFileCustom(bucket, key, in, metadata, getClient());
    }

    public void uploadFileCustom(String bucket, String key, InputStream in, ObjectMetadata metadata, COSClient client) {
        client.putObject(bucket, key, in, metadata);
    }

    public InputStream downloadFile(String bucket, String key) {
        return downloadFile(bucket, key, getClient());
    }

    public InputStream downloadFile(String bucket, String key, COSClient client) {
        // The returned stream keeps the HTTP connection open until the caller reads or closes it.
        return client.getObject(new GetObjectRequest(bucket, key)).getObjectContent();
    }

    public OSSFilePo downloadFilePo(String bucket, String key) {
        return downloadFilePo(bucket, key, getClient());
    }

    public OSSFilePo downloadFilePo(String bucket, String key, COSClient client) {
        return downloadFilePo(bucket, key, null, null, client);
    }

    public OSSFilePo downloadFilePo(String bucket, String key, Number start, Number end) {
        return downloadFilePo(bucket, key, start, end, getClient());
    }

    /**
     * Bytes start to end (both included) when both are given, else the whole object.
     */
    public OSSFilePo downloadFilePo(String bucket, String key, Number start, Number end, COSClient client) {
        GetObjectRequest request = new GetObjectRequest(bucket, key);
        OSSFilePo filePo = new OSSFilePo();
        // A range needs both ends, and both count: start 0, end 99 gives the first 100 bytes.
        if (start != null && end != null) {
            request.setRange(start.longValue(), end.longValue());
            filePo.setInputStreamPart(true);
        }
        COSObject object = client.getObject(request);
        filePo.setInputStream(object.getObjectContent());
        filePo.setObjectMetadata(object.getObjectMetadata());
        filePo.setStorageClient(client);
        return filePo;
    }

    public int deleteFile(String bucket, String key) {
        return deleteFile(bucket, key, getClient());
    }

    public int deleteFile(String bucket, String key, COSClient client) {
        // A blank bucket or key returns 1 without calling COS; 0 only means the delete was sent
        // without an exception.
        if (StringUtils.isBlank(bucket) || StringUtils.isBlank(key)) {
            return 1;
        }
        client.deleteObject(bucket, key);
        return 0;
    }

    public int deleteFile(String keyPrefix, Period expirePeriod, String bucket) {
        return deleteFile(keyPrefix, expirePeriod, bucket, getClient());
    }

    /**
     * Deletes the objects under the prefix older than the period; 0 when done, 1 when it could
     * not.
     */
    public int deleteFile(String keyPrefix, Period expirePeriod, String bucket, COSClient client) {
        // A missing period or bucket returns 1 before any listing.
        if (expirePeriod == null || StringUtils.isBlank(bucket)) {
            return 1;
        }
        ListObjectsRequest request = new ListObjectsRequest();
        request.setBucketName(bucket);
        request.setPrefix(keyPrefix);
        // Lists 100 keys per page; each page's marker starts the next, until the listing is no
        // longer truncated.
        request.setMaxKeys(100);
        ObjectListing listing;
        do {
            listing = client.listObjects(request);
            for (COSObjectSummary summary : listing.getObjectSummaries()) {
                LocalDateTime modified = LocalPreSignEnum.dateToLocalDateTime(summary.getLastModified());
                // An object is deleted once its last change plus the period lies in the past: with
                // P7D, one changed ten days ago goes, and one changed six days ago stays.
                if (LocalDateTime.now().isAfter(modified.plus(expirePeriod))) {
                    // Each old object gets its own delete request while the listing goes on.
                    client.deleteObject(bucket, summary.getKey());
                }
            }
            request.setMarker(listing.getNextMarker());
        } while (listing.isTruncated());
        return 0;
    }

    public Set<String> batchDeleteFile(String bucket, Set<String> keys) {
        return batchDeleteFile(bucket, keys, getClient());
    }

    /**
     * Returns the keys the store reports deleted.
     */
    public Set<String> batchDeleteFile(String bucket, Set<String> keys, COSClient client) {
        if (StringUtils.isBlank(bucket) || keys == null || keys.isEmpty()) {
            return new HashSet<>();
        }
        DeleteObjectsRequest request = new DeleteObjectsRequest(bucket);
        // Each key becomes a KeyVersion with no version id.
        request.setKeys(keys.stream().map(DeleteObjectsRequest.KeyVersion::new).collect(Collectors.toList()));
        DeleteObjectsResult result = client.deleteObjects(request);
        // Keys missing from the result were not reported deleted, so comparing with the input
        // finds them.
        return result.getDeletedObjects().stream().map(DeleteObjectsResult.DeletedObject::getKey).collect(Collectors.toSet());
    }

    public InitiateMultipartUploadResult initiateMultipartUpload(String key) {
        return initiateMultipartUpload(key, bucketName, getClient());
    }

    public InitiateMultipartUploadResult initiateMultipartUpload(String key, String bucket, COSClient client) {
        // The result's upload id is what uploadPart, listParts, completeMultipartUpload and
        // abortMultipartUpload take next.
        return client.initiateMultipartUpload(new InitiateMultipartUploadRequest(bucket, key));
    }

    public UploadPartResult uploadPart(String key, String uploadId, int partNumber, long partSize, InputStream in) {
        return uploadPart(key, uploadId, partNumber, partSize, in, getClient(), bucketName);
    }

    public UploadPartResult uploadPart(String key, String uploadId, int partNumber, long partSize, File file) {
        // The File form always uses the configured bucket and the shared client.
        UploadPartRequest request = partRequest(bucketName, key, uploadId, partNumber, partSize);
        request.setFile(file);
        return getClient().uploadPart(request);
    }

    public UploadPartResult uploadPart(String key, String uploadId, int partNumber, long partSize, InputStream in,
                                       COSClient client, String bucket) {
        UploadPartRequest request = partRequest(bucket, key, uploadId, partNumber, partSize);
        request.setInputStream(in);
        return client.uploadPart(request);
    }

    /**
     * Holds the fields that the stream and file forms of uploadPart share; part number and size
     * are passed on unchecked.
     */
    private UploadPartRequest partRequest(String bucket, String key, String uploadId, int partNumber, long partSize) {
        UploadPartRequest request = new UploadPartRequest();
        request.setBucketName(bucket);
        request.setKey(key);
        request.setUploadId(uploadId);
        request.setPartNumber(partNumber);
        request.setPartSize(partSize);
        return request;
    }

    public PartListing listParts(String key, String uploadId) {
        return listParts(bucketName, key, uploadId, getClient());
    }

    public PartListing listParts(String bucket, String key, String uploadId, COSClient client) {
        // Lists the parts uploaded so far under uploadId, e.g. to rebuild the PartETag list for
        // completion.
        return client.listParts(new ListPartsRequest(bucket, key, uploadId));
    }

    public CompleteMultipartUploadResult completeMultipartUpload(String key, String uploadId, List<PartETag> partETags) {
        return completeMultipartUpload(bucketName, key, uploadId, partETags, getClient());
    }

    public CompleteMultipartUploadResult completeMultipartUpload(String bucket, String key, String uploadId,
                                                                 List<PartETag> partETags, COSClient client) {
        // partETags must name each uploaded part with the number and ETag that uploadPart
        // returned.
        return client.completeMultipartUpload(new CompleteMultipartUploadRequest(bucket, key, uploadId, partETags));
    }

    public void abortMultipartUpload(String key, String uploadId) {
        abortMultipartUpload(bucketName, key, uploadId, getClient());
    }

    public void abortMultipartUpload(String bucket, String key, String uploadId, COSClient client) {
        // Discards every part uploaded under uploadId.
        client.abortMultipartUpload(new AbortMultipartUploadRequest(bucket, key, uploadId));
    }

    public String generatePresignedUrl(String key, Date expiration, String fileName) {
        return generatePresignedUrl(key, bucketName, fileName, expiration);
    }

    public String generatePresignedUrl(String key, String bucket, String fileName, Date expiration) {
        // fileName is turned into the Content-Disposition override by attachment.
        return generatePresignedUrl(key, bucket, expiration, attachment(fileName), getClient());
    }

    public String generatePresignedUrl(String key, Date expiration, ResponseHeaderOverrides responseHeaders) {
        return generatePresignedUrl(key, bucketName, expiration, responseHeaders, getClient());
    }

    public String generatePresignedUrl(String key, String bucket, Date expiration, ResponseHeaderOverrides responseHeaders) {
        return generatePresignedUrl(key, bucket, expiration, responseHeaders, getClient());
    }

    public String generatePresignedUrl(String key, String bucket, Date expiration, ResponseHeaderOverrides responseHeaders,
                                       COSClient client) {
        // Always a GET link; the expiration bounds how long COS accepts the signature.
        GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucket, key, HttpMethodName.GET);
        request.setExpiration(expiration);
        request.setResponseHeaders(responseHeaders);
        return client.generatePresignedUrl(request).toString();
    }

    public String generatePreSignedUrl(String key, Date expiration, String fileName, HttpMethodName method) {
        return generatePreSignedUrl(bucketName, getClient(), key, expiration, fileName, method);
    }

    public String generatePreSignedUrl(String bucket, COSClient client, String key, Date expiration, String fileName,
                                       HttpMethodName method) {
        GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucket, key, method);
        request.setExpiration(expiration);
        // Unlike the generatePresignedUrl forms, this one adds the header override only when
        // fileName is not blank.
        if (StringUtils.isNotBlank(fileName)) {
            request.setResponseHeaders(attachment(fileName));
        }
        return client.generatePresignedUrl(request).toString();
    }

    private ResponseHeaderOverrides attachment(String fileName) {
        ResponseHeaderOverrides overrides = new ResponseHeaderOverrides();
        // Only the Content-Disposition of the built header settings is kept; their other settings
        // are dropped.
        overrides.setContentDisposition(StorageUtils.getResponseHeader(fileName).getContentDisposition());
        return overrides;
    }

    public boolean metadataExist(String key) {
        return metadataExist(bucketName, key);
    }

    public boolean metadataExist(String bucket, String key) {
        return metadataExist(bucket, key, getClient());
    }

    public boolean metadataExist(String bucket, String key, COSClient client) {
        return client.doesObjectExist(bucket, key);
    }

    public void copyObject(String sourceKey, String destinationKey) {
        copyObject(sourceKey, destinationKey, getClient(), bucketName);
    }

    public void copyObject(String sourceKey, String destinationKey, COSClient client, String bucket) {
        // A copy inside one bucket, done by COS itself; no bytes pass through this service.
        client.copyObject(bucket, sourceKey, bucket, destinationKey);
    }
}
