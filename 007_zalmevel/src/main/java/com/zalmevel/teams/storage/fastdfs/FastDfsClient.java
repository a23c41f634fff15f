/*
 * Wraps one lazily built StorageClient1 for FastDFS uploads, whole or ranged downloads, deletes,
 * appender-based multipart uploads, existence checks, copies and HTTP download links. The first
 * getClient call feeds the Spring-injected settings to ClientGlobal and the tracker connection.
 * Most public methods come in pairs: one uses the shared client and one takes a caller's client.
 * Every method that talks to the servers holds this object's monitor, the same one getClient
 * holds, so such calls run one after another. Exceptions from the library come back as
 * FileStorageException, and downloaded bytes are held fully in memory behind a
 * ByteArrayInputStream.
 */
package com.zalmevel.teams.storage.fastdfs;

import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.exception.FileStorageException;
import com.zalmevel.teams.storage.utils.OSSFilePo;
import com.zalmevel.teams.storage.utils.StorageUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.csource.fastdfs.ClientGlobal;
import org.csource.fastdfs.ProtoCommon;
import org.csource.fastdfs.StorageClient1;
import org.csource.fastdfs.TrackerClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * FastDFS calls of FastDfsStorage over org.csource's StorageClient1. A file id is the one the
 * storage server gives ("group/M00/..."); the caller's url only lends its extension. Multipart
 * uploads are appender files: the appender file id is the upload id, each part is appended.
 */
@Component
public class FastDfsClient {

    /**
     * Handed to ClientGlobal only when getClient builds the client; changing it after that has no
     * effect on the cached client.
     */
    @Value("${fastdfs.tracker_servers:}")
    private String tracker_servers;
    @Value("${fastdfs.connect_timeout_in_seconds:5}")
    private String connect_timeout_in_seconds;
    @Value("${fastdfs.network_timeout_in_seconds:30}")
    private String network_timeout_in_seconds;
    @Value("${fastdfs.charset:UTF-8}")
    private String charset;
    /**
     * Read by ClientGlobal; when it switches the anti-steal token on, generatePresignedUrl signs
     * each link with http_secret_key.
     */
    @Value("${fastdfs.http_anti_steal_token:false}")
    private String http_anti_steal_token;
    @Value("${fastdfs.http_secret_key:}")
    private String http_secret_key;
    @Value("${fastdfs.http_tracker_http_port:80}")
    private String http_tracker_http_port;
    /**
     * Group used by the one-argument metadataExist.
     */
    @Value("${fastdfs.group:group1}")
    private String group;
    @Value("${fastdfs.static.i18n:}")
    private String staticI18N;
    /**
     * Prefix of the links built by the generatePresignedUrl overload that takes a bucket name.
     */
    @Value("${fast.download.host:}")
    private String downloadHost;

    /**
     * Shared client, null until getClient first succeeds; a failed build leaves it null, so the
     * next call tries again.
     */
    private StorageClient1 client;

    public String getTracker_servers() {
        return tracker_servers;
    }

    public String getGroup() {
        return group;
    }

    public String getStaticI18N() {
        return staticI18N;
    }

    /**
     * The client of the settings, made on first use (the tracker is asked for a storage server
     * on each call). A client keeps the state of the call it serves, so the calls below that take
     * a client are made one at a time.
     */
    public synchronized StorageClient1 getClient() {
        if (client == null) {
            try {
                Properties props = new Properties();
                props.put(ClientGlobal.PROP_KEY_TRACKER_SERVERS, tracker_servers);
                props.put(ClientGlobal.PROP_KEY_CONNECT_TIMEOUT_IN_SECONDS, connect_timeout_in_seconds);
                props.put(ClientGlobal.PROP_KEY_NETWORK_TIMEOUT_IN_SECONDS, network_timeout_in_seconds);
                props.put(ClientGlobal.PROP_KEY_CHARSET, charset);
                props.put(ClientGlobal.PROP_KEY_HTTP_ANTI_STEAL_TOKEN, http_anti_steal_token);
                props.put(ClientGlobal.PROP_KEY_HTTP_SECRET_KEY, http_secret_key);
                props.put(ClientGlobal.PROP_KEY_HTTP_TRACKER_HTTP_PORT, http_tracker_http_port);
                // initByProperties fills ClientGlobal's static settings for the whole process,
                // including the token flag and secret key that generatePresignedUrl reads later.
                ClientGlobal.initByProperties(props);
                client = new StorageClient1(new TrackerClient().getConnection(), null);
            } catch (Exception e) {
                throw new FileStorageException("connect fastdfs tracker failed", e);
            }
        }
        return client;
    }

    public String uploadFile(String group, String url, byte[] bytes) {
        return uploadFile(group, url, bytes, getClient());
    }

    public synchronized String uploadFile(String group, String url, byte[] bytes, StorageClient1 client) {
        try {
            // Only the extension of url reaches the server, e.g. "a/b/report.pdf" gives "pdf"; no
            // metadata is sent, and the server assigns the returned id.
            return client.upload_file1(group, bytes, FilenameUtils.getExtension(url), null);
        } catch (Exception e) {
            throw new FileStorageException("fastdfs upload failed", e);
        }
    }

    public String uploadFile(String group, File file) throws Exception {
        // The whole file is read into memory first, and only the extension of its name is used.
        return uploadFile(group, file.getName(), Files.readAllBytes(file.toPath()));
    }

    public String uploadFileCustom(String group, String url, byte[] bytes) {
        return uploadFile(group, url, bytes);
    }

    public String uploadFileCustom(String group, String url, byte[] bytes, StorageClient1 client) {
        return uploadFile(group, url, bytes, client);
    }

    public int deleteFile(String group, String fileId) {
        return deleteFile(group, fileId, getClient());
    }

    /**
     * 0 when deleted, else the storage server's error number.
     */
    public synchronized int deleteFile(String group, String fileId, StorageClient1 client) {
        try {
            return client.delete_file1(fileId);
        } catch (Exception e) {
            throw new FileStorageException("fastdfs delete failed: " + fileId, e);
        }
    }

    public InputStream downloadFile(String group, String fileId) {
        return downloadFile(group, fileId, getClient());
    }

    public InputStream downloadFile(String group, String fileId, StorageClient1 client) {
        // Offset 0 with length 0 asks for the whole file, which is fully loaded before the stream
        // is returned.
        return new ByteArrayInputStream(download(fileId, 0, 0, client));
    }

    public OSSFilePo downloadFilePo(String group, String fileId) {
        return downloadFilePo(group, fileId, getClient());
    }

    public OSSFilePo downloadFilePo(String group, String fileId, Integer start, Integer end) {
        return downloadFilePo(group, fileId, getClient(), start == null ? null : start.longValue(), end == null ? null : end.longValue());
    }

    public OSSFilePo downloadFilePo(String group, String fileId, StorageClient1 client) {
        return downloadFilePo(group, fileId, client, null, null);
    }

    /**
     * Bytes start to end (both included) when both are given, else the whole file.
     */
    public OSSFilePo downloadFilePo(String group, String fileId, StorageClient1 client, Long start, Long end) {
        OSSFilePo filePo = new OSSFilePo();
        // A range needs both ends; a single bound falls back to the whole file.
        boolean part = start != null && end != null;
        filePo.setInputStreamPart(part);
        // The inclusive range becomes offset and length: start 100, end 199 reads 100 bytes from
        // offset 100.
        filePo.setInputStream(new ByteArrayInputStream(part ? download(fileId, start, end - start + 1, client)
                : download(fileId, 0, 0, client)));
        // The client that served the read travels with the result.
        filePo.setStorageClient(client);
        return filePo;
    }

    private synchronized byte[] download(String fileId, long offset, long length, StorageClient1 client) {
        byte[] bytes;
        try {
            bytes = client.download_file1(fileId, offset, length);
        } catch (Exception e) {
            throw new FileStorageException("fastdfs download failed: " + fileId, e);
        }
        // A null result means the server refused the read; the lock is still held, so the client's
        // error code still belongs to this call.
        if (bytes == null) {
            throw new FileStorageException("fastdfs file not found: " + fileId + " (error " + client.getErrorCode() + ")");
        }
        return bytes;
    }

    public String initiateMultipartUpload(String group, String fileName) {
        return initiateMultipartUpload(group, fileName, getClient());
    }

    public synchronized String initiateMultipartUpload(String group, String fileName, StorageClient1 client) {
        try {
            // Starts an appender file with no content, taking the extension of fileName; its id is
            // the upload id that uploadPart appends to.
            return client.upload_appender_file1(group, new byte[0], FilenameUtils.getExtension(fileName), null);
        } catch (Exception e) {
            throw new FileStorageException("fastdfs appender upload failed", e);
        }
    }

    public int uploadPart(String uploadId, byte[] bytes) {
        return uploadPart(uploadId, bytes, getClient());
    }

    /**
     * 0 when appended, else the storage server's error number.
     */
    public synchronized int uploadPart(String uploadId, byte[] bytes, StorageClient1 client) {
        try {
            // Each part lands at the current end of the file, so parts must be sent in order and
            // each only once; there is no part number.
            return client.append_file1(uploadId, bytes);
        } catch (Exception e) {
            throw new FileStorageException("fastdfs append failed: " + uploadId, e);
        }
    }

    public void abortMultipartUpload(String uploadId) {
        abortMultipartUpload(uploadId, getClient());
    }

    public void abortMultipartUpload(String uploadId, StorageClient1 client) {
        // Deletes the appender file with everything appended so far; the error number from
        // deleteFile is not passed on.
        deleteFile(null, uploadId, client);
    }

    public boolean metadataExist(String fileId) {
        return metadataExist(group, fileId);
    }

    public boolean metadataExist(String group, String fileId) {
        return metadataExist(group, fileId, getClient());
    }

    public synchronized boolean metadataExist(String group, String fileId, StorageClient1 client) {
        try {
            // query_file_info1 gives file info or null, so null means the server does not know the
            // id.
            return client.query_file_info1(fileId) != null;
        } catch (Exception e) {
            throw new FileStorageException("fastdfs query failed: " + fileId, e);
        }
    }

    /**
     * FastDFS has no server-side copy: the file is read and stored again under a new id.
     */
    public String copyObject(String group, String fileId, String destinationUrl) {
        return copyObject(group, fileId, destinationUrl, getClient());
    }

    public String copyObject(String group, String fileId, String destinationUrl, StorageClient1 client) {
        // When destinationUrl has no extension the source id lends its own: destination "copies/a"
        // with source "group1/M00/00/00/x.pdf" stores a new .pdf file. The download and the upload
        // each take the lock separately, so other calls can run between them.
        return uploadFile(group, StringUtils.isBlank(FilenameUtils.getExtension(destinationUrl)) ? fileId : destinationUrl,
                download(fileId, 0, 0, client), client);
    }

    public String generatePresignedUrl(String tenantKey, String bucketName, String fileId, String fileName,
                                       ResponseHeaderSettings responseHeaders) {
        // Uses the configured download host as the prefix.
        return generatePresignedUrl(tenantKey, fileId, fileName, responseHeaders, downloadHost);
    }

    /**
     * The storage's HTTP link of the file; with the anti-steal token on, it carries ts and token
     * as FastDFS's HTTP module checks them.
     */
    public String generatePresignedUrl(String tenantKey, String fileId, String fileName,
                                       ResponseHeaderSettings responseHeaders, String host) {
        String requestParam = "?type=stream";
        // This process-wide flag is set only once getClient has run; before that, no token is
        // added.
        if (ClientGlobal.g_anti_steal_token) {
            // Seconds since the epoch, sent as ts and signed into the token.
            int ts = (int) (System.currentTimeMillis() / 1000);
            try {
                requestParam += "&ts=" + ts + "&token="
                        + ProtoCommon.getToken(fileId.substring(fileId.indexOf('/') + 1), ts, ClientGlobal.g_secret_key);
            } catch (Exception e) {
                throw new FileStorageException("fastdfs token failed", e);
            }
        }
        // The expiry and content disposition from responseHeaders go through
        // assembleForRequestParam as response-* parameters, after type=stream and any token.
        requestParam = StorageUtils.assembleForRequestParam(requestParam, "response-expires", responseHeaders.getExpires());
        requestParam = StorageUtils.assembleForRequestParam(requestParam, "response-content-disposition",
                responseHeaders.getContentDisposition());
        // A null host becomes an empty prefix, which leaves a relative link; processEndPointSlash
        // shapes the id before the query is appended.
        return StringUtils.defaultString(host) + StorageUtils.processEndPointSlash(fileId) + requestParam;
    }

    public String generateAnonymousUrl(String host, String filePathStr, String fileId) {
        // Plain concatenation with no token or query; a null host becomes empty, and no slashes
        // are added between the parts.
        return StringUtils.defaultString(host) + filePathStr + fileId;
    }
}
