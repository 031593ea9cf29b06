/*
 * Reads and writes SharedPreferences files opened in private mode, picking the typed accessor from
 * the runtime class of the value being stored or of the default being read. Lists of string maps
 * and string maps pass through put and get as Gson JSON strings. Their readers return empty
 * collections for absent, empty or unparsable data. Writes use commit, so each call blocks until
 * the file is written.
 */
package com.caldanor.vista.ah.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SharedPreferences 读写；列表与 Map 以 JSON 保存
 */
public class SPUtils {

    private static SharedPreferences sp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，按值的类型选择存储方式
     */
    public static void put(Context context, String fileName, String key, Object object) {
        SharedPreferences.Editor editor = sp(context, fileName).edit();
        // Storing null deletes the key instead of writing a value.
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as Double or a custom object, is saved as its toString text and
            // reads back only as a String.
            editor.putString(key, object.toString());
        }
        // commit writes synchronously, so the value is on disk when put returns.
        editor.commit();
    }

    /**
     * 读取数据，按默认值的类型读取；类型不符时返回默认值
     */
    public static Object get(Context context, String fileName, String key, Object defaultObject) {
        SharedPreferences sp = sp(context, fileName);
        try {
            // The default's class picks the getter; if the stored value has another type, that
            // getter throws ClassCastException, handled below.
            if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            }
        } catch (ClassCastException e) {
            // Falls back to the raw stored object, so the result may not match the default's type;
            // e.g. a stored Integer read with a String default comes back as that Integer.
            Object value = sp.getAll().get(key);
            return value != null ? value : defaultObject;
        }
        // Reached when the default is null or of another type; the raw value, if any, is returned
        // as stored.
        Object value = sp.getAll().get(key);
        return value != null ? value : defaultObject;
    }

    /**
     * 删除某个 key
     */
    public static void remove(Context context, String fileName, String key) {
        sp(context, fileName).edit().remove(key).commit();
    }

    public static void putList(Context context, String fileName, String key, List<Map<String, String>> list) {
        // A null list is saved as an empty JSON array rather than removing the key.
        put(context, fileName, key, new Gson().toJson(list == null ? new ArrayList<Map<String, String>>() : list));
    }

    public static List<Map<String, String>> getList(Context context, String fileName, String key) {
        // String.valueOf turns a non-String result from get into text; e.g. a stored Integer
        // becomes its digits, fails to parse as a list, and yields an empty list.
        String json = String.valueOf(get(context, fileName, key, ""));
        List<Map<String, String>> list = null;
        if (!TextUtil.isEmpty(json)) {
            try {
                // The anonymous TypeToken subclass keeps the generic type so Gson builds maps of
                // strings; a parse error or a JSON null leaves list null, and an empty list is
                // returned.
                list = new Gson().fromJson(json, new TypeToken<List<Map<String, String>>>() {
                }.getType());
            } catch (Exception e) {
                list = null;
            }
        }
        return list == null ? new ArrayList<Map<String, String>>() : list;
    }

    public static void putMap(Context context, String fileName, String key, Map<String, String> map) {
        put(context, fileName, key, new Gson().toJson(map == null ? new HashMap<String, String>() : map));
    }

    public static Map<String, String> getMap(Context context, String fileName, String key) {
        // Same handling as getList, but an absent or unparsable value yields an empty HashMap.
        String json = String.valueOf(get(context, fileName, key, ""));
        Map<String, String> map = null;
        if (!TextUtil.isEmpty(json)) {
            try {
                map = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Exception e) {
                map = null;
            }
        }
        return map == null ? new HashMap<String, String>() : map;
    }
}
