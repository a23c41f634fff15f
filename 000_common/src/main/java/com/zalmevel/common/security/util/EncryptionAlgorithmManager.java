/*
 * Builds a new SymmetricEncryptionAlgorithm on each call, reading the secret from the Spring
 * Environment; the caller owns the instance and sets its tenant key.
 */
package com.zalmevel.common.security.util;

import com.zalmevel.common.security.encryption.EncryptionAlgorithm;
import com.zalmevel.common.security.encryption.SymmetricEncryptionAlgorithm;
import com.zalmevel.framework.context.WeaverSpringContext;

import org.springframework.core.env.Environment;

/**
 * The encryption algorithms by kind. "symmetric" is AES under the secret of the setting
 * weaver.basic.encrypt.aes.key.
 */
public class EncryptionAlgorithmManager {

    public static EncryptionAlgorithm getInstance(String type) {
        // The one-argument form uses AES as the cipher.
        return getInstance(type, "AES");
    }

    public static EncryptionAlgorithm getInstance(String type, String algorithm) {
        // Any other kind, null included, fails before the setting is read.
        if (!"symmetric".equals(type)) {
            throw new IllegalArgumentException("Unknown kind of encryption: " + type);
        }
        // getRequiredProperty throws IllegalStateException when the setting is absent.
        String secret = WeaverSpringContext.getBean(Environment.class).getRequiredProperty("weaver.basic.encrypt.aes.key");
        return new SymmetricEncryptionAlgorithm(algorithm, secret);
    }
}
