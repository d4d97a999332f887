/*
 * Reads and writes key-value pairs in one private preferences file named by FILE_NAME, which
 * SharePreferenceUtils also opens. setParam and getParam choose the typed put or get from the
 * runtime type of the value or default. A key must therefore be read with a default of the type it
 * was stored with. putList and getList keep a list of AdressEntity as a Gson JSON string under its
 * key.
 */
package com.cydania.cydania.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydania.cydania.model.entity.AdressEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 通用键值存储，所有方法共用一个文件。setParam/getParam 按值的类型存取。
 */
public class SharedPreferencesUtils {
    /**
     * Package-private so SharePreferenceUtils can open the same file.
     */
    static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, e.g. a Double, is stored as its toString text; a null value is
            // passed to putString, which removes the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getParam right after sees the new value.
        editor.apply();
    }

    /**
     * 按默认值的类型读取，未存过时返回默认值
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // SharedPreferences throws ClassCastException if the key was stored with a different type
        // than the default, e.g. written as Integer and read with a Long default.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A String or null default ends up here; a default of any other type, e.g. Double, throws
        // ClassCastException on this cast.
        return sp.getString(key, (String) defaultObject);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * 未存过时返回空字符串
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putList(Context context, String key, List<AdressEntity> list) {
        putString(context, key, new Gson().toJson(list));
    }

    /**
     * 未存过时返回 null
     */
    public static List<AdressEntity> getList(Context context, String key) {
        // When nothing is stored, getString's empty default makes Gson return null. The TypeToken
        // subclass keeps the generic type, so elements come back as AdressEntity rather than maps.
        return new Gson().fromJson(getString(context, key), new TypeToken<List<AdressEntity>>() {
        }.getType());
    }
}
