/*
 * Gives an activity's window a white status bar and, on Android 6.0 and later, dark status bar
 * icons. setup is the same as apply.
 */
package com.zenrira.yixun.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Gives an activity a white status bar with dark icons.
 */
public class StatusBarHelper {
    private final Activity activity;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void apply() {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        // The light-status-bar flag exists only from API 23. On older devices the bar turns white
        // but its icons stay as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This sets the whole system UI visibility value, so flags set earlier on the decor
            // view are replaced.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void setup() {
        apply();
    }
}
