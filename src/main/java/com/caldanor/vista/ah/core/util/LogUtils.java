/*
 * Writes messages to the Android error log under a given tag or a fixed default one;
 * String.valueOf logs a null message as the text "null".
 */
package com.caldanor.vista.ah.core.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
