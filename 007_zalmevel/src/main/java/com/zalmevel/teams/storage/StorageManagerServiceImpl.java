/*
 * Routes each StorageParam request to a backend-specific StorageStrategy. Every method except
 * isSameOriginStorage first hands the param to cryptoConfig.decryptedHandle. It then asks
 * storageFactory for the strategy matching the param's FileStorage key and forwards the same param
 * to the strategy method of the same purpose, returning its result unchanged. Guards differ per
 * method: some assert a non-null file storage, and the URL generators assert response header
 * settings and run the download file name through StorageUtils.filterCLRF first. The class keeps
 * no state beyond its two injected beans, so calls do not depend on each other.
 */
package com.zalmevel.teams.storage;

import com.zalmevel.teams.storage.common.ResponseHeaderSettings;
import com.zalmevel.teams.storage.configmanager.CryptoConfig;
import com.zalmevel.teams.storage.constant.FileStorage;
import com.zalmevel.teams.storage.entity.FileKeyParam;
import com.zalmevel.teams.storage.entity.StorageParam;
import com.zalmevel.teams.storage.factory.StorageFactory;
import com.zalmevel.teams.storage.strategy.StorageStrategy;
import com.zalmevel.teams.storage.utils.OSSFilePo;
import com.zalmevel.teams.storage.utils.StorageUtils;

import dm.jdbc.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.http.util.Asserts;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 文件管理服务实现类
 *
 */
@Service
public class StorageManagerServiceImpl implements StorageManagerService {

    private static final Logger logger = LoggerFactory.getLogger(StorageManagerServiceImpl.class);

    /**
     * Receives each incoming param before dispatch, except in isSameOriginStorage; the strategy
     * then gets that same param object.
     */
    @Autowired
    private CryptoConfig cryptoConfig;

    /**
     * Resolves the StorageStrategy for a FileStorage storage key; every method here goes through
     * it.
     */
    @Autowired
    private StorageFactory storageFactory;

    @Override
    public String saveFile(StorageParam storageParam) throws Exception {
        // When the file storage is missing, Asserts.notNull throws an IllegalStateException before
        // decryptedHandle runs and before getStorageKey() could throw a NullPointerException.
        Asserts.notNull(storageParam.getFileStorage(), "saveFile fileStorage");
        // Decryption handling happens before the lookup, so the strategy's putFile works on the
        // param as decryptedHandle left it.
        cryptoConfig.decryptedHandle(storageParam);
        return storageFactory.getInstance(storageParam.getFileStorage().getStorageKey()).putFile(storageParam);
    }

    @Override
    public int deleteFile(StorageParam storageParam) throws Exception {
        Asserts.notNull(storageParam.getFileStorage(), "deleteFile fileStorage");
        cryptoConfig.decryptedHandle(storageParam);
        return storageFactory.getInstance(storageParam.getFileStorage().getStorageKey()).deleteFile(storageParam);
    }

    @Override
    public List<FileKeyParam> batchDeleteFile(StorageParam storageParam) throws Exception {
        Asserts.notNull(storageParam.getFileStorage(), "batchDeleteFile fileStorage");
        cryptoConfig.decryptedHandle(storageParam);
        return storageFactory.getInstance(storageParam.getFileStorage().getStorageKey()).batchDeleteFile(storageParam);
    }

    @Override
    public InputStream getFile(StorageParam storageParam) throws Exception {
        // The reference is taken before the null check but is first dereferenced at the lookup, so
        // the assert below still fails first.
        FileStorage fileStorage = storageParam.getFileStorage();
        Asserts.notNull(storageParam.getFileStorage(), "getFile fileStorage");
        cryptoConfig.decryptedHandle(storageParam);
        StorageStrategy storageStrategy = storageFactory.getInstance(fileStorage.getStorageKey());
        return storageStrategy.getFile(storageParam);
    }

    @Override
    public OSSFilePo getFilePo(StorageParam storageParam) throws Exception {
        // No file storage guard here: a null file storage surfaces as a NullPointerException at
        // getStorageKey(), after decryptedHandle has already run.
        FileStorage fileStorage = storageParam.getFileStorage();
        cryptoConfig.decryptedHandle(storageParam);
        return storageFactory.getInstance(fileStorage.getStorageKey()).getFilePo(storageParam);
    }

    @Override
    public Map<String, String> initiateMultipartUpload(StorageParam storageParam) {
        FileStorage fileStorage = storageParam.getFileStorage();
        // Only initiation checks the response header settings; uploadPart,
        // completeMultipartUpload, abortMultipartUpload and listParts pass the param straight
        // through with no guard.
        Asserts.notNull(storageParam.getResponseHeaderSettings(), "responseHeaderSettings");
        cryptoConfig.decryptedHandle(storageParam);
        return storageFactory.getInstance(fileStorage.getStorageKey()).initiateMultipartUpload(storageParam);
    }

    /**
     * Each part goes to the strategy resolved again from the param's storage key; no upload state
     * is kept here between calls.
     */
    @Override
    public Map<String, String> uploadPart(StorageParam storageParam) throws IOException {
        FileStorage fileStorage = storageParam.getFileStorage();
        cryptoConfig.decryptedHandle(storageParam);
        return storageFactory.getInstance(fileStorage.getStorageKey()).uploadPart(storageParam);
    }

    @Override
    public Map<String, String> completeMultipartUpload(StorageParam storageParam) {
        FileStorage fileStorage = storageParam.getFileStorage();
        cryptoConfig.decryptedHandle(storageParam);
        return storageFactory.getInstance(fileStorage.getStorageKey()).completeMultipartUpload(storageParam);
    }

    @Override
    public void abortMultipartUpload(StorageParam storageParam) {
        FileStorage fileStorage = storageParam.getFileStorage();
        cryptoConfig.decryptedHandle(storageParam);
        storageFactory.getInstance(fileStorage.getStorageKey()).abortMultipartUpload(storageParam);
    }

    @Override
    public String listParts(StorageParam storageParam) {
        FileStorage fileStorage = storageParam.getFileStorage();
        cryptoConfig.decryptedHandle(storageParam);
        return storageFactory.getInstance(fileStorage.getStorageKey()).listParts(storageParam);
    }

    @Override
    public String generatePreSignedUrl(StorageParam storageParam) {
        FileStorage fileStorage = storageParam.getFileStorage();
        ResponseHeaderSettings responseHeaderSettings = storageParam.getResponseHeaderSettings();
        // Checked before the file name is read, which would otherwise throw a
        // NullPointerException.
        Asserts.notNull(responseHeaderSettings, "responseHeaderSettings");
        // A file name that StringUtil.isNotEmpty rejects is left as is; otherwise the filtered
        // name is written back onto the same ResponseHeaderSettings, so the strategy builds the
        // URL from the filtered value.
        if (StringUtil.isNotEmpty(responseHeaderSettings.getFileName())) {
            final String transferFileName = StorageUtils.filterCLRF(responseHeaderSettings.getFileName());
            responseHeaderSettings.setFileName(transferFileName);
        }
        cryptoConfig.decryptedHandle(storageParam);
        return storageFactory.getInstance(fileStorage.getStorageKey()).generatePreSignedUrl(storageParam);
    }

    @Override
    public String simpleCopyFile(StorageParam storageParam) {
        FileStorage fileStorage = storageParam.getFileStorage();
        cryptoConfig.decryptedHandle(storageParam);
        // The interface's simpleCopyFile maps to the strategy's copyFile.
        return storageFactory.getInstance(fileStorage.getStorageKey()).copyFile(storageParam);
    }


    @Override
    public boolean metadataExist(StorageParam storageParam) {
        FileStorage fileStorage = storageParam.getFileStorage();
        cryptoConfig.decryptedHandle(storageParam);
        return storageFactory.getInstance(fileStorage.getStorageKey()).metadataExist(storageParam);
    }

    @Override
    public String generateAnonymousUrl(StorageParam storageParam) {
        FileStorage fileStorage = storageParam.getFileStorage();
        ResponseHeaderSettings responseHeaderSettings = storageParam.getResponseHeaderSettings();
        Asserts.notNull(responseHeaderSettings, "responseHeaderSettings");
        // Same file name filtering as generatePreSignedUrl, applied before decryptedHandle and the
        // lookup.
        if (StringUtil.isNotEmpty(responseHeaderSettings.getFileName())) {
            final String transferFileName = StorageUtils.filterCLRF(responseHeaderSettings.getFileName());
            responseHeaderSettings.setFileName(transferFileName);
        }
        cryptoConfig.decryptedHandle(storageParam);
        return storageFactory.getInstance(fileStorage.getStorageKey()).generateAnonymousUrl(storageParam);
    }

    @Override
    public String generatePreSignedUploadUrl(StorageParam storageParam) {
        FileStorage fileStorage = storageParam.getFileStorage();
        ResponseHeaderSettings responseHeaderSettings = storageParam.getResponseHeaderSettings();
        Asserts.notNull(responseHeaderSettings, "responseHeaderSettings");
        // Same filtering again; the strategy building the upload URL sees the rewritten file name.
        if (StringUtil.isNotEmpty(responseHeaderSettings.getFileName())) {
            final String transferFileName = StorageUtils.filterCLRF(responseHeaderSettings.getFileName());
            responseHeaderSettings.setFileName(transferFileName);
        }
        cryptoConfig.decryptedHandle(storageParam);
        return storageFactory.getInstance(fileStorage.getStorageKey()).generatePreSignedUploadUrl(storageParam);
    }

    @Override
    public String saveFileCustom(StorageParam storageParam) throws IOException {
        FileStorage fileStorage = storageParam.getFileStorage();
        cryptoConfig.decryptedHandle(storageParam);
        // Declared with IOException rather than Exception, so callers of the custom save handle a
        // narrower checked exception.
        return storageFactory.getInstance(fileStorage.getStorageKey()).saveFileCustom(storageParam);
    }

    @Override
    public boolean isSameOriginStorage(StorageParam storageParam) {
        // No decryptedHandle call: the strategy's check runs on the param exactly as the caller
        // sent it.
        FileStorage fileStorage = storageParam.getFileStorage();
        return storageFactory.getInstance(fileStorage.getStorageKey()).isSameOriginStorage(storageParam);
    }

    @Override
    public Map<String, Object> deleteFileFolder(StorageParam storageParam) {
        // Same guard and decrypt-then-dispatch order as deleteFile; the strategy's Object-valued
        // map is returned as is.
        Asserts.notNull(storageParam.getFileStorage(), "deleteFile fileStorage");
        cryptoConfig.decryptedHandle(storageParam);
        return storageFactory.getInstance(storageParam.getFileStorage().getStorageKey()).deleteFileFolder(storageParam);
    }

}
