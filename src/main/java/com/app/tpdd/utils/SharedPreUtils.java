/*
 * Static wrappers over one private preferences file named "config". Writes use apply, so reads see
 * the new value at once while the disk write happens in the background. Missing keys read as
 * false, 0 or "", never null.
 */
package com.app.tpdd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.tpdd.MyApplication;

public class SharedPreUtils {
    /**
     * Needs MyApplication's instance to exist. The platform caches the preferences object per
     * name, so fetching it on every call is cheap.
     */
    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key) {
        return sp().getLong(key, 0);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }
}
