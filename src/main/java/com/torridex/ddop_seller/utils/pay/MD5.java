/*
 * Computes the MD5 digest of a byte array as a 32-character lowercase hex string, returning null
 * if hashing throws.
 */
package com.torridex.ddop_seller.utils.pay;

import java.security.MessageDigest;

public class MD5 {

    private MD5() {
    }

    private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final String md5Hex(byte[] input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input);
            byte[] digest = md.digest();
            char[] chars = new char[digest.length * 2];
            int i = 0;
            for (byte b : digest) {
                // Each byte yields two chars, high nibble first. For byte 0xAB (-85), the
                // sign-extended value shifted by 4 and masked with 0xf gives 0xA ('a'), and the
                // low nibble gives 'b'.
                chars[i++] = HEX_DIGITS[b >>> 4 & 0xf];
                chars[i++] = HEX_DIGITS[b & 0xf];
            }
            return new String(chars);
        } catch (Exception e) {
            // ignore
        }
        return null;
    }
}
