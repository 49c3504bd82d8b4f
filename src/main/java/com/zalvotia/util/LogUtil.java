/*
 * Debug logging to Logcat under one fixed tag; a null message is logged as "null".
 */
package com.zalvotia.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
