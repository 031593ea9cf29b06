/*
 * Stores and reads string values by key in a private SharedPreferences file named ACACHE, through
 * one lazily created shared instance.
 */
package com.caldanor.vista.ah.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单的本地缓存（按 key 保存字符串）
 */
public class ACacheUtils {

    private static final String FILE_NAME = "ACACHE";
    private static volatile ACacheUtils instance;

    public static ACacheUtils getInstance() {
        if (instance == null) {
            synchronized (ACacheUtils.class) {
                if (instance == null) {
                    instance = new ACacheUtils();
                }
            }
        }
        return instance;
    }

    public void putForKey(Context context, String key, String value) {
        if (context == null || key == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // apply() writes to disk asynchronously, but the new value is readable from memory at
        // once.
        sp.edit().putString(key, value).apply();
    }

    public String getForKey(Context context, String key) {
        if (context == null || key == null) {
            // A null context or key, and a key never stored, all read as an empty string.
            return "";
        }
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
