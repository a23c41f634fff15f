/*
 * Declares the storage operations, each taking one StorageParam as the whole request: saving,
 * deleting single files, batches and folders, reading as a stream or with metadata, multipart
 * upload, signed and anonymous URLs, copying and existence checks. StorageManagerServiceImpl
 * implements them by picking a StorageStrategy from the param's file storage key.
 */
package com.zalmevel.teams.storage;

import com.zalmevel.teams.storage.entity.FileKeyParam;
import com.zalmevel.teams.storage.entity.StorageParam;
import com.zalmevel.teams.storage.utils.OSSFilePo;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 文件管理接口
 *
 */
public interface StorageManagerService {

    public String saveFile(StorageParam storageParam) throws Exception;

    public String saveFileCustom(StorageParam storageParam) throws IOException;

    public int deleteFile(StorageParam storageParam) throws Exception;

    public List<FileKeyParam> batchDeleteFile(StorageParam storageParam) throws Exception;

    public InputStream getFile(StorageParam storageParam) throws Exception;

    public OSSFilePo getFilePo(StorageParam storageParam) throws Exception;

    /**
     * The multipart steps are initiate, upload part, complete, abort and list parts; the
     * implementation holds no upload state between these calls and forwards each param to the
     * strategy.
     */
    public Map<String, String> initiateMultipartUpload(StorageParam storageParam);

    public Map<String, String> uploadPart(StorageParam storageParam) throws IOException;

    public Map<String, String> completeMultipartUpload(StorageParam storageParam);

    public void abortMultipartUpload(StorageParam storageParam);

    public String listParts(StorageParam storageParam);

    public String generatePreSignedUrl(StorageParam storageParam);

    public String simpleCopyFile(StorageParam storageParam);

    public boolean metadataExist(StorageParam storageParam);
    public String generateAnonymousUrl(StorageParam storageParam);

    public String generatePreSignedUploadUrl(StorageParam storageParam);
    /**
     * 判断源存储和目标存储是否一致
     * @param storageParam
     * @return
     */
    public boolean isSameOriginStorage(StorageParam storageParam);

    public Map<String, Object> deleteFileFolder(StorageParam storageParam);

}
