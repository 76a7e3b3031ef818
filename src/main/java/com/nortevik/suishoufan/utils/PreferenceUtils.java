/*
 * Stores objects as Gson JSON, and longs, in the same file as PrefUtil, so a log-out's clear()
 * removes them as well.
 */
package com.nortevik.suishoufan.utils;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Objects and times kept beside the user's preferences, and cleared with them.
 */
public class PreferenceUtils {

    public static void saveObjectAsGson(Context context, String key, Object object) {
        PrefUtil.prefs(context).edit().putString(key, new Gson().toJson(object)).apply();
    }

    /** The object saveObjectAsGson stored under key, or null. */
    public static <T> T getObjectFromGson(Context context, String key, Class<T> type) {
        // A missing key gives null from fromJson; JSON that doesn't fit the type makes Gson throw.
        return new Gson().fromJson(PrefUtil.prefs(context).getString(key, null), type);
    }

    public static long getPrefLong(Context context, String key, long defValue) {
        // The key must have been written as a long, e.g. by setSettingLong; a value put as an
        // Integer through PrefUtil.put throws ClassCastException here.
        return PrefUtil.prefs(context).getLong(key, defValue);
    }

    public static void setSettingLong(Context context, String key, long value) {
        PrefUtil.prefs(context).edit().putLong(key, value).apply();
    }
}
