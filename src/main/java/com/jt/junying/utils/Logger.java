/*
 * Sends error messages to Logcat under one tag; a null message is logged as "null".
 */
package com.jt.junying.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "junying";

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
