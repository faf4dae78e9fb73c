/*
 * Application subclass that is also its own activity lifecycle listener. onCreate stores the
 * static instance and gives AdRewardManager the application context. It also installs a
 * token-expiry listener on ApiClient that clears the stored token and restarts the task at the
 * login screen. Of the lifecycle callbacks, only onActivityResumed and onActivityDestroyed do
 * work. They track the live MainActivity so that getCurrentActivity can return it.
 */
package com.zenrira.yixun;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zenrira.yixun.activity.LoginNewAactivity;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.AdRewardManager;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.manager.TokenManager;

/**
 * Application: gives the static helpers their context, keeps the running MainActivity and sends
 * the user back to the login screen when the backend refuses the token.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Assigned at the start of onCreate, which runs before any activity is created.
     */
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
        // Assigned before callbacks and the token listener are registered, so static helpers have
        // a context as soon as the first activity runs.
        AdRewardManager.appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(this);
        // 401：token过期，清除token并回到登录页。Several requests may be refused at once, and the
        // login screen's own calls carry no token, so only the first refusal of a stored token acts.
        new ApiClient().setTokenExpiredListener(() -> new Handler(Looper.getMainLooper()).post(() -> {
            if (TokenManager.getInstance().getToken().isEmpty()) {
                return;
            }
            TokenManager.getInstance().setToken("");
            // Called only after the in-memory token has been emptied, so CommonUtils.saveToken
            // receives the cleared state.
            CommonUtils.saveToken(this);
            // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK
            // removes every screen beneath the login screen, so Back cannot return to them.
            startActivity(new Intent(this, LoginNewAactivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Other activities leave the value unchanged. For example, resuming a detail screen over
        // MainActivity keeps MainActivity as the current one.
        if (activity instanceof MainActivity) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity. Destroying any other activity never clears the reference, and
        // clearing it here stops a destroyed MainActivity from being returned.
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
