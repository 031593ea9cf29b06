/*
 * Encodes a string's UTF-8 bytes as single-line Base64, returning an empty string for null input.
 */
package com.caldanor.vista.ah.core.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 编码
 */
public class Base64Utils {

    public static String enCode(String str) {
        if (str == null) {
            return "";
        }
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
