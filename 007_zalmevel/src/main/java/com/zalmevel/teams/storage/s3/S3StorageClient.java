/*
 * Wraps the AWS SDK v2 asynchronous S3 client to upload, download, copy, delete and check objects,
 * to generate presigned GET URLs and to drive multipart uploads. Most operations come in two
 * forms: a direct method that acts at once on the configured default bucket through
 * defaultS3ClientParam, and a "Fun" variant that takes a bucket name and returns a Consumer or
 * Function that does nothing until it is given an S3ClientParam. Both forms hand their request
 * logic to S3Utils.s3AsyncClient (or s3TransferManager), which supplies the client for that
 * parameter object, and every call blocks on join() before returning. The direct methods depend on
 * init having built defaultS3ClientParam from decrypted configuration, while
 * uploadFile(StorageParam) builds its own parameter object from the per-call storage
 * configuration.
 */
package com.zalmevel.teams.storage.s3;

import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.configmanager.CryptoConfig;
import com.zalmevel.teams.storage.entity.ResourceWrapper;
import com.zalmevel.teams.storage.entity.StorageConfigInfo;
import com.zalmevel.teams.storage.entity.StorageParam;
import com.zalmevel.teams.storage.entity.local.LocalPreSignEnum;
import com.zalmevel.teams.storage.entity.s3.S3ClientParam;
import com.zalmevel.teams.storage.exception.FileStorageException;
import com.zalmevel.teams.storage.utils.CommonUtil;
import com.zalmevel.teams.storage.utils.DateUtil;
import com.zalmevel.teams.storage.utils.StorageUtils;
import com.zalmevel.teams.storage.utils.s3.S3Utils;

import java.io.InputStream;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.util.Asserts;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;

import software.amazon.awssdk.core.ResponseInputStream;
import software.amazon.awssdk.core.async.AsyncRequestBody;
import software.amazon.awssdk.core.async.AsyncResponseTransformer;
import software.amazon.awssdk.core.async.BlockingInputStreamAsyncRequestBody;
import software.amazon.awssdk.services.s3.S3AsyncClient;
import software.amazon.awssdk.services.s3.model.CompleteMultipartUploadResponse;
import software.amazon.awssdk.services.s3.model.CompletedMultipartUpload;
import software.amazon.awssdk.services.s3.model.CompletedPart;
import software.amazon.awssdk.services.s3.model.CopyObjectResponse;
import software.amazon.awssdk.services.s3.model.CreateMultipartUploadResponse;
import software.amazon.awssdk.services.s3.model.Delete;
import software.amazon.awssdk.services.s3.model.DeleteObjectRequest;
import software.amazon.awssdk.services.s3.model.DeleteObjectsRequest;
import software.amazon.awssdk.services.s3.model.DeleteObjectsResponse;
import software.amazon.awssdk.services.s3.model.GetObjectRequest;
import software.amazon.awssdk.services.s3.model.GetObjectResponse;
import software.amazon.awssdk.services.s3.model.HeadBucketResponse;
import software.amazon.awssdk.services.s3.model.HeadObjectResponse;
import software.amazon.awssdk.services.s3.model.ListObjectsRequest;
import software.amazon.awssdk.services.s3.model.ListObjectsResponse;
import software.amazon.awssdk.services.s3.model.ListPartsResponse;
import software.amazon.awssdk.services.s3.model.MetadataDirective;
import software.amazon.awssdk.services.s3.model.ObjectIdentifier;
import software.amazon.awssdk.services.s3.model.PutObjectRequest;
import software.amazon.awssdk.services.s3.model.PutObjectResponse;
import software.amazon.awssdk.services.s3.model.S3Object;
import software.amazon.awssdk.services.s3.model.UploadPartResponse;
import software.amazon.awssdk.transfer.s3.S3TransferManager;
import software.amazon.awssdk.transfer.s3.model.CompletedFileUpload;
import software.amazon.awssdk.transfer.s3.model.UploadFileRequest;
import software.amazon.awssdk.transfer.s3.progress.LoggingTransferListener;

/**
 * 实现对s3接口支持
 */
@Service
public class S3StorageClient {

    /**
     * Records failures that are swallowed rather than thrown: the expired-file sweep and per-key
     * errors from the default-bucket batch delete.
     */
    private static final Logger logger = LoggerFactory.getLogger(S3StorageClient.class);

    /**
     * Defaults to an empty string when the property is absent; init passes this value through
     * cryptoConfig.getNacDecryptedStr, and only the result reaches the client parameters.
     */
    @Value("${s3.accessKeyId:}")
    private String accessKeyId;

    /**
     * Decrypted in init exactly like accessKeyId before being placed into defaultS3ClientParam.
     */
    @Value("${s3.secretAccessKey:}")
    private String secretAccessKey;

    /**
     * Default bucket used by every direct method; the "Fun" variants ignore it and use their
     * bucketName argument.
     */
    @Value("${s3.bucket:}")
    private String bucket;


    /**
     * Falls back to true when the property is missing and is copied into defaultS3ClientParam.
     */
    @Value("${s3.pathStyle:true}")
    private Boolean pathStyle;

    /**
     * Copied into defaultS3ClientParam by init; an empty default leaves region selection to
     * whatever consumes that parameter.
     */
    @Value("${s3.region:}")
    private String region;

    /**
     * Copied into defaultS3ClientParam and also exposed through getStorageHost.
     */
    @Value("${s3.storageHost:}")
    private String storageHost;

    /**
     * Only carried into defaultS3ClientParam; nothing else in this class reads it.
     */
    @Value("${s3.static.i18n:}")
    private String staticI18N;

    /**
     * Read from a property whose prefix is an upper-case "S3", unlike the other settings.
     * getFileKey prepends it, so it affects copyObject and copyObjectFun and no other operation
     * here.
     */
    @Value("${S3.rootPath:}")
    private String rootPath;

    /**
     * Used only by init to decrypt the two credential properties.
     */
    @Autowired
    private CryptoConfig cryptoConfig;
    /**
     * Shared parameter object for all direct methods. It stays null until init runs, so those
     * methods cannot be used before bean initialization finishes.
     */
    private S3ClientParam defaultS3ClientParam;

    @PostConstruct
    private void init(){
        // 解密配置
        String accessId = cryptoConfig.getNacDecryptedStr(accessKeyId);
        // The decrypted values live only in locals and in defaultS3ClientParam; the injected
        // fields keep their raw configured form.
        String accessKey = cryptoConfig.getNacDecryptedStr(secretAccessKey);


        // Sets every setting, including bucket and rootPath. This differs from the parameter
        // object in uploadFile(StorageParam), which sets neither.
        this.defaultS3ClientParam = S3ClientParam.init()
                .bucket(bucket).region(region).pathStyle(pathStyle)
                .accessKeyId(accessId).storageHost(storageHost)
                .secretAccessKey(accessKey).staticI18N(staticI18N)
                .rootPath(rootPath);
    }

    /**
     * Returns the shared instance itself, so callers can pass it into any "Fun" variant to target
     * the default configuration.
     */
    public S3ClientParam getDefaultS3ClientParam() {
        // The field itself is returned, so changes made through the reference are seen by all
        // direct methods.
        return defaultS3ClientParam;
    }

    /**
     * 获取存储桶
     * @return
     */
    public String getBucket() {
        // Returns the raw configured property, which is the bucket all direct methods write to.
        return bucket;
    }

    /**
     * Returns the configured host exactly as read from the property.
     */
    public String getStorageHost() {
        return storageHost;
    }

    /**
     * Builds a key under rootPath. Leading slashes are removed only when the key starts with "/".
     * For example, rootPath "root" and tenantKey "//a/b.txt" become "a/b.txt", which gives
     * "root/a/b.txt".
     */
    private String getFileKey(String tenantKey) {
        // 去除路径中的/开头
        if (StringUtils.isNotBlank(tenantKey) && tenantKey.startsWith("/")) {
            tenantKey = tenantKey.replaceFirst("^/*", "");
        }
        // With an empty rootPath the result starts with "/", for example "/a/b.txt". The copy
        // methods therefore run the result through StorageUtils.filterBeginBackwardSlashes
        // afterwards.
        return rootPath + "/" + tenantKey;
    }

    /**
     * 上传文件
     * @param fileKey
     * @param bytes
     */
    public void uploadFile(String fileKey, byte[] bytes) {
        // Runs immediately against the default bucket and blocks until the put completes.
        fileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        final PutObjectRequest objectRequest = PutObjectRequest.builder()
                .key(fileKey)
                .bucket(bucket)
                .build();
        // Wraps the bytes in a ByteArrayResource so they go through the same length-based
        // branching as any other resource upload.
        Consumer<S3ClientParam> s3ClientParamConsumer = uploadFileFun(new ByteArrayResource(bytes), objectRequest);
        // Applying the consumer here makes this method synchronous, unlike the "Fun" overloads,
        // which only return the consumer.
        s3ClientParamConsumer.accept(defaultS3ClientParam);
    }

    /**
     * Builds the request now but sends nothing until the returned consumer receives an
     * S3ClientParam.
     */
    public Consumer<S3ClientParam> uploadFileFun(String bucketName, String fileKey, byte[] bytes) {
        // The key is normalized here and normalized again inside the Resource overload, so each
        // call filters it twice.
        fileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        final PutObjectRequest objectRequest = PutObjectRequest.builder()
                .key(fileKey)
                .bucket(bucketName)
                .build();
        // Delegates to the Resource overload, which chooses between an empty-body put and a
        // streamed put.
        return uploadFileFun(new ByteArrayResource(bytes), objectRequest);
    }

    /**
     * 通过源流上传文件
     * 源流实现可参见MultipartFile, ByteArrayResource等
     * @param fileKey  文件名
     * @param resource 资源流
     */
    public Consumer<S3ClientParam> uploadFileFun(String bucketName, String fileKey, Resource resource) {
        // Same deferred behaviour as the byte[] variant, but for any Spring Resource, so the
        // stream is opened only when the consumer runs.
        fileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        final PutObjectRequest objectRequest = PutObjectRequest.builder()
                .key(fileKey)
                .bucket(bucketName)
                .build();
        // Key normalization is repeated inside the delegate on the request's key.
        return uploadFileFun(resource, objectRequest);
    }

    /**
     * 上传文件
     * @param bytes
     * @param putObjectRequest
     * @return
     */
    public Consumer<S3ClientParam> uploadFileFun(byte[] bytes,
                                                 PutObjectRequest putObjectRequest) {
        // Rebuilds the request with a normalized key while keeping every other field set by the
        // caller, such as content type or MD5.
        String key = putObjectRequest.key();
        // 去除开头反斜杠
        key = StorageUtils.filterBeginBackwardSlashes(key);
        // 更换key值
        PutObjectRequest currentPutObjectRequest = putObjectRequest.toBuilder().key(key).build();
        // 构建上传文件资源
        return uploadFileFun(new ByteArrayResource(bytes), currentPutObjectRequest);
    }

    /**
     * 通过源流上传文件
     * 源流实现可参见MultipartFile, ByteArrayResource等
     * 数据量较大采用大数据上传
     * @param resource 资源流
     * @param putObjectRequest put对象请求
     */
    public Consumer<S3ClientParam> uploadFileFun(Resource resource,
                                                 PutObjectRequest putObjectRequest) {
        // 计算resource流的长度
        ResourceWrapper resourceWrapper = StorageUtils.calculateResourceLength(resource);
        // 获取资源
        Resource currentResource = Optional.of(resourceWrapper).map(ResourceWrapper::getResource).orElse(resource);
        // 获取资源长度
        long length = Optional.of(resourceWrapper).map(ResourceWrapper::getLength).orElse(0L);
        // Length and resource come from StorageUtils.calculateResourceLength. The wrapper's
        // resource is used in place of the original when present, and the length falls back to 0.
        String key = putObjectRequest.key();
        // 去除开头反斜杠
        key = StorageUtils.filterBeginBackwardSlashes(key);
        // 更换key值
        PutObjectRequest currentPutObjectRequest = putObjectRequest.toBuilder().key(key).build();

        // The upload strategy is fixed when the consumer is built, based on the length measured at
        // that moment, not when the consumer runs.
        Consumer<S3AsyncClient> s3ClientConsumer;
        // 如果文件长度为0则上传一个空字节
        if (length == 0 ) {
            // A zero length sends an empty body without ever opening the resource's stream.
            AsyncRequestBody asyncRequestBody = AsyncRequestBody.fromBytes(new byte[0]);
            // 上传文件
            s3ClientConsumer = s3AsyncClient -> {
                // The join blocks until the store answers; the response is discarded, so success
                // is signalled only by the absence of an exception.
                PutObjectResponse response = s3AsyncClient.putObject(currentPutObjectRequest, asyncRequestBody).join();
            };
        }
        // 大数据长度则使用BlockingInputStreamAsyncRequestBody
        else {
            // 将Resource流转化为AsyncRequestBody形式
            // 创建BlockingInputStreamAsyncRequestBody
            BlockingInputStreamAsyncRequestBody blockingInputStreamAsyncRequestBody =
                    AsyncRequestBody.forBlockingInputStream(length);
            // 上传逻辑
            s3ClientConsumer = s3AsyncClient -> {
                // Declared outside the try so the finally block can close the stream even when
                // getInputStream itself fails.
                InputStream inputStream = null;
                // The put is started before the stream is written because the blocking body feeds
                // the request that is already in flight. writeInputStream then blocks while bytes
                // flow, and the join waits for the final response.
                try {
                    // 流获取资源
                    inputStream = currentResource.getInputStream();
                    // 执行文件上传操作
                    CompletableFuture<PutObjectResponse> completableFuture =
                        s3AsyncClient.putObject(currentPutObjectRequest, blockingInputStreamAsyncRequestBody);
                    // 将 InputStream 写入到请求体中
                    blockingInputStreamAsyncRequestBody.writeInputStream(inputStream);
                    // 等待上传完成
                    PutObjectResponse s3Object = completableFuture.join();
                } catch (Exception e) {
                    // IO and SDK failures alike are rethrown as FileStorageException. The stream
                    // is still closed quietly, and the no-op handler drops any close error.
                    throw new FileStorageException("uploadFileFun by Resource failed: ", e);
                } finally {
                    // 安静关闭流，不抛异常
                    IOUtils.closeQuietly(inputStream, (err) -> {
                    });
                }
            };
        }
        // Nothing reaches S3 until this consumer receives a parameter object, which
        // S3Utils.s3AsyncClient turns into the client that runs s3ClientConsumer.
        return s3ClientParam -> {
            // 执行s3 client 处理逻辑
            S3Utils.s3AsyncClient(s3ClientConsumer).accept(s3ClientParam);
        };
    }

    /**
     * 删除前缀下已过期的文件
     * @param keyPrefix
     * @param expirePeriod
     */
    public Consumer<S3ClientParam> deleteFile(String keyPrefix, Period expirePeriod, String bucketName) {
        // Deletes every object under keyPrefix whose last modification plus expirePeriod lies in
        // the past. Any exception is logged and swallowed, so a failure partway leaves earlier
        // deletions in place and the caller sees no error.
        return s3ClientParam -> {
            try {
                // A blank bucket or null period makes the consumer a silent no-op; a null
                // keyPrefix is not checked here.
                if (StringUtils.isBlank(bucketName) || expirePeriod == null) {
                    return;
                }
                // Lists in pages of at most 100 keys, so expired objects are deleted page by page
                // instead of being collected first.
                ListObjectsRequest listObjectsRequest = ListObjectsRequest.builder()
                        .maxKeys(100).prefix(keyPrefix).bucket(bucketName).build();
                // Reassigned after each page so the next loop iteration lists from the new marker.
                Function<S3AsyncClient, ListObjectsResponse> s3ClientFun = s3AsyncClient -> s3AsyncClient.listObjects(listObjectsRequest).join();
                // The loop continues only while a marker exists, whether the response returned it
                // or it was taken from the page's last key.
                String nextMarker;
                do {
                    // 查询文件并比较
                    ListObjectsResponse listObjectsResponse = S3Utils.s3AsyncClient(s3ClientFun).apply(s3ClientParam);
                    // 获取能否分页
                    nextMarker = listObjectsResponse.nextMarker();
                    // Without a delimiter no next marker is returned, so a truncated page resumes after its last key
                    if (StringUtils.isBlank(nextMarker) && Boolean.TRUE.equals(listObjectsResponse.isTruncated())
                            && !listObjectsResponse.contents().isEmpty()) {
                        // For example, a truncated page whose last key is "logs/099" makes
                        // "logs/099" the marker, and the next listing starts with keys after it.
                        // Deleting already-listed keys therefore does not shift later pages.
                        nextMarker = listObjectsResponse.contents().get(listObjectsResponse.contents().size() - 1).key();
                    }
                    // A fresh effectively-final request is needed because the lambda below cannot
                    // capture a variable that changes on every iteration.
                    if(StringUtils.isNotBlank(nextMarker)) {
                        final ListObjectsRequest nextListObjectsRequest = listObjectsRequest.toBuilder().marker(nextMarker).build();
                        // Only the listing function changes; the contents of the current page are
                        // still filtered and deleted below before the next request.
                        s3ClientFun = s3AsyncClient -> s3AsyncClient.listObjects(nextListObjectsRequest).join();
                    }
                    // S3Object list
                    List<S3Object> s3ObjectList = listObjectsResponse.contents();
                    // Treats a missing contents list as an empty page instead of failing the
                    // stream below.
                    s3ObjectList = Optional.ofNullable(s3ObjectList).orElse(new ArrayList<>());
                    // 过期对象list
                    s3ObjectList = s3ObjectList.stream().filter(s3Object -> {
                        // Each object is judged by its own lastModified time; size and other
                        // metadata play no part.
                        Instant lastedModified = s3Object.lastModified();
                        // 将时间戳转化为LocalDateTime
                        LocalDateTime lastModifiedDateTime = LocalPreSignEnum.instantToLocalDateTime(lastedModified);
                        // 加上过期时间
                        lastModifiedDateTime = lastModifiedDateTime.plus(expirePeriod);
                        // Uses the current system time, so an object modified on day 1 at 10:00
                        // with a 7-day period qualifies only once the clock is strictly after day
                        // 8 at 10:00.
                        return LocalDateTime.now().isAfter(lastModifiedDateTime);
                    }).collect(Collectors.toList());
                    // 逐个删除
                    s3ObjectList.forEach(s3Object -> {
                        // Each expired key gets its own DeleteObject request through deleteFileFun
                        // with the same parameter object, so one page can cost up to 100 delete
                        // calls.
                        String key = s3Object.key();
                        // 执行删除key
                        deleteFileFun(bucketName, key).accept(s3ClientParam);
                    });
                } while (!StringUtils.isBlank(nextMarker));
            } catch (Exception e) {
                // The error is logged with its stack trace and not rethrown, because the
                // consumer's contract gives the caller no result.
                logger.error("deleteFile failed", e);
            }
        };
    }

    /**
     * 大数据文件上传
     * @param fileKey
     * @param path
     */
    public void uploadFile(String fileKey, Path path) {
        // Runs immediately against the default bucket, using a single put of the whole file.
        fileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        final PutObjectRequest objectRequest = PutObjectRequest.builder()
                .key(fileKey)
                .bucket(bucket)
                .build();
        // 创建AsyncRequestBody
        AsyncRequestBody asyncRequestBody = AsyncRequestBody.fromFile(path);
        // 上传文件
        Consumer<S3AsyncClient> s3ClientConsumer = s3AsyncClient -> {
            // fromFile reads the file while the request is sent, so the path must stay readable
            // until the join returns.
            PutObjectResponse response = s3AsyncClient.putObject(objectRequest, asyncRequestBody).join();
        };
        // 执行s3 client 处理逻辑
        S3Utils.s3AsyncClient(s3ClientConsumer).accept(defaultS3ClientParam);
    }

    /**
     * 从本地上传大量内容
     * @param bucketName
     * @param fileKey
     * @param path
     */
    public Consumer<S3ClientParam> uploadFileFun(String bucketName, String fileKey, Path path) {
        // 去除开头反斜杠
        String currentFileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        // Uses the transfer manager instead of a plain put. The logging listener reports progress,
        // and the request lambda fixes bucket and key at build time.
        final UploadFileRequest uploadFileRequest =
            UploadFileRequest.builder()
                    .putObjectRequest(builder -> builder.bucket(bucketName).key(currentFileKey))
                    .addTransferListener(LoggingTransferListener.create())
                    .source(path)
                    .build();
        // 上传逻辑
        Consumer<S3TransferManager> s3ClientConsumer = s3TransferManager -> {
            // 上传文件
            CompletedFileUpload upload = s3TransferManager.uploadFile(uploadFileRequest).completionFuture().join();
        };
        // Deferred like the other "Fun" variants. S3Utils.s3TransferManager supplies the transfer
        // manager for the given parameters.
        return s3ClientParam -> {
            // 执行s3 client 处理逻辑
            S3Utils.s3TransferManager(s3ClientConsumer).accept(s3ClientParam);
        };
    }

    /**
     * 下载文件
     * @param fileKey 文件key
     * @return 文件流
     */
    public InputStream downloadFile(String fileKey) {
        // 去除开头反斜杠
        fileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        // Reads from the default bucket and returns a live stream instead of a byte array.
        GetObjectRequest getObjectRequest = GetObjectRequest.builder()
                .bucket(bucket)
                .key(fileKey)
                .build();
        // The join waits for the response to begin, and the body then streams as the caller reads.
        // The caller should close the returned stream to release the underlying connection.
        Function<S3AsyncClient, InputStream> s3ClientFun = s3AsyncClient -> {
            ResponseInputStream<GetObjectResponse> responseInputStream = s3AsyncClient.getObject(getObjectRequest,
                    AsyncResponseTransformer.toBlockingInputStream()).join();
            return responseInputStream;
        };
        // Runs immediately with defaultS3ClientParam and returns the stream produced by the
        // function.
        return S3Utils.s3AsyncClient(s3ClientFun).apply(defaultS3ClientParam);
    }

    /**
     * 下载文件
     * @param fileKey 文件key
     * @return 文件流
     */
    public Function<S3ClientParam, InputStream> downloadFileFun(String bucketName, String fileKey) {
        // 去除开头反斜杠
        fileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        // Same as downloadFile, but the bucket comes from the argument and the request is sent
        // only when the function is applied.
        GetObjectRequest getObjectRequest = GetObjectRequest.builder()
                .bucket(bucketName)
                .key(fileKey)
                .build();
        // The returned stream is open and still tied to the response, so the caller that applies
        // the function takes over closing it.
        Function<S3AsyncClient, InputStream> s3ClientFun = s3AsyncClient -> {
            ResponseInputStream<GetObjectResponse> responseInputStream = s3AsyncClient.getObject(getObjectRequest,
                    AsyncResponseTransformer.toBlockingInputStream()).join();
            return responseInputStream;
        };
        // Each application of the function issues a new GetObject request.
        return s3ClientParam -> S3Utils.s3AsyncClient(s3ClientFun).apply(s3ClientParam);
    }

    /**
     * 按字节范围下载文件，start与end均不为空时才按范围下载
     * @param fileKey
     * @param start
     * @param end
     * @return
     */
    public Function<S3ClientParam, InputStream> downloadFileFun(String bucketName, String fileKey,
                                                             Long start, Long end) {
        // 去除开头反斜杠
        fileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        // A range is added only when both bounds are present; if either is null, the whole object
        // is fetched.
        GetObjectRequest getObjectRequest;
        // 开始与结束不为空才使用
        if (start != null && end != null) {
            // 长度闭合区间示例:"bytes=0-9",左闭右闭区间
            String range = "bytes=" + start + "-" + end;
            // Both bounds are inclusive, so start 100 and end 199 produce "bytes=100-199" and
            // return 100 bytes. The bounds are not checked here for order or sign.
            getObjectRequest = GetObjectRequest.builder()
                    .bucket(bucketName)
                    .key(fileKey)
                    .range(range)
                    .build();
        } else {
            // Falls back to a plain whole-object request, identical to the two-argument
            // downloadFileFun.
            getObjectRequest = GetObjectRequest.builder()
                    .bucket(bucketName)
                    .key(fileKey)
                    .build();
        }
        // Streams the selected range lazily, just like the full download.
        Function<S3AsyncClient, InputStream> s3ClientFun = s3AsyncClient -> {
            ResponseInputStream<GetObjectResponse> responseInputStream = s3AsyncClient.getObject(getObjectRequest,
                    AsyncResponseTransformer.toBlockingInputStream()).join();
            return responseInputStream;
        };
        // Each application of the function issues a new ranged request.
        return s3ClientParam -> S3Utils.s3AsyncClient(s3ClientFun).apply(s3ClientParam);
    }

    /**
     * 删除文件
     * @param fileKey
     */
    public void deleteFile(String fileKey) {
        // Deletes a single key from the default bucket immediately.
        fileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        DeleteObjectRequest deleteObjectRequest = DeleteObjectRequest.builder().bucket(bucket)
                .key(fileKey).build();
        // 删除对象
        Consumer<S3AsyncClient> s3ClientConsumer = s3AsyncClient -> {
            // The join makes the call synchronous, and a failure propagates to the caller.
            s3AsyncClient.deleteObject(deleteObjectRequest).join();
        };
        // Applies the consumer at once with the default parameters.
        S3Utils.s3AsyncClient(s3ClientConsumer).accept(defaultS3ClientParam);
    }

    /**
     * 删除文件
     * @param bucketName
     * @param fileKey
     */
    public Consumer<S3ClientParam> deleteFileFun(String bucketName, String fileKey) {
        // Deferred counterpart with an explicit bucket; the expired-file sweep above uses it for
        // each expired key.
        fileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        DeleteObjectRequest deleteObjectRequest = DeleteObjectRequest.builder().bucket(bucketName)
                .key(fileKey).build();
        // 删除对象
        Consumer<S3AsyncClient> s3ClientConsumer = s3AsyncClient -> {
            // Blocks until the delete is acknowledged when the consumer runs.
            s3AsyncClient.deleteObject(deleteObjectRequest).join();
        };
        return s3ClientParam -> {
            // Each accept issues its own delete request.
            S3Utils.s3AsyncClient(s3ClientConsumer).accept(s3ClientParam);
        };
    }

    /**
     * 批量删除文件
     * @param fileKeyList
     */
    public void batchDeleteFile(List<String> fileKeyList) {
        // Keys are used exactly as given, without the leading-slash filtering the single-key
        // methods apply.
        ArrayList<ObjectIdentifier> keys = new ArrayList<>();
        // A null list throws here, before any request is built.
        for (String key : fileKeyList) {
            ObjectIdentifier objectIdentifier = ObjectIdentifier.builder()
                    .key(key)
                    .build();
            keys.add(objectIdentifier);
        }
        // All keys go into one DeleteObjects request against the default bucket.
        Delete del = Delete.builder()
                .objects(keys)
                .build();
        // The bucket is the configured default, so keys from other buckets cannot be mixed in.
        DeleteObjectsRequest deleteObjectsRequest = DeleteObjectsRequest.builder()
                .bucket(bucket)
                .delete(del)
                .build();
        // 批量删除对象
        Consumer<S3AsyncClient> s3ClientConsumer = s3AsyncClient -> {
            // Sends the single batch request and waits for it.
            DeleteObjectsResponse deleteObjectsResponse =
                    s3AsyncClient.deleteObjects(deleteObjectsRequest).join();
            // Per-key failures are reported inside a successful response and are only logged here,
            // so the method returns normally even when some deletes fail.
            if (deleteObjectsResponse.hasErrors()) {
                logger.error("batchDeleteFile failed: {}", deleteObjectsResponse.errors());
            }
        };
        // Runs immediately with the default parameters.
        S3Utils.s3AsyncClient(s3ClientConsumer).accept(defaultS3ClientParam);
    }

    /**
     * 批量删除文件
     * @param bucketName
     * @param fileKeyList
     */
    public Function<S3ClientParam, DeleteObjectsResponse> batchDeleteFile(String bucketName, List<String> fileKeyList) {
        // Builds the same batch request as the default-bucket variant but for bucketName, again
        // without normalizing keys.
        ArrayList<ObjectIdentifier> keys = new ArrayList<>();
        for (String key : fileKeyList) {
            ObjectIdentifier objectIdentifier = ObjectIdentifier.builder()
                    .key(key)
                    .build();
            keys.add(objectIdentifier);
        }
        // One request carries every key in the list.
        Delete del = Delete.builder()
                .objects(keys)
                .build();
        // Built once; each application of the returned function resends the same request.
        DeleteObjectsRequest deleteObjectsRequest = DeleteObjectsRequest.builder()
                .bucket(bucketName)
                .delete(del)
                .build();
        // 批量删除对象并等待结果
        Function<S3AsyncClient, DeleteObjectsResponse> s3ClientFun = s3AsyncClient -> {
            // Waits for the batch request to finish.
            DeleteObjectsResponse deleteObjectsResponse =
                    s3AsyncClient.deleteObjects(deleteObjectsRequest).join();
            // Unlike the void variant, the response is returned instead of logged, so callers must
            // inspect its errors themselves.
            return deleteObjectsResponse;
        };
        // Sends nothing until the function is applied to a parameter object.
        return s3ClientParam -> {
            DeleteObjectsResponse deleteObjectsResponse =
                    S3Utils.s3AsyncClient(s3ClientFun).apply(s3ClientParam);
            // Returns the response as received, including any per-key errors.
            return deleteObjectsResponse;
        };
    }

    /**
     * 生成预签名
     * @param fileKey
     * @param expiration
     * @param responseHeaderSettings
     * @return
     */
    public String generateGetPreSignedUrl(String fileKey, Date expiration, ResponseHeaderSettings responseHeaderSettings) {
        // 去除开头反斜杠
        String currentFileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        // The signature lifetime comes from DateUtil.getDurationLessSevenDay(expiration). The
        // response Expires value below is then derived as now plus that same duration, not from
        // the raw expiration argument.
        Duration currentDuration = DateUtil.getDurationLessSevenDay(expiration);
        // Obtains a presigner from defaultS3ClientParam on each call and returns only the URL
        // string, which already carries the signature and the response-header overrides.
        String presignedUrl = S3Utils.getS3Presigner(defaultS3ClientParam)
            .presignGetObject(builder -> builder.signatureDuration(currentDuration)
                .getObjectRequest(getObjectUrlBuilder(bucket, new Date(System.currentTimeMillis() + currentDuration.toMillis()), currentFileKey, responseHeaderSettings)))
                .url().toString();
        // Returns the full presigned URL as a string.
        return presignedUrl;
    }

    /**
     * 生成预签名
     * @param fileKey
     * @param expiration
     * @param responseHeaderSettings
     * @return
     */
    public Function<S3ClientParam, String> generateGetPreSignedUrlFun(String bucketName, String fileKey,
                                                                   Date expiration, ResponseHeaderSettings responseHeaderSettings) {
        // 去除开头反斜杠
        String currentFileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        // The duration is fixed when the function is built, but the Expires timestamp is computed
        // each time the function is applied.
        Duration currentDuration = DateUtil.getDurationLessSevenDay(expiration);
        // Each application can sign against a different parameter object while still using the
        // captured bucket and key.
        return s3ClientParam -> {
            // The presigner comes from the supplied parameters, so credentials and host can differ
            // from the default configuration.
            String presignedUrl = S3Utils.getS3Presigner(s3ClientParam)
                    .presignGetObject(builder -> builder.signatureDuration(currentDuration)
                            .getObjectRequest(getObjectUrlBuilder(bucketName, new Date(System.currentTimeMillis() + currentDuration.toMillis()), currentFileKey, responseHeaderSettings)))
                    .url().toString();
            // Returns the full presigned URL as a string.
            return presignedUrl;
        };
    }

    /**
     * 生成多段上传
     * @param fileKey 文件key
     * @return 多段uploadId
     */
    public String initMultipartUpload(String fileKey) {
        // 去除开头反斜杠
        String currentFileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        // 生成id
        Function<S3AsyncClient, String> s3AsyncClientRFunction = s3AsyncClient -> {
            // Starts a multipart upload on the default bucket. The returned uploadId must then be
            // passed to uploadPart, completeMultipartUpload, abortMultipartUpload and listParts
            // with the same key.
            CreateMultipartUploadResponse uploadResponse = s3AsyncClient.createMultipartUpload(builder ->
                    builder.bucket(bucket).key(currentFileKey)).join();
            // Only the id is kept; the rest of the response is dropped.
            String uploadId = uploadResponse.uploadId();
            // Returned as-is from the response.
            return uploadId;
        };
        // Runs immediately with the default parameters.
        return S3Utils.s3AsyncClient(s3AsyncClientRFunction).apply(defaultS3ClientParam);
    }

    /**
     * 生成多段上传文件
     * @param fileKey 文件key
     * @return 多段uploadId
     */
    public Function<S3ClientParam, String> initMultipartUploadFun(String bucketName, String fileKey) {
        // 去除开头反斜杠
        String currentFileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        // 生成id
        Function<S3AsyncClient, String> s3AsyncClientRFunction = s3AsyncClient -> {
            // Deferred counterpart; later part calls must use the same bucketName and key.
            CreateMultipartUploadResponse uploadResponse = s3AsyncClient.createMultipartUpload(builder ->
                    builder.bucket(bucketName).key(currentFileKey)).join();
            // Only the id is kept; the rest of the response is dropped.
            String uploadId = uploadResponse.uploadId();
            // Returned as-is from the response.
            return uploadId;
        };
        // Each application starts a new, separate multipart upload with its own id.
        return s3ClientParam -> S3Utils.s3AsyncClient(s3AsyncClientRFunction).apply(s3ClientParam);
    }

    /**
     * 开始多段上传
     * @param fileKey 文件key
     * @param uploadId 此前已经创建的id
     * @param partNumber 段
     * @param partSize 当前段的文件大小
     * @param byteArray 当前段的文件
     * @return 上传结果并生成ETag
     */
    public UploadPartResponse uploadPart(String fileKey, String uploadId,
                                                      int partNumber, long partSize, byte[] byteArray) {
        // 去除开头反斜杠
        String currentFileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        // 创建AsyncRequestBody
        AsyncRequestBody asyncRequestBody = AsyncRequestBody.fromBytes(byteArray);
        // partSize is sent as the part's content length, so it is expected to equal byteArray's
        // length. The returned response holds the ETag that the caller pairs with partNumber in a
        // CompletedPart.
        Function<S3AsyncClient, UploadPartResponse> s3AsyncClientRFunction = s3AsyncClient -> {
            // The part targets the default bucket, so the upload must have been started with
            // initMultipartUpload and not the bucket-specific variant.
            UploadPartResponse uploadPartResponse = s3AsyncClient.uploadPart(builder -> builder
                    .bucket(bucket).key(currentFileKey).uploadId(uploadId).partNumber(partNumber).contentLength(partSize),
                    asyncRequestBody).join();
            // Returned whole so the caller can read its ETag.
            return uploadPartResponse;
        };
        // Runs immediately with the default parameters.
        return S3Utils.s3AsyncClient(s3AsyncClientRFunction).apply(defaultS3ClientParam);
    }

    /**
     * 开始多段上传
     * @param fileKey 文件key
     * @param uploadId 此前已经创建的id
     * @param partNumber 段
     * @param partSize 当前段的文件大小
     * @param byteArray 当前段的文件
     * @return 上传结果并生成ETag
     */
    public Function<S3ClientParam, UploadPartResponse> uploadPartFun(String bucketName, String fileKey, String uploadId,
                                      int partNumber, long partSize, byte[] byteArray) {
        // 去除开头反斜杠
        String currentFileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        // 创建AsyncRequestBody
        AsyncRequestBody asyncRequestBody = AsyncRequestBody.fromBytes(byteArray);
        // Deferred counterpart; the bucket, key and uploadId must match the ones used when the
        // upload was started.
        Function<S3AsyncClient, UploadPartResponse> s3AsyncClientRFunction = s3AsyncClient -> {
            // The body is built once from byteArray when the function is created and reused by
            // each application.
            UploadPartResponse uploadPartResponse = s3AsyncClient.uploadPart(builder -> builder
                            .bucket(bucketName).key(currentFileKey).uploadId(uploadId).partNumber(partNumber).contentLength(partSize),
                    asyncRequestBody).join();
            // Returned whole so the caller can read its ETag.
            return uploadPartResponse;
        };
        // Each application uploads the part again under the same part number.
        return s3ClientParam -> S3Utils.s3AsyncClient(s3AsyncClientRFunction).apply(s3ClientParam);
    }

    /**
     * 完成多段上传
     * @param fileKey 文件key
     * @param uploadId 此前已经创建id
     * @param partList 所有段的eTag
     */
    public CompleteMultipartUploadResponse completeMultipartUpload(String fileKey, String uploadId, List<CompletedPart> partList) {
        // 去除开头反斜杠
        String currentFileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        // 构造完成逻辑
        CompletedMultipartUpload completedMultipartUpload = CompletedMultipartUpload.builder().parts(partList).build();
        // Sends the caller's part list unchanged; each CompletedPart pairs a partNumber with the
        // ETag from its uploadPart response.
        Function<S3AsyncClient, CompleteMultipartUploadResponse> s3AsyncClientRFunction = s3AsyncClient -> {
            // Blocks until the store has assembled the parts into the final object.
            CompleteMultipartUploadResponse uploadPartResponse =
                    s3AsyncClient.completeMultipartUpload(builder -> builder
                            .bucket(bucket).key(currentFileKey).uploadId(uploadId).multipartUpload(completedMultipartUpload)).join();
            // Returned so the caller can read the final object's details.
            return uploadPartResponse;
        };
        // Runs immediately with the default parameters.
        return S3Utils.s3AsyncClient(s3AsyncClientRFunction).apply(defaultS3ClientParam);

    }

    /**
     * 完成多段上传
     * @param fileKey 文件key
     * @param uploadId 此前已经创建id
     * @param partList 所有段的eTag
     */
    public Function<S3ClientParam, CompleteMultipartUploadResponse> completeMultipartUploadFun(String bucketName, String fileKey,
                                                                    String uploadId, List<CompletedPart> partList) {
        // 去除开头反斜杠
        String currentFileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        // 构造完成逻辑
        CompletedMultipartUpload completedMultipartUpload = CompletedMultipartUpload.builder().parts(partList).build();
        // Deferred counterpart with the same rules for the part list, applied to bucketName.
        Function<S3AsyncClient, CompleteMultipartUploadResponse> s3AsyncClientRFunction = s3AsyncClient -> {
            // Blocks until the store has assembled the parts.
            CompleteMultipartUploadResponse uploadPartResponse =
                    s3AsyncClient.completeMultipartUpload(builder -> builder
                            .bucket(bucketName).key(currentFileKey).uploadId(uploadId).multipartUpload(completedMultipartUpload)).join();
            // Returned so the caller can read the final object's details.
            return uploadPartResponse;
        };
        // Sends nothing until the function is applied to a parameter object.
        return s3ClientParam -> S3Utils.s3AsyncClient(s3AsyncClientRFunction).apply(s3ClientParam);

    }

    /**
     * 取消多段上传
     * @param fileKey 文件key
     * @param uploadId 此前已经创建id
     */
    public void abortMultipartUpload(String fileKey, String uploadId) {
        // 去除开头反斜杠
        String currentFileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        // 中断操作执行
        Consumer<S3AsyncClient> clientConsumer = s3AsyncClient -> s3AsyncClient.abortMultipartUpload(builder -> builder
                .bucket(bucket).key(currentFileKey).uploadId(uploadId)).join();
        // 执行操作
        S3Utils.s3AsyncClient(clientConsumer).accept(defaultS3ClientParam);
    }

    /**
     * 取消多段上传
     * @param fileKey 文件key
     * @param uploadId 此前已经创建id
     */
    public Consumer<S3ClientParam> abortMultipartUploadFun(String bucketName, String fileKey, String uploadId) {
        // 去除开头反斜杠
        String currentFileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        // Abandons the upload identified by uploadId in bucketName. The join makes any failure
        // visible when the consumer runs.
        Consumer<S3AsyncClient> clientConsumer = s3AsyncClient -> s3AsyncClient.abortMultipartUpload(builder -> builder
                .bucket(bucketName).key(currentFileKey).uploadId(uploadId)).join();
        // Sends nothing until the consumer is applied to a parameter object.
        return s3ClientParam -> S3Utils.s3AsyncClient(clientConsumer).accept(s3ClientParam);
    }

    /**
     * 展示所有多段上传的情况
     * @param fileKey 文件key
     * @param uploadId 此前已经创建id
     */
    public ListPartsResponse listParts(String fileKey, String uploadId) {
        // 去除开头反斜杠
        String currentFileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        // Lists the parts uploaded so far for the default-bucket upload, which can be used to
        // rebuild the CompletedPart list.
        Function<S3AsyncClient, ListPartsResponse> s3AsyncClientRFunction = s3AsyncClient -> {
            // Bucket, key and uploadId must match those of the running upload.
            ListPartsResponse listPartsResponse = s3AsyncClient.listParts(builder -> builder
                    .bucket(bucket).key(currentFileKey).uploadId(uploadId)).join();
            // Returned as received from the store.
            return listPartsResponse;
        };
        // Runs immediately with the default parameters.
        return S3Utils.s3AsyncClient(s3AsyncClientRFunction).apply(defaultS3ClientParam);
    }

    /**
     * 展示所有多段上传的情况
     * @param fileKey 文件key
     * @param uploadId 此前已经创建id
     */
    public Function<S3ClientParam, ListPartsResponse> listPartsFun(String bucketName, String fileKey, String uploadId) {
        // 去除开头反斜杠
        String currentFileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        // Deferred counterpart for bucketName.
        Function<S3AsyncClient, ListPartsResponse> s3AsyncClientRFunction = s3AsyncClient -> {
            // Bucket, key and uploadId must match those of the running upload.
            ListPartsResponse listPartsResponse = s3AsyncClient.listParts(builder -> builder
                    .bucket(bucketName).key(currentFileKey).uploadId(uploadId)).join();
            // Returned as received from the store.
            return listPartsResponse;
        };
        // Sends nothing until the function is applied to a parameter object.
        return s3ClientParam -> S3Utils.s3AsyncClient(s3AsyncClientRFunction).apply(s3ClientParam);
    }

    /**
     * 实现copy逻辑
     * @param sourceFileKey 原文件key
     * @param destinationFileKey 指向文件key
     */
    public CopyObjectResponse copyObject(String sourceFileKey, String destinationFileKey) {
        // Unlike every other operation here, both keys are placed under rootPath first through
        // getFileKey and only then normalized.
        sourceFileKey = this.getFileKey(sourceFileKey);
        // 去除开头反斜杠
        String currentSourceFileKey = StorageUtils.filterBeginBackwardSlashes(sourceFileKey);
        // The destination key is placed under the same rootPath, so copies never cross roots.
        destinationFileKey = this.getFileKey(destinationFileKey);
        // 去除开头反斜杠
        String currentDestinationFileKey = StorageUtils.filterBeginBackwardSlashes(destinationFileKey);
        // Source and destination are both the default bucket; no metadata directive is set here.
        Function<S3AsyncClient, CopyObjectResponse> s3AsyncClientRFunction = s3AsyncClient -> {
            // 构建copy操作
            CopyObjectResponse copyObjectResponse =  s3AsyncClient.copyObject(builder -> builder
                    .sourceBucket(bucket).destinationBucket(bucket)
                    .sourceKey(currentSourceFileKey).destinationKey(currentDestinationFileKey)).join();
            // Returned as received from the store.
            return copyObjectResponse;
        };
        // Runs immediately with the default parameters.
        return S3Utils.s3AsyncClient(s3AsyncClientRFunction).apply(defaultS3ClientParam);
    }

    /**
     * 实现copy逻辑
     * @param sourceFileKey 原文件key
     * @param destinationFileKey 指向文件key
     */
    public Function<S3ClientParam, CopyObjectResponse> copyObjectFun(String bucketName,
                                                                        String sourceFileKey, String destinationFileKey) {
        // Like copyObject, both keys are placed under rootPath. The bucket argument, however,
        // replaces the default bucket for both ends of the copy.
        sourceFileKey = this.getFileKey(sourceFileKey);
        // 去除开头反斜杠
        String currentSourceFileKey = StorageUtils.filterBeginBackwardSlashes(sourceFileKey);
        // The destination key is placed under the same rootPath as the source.
        destinationFileKey = this.getFileKey(destinationFileKey);
        // 去除开头反斜杠
        String currentDestinationFileKey = StorageUtils.filterBeginBackwardSlashes(destinationFileKey);
        // For example, copying "root/a.txt" onto "root/a.txt" sends REPLACE, while copying it to
        // "root/b.txt" keeps COPY so the source metadata carries over.
        Function<S3AsyncClient, CopyObjectResponse> s3AsyncClientRFunction = s3AsyncClient -> {
            // 构建copy操作
            CopyObjectResponse copyObjectResponse =  s3AsyncClient.copyObject(builder -> builder
                    .sourceBucket(bucketName).destinationBucket(bucketName)
                    .sourceKey(currentSourceFileKey).destinationKey(currentDestinationFileKey)
                    // A copy onto its own key must replace the metadata, else the store refuses it.
                    .metadataDirective(currentSourceFileKey.equals(currentDestinationFileKey) ? MetadataDirective.REPLACE : MetadataDirective.COPY)
            ).join();
            // Returned as received from the store.
            return copyObjectResponse;
        };
        // Sends nothing until the function is applied to a parameter object.
        return s3ClientParam -> S3Utils.s3AsyncClient(s3AsyncClientRFunction).apply(s3ClientParam);
    }

    /**
     * metadata 是否存在
     * @param fileKey
     * @return
     */
    public boolean metadataExist(String fileKey) {
        // 去除开头反斜杠
        String currentFileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        // Any HeadObject failure, whether the object is missing, access is denied or the network
        // fails, becomes null and is reported as false, never as an exception.
        Function<S3AsyncClient, Boolean> s3AsyncClientRFunction = s3AsyncClient -> {
            // 查询对象元数据，失败时视为不存在
            HeadObjectResponse headObjectResponse = s3AsyncClient.headObject(builder -> builder
                            .bucket(bucket).key(currentFileKey)).exceptionally(err -> null).join();
            // True only when a response exists and its ETag is non-blank.
            return Optional.ofNullable(headObjectResponse).map(HeadObjectResponse::eTag).map(StringUtils::isNotBlank).orElse(false);
        };
        // Runs immediately against the default bucket.
        return S3Utils.s3AsyncClient(s3AsyncClientRFunction).apply(defaultS3ClientParam);
    }

    /**
     * metadata 是否存在
     * @param fileKey
     * @return
     */
    public Function<S3ClientParam, Boolean> metadataExistFun(String bucketName, String fileKey) {
        // 去除开头反斜杠
        String currentFileKey = StorageUtils.filterBeginBackwardSlashes(fileKey);
        // Same check against bucketName; a failure of any kind still yields false.
        Function<S3AsyncClient, Boolean> s3AsyncClientRFunction = s3AsyncClient -> {
            // 查询对象元数据，失败时视为不存在
            HeadObjectResponse headObjectResponse = s3AsyncClient.headObject(builder -> builder
                    .bucket(bucketName).key(currentFileKey)).exceptionally(err -> null).join();
            // True only when a response exists and its ETag is non-blank.
            return Optional.ofNullable(headObjectResponse).map(HeadObjectResponse::eTag).map(StringUtils::isNotBlank).orElse(false);
        };
        // Each application sends a new HeadObject request.
        return s3ClientParam -> S3Utils.s3AsyncClient(s3AsyncClientRFunction).apply(s3ClientParam);
    }

    /**
     * Unlike the existence checks, a failed HeadBucket is not hidden: the request fails instead of
     * returning false.
     */
    public Function<S3ClientParam, Boolean> validateBucket(String bucketName) {
        // The check sends only a HeadBucket request; nothing is listed or written.
        Function<S3AsyncClient, Boolean> s3AsyncClientRFunction = s3AsyncClient -> {
            // 查询存储桶，失败时抛出异常
            HeadBucketResponse headBucketResponse = s3AsyncClient.headBucket(builder -> builder.bucket(bucketName))
                .exceptionally(err -> {
                    // Throwing inside exceptionally fails the future, so join surfaces this
                    // FileStorageException wrapped in a CompletionException.
                    throw new FileStorageException("validateBucket failed", err);
                }).join();
            // Any successful response yields true.
            return headBucketResponse != null;
        };
        // Each application sends a new HeadBucket request using the supplied parameters.
        return s3ClientParam -> S3Utils.s3AsyncClient(s3AsyncClientRFunction).apply(s3ClientParam);
    }

    /**
     * 生成预签url参数构建
     * @param currentExpiration
     * @param fileKey
     * @param responseHeaderSettings
     * @return
     */
    private Consumer<GetObjectRequest.Builder> getObjectUrlBuilder(String bucketName,
                                                                    Date currentExpiration,
                                                                    String fileKey,
                                                                    ResponseHeaderSettings responseHeaderSettings) {
        // response header setting
        String contentType = Optional.ofNullable(responseHeaderSettings)
                .map(ResponseHeaderSettings::getContentType).orElse(null);
        // A null settings object yields null for every override, so the presigned request then
        // sets none of the response headers.
        String cacheControl = Optional.ofNullable(responseHeaderSettings)
                .map(ResponseHeaderSettings::getCacheControl).orElse(null);
        // Read the same way, null when there are no settings.
        String contentLanguage = Optional.ofNullable(responseHeaderSettings)
                .map(ResponseHeaderSettings::getContentLanguage).orElse(null);
        // Read the same way, null when there are no settings.
        String contentEncoding = Optional.ofNullable(responseHeaderSettings)
                .map(ResponseHeaderSettings::getContentEncoding).orElse(null);
        // Read the same way, null when there are no settings.
        String contentDisposition = Optional.ofNullable(responseHeaderSettings)
                .map(ResponseHeaderSettings::getContentDisposition).orElse(null);
        // The response-* values become parameters of the presigned URL that ask the store to
        // override those response headers. responseExpires requires a non-null currentExpiration,
        // which both presign methods always supply.
        return getObjectRequestBuilder -> getObjectRequestBuilder.bucket(bucketName)
                        .key(fileKey)
                        .responseContentType(contentType)
                        .responseCacheControl(cacheControl)
                        .responseContentEncoding(contentEncoding)
                        .responseContentLanguage(contentLanguage)
                        .responseContentDisposition(contentDisposition)
                        .responseExpires(currentExpiration.toInstant());
    }

    /**
     * 按存储配置上传文件
     * @param storageParam
     * @return 文件url，为空时生成UUID
     * @throws Exception
     */
    public String uploadFile(StorageParam storageParam) throws Exception {
        // 获取resource
        Resource resource = storageParam.getResource();
        // Both the resource and the storage configuration are required before any request is
        // built.
        Asserts.notNull(resource, "uploadFile resource");
        // Region, credentials, host and bucket all come from this per-call configuration, not from
        // the injected properties.
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        // Fails early when no configuration was supplied.
        Asserts.notNull(configInfo, "uploadFile config");
        // This local shadows the field, so the upload targets the configured bucket and not the
        // default one.
        String bucket = configInfo.getBucket();
        // A blank bucket is passed to StorageUtils.validate as the failing condition before any
        // client parameters are built.
        StorageUtils.validate(StringUtils.isBlank(bucket), "uploadFile bucket");
        // The caller's url is optional; when it is blank, a random UUID takes its place.
        String url = storageParam.getUrl();
        // 初始化S3ClientParam
        S3ClientParam s3ClientParam = S3ClientParam.init()
                .region(configInfo.getRegion()).pathStyle(configInfo.getPathStyle())
                .accessKeyId(configInfo.getAccessId()).storageHost(configInfo.getStorageHost())
                .secretAccessKey(configInfo.getAccessKey());

        // 生成获取urlUUID
        if (StringUtils.isBlank(url)) {
            // 生成UUId
            url = UUID.randomUUID().toString();
        }
        // The object key is derived from url and configInfo by CommonUtil, so the returned url,
        // not the key, identifies the file to the caller.
        String fileKey = CommonUtil.getS3CloudFileKey(url, configInfo);
        // 获取responseHeaderSettings
        ResponseHeaderSettings responseHeaderSettings = storageParam.getResponseHeaderSettings();
        // 根据responseHeaderSettings参数采用不同策略上传文件
        if (responseHeaderSettings != null) {// 加入配置参数
            // 构造putObjectRequest
            PutObjectRequest putObjectRequest = PutObjectRequest.builder()
                    .bucket(bucket)
                    .key(fileKey)
                    .contentMD5(responseHeaderSettings.getContentMD5())
                    .contentType(responseHeaderSettings.getContentType())
                    .cacheControl(responseHeaderSettings.getCacheControl())
                    .contentEncoding(responseHeaderSettings.getContentEncoding())
                    .contentLanguage(responseHeaderSettings.getContentLanguage())
                    .contentDisposition(responseHeaderSettings.getContentDisposition())
                    .build();
            // 上传文件
            this.uploadFileFun(resource, putObjectRequest).accept(s3ClientParam);
        } else {
            // 上传文件
            this.uploadFileFun(bucket, fileKey, resource).accept(s3ClientParam);
        }
        // Returns the url used to derive the key, which is the generated UUID when none was given,
        // so the caller can find the object again.
        return url;
    }
}
