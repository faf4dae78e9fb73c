/*
 * Supplies device identity strings for requests from a lazily created singleton. Every identifier
 * getter falls back to the device's ANDROID_ID, read again on each call, and nulls become "".
 */
package com.zenrira.yixun.manager;

import android.os.Build;
import android.provider.Settings;

import com.zenrira.yixun.App;

/**
 * Device identity sent with login, register and ad reports. Values are never null.
 */
public class AccountManager {
    private static AccountManager instance;

    public static synchronized AccountManager getInstance() {
        if (instance == null) instance = new AccountManager();
        return instance;
    }

    /**
     * Settings.Secure may return null for ANDROID_ID; mapping it to "" keeps request parameters
     * non-null.
     */
    public String getAndroidId() {
        String androidId = Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * Returns the same value as getAndroidId.
     */
    public String getDeviceId() {
        return getAndroidId();
    }

    /**
     * The build holds no OAID provider, so the device's ANDROID_ID stands for it.
     */
    public String getOaid() {
        return getAndroidId();
    }

    public String getDeviceOaid() {
        return getOaid();
    }

    public String getPhoneType() {
        // Build.MODEL is checked for null so the returned text is never null.
        return Build.MODEL == null ? "" : Build.MODEL;
    }
}
