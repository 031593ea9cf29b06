/*
 * Wraps Hawk storage behind a lazily created singleton. Every method first needs Hawk.isBuilt()
 * and a non-null key, and otherwise does nothing or returns null.
 */
package com.caldanor.vista.ah.trtc.utils;

import com.orhanobut.hawk.Hawk;

/**
 * Hawk 存取封装（Hawk 在 MyApplication 中初始化）
 */
public class HawkUtil {

    /**
     * volatile, so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile HawkUtil instance;

    public static HawkUtil getInstance() {
        if (instance == null) {
            synchronized (HawkUtil.class) {
                if (instance == null) {
                    instance = new HawkUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 保存对象
     */
    public void saveData(String key, Object value) {
        if (!Hawk.isBuilt() || key == null) {
            return;
        }
        // Saving null deletes the key, so a later getSaveData returns null for it.
        if (value == null) {
            Hawk.delete(key);
        } else {
            Hawk.put(key, value);
        }
    }

    /**
     * 读取对象，没有时返回 null
     */
    public Object getSaveData(String key) {
        if (!Hawk.isBuilt() || key == null) {
            return null;
        }
        try {
            return Hawk.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 删除对象
     */
    public void remove(String key) {
        if (!Hawk.isBuilt() || key == null) {
            return;
        }
        Hawk.delete(key);
    }
}
