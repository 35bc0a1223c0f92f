/*
 * Decrypts AES in ECB mode with PKCS5 padding, using the UTF-8 bytes of a text key.
 */
package com.dalretec.baselibs.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a 16-byte text key.
 */
public class CipherUtils {
    public static byte[] decrypt(byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Two kinds of failure end up as this one unchecked exception: a key whose UTF-8
            // length is not 16, 24 or 32 bytes, and data that fails to unpad.
            throw new IllegalArgumentException("cannot decrypt", e);
        }
    }
}
