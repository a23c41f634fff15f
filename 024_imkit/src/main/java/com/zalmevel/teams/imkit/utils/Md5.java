/*
 * Hashes the text's UTF-8 bytes with MessageDigest's MD5 and writes each of the 16 digest bytes as
 * two lower-case hex digits.
 */
package com.zalmevel.teams.imkit.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text as 32 lower-case hex digits.
 */
public final class Md5 {
    private Md5() {
    }

    public static String encodeByMd5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff stops sign extension, so byte -1 prints as ff.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
