/*
 * Reads and writes strings and booleans in one private preferences file; a missing key gives null
 * or false.
 */
package com.jt.junying.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jt.junying.App;

public class PrefUtils {
    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("junying", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but the new value can be read from memory at
        // once. Storing null removes the key.
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
