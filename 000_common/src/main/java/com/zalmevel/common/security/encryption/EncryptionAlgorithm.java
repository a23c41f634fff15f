package com.zalmevel.common.security.encryption;

/**
 * Encrypts and decrypts text under a tenant's key.
 */
public interface EncryptionAlgorithm {

    /**
     * Set before encrypt or decrypt, since the key in use depends on it.
     */
    void setTenantKey(String tenantKey);

    String encrypt(String plainText) throws Exception;

    String decrypt(String cipherText) throws Exception;
}
