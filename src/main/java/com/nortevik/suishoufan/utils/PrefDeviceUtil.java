/*
 * Reads and writes strings in the "device" preferences file, which PrefUtil.clear does not touch.
 */
package com.nortevik.suishoufan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device's own details, kept apart from the user's so that log out keeps them.
 */
public class PrefDeviceUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("device", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key gives "", never null.
        return prefs(context).getString(key, "");
    }

    public static void put(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        prefs(context).edit().putString(key, value).apply();
    }
}
