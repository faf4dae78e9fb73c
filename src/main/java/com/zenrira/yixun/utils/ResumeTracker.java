/*
 * Writes an info log with the simple class name each time it is called.
 */
package com.zenrira.yixun.utils;

import android.app.Activity;

/**
 * Logs each return of a screen to the foreground.
 */
public class ResumeTracker {

    public static void track(Activity activity) {
        LogUtils.log("resumed", activity.getClass().getSimpleName());
    }
}
