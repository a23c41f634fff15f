/*
 * Holds the resources tied to one storage transfer so they can be released together: a provider
 * client, a content stream, an HTTP request, and Tencent or Huawei metadata. close() closes the
 * stream, releases the HTTP connection, then shuts down the client only if it is an Aliyun
 * OSSClient. Failures are logged, not thrown. localStorageFilePath and inputStreamPart are only
 * stored for callers; close() ignores them.
 */
package com.zalmevel.teams.storage.utils;

import com.aliyun.oss.OSSClient;
import com.aliyun.oss.common.utils.IOUtils;
import com.qcloud.cos.model.ObjectMetadata;

import java.io.InputStream;

import org.apache.http.client.methods.HttpRequestBase;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OSSFilePo {

    private static final Logger logger = LoggerFactory.getLogger(OSSFilePo.class);

    /**
     * storage client
     */
    private Object storageClient;

    /**
     * close() closes this stream, so a stream set here is released with the holder.
     */
    private InputStream inputStream;

    private String localStorageFilePath;

    /**
     * http request base
     */
    private HttpRequestBase httpRequest;

    /**
     * tencent object metadata
     */
    private ObjectMetadata objectMetadata;

    /**
     * huawei object metadata
     */
    private com.obs.services.model.ObjectMetadata obsObjectMetadata;

    /**
     * whether enable input stream part
     */
    private Boolean inputStreamPart;

    public String getLocalStorageFilePath() {
        return localStorageFilePath;
    }

    public void setLocalStorageFilePath(String localStorageFilePath) {
        this.localStorageFilePath = localStorageFilePath;
    }

    public Boolean getInputStreamPart() {
        return inputStreamPart;
    }

    public void setInputStreamPart(Boolean inputStreamPart) {
        this.inputStreamPart = inputStreamPart;
    }

    public Object getStorageClient() {
        return storageClient;
    }

    public void setStorageClient(Object storageClient) {
        this.storageClient = storageClient;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public HttpRequestBase getHttpRequest() {
        return httpRequest;
    }

    public void setHttpRequest(HttpRequestBase httpRequest) {
        this.httpRequest = httpRequest;
    }

    public ObjectMetadata getObjectMetadata() {
        return objectMetadata;
    }

    public void setObjectMetadata(ObjectMetadata objectMetadata) {
        this.objectMetadata = objectMetadata;
    }

    public com.obs.services.model.ObjectMetadata getObsObjectMetadata() {
        return obsObjectMetadata;
    }

    public void setObsObjectMetadata(com.obs.services.model.ObjectMetadata obsObjectMetadata) {
        this.obsObjectMetadata = obsObjectMetadata;
    }

    public void close() {
        // All three steps share one try, so an exception from closing the stream or releasing the
        // connection skips the client shutdown and is only logged.
        try {
            if (inputStream != null) {
                IOUtils.safeClose(inputStream);
            }
            if (httpRequest != null) {
                httpRequest.releaseConnection();
            }
            closeClient();
        } catch (Exception e) {
            logger.error("close failed", e);
        }
    }

    private void closeClient() {
        try {
            // Only an OSSClient is shut down; a client of any other type stored here is left open.
            if (storageClient != null && storageClient instanceof OSSClient) {
                ((OSSClient) storageClient).shutdown();
            }
        } catch (Exception e) {
            logger.error("closeClient failed", e);
        }
    }
}
