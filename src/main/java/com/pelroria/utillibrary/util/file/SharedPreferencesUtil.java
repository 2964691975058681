/*
 * Wraps one SharedPreferences file chosen at construction. put writes a value by its runtime type,
 * get reads any stored type back through getAll, and remove deletes a key. Both writes commit
 * synchronously.
 */
package com.pelroria.utillibrary.util.file;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class SharedPreferencesUtil {

    private SharedPreferences mSharedPreferences;

    private SharedPreferencesUtil(Context context, String name, int mode) {
        mSharedPreferences = context.getSharedPreferences(name, mode);
    }

    public static SharedPreferencesUtil newInstance(Context context, String name) {
        // MODE_PRIVATE limits the file to this app.
        return new SharedPreferencesUtil(context, name, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil newInstance(Context context, String name, int mode) {
        return new SharedPreferencesUtil(context, name, mode);
    }

    /**
     * The default file of the app.
     */
    public static SharedPreferencesUtil newInstance(Context context, int mode) {
        return new SharedPreferencesUtil(context, context.getPackageName() + "_preferences", mode);
    }

    /**
     * Stored by the runtime type; any other type is stored as String.valueOf(value).
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Integer, Boolean, Float and Long get typed puts. Everything else falls through to
        // putString, so 1.5d is stored as "1.5" and a null value as "null". A later get then
        // returns a String, not the original type.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // commit writes before it returns, on the calling thread, so a get right after this sees
        // the value.
        editor.commit();
    }

    /**
     * The stored value whatever its type, or defaultValue (which may be null) when absent.
     */
    public Object get(String key, Object defaultValue) {
        // getAll builds a map of every entry on each call. The value keeps its stored type, so an
        // earlier put of 5 comes back as Integer 5.
        Object value = mSharedPreferences.getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public void remove(String key) {
        mSharedPreferences.edit().remove(key).commit();
    }
}
