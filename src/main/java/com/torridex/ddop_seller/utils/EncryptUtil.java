/*
 * Produces an MD5 digest of text in a given charset as a lowercase hex string.
 */
package com.torridex.ddop_seller.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具
 */
public class EncryptUtil {

    /**
     * 按charset编码后取MD5，返回32位小写十六进制串
     */
    public static String encrypt(String text, String charset) {
        try {
            // The bytes depend on charset, so the same text in another charset can give a
            // different digest.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two hex digits, high nibble first; masking with 0xf drops sign
                // extension, so byte -1 gives 15 twice, "ff", and 16 digest bytes give 32
                // characters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Checked failures, such as an unknown charset name, surface as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
