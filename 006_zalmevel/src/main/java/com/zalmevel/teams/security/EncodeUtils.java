/*
 * Writes two hex digits per byte, high half first, so the text is twice the array's length.
 */
package com.zalmevel.teams.security;

/**
 * Bytes as lower-case hexadecimal text.
 */
public class EncodeUtils {

    public static String hexEncode(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The & 0xf drops the sign: -1 gives "ff".
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
