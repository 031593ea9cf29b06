/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding under a fixed key held in the class,
 * and returns the ciphertext as single-line Base64.
 */
package com.caldanor.vista.ah.core.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密（密码传输）：AES/ECB/PKCS5Padding，Base64 输出
 */
public class AesEncryptUtil {

    private static final String KEY = "viqdfOxStoJol000";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String data) {
        if (data == null) {
            return null;
        }
        try {
            Charset utf8 = Charset.forName("UTF-8");
            // The key's UTF-8 bytes must number 16, 24 or 32, or init fails.
            SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes(utf8), "AES");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] encrypted = cipher.doFinal(data.getBytes(utf8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any cipher failure becomes an unchecked IllegalStateException; null input returns
            // null instead.
            throw new IllegalStateException("AES encrypt failed", e);
        }
    }
}
