/*
 * Reads and writes boolean flags in one private preferences file shared by all callers.
 */
package com.torridex.ddop_seller.utils;

import android.content.Context;

/**
 * SharedPreferences读写
 */
public class SharedPreferencesUtil {
    private static final String NAME = "ddop_seller";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getBoolean already sees the value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
