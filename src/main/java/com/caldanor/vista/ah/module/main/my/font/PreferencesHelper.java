/*
 * Wraps one named SharedPreferences file, opened in private mode, for storing and reading strings,
 * ints, longs and booleans by key. Reads fall back to a caller default, or to a fixed one. Every
 * setter takes a fresh editor and commits synchronously. remove and clear instead reuse the editor
 * held in the field, which is the one made in the constructor or the last one a setter assigned.
 */
package com.caldanor.vista.ah.module.main.my.font;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * class desc：封装偏好设置。
 */

public class PreferencesHelper {

    SharedPreferences sp;

    SharedPreferences.Editor editor;

    Context context;

    /**
     * Opens or creates the preferences file named `name`. The editor made here is the one remove
     * and clear use until a setter replaces it.
     */
    public PreferencesHelper(Context con, String name) {
        this.context = con;
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * Each setter gets a new editor and calls commit, which writes synchronously, so the value is
     * stored by the time the call returns.
     */
    public void setValue(String key, String value) {
        editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getValue(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public String getValue(String key) {
        // A missing key yields an empty string, so an absent key and a stored empty string read
        // the same.
        return sp.getString(key, "");
    }

    public void setValue(String key, int value) {
        editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void setValue(String key, long value) {
        editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public int getValueInt(String key) {
        // Returns 0 when the key is absent, so an absent key and a stored zero read the same.
        return sp.getInt(key, 0);
    }

    public long getValueLong(String key, long value) {
        return sp.getLong(key, value);
    }

    public int getValueInt(String key, int value) {
        return sp.getInt(key, value);
    }

    public void setValue(String key, boolean value) {
        editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getValueBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * Counts every stored entry, whatever its type.
     */
    public int getSize() {
        if (sp.getAll() == null) {
            return 0;
        } else {
            return sp.getAll().size();
        }
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public void clear() {
        editor.clear();
        editor.commit();
    }
}
