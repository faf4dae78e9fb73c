/*
 * Writes log lines under one fixed tag: log at info level, debug and check at debug level.
 */
package com.zenrira.yixun.utils;

import android.util.Log;

/**
 * Log wrapper: the parts are written in one line, separated by spaces.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void log(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // A space goes in only after text has been written, so log("", "a") gives "a" with no
            // leading space.
            if (sb.length() > 0) sb.append(' ');
            // A null part is written as "null".
            sb.append(part);
        }
        Log.i(TAG, sb.toString());
    }

    public static void debug(String message) {
        // A null message is logged as "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void check(boolean value) {
        Log.d(TAG, "check: " + value);
    }
}
