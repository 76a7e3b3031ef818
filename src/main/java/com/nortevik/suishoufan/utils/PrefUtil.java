/*
 * Typed access to the "user" preferences file. PreferenceUtils writes to the same file through
 * prefs(), so clear() removes its entries too.
 */
package com.nortevik.suishoufan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's preferences; clear() empties them on log out.
 */
public class PrefUtil {
    static final String NAME = "user";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        // A missing key gives 0, which BrowseNewsActivity reads for "union_id" as nobody signed
        // in. A key stored with another type throws ClassCastException.
        return prefs(context).getInt(key, 0);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // The value's runtime type picks the setter. Anything else, such as a Float, is stored as
        // its String text and must be read back with getString. A null value passes null to
        // putString, which removes the key.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
