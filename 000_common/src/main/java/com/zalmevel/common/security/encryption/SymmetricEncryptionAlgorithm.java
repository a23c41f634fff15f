package com.zalmevel.common.security.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with PKCS5 padding, cipher text in Base64. The key and the IV are the two halves
 * of SHA-256(secret + ":" + tenant key), so one text always gives the same cipher text for a
 * tenant, and the other side decrypts it with the same secret.
 */
public class SymmetricEncryptionAlgorithm implements EncryptionAlgorithm {

    private final String algorithm;

    private final String secret;

    /**
     * Set later to null, this becomes the text "null" in the digest.
     */
    private String tenantKey = "";

    public SymmetricEncryptionAlgorithm(String algorithm, String secret) {
        this.algorithm = algorithm;
        this.secret = secret;
    }

    @Override
    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    @Override
    public String encrypt(String plainText) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encrypted);
    }

    @Override
    public String decrypt(String cipherText) throws Exception {
        // A different secret or tenant key most often fails the padding check with
        // BadPaddingException.
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(cipherText));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    /**
     * The key is rebuilt at each call, so a changed tenant key applies at once; SHA-256 gives 32
     * bytes: bytes 0-15 are the 128-bit key, bytes 16-31 the IV.
     */
    private Cipher cipher(int mode) throws Exception {
        byte[] material = MessageDigest.getInstance("SHA-256")
                .digest((secret + ":" + tenantKey).getBytes(StandardCharsets.UTF_8));
        // algorithm names both the cipher and the key spec; only a cipher with a 16-byte block,
        // such as AES, accepts the 16-byte IV.
        Cipher cipher = Cipher.getInstance(algorithm + "/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(material, 16), algorithm),
                new IvParameterSpec(Arrays.copyOfRange(material, 16, 32)));
        return cipher;
    }
}
