package com.zalmevel.teams.security.innerLogin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) under a 16-byte key, the cipher text in Base64: how the company's own
 * systems pass a user id and tenant key to the inner login.
 */
public class AesUtil {

    /**
     * Bad Base64 throws IllegalArgumentException; a wrong key or damaged cipher text fails in
     * doFinal, usually with BadPaddingException.
     */
    public static String decrypt(String key, String text) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes are used as they are, so they must come to 16, 24 or 32 bytes, or
        // init throws InvalidKeyException.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
