/*
 * Wraps a pool of Hdfs connections behind a storage-client API. Each operation borrows one Hdfs
 * from a pool, makes a single call on it and hands it back in a finally block; a failure is logged
 * and rethrown as a RuntimeException with a fixed message. The pool field is built by init and
 * closed by stop, so init must run before any method that uses that field, while overloads taking
 * a HdfsPool argument use the caller's pool instead. Multipart uploads map a generated id to the
 * file key through BaseCache. Download links use a configured host, or else the host of the
 * current request's Referer.
 */
package com.zalmevel.teams.storage.hdfs;

import com.obs.services.model.ListPartsResult;
import com.zalmevel.common.cache.base.BaseCache;
import com.zalmevel.framework.utils.WeaverConfigUtils;
import com.zalmevel.multipath.utils.WeaMultipathConfigUtil;
import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.entity.StorageConfigInfo;
import com.zalmevel.teams.storage.entity.StorageParam;
import com.zalmevel.teams.storage.utils.OSSFilePo;
import com.zalmevel.teams.storage.utils.StorageUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.http.util.Asserts;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 描述: hdfs 连接客户端
 *
 */
public class HdfsClient {

    private static final Logger logger = LoggerFactory.getLogger(HdfsClient.class);
    /**
     * Supplies the optional dedicated download host that getDownloadHost checks before looking at
     * the request.
     */
    @Autowired
    private HdfsConfig hdfsConfig;
    /**
     * hdfsPoolConfig and hdfsFactory are read only by init, which builds the shared pool from
     * them.
     */
    @Autowired
    private HdfsPoolConfig hdfsPoolConfig;
    @Autowired
    private HdfsFactory hdfsFactory;
    /**
     * Holds the upload-id to file-key mapping in the HDFS_CACHE region; initiateMultipartUpload
     * writes it and uploadPart and abortMultipartUpload read it.
     */
    @Autowired
    private BaseCache baseCache;
    /**
     * Provides the fallback domain whenever no usable host can be taken from the current request.
     */
    @Autowired
    private WeaverConfigUtils weaverConfigUtils;

    @Value("${custom.rootPath:}")
    private String rootPath;

    /**
     * hdfs 连接池
     */
    private HdfsPool hdfsPool;

    /**
     * @Description: 连接池启动函数
     * @Param: []
     * @return: void
     */
    public void init() {
        // Creates the shared pool; until this runs the field is null, and every method that
        // borrows from it ends in its error path.
        hdfsPool = new HdfsPool(hdfsFactory, hdfsPoolConfig);
    }

    /**
     * @Description: 销毁连接池
     * @Param: []
     * @return: void
     */
    public void stop() {
        // Closes the pool built by init; calling it before init throws NullPointerException
        // because the field is still null.
        hdfsPool.close();
    }

    /**
     * @param path
     * @return long
     * @Description 获取路径大小
     */
    public long getPathSize(String path) throws Exception {
        // hdfs stays null when borrowing fails, which is why the finally block checks it before
        // giving a connection back.
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            // The size is the length reported by the content summary of the given path.
            return hdfs.getContentSummary(path).getLength();
        } catch (Exception e) {
            logger.error("[HDFS]\u83b7\u53d6\u8def\u5f84\u5927\u5c0f\u5931\u8d25", e);
            // The rethrown exception carries only a fixed message; the original cause reaches the
            // log alone.
            throw new RuntimeException("[HDFS]\u83b7\u53d6\u8def\u5f84\u5927\u5c0f\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * Lists names through a pooled Hdfs; any exception is dropped without logging and the method
     * then returns null, so callers must handle null as well as a list.
     */
    public List<String> getBasePath() {
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            return hdfs.listFileName();
        } catch (Exception e) {
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
        return null;
    }

    /**
     * @Description: 上传
     * @Param: [key, in]
     * @return: void
     */
    public void uploadFile(String key, InputStream in) {
        // Borrow, delegate, return: every pooled operation below follows this shape, so no
        // connection is kept past the call that borrowed it.
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            hdfs.uploadFile(key, in);
        } catch (Exception e) {
            logger.error("[HDFS]\u4e0a\u4f20\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 上传
     * @Param: [key, in, hdfsPool]
     * @return: void
     */
    public void uploadFile(String key, InputStream in, HdfsPool hdfsPool) {
        // The parameter shadows the field, so this overload borrows from the caller's pool and
        // leaves the one built by init untouched.
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            hdfs.uploadFile(key, in);
        } catch (Exception e) {
            logger.error("[HDFS]\u4e0a\u4f20\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 上传 ByteArrayInputStream
     * @Param: [fileKey, in]
     * @return: void
     */
    public void uploadFileCustom(String fileKey, ByteArrayInputStream in) {
        // ByteArrayInputStream is an InputStream, so this forwards to the stream upload on the
        // init-built pool.
        uploadFile(fileKey, in);
    }

    /**
     * @Description: 上传
     * @Param: [key, file]
     * @return: void
     */
    public void uploadFile(String key, File file) throws Exception {
        // Same as the stream overload, but it hands the local File to the wrapper's file upload.
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            hdfs.uploadFile(key, file);
        } catch (Exception e) {
            logger.error("[HDFS]\u4e0a\u4f20\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 上传
     * @Param: [key, file, hdfsPool]
     * @return: void
     */
    public void uploadFile(String key, File file, HdfsPool hdfsPool) throws Exception {
        // File upload on the caller's pool instead of the field.
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            hdfs.uploadFile(key, file);
        } catch (Exception e) {
            logger.error("[HDFS]\u4e0a\u4f20\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 下载
     * @Param: [key]
     * @return: java.io.InputStream
     */
    public InputStream downloadFile(String key) throws Exception {
        // The stream comes straight from the wrapper's downloadFile; this method does not close
        // it, so closing it is left to the caller.
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            return hdfs.downloadFile(key);
        } catch (Exception e) {
            logger.error("[HDFS]\u4e0b\u8f7d\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u4e0b\u8f7d\u6587\u4ef6\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 下载
     * @Param: [key, hdfsPool]
     * @return: java.io.InputStream
     */
    public InputStream downloadFile(String key, HdfsPool hdfsPool) throws Exception {
        // Same download on the caller's pool.
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            return hdfs.downloadFile(key);
        } catch (Exception e) {
            logger.error("[HDFS]\u4e0b\u8f7d\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u4e0b\u8f7d\u6587\u4ef6\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }


    /**
     * @Description: 下载
     * @Param: [key]
     * @return: OSSFilePo
     */
    public OSSFilePo downloadFilePo(String key) throws Exception {
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            // Returns the OSSFilePo that the wrapper builds for the whole object.
            return hdfs.downloadFilePo(key);
        } catch (Exception e) {
            logger.error("[HDFS]\u4e0b\u8f7d\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u4e0b\u8f7d\u6587\u4ef6\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 下载
     * @Param: [key, hdfsPool]
     * @return: OSSFilePo
     */
    public OSSFilePo downloadFilePo(String key, HdfsPool hdfsPool) throws Exception {
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            return hdfs.downloadFilePo(key);
        } catch (Exception e) {
            logger.error("[HDFS]\u4e0b\u8f7d\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u4e0b\u8f7d\u6587\u4ef6\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 下载，start和end都不为空时按范围下载
     * @Param: [key, hdfsPool, start, end]
     * @return: OSSFilePo
     */
    public OSSFilePo downloadFilePo(String key, HdfsPool hdfsPool, Long start, Long end) throws Exception {
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            // Reads a range only when both bounds are given: start 0 and end 99 call the wrapper's
            // range overload, while start 0 with a null end falls back to a whole-file read.
            if (ObjectUtils.allNotNull(start, end)) {
                return hdfs.downloadFilePo(key, start, end);
            } else {
                return hdfs.downloadFilePo(key);
            }
        } catch (Exception e) {
            logger.error("[HDFS]\u4e0b\u8f7d\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u4e0b\u8f7d\u6587\u4ef6\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 下载，start和end都不为空时按范围下载
     * @Param: [key, start, end]
     * @return: OSSFilePo
     */
    public OSSFilePo downloadFilePo(String key, Integer start, Integer end) throws Exception {
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            // Same rule as the Long overload, but on the init-built pool, with the Integer bounds
            // passed to the matching wrapper overload.
            if (ObjectUtils.allNotNull(start, end)) {
                return hdfs.downloadFilePo(key, start, end);
            } else {
                return hdfs.downloadFilePo(key);
            }
        } catch (Exception e) {
            logger.error("[HDFS]\u4e0b\u8f7d\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u4e0b\u8f7d\u6587\u4ef6\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 删除
     * @Param: [fileKey]
     * @return: int
     */
    public int deleteFile(String fileKey) throws Exception {
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            // Returns the int reported by the wrapper's deleteFile unchanged.
            return hdfs.deleteFile(fileKey);
        } catch (Exception e) {
            logger.error("[HDFS]\u5220\u9664\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u5220\u9664\u6587\u4ef6\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 删除
     * @Param: [fileKey, hdfsPool]
     * @return: int
     */
    public int deleteFile(String fileKey, HdfsPool hdfsPool) throws Exception {
        // Same delete on the caller's pool.
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            return hdfs.deleteFile(fileKey);
        } catch (Exception e) {
            logger.error("[HDFS]\u5220\u9664\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u5220\u9664\u6587\u4ef6\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 获取预签名链接
     * @Param: [tenantKey, fileId, download, responseHeaders]
     * @return: java.lang.String
     */
    public String generatePresignedUrl(String tenantKey, String fileId, boolean download, ResponseHeaderSettings responseHeaders) {
        // 判断responseHeaders不为空时且租户参数不为空时，下载指定的租户key中的文件
        String responseTenantKey = Optional.ofNullable(responseHeaders).map(ResponseHeaderSettings::getTenantKey).orElse("");
        // A non-blank tenant key in the response settings overrides the argument; a null settings
        // object or a blank key leaves the argument in place.
        if (StringUtils.isNotBlank(responseTenantKey)) {
            tenantKey = responseTenantKey;
        }
        // 这里使用自定义的key参数请求指定的租户存储的文件
        String requestParam = "?tenantKey=" + tenantKey + "&type=stream";

        // Each header override is appended through StorageUtils.assembleForRequestParam, which
        // receives the value as it is, including null when that header is unset.
        if (responseHeaders != null) {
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
        }
        // The download flag is always appended, as 1 for true and 0 for false.
        requestParam = StorageUtils.assembleForRequestParam(requestParam, "download", download ? "1" : "0");
        //如果是单体，使用/papi/file/hdfs/download/
        String endpoint = "/papi/file/hdfs/download/";
        // A non-blank back URL from the multipath config is put in front of the endpoint; a blank
        // one leaves the plain endpoint.
        String backUrl = WeaMultipathConfigUtil.getBackUrl();
        if (StringUtils.isNotBlank(backUrl)) {
            //如果是多路径，在前面拼接backUrl
            endpoint = backUrl + endpoint;
        }
        // For tenant t1, file f9, no response settings and no back URL, the result is the download
        // host, the fixed endpoint, f9, then ?tenantKey=t1&type=stream followed by the download
        // parameter.
        return getDownloadHost() + endpoint + fileId + requestParam;
    }

    /**
     * @Description: 初始化分片上传，返回分片上传id
     * @Param: [key]
     * @return: java.lang.String
     */
    public String initiateMultipartUpload(String key) {
        // The returned upload id is a fresh random UUID, not a value from HDFS; the cache entry
        // maps it to the file key so that later part uploads and aborts can find the target file.
        String multipartKey = UUID.randomUUID().toString();
        baseCache.set("HDFS_CACHE", multipartKey, key);
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            hdfs.initiateMultipartUpload(key);
            // Only the generated id leaves this method, after the wrapper has been told about the
            // key.
            return multipartKey;
        } catch (Exception e) {
            logger.error("[HDFS]\u4e0a\u4f20\u5206\u7247\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u4e0a\u4f20\u5206\u7247\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 初始化分片上传，返回分片上传id
     * @Param: [key, hdfsPool]
     * @return: java.lang.String
     */
    public String initiateMultipartUpload(String key, HdfsPool hdfsPool) {
        String multipartKey = UUID.randomUUID().toString();
        // Same id generation and cache mapping as the overload above, but the wrapper call goes
        // through the caller's pool.
        baseCache.set("HDFS_CACHE", multipartKey, key);
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            hdfs.initiateMultipartUpload(key);
            return multipartKey;
        } catch (Exception e) {
            logger.error("[HDFS]\u4e0a\u4f20\u5206\u7247\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u4e0a\u4f20\u5206\u7247\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 上传分片
     * @Param: [uploadId, in]
     * @return: int
     */
    public int uploadPart(String uploadId, InputStream in) {
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            // Turns the upload id back into the file key through the cache, so parts reach the
            // intended file only when initiateMultipartUpload produced this id earlier; returns
            // the wrapper's int result.
            return hdfs.uploadPart(baseCache.get("HDFS_CACHE", uploadId), in);
        } catch (Exception e) {
            logger.error("[HDFS]\u4e0a\u4f20\u5206\u7247\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u4e0a\u4f20\u5206\u7247\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 上传分片
     * @Param: [uploadId, in, hdfsPool]
     * @return: int
     */
    public int uploadPart(String uploadId, InputStream in, HdfsPool hdfsPool) {
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            // Same cache lookup as above, on the caller's pool.
            return hdfs.uploadPart(baseCache.get("HDFS_CACHE", uploadId), in);
        } catch (Exception e) {
            logger.error("[HDFS]\u4e0a\u4f20\u5206\u7247\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u4e0a\u4f20\u5206\u7247\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 完成分片上传，hdfs无需处理
     * @Param: [uploadId]
     * @return: void
     */
    public void completeMultipartUpload(String uploadId) {
    }

    /**
     * @Description: 终止分片上传
     * @Param: [uploadId]
     * @return: int
     */
    public int abortMultipartUpload(String uploadId) {
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            // Looks up the file key by upload id just as uploadPart does and passes it to the
            // wrapper's abort; the cache entry is not removed here.
            return hdfs.abortMultipartUpload(baseCache.get("HDFS_CACHE", uploadId));
        } catch (Exception e) {
            logger.error("[HDFS]\u7ec8\u6b62\u5206\u7247\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u7ec8\u6b62\u5206\u7247\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 终止分片上传
     * @Param: [uploadId, hdfsPool]
     * @return: int
     */
    public int abortMultipartUpload(String uploadId, HdfsPool hdfsPool) {
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            return hdfs.abortMultipartUpload(baseCache.get("HDFS_CACHE", uploadId));
        } catch (Exception e) {
            logger.error("[HDFS]\u7ec8\u6b62\u5206\u7247\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u7ec8\u6b62\u5206\u7247\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 列出分片，hdfs不支持，返回null
     * @Param: [fileKey, uploadId]
     * @return: ListPartsResult
     */
    public ListPartsResult listParts(String fileKey, String uploadId) {
        // Always returns null, so callers must not dereference the result.
        return null;
    }

    /**
     * @Description: 复制文件
     * @Param: [sourceFileKey, destinationFileKey]
     * @return: java.lang.String
     */
    public String copyObject(String sourceFileKey, String destinationFileKey) {
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            hdfs.copyObject(sourceFileKey, destinationFileKey);
            // Returns the caller's destination key once the copy call finishes without an
            // exception.
            return destinationFileKey;
        } catch (Exception e) {
            logger.error("[HDFS]\u590d\u5236\u6587\u4ef6\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u590d\u5236\u6587\u4ef6\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 复制文件
     * @Param: [sourceFileKey, destinationFileKey, hdfsPool]
     * @return: java.lang.String
     */
    public String copyObject(String sourceFileKey, String destinationFileKey, HdfsPool hdfsPool) {
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            hdfs.copyObject(sourceFileKey, destinationFileKey);
            return destinationFileKey;
        } catch (Exception e) {
            logger.error("[HDFS]\u590d\u5236\u6587\u4ef6\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u590d\u5236\u6587\u4ef6\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 判断是否存在
     * @Param: [key]
     * @return: boolean
     */
    public boolean metadataExist(String key) {
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            // A failed check throws instead of returning false, so false means the wrapper
            // reported the key as absent.
            return hdfs.metadataExist(key);
        } catch (Exception e) {
            logger.error("[HDFS]\u6821\u9a8c\u6587\u4ef6\u662f\u5426\u5b58\u5728\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u6821\u9a8c\u6587\u4ef6\u662f\u5426\u5b58\u5728\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * @Description: 判断是否存在
     * @Param: [key, hdfsPool]
     * @return: boolean
     */
    public boolean metadataExist(String key, HdfsPool hdfsPool) {
        Hdfs hdfs = null;
        try {
            hdfs = hdfsPool.borrowObject();
            return hdfs.metadataExist(key);
        } catch (Exception e) {
            logger.error("[HDFS]\u6821\u9a8c\u6587\u4ef6\u662f\u5426\u5b58\u5728\u5931\u8d25", e);
            throw new RuntimeException("[HDFS]\u6821\u9a8c\u6587\u4ef6\u662f\u5426\u5b58\u5728\u5931\u8d25");
        } finally {
            if (null != hdfs) {
                hdfsPool.returnObject(hdfs);
            }
        }
    }

    /**
     * 封装storageConfigInfo上传资源
     *
     * @param storageParam
     * @param client
     * @return 文件唯一key
     * @throws Exception
     */
    public String uploadFile(StorageParam storageParam, HdfsPool client) throws Exception {
        // A resource is required; a null one stops the upload before any key is built.
        Resource resource = storageParam.getResource();
        Asserts.notNull(resource, "uploadFile resource");

        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        String url = storageParam.getUrl();
        // A blank url is replaced by a random UUID, and that value is what the method returns, so
        // the caller learns the generated name.
        if (StringUtils.isBlank(url)) {
            url = UUID.randomUUID().toString();
        }
        String fileKey = StorageUtils.getCloudFileKey(url, configInfo);
        // Adds the config's root path in front and collapses double slashes, then runs the
        // single-argument formatKey; for root root/ and key /a/b the inner call gives root/a/b.
        fileKey = formatKey(formatKey(configInfo.getRootPath(), fileKey));
        // try-with-resources closes the resource stream after the upload, also when uploadFile
        // throws.
        try (InputStream in = resource.getInputStream()) {
            uploadFile(fileKey, in, client);
        }
        // Returns the url, not the stored key; the key can be rebuilt from the url with the same
        // config.
        return url;
    }

    /**
     * 规范化key中的斜杠
     *
     * @param key
     * @return String
     */
    public static String formatKey(String key) {
        // The two StorageUtils steps run in this order, and the second one sees the output of the
        // first.
        key = StorageUtils.processEndPointSlash(key);
        key = StorageUtils.filterBeginBackwardSlashes(key);
        return key;
    }

    // 拼接根路径并替换重复的斜杠
    public static String formatKey(String rootPath, String fileKey) {
        // A blank root path leaves the key alone; otherwise the two are joined with no separator
        // added, so root a plus key b gives ab.
        String path = StringUtils.isNotBlank(rootPath) ? rootPath + fileKey : fileKey;
        // String.replace swaps each non-overlapping // once, from left to right, so root/ plus /a
        // gives root/a, while a run of three slashes ends up as two.
        return path.replace("//", "/");
    }

    /**
     * 获取hdfs的下载链接的前缀，如果没有配置下载独立地址，那么默认取当前的域名
     *
     */
    public String getDownloadHost() {
        // 获取配置的独立下载域名
        String downloadHost = hdfsConfig.getDownloadHost();
        // A configured download host always takes priority over anything derived from the request.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(downloadHost)) {
            return downloadHost;
        }
        // Falls back to the host derived from the request; if that is also blank, the configured
        // value is returned as it is, blank or null.
        String currentHost = getCurrentHost();
        if (org.apache.commons.lang3.StringUtils.isNotBlank(currentHost)) {
            return currentHost;
        }
        return downloadHost;
    }

    /**
     * 获取HttpServletRequest对象
     */
    public HttpServletRequest getRequest() {
        // Reads the request that Spring has bound to the current thread; when none is bound, null
        // is returned.
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
        if (requestAttributes == null) {
            return null;
        }
        return ((ServletRequestAttributes) requestAttributes).getRequest();
    }

    /**
     * 获取当前请求的域名
     */
    public String getCurrentHost() {
        // With no current request, the configured domain is used.
        HttpServletRequest request = getRequest();
        if (request == null) {
            return weaverConfigUtils.getDomain();
        }
        // The Referer header, not the request URL, is the starting point; a missing or blank
        // Referer falls back to the configured domain.
        String host = request.getHeader("Referer");
        if (org.apache.commons.lang3.StringUtils.isBlank(host)) {
            return weaverConfigUtils.getDomain();
        }
        try {
            // 解析域名
            String scheme = host.substring(0, host.indexOf(":"));
            // The scheme is the text before the first colon, and the rest starts after the first
            // double slash; for a Referer with scheme https and remainder h1:8443/app/x, tempUrl
            // is h1:8443/app/x.
            String tempUrl = host.substring(host.indexOf("//") + 2);
            String serverName = tempUrl;
            // Everything before the first slash is kept as the server name, port included, so
            // h1:8443/app/x gives h1:8443; with no slash the whole remainder is kept.
            if (tempUrl.contains("/")) {
                serverName = tempUrl.substring(0, tempUrl.indexOf("/"));
            }
            // Referer 须指向当前请求的主机，否则使用配置的域名
            String requestHost = request.getHeader("Host");
            // Only an http or https Referer whose server name equals the Host header, ignoring
            // case, is used; a missing Host header makes the comparison false and also leads to
            // the configured domain.
            boolean httpScheme = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
            if (!httpScheme || !serverName.equalsIgnoreCase(requestHost)) {
                return weaverConfigUtils.getDomain();
            }
            // Rebuilds the prefix from the scheme and server name only, dropping the Referer path,
            // so the example yields https, then ://, then h1:8443.
            return scheme + "://" + serverName;
        } catch (Exception e) {
            // A Referer with no colon makes substring(0, -1) throw
            // StringIndexOutOfBoundsException, which lands here and returns the configured domain.
            logger.error("\u89e3\u6790Referer\u5f02\u5e38", e);
            return weaverConfigUtils.getDomain();
        }
    }

}
