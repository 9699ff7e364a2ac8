/*
 * Wraps android.util.Log so that nothing is written in release builds and null messages print as
 * "null".
 */
package com.normedex.diy.utils;

import android.util.Log;

import com.normedex.diy.BuildConfig;

/**
 * Debug log lines under the tag "LogUtils", written only in debug builds.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void debug(String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    /**
     * Same as debug, but under the caller's own tag.
     */
    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void warn(String msg) {
        if (BuildConfig.DEBUG) {
            Log.w(TAG, String.valueOf(msg));
        }
    }
}
