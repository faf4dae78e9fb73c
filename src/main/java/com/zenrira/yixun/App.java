package com.zenrira.yixun;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zenrira.yixun.curl.AdRewardManager;

/**
 * Application: gives the static helpers their context and keeps the running MainActivity.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {
    private static App instance;
    private Activity currentActivity;

    public static App getInstance() {
        return instance;
    }

    /**
     * The MainActivity last resumed, while it lives. Its only reader (CommonUtils.getActivity in
     * OpeningPagesActivity) switches a tab of the running MainActivity from a screen on top of it,
     * so the main screen is kept here rather than the topmost activity.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdRewardManager.appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof MainActivity) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
