/*
 * Checks the device for seven risk conditions and reports each one found to a single listener.
 * checkRisk reads the switches from AppConfigManager's config. It evaluates every check into an
 * array whose index sets the reported type, then walks the array and calls the static listener for
 * each true entry. The listener must be installed, through setRiskCheckListener or check, before
 * checkRisk or register runs, or results are only returned as the boolean.
 */
package com.zenrira.yixun.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zenrira.yixun.data.ItemInfo;
import com.zenrira.yixun.manager.AppConfigManager;

import java.io.File;

/**
 * Device risk checks. Each risk found is reported to the listener as (type, 1): 1 no SIM card,
 * 2 cloned / multi-open app, 3 emulator, 4 root, 5 USB debugging, 6 charging, 7 none of WeChat,
 * QQ, Alipay and Douyin installed.
 */
public class RiskChecker {
    /**
     * In the shown code the status argument is always 1; only found risks are reported.
     */
    public interface RiskCheckListener {
        void onRiskResult(int type, int status);
    }

    private static final String[] REQUIRED_APPS = {
            "com.tencent.mm", "com.tencent.mobileqq", "com.eg.android.AlipayGphone", "com.ss.android.ugc.aweme"};
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

    /**
     * Static, so a listener set through any instance is used by every later checkRisk call, and
     * the last one set replaces the earlier ones.
     */
    private static RiskCheckListener listener;

    public void setRiskCheckListener(RiskCheckListener riskCheckListener) {
        listener = riskCheckListener;
    }

    /**
     * Only installs the listener; it runs no check. The checks run when checkRisk or register is
     * called.
     */
    public void check(RiskCheckListener riskCheckListener) {
        setRiskCheckListener(riskCheckListener);
    }

    /**
     * Runs the checks and drops the boolean, so callers of this method learn of risks only through
     * the listener.
     */
    public static void register(Activity activity) {
        checkRisk(activity);
    }

    /**
     * Runs the checks; true when a risk was found. The SIM, multi-open, USB debugging, charging and
     * apps checks run only when the config's switch for them (Phone_carddata, Games_moreo_pendata,
     * phone_debugdata, Phone_Chargedata, suspiciousdata) is 1; the emulator and root checks always run.
     */
    public static boolean checkRisk(Activity activity) {
        ItemInfo config = AppConfigManager.getInstance().getConfig();
        // The order of this array fixes the reported types (index plus one), so reordering it
        // changes what listeners receive. Each && skips the device probe when its switch is off.
        // Example: with suspiciousdata at 1 and none of the apps present, entry 6 is true and the
        // listener gets (7, 1).
        boolean[] risks = {
                config.getPhoneCardData() == 1 && noSimCard(activity), config.getGamesMoreOpenData() == 1 && isCloned(activity),
                isEmulator(), isRooted(),
                config.getPhoneDebugData() == 1 && Settings.Global.getInt(activity.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1,
                config.getPhoneChargeData() == 1 && isCharging(activity), config.getSuspiciousData() == 1 && noneInstalled(activity)};
        boolean found = false;
        // Does not stop at the first hit: every true entry is reported, so one call can produce
        // several callbacks.
        for (int i = 0; i < risks.length; i++) {
            if (risks[i]) {
                found = true;
                if (listener != null) listener.onRiskResult(i + 1, 1);
            }
        }
        return found;
    }

    private static boolean noSimCard(Activity activity) {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
        // A missing telephony service counts the same as an absent SIM.
        return telephony == null || telephony.getSimState() == TelephonyManager.SIM_STATE_ABSENT;
    }

    /** A cloned or multi-opened app runs from a data directory other than the owner's own. */
    private static boolean isCloned(Activity activity) {
        // The parent of the files directory is the app's data directory. Normally that is
        // "/data/data/<pkg>" or "/data/user/0/<pkg>"; any other path, such as one under
        // "/data/user/10/", is reported as cloned.
        String dataDir = activity.getFilesDir().getParent();
        String packageName = activity.getPackageName();
        return !dataDir.equals("/data/data/" + packageName) && !dataDir.equals("/data/user/0/" + packageName);
    }

    private static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.contains("sdk");
    }

    private static boolean isRooted() {
        // Builds signed with test keys count as rooted before any su path is looked at.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true;
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    private static boolean isCharging(Activity activity) {
        // A null receiver only reads the sticky battery broadcast without registering anything. A
        // plugged value of 0 means running on battery, and any other source counts as charging.
        Intent battery = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    private static boolean noneInstalled(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        for (String packageName : REQUIRED_APPS) {
            try {
                // Returns as soon as one listed package is found; only when every lookup throws
                // NameNotFoundException does the method report none installed.
                packageManager.getPackageInfo(packageName, 0);
                return false;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed, try the next one
            }
        }
        return true;
    }
}
