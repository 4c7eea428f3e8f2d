/*
 * Static wrappers over the private preferences file named "toolbox", so every key shares one
 * namespace across the app. Each getter returns the given default when the key is absent. Each
 * save opens its own editor and commits with apply.
 */
package com.prilania.toolbox.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings, all kept in one preferences file.
 */
public class SharedPreferencesFactory {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("toolbox", Context.MODE_PRIVATE);
    }

    public static int getInteger(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveInteger(Context context, String key, int value) {
        // apply writes to disk in the background, but the new value is visible to the next get at
        // once.
        sp(context).edit().putInt(key, value).apply();
    }

    public static void saveLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
