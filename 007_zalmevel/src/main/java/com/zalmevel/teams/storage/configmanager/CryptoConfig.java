/*
 * Wraps a symmetric AES algorithm to encrypt and decrypt storage strings. It also decrypts, in
 * place, the access id and key held in a StorageParam's config info. Every encrypt or decrypt call
 * ends in cbcEncrypt or getCbcDecrypt, which fetch an algorithm instance on each call and return
 * the input unchanged if anything throws. Both boolean flags come from Spring properties, and only
 * decrypt changes behaviour, in getNacDecryptedStr.
 */
package com.zalmevel.teams.storage.configmanager;

import com.alibaba.nacos.common.utils.MapUtils;
import com.zalmevel.common.security.encryption.EncryptionAlgorithm;
import com.zalmevel.common.security.util.EncryptionAlgorithmManager;
import com.zalmevel.teams.storage.StorageManagerServiceImpl;
import com.zalmevel.teams.storage.entity.StorageConfigInfo;
import com.zalmevel.teams.storage.entity.StorageParam;

import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class CryptoConfig {

    private static final Logger logger = LoggerFactory.getLogger(StorageManagerServiceImpl.class);

    @Deprecated
    @Value("${file.encrypt:false}")
    private boolean encrypt;

    @Value("${file.nacos.decrypt:true}")
    private boolean decrypt;

    public CryptoConfig(){}

    @Deprecated
    public boolean isEncrypt(){
        return encrypt;
    }


    public String getEncryptedStr(String original){
        return this.cbcEncrypt(original);
    }

    /**
     * The boolean argument is ignored, so both overloads give the same AES output for the same
     * input.
     */
    @Deprecated
    public String getEncryptedStr(String original, boolean ebcEncryptedData){
        return this.cbcEncrypt(original);
    }

    public String getDecryptedStr (String encryptedValue){
        return this.getCbcDecrypt(encryptedValue);
    }

    /**
     * With file.nacos.decrypt true (its default) the value passes through untouched, and only
     * false runs it through AES decryption.
     */
    public String getNacDecryptedStr (String encryptedValue){
        if(decrypt){
            return encryptedValue;
        }
        else{
            return this.getCbcDecrypt(encryptedValue);
        }
    }

    /**
     * 解密存储配置中的accessId和accessKey，解密后打上已处理标识
     * @param storageParam
     */
    public void decryptedHandle(StorageParam storageParam){
        StorageConfigInfo configInfo = storageParam.getStorageConfigInfo();
        if(Objects.isNull(configInfo)) return;
        String decAccessId = configInfo.getAccessId();
        String decAccessKey = configInfo.getAccessKey();
        // Both credentials must be non-empty, or the config is left as it was.
        if(StringUtils.isEmpty(decAccessId) || StringUtils.isEmpty(decAccessKey)) return;
        Map<String,String> extMap = configInfo.getExtMap();
        // 加密数据不为空且存储配置信息中存在加密标识时认为是加密数据
        if(!MapUtils.isNotEmpty(extMap) || !extMap.containsKey("encryption")
                || extMap.containsKey("decAlreadyHandle")){
            return;
        }
        // Reaching here needs a non-empty ext map that contains "encryption" and lacks
        // "decAlreadyHandle". The marker written below makes a second call return early, so
        // credentials are never decrypted twice.
        decAccessId = this.getDecryptedStr(configInfo.getAccessId());
        decAccessKey = this.getDecryptedStr(configInfo.getAccessKey());
        configInfo.setAccessId(decAccessId);
        configInfo.setAccessKey(decAccessKey);
        extMap.put("decAlreadyHandle","true");
        configInfo.setExtMap(extMap);
    }

    private String cbcEncrypt(String original){
        String encryptedValue ;
        // Any failure, including a failed algorithm lookup, leaves encryptedValue equal to the
        // plaintext, so callers get the original string back instead of an exception.
        try{
            EncryptionAlgorithm aes = EncryptionAlgorithmManager.getInstance("symmetric", "AES");
            aes.setTenantKey("all_teams");
            encryptedValue = aes.encrypt(original);
        }
        catch (Exception e){
            encryptedValue = original;
        }
        return encryptedValue;
    }

    private String getCbcDecrypt (String original){
        String decryptedValue;
        // As with encryption, a failure returns the input itself, so a value that is not valid
        // ciphertext comes back unchanged.
        try{
            EncryptionAlgorithm aes = EncryptionAlgorithmManager.getInstance("symmetric", "AES");
            aes.setTenantKey("all_teams");
            decryptedValue = aes.decrypt(original);
        }
        catch (Exception e){
            decryptedValue = original;
        }
        return decryptedValue;
    }
}
