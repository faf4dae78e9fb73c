/*
 * Exercises the app's shell under Robolectric against the test backend: registration and log-in
 * with their refusals, logout, a refused stored token, the agreement pages, the bottom navigation,
 * invitation binding, start-up checks for region, updates, risk and VPN, and the category chooser.
 * Screens are reached by launching SplashActivity and following each started activity, then filled
 * through type and tapped. Each step waits for toasts, dialogs or tabs, because server answers
 * arrive asynchronously. Backend settings a test changes are saved from the returned previous
 * value and restored in finally. The clipboard is preset through copy wherever the app is expected
 * to read an invite code from it.
 */
package com.zenrira.yixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.yxrj.xintongshijie.R;
import com.zenrira.yixun.activity.ContentActivity;
import com.zenrira.yixun.activity.LoginNewAactivity;
import com.zenrira.yixun.activity.OpeningPagesActivity;
import com.zenrira.yixun.activity.SplashActivity;
import com.zenrira.yixun.activity.UserAgreementActivity;
import com.zenrira.yixun.activity.UserSiteActivity;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.manager.AccountManager2;
import com.zenrira.yixun.manager.TokenManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;


/** Jobs J2-J8: register, log in and out, agreement pages, main shell, invite binding, start-up checks, category chooser. */
public class ShellJobsTest extends AppTest {


    /**
     * Replaces an EditText's whole content by id; passing the empty string clears the field.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }


    /**
     * Waits for an exact match, for toasts that follow a server answer rather than show at once.
     */
    private static void waitForToast(String text) {
        waitUntil("the toast " + text, () -> text.equals(toast()));
    }

    /** Waits until MainActivity shows the tab whose fragment has this tag. */
    private static Fragment showsTab(MainActivity main, String tag) {
        // A one-element array lets the lambda hand back the fragment it found.
        Fragment[] shown = new Fragment[1];
        waitUntil("the tab " + tag, () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // A tab counts as shown only when its fragment sits in the content container, is
                // not hidden and has a view. A hidden fragment with the same tag is therefore
                // skipped.
                if (f.getId() == R.id.content && !f.isHidden() && tag.equals(f.getTag()) && f.getView() != null) {
                    shown[0] = f;
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }


    private static String html(Activity activity) {
        // Reads what was last loaded into the WebView through loadDataWithBaseURL. If nothing has
        // been loaded yet it returns the empty string, so contains checks fail or are retried
        // instead of throwing.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        return page == null ? "" : page.data;
    }

    /**
     * Puts plain text on the system clipboard, where the register screen and the logged-in app
     * look for an invite code.
     */
    private static void copy(String text) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("code", text));
    }


    /**
     * Splash leads to login, and login's register button starts the register screen, which is
     * returned.
     */
    private static Activity registerScreen() {
        Activity login = follow(launch(SplashActivity.class));
        login.findViewById(R.id.register).performClick();
        return follow(login);
    }

    @Test
    public void registerWithSmsCodeAndInviteCodeThenLogIn() {
        // The clipboard is filled before the screen opens so that the invite code field can take
        // it, which the wait below checks.
        copy("888888");
        Activity register = registerScreen();
        // Builds an 11-digit mobile from 137 and the last eight digits of nanoTime, zero-padded.
        // For example, nanoTime 5123456789012 gives 13756789012.
        String mobile = "137" + String.format("%08d", System.nanoTime() % 100000000);
        type(register, R.id.mobile, mobile);
        // Sending the code shows a toast and starts a countdown, during which the button is
        // disabled.
        register.findViewById(R.id.send_sms_code).performClick();
        waitForToast("验证码已发送");
        TextView sendButton = register.findViewById(R.id.send_sms_code);
        waitUntil("the countdown", () -> sendButton.getText().toString().endsWith("秒后重新获取"));
        assertFalse(sendButton.isEnabled());

        type(register, R.id.username, "u" + mobile);
        type(register, R.id.password, PASSWORD);
        type(register, R.id.repassword, PASSWORD);
        EditText invitation = register.findViewById(R.id.invitation_code);
        waitUntil("the invite code from the clipboard", () -> invitation.getText().toString().equals("888888"));
        // backend.lastSmsCode reads the code the backend generated for this number.
        type(register, R.id.sms_code, backend.lastSmsCode(mobile));
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        register.findViewById(R.id.register_phone).performClick();
        // A successful registration returns to login and finishes the register screen. The new
        // account must then log in and reach the episode tab.
        assertEquals(LoginNewAactivity.class, follow(register).getClass());
        assertTrue(register.isFinishing());

        showsTab(loginAs(mobile), "EPISODE_FRAGMENT");
    }

    @Test
    public void registerRefusals() {
        // Each refusal is reached by fixing the one before it: the agreement first, then the
        // missing invite code, then a wrong SMS code refused by the server.
        Activity register = registerScreen();
        register.findViewById(R.id.register_phone).performClick();
        assertEquals("请勾选同意用户协议", toast());

        String mobile = "136" + String.format("%08d", System.nanoTime() % 100000000);
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        type(register, R.id.mobile, mobile);
        type(register, R.id.username, "u" + mobile);
        type(register, R.id.password, PASSWORD);
        type(register, R.id.repassword, PASSWORD);
        register.findViewById(R.id.register_phone).performClick();
        assertEquals("邀请码不能为空", toast());

        type(register, R.id.invitation_code, "888888");
        type(register, R.id.sms_code, "0000");
        register.findViewById(R.id.register_phone).performClick();
        waitForToast("验证码不正确");

        // This number is expected to be registered already. The send button stays enabled because
        // no countdown starts, and no activity is started.
        type(register, R.id.mobile, "13800000000");
        register.findViewById(R.id.send_sms_code).performClick();
        waitForToast("该手机号已注册");
        assertTrue(register.findViewById(R.id.send_sms_code).isEnabled());
        assertNull(nextStarted(register));
    }

    @Test
    public void logInThenLogOutFromSettings() {
        String mobile = newUser();
        MainActivity main = loginAs(mobile);
        // The token is kept so that after logout the server can be asked directly whether it still
        // accepts it; a 401 answer shows it no longer does.
        String token = TokenManager.getInstance().getToken();
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_nv)).setSelectedItemId(R.id.mine);
        // fun13 on the mine tab opens the settings screen.
        showsTab(main, "MINE_FRAGMENT").getView().findViewById(R.id.fun13).performClick();
        Activity settings = follow(main);
        assertEquals(UserSiteActivity.class, settings.getClass());
        settings.findViewById(R.id.logout_icon).performClick();
        assertEquals(LoginNewAactivity.class, follow(settings).getClass());
        assertTrue(http("api/user/userinfo", token, null).contains("\"code\":401"));
        // A fresh launch after logout must land on login, so no usable token is left in the app.
        assertEquals(LoginNewAactivity.class, follow(launch(SplashActivity.class)).getClass());
    }

    @Test
    public void refusedTokenLeadsBackToLogin() {
        String mobile = newUser();
        // The stored token of an earlier session, signed out since on another device.
        String token = MoneyJobsTest.token(mobile);
        // Logging the token out on the server and then writing it into the app's MyPrefs store
        // sets up a session the app still holds but the server refuses.
        http("api/user/logout", token, Map.of());
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("token", token).commit();
        // Splash accepts the stored token and opens MainActivity. MainActivity is then refused by
        // the server, moves on to login and clears the token to the empty string.
        Activity main = follow(launch(SplashActivity.class));
        assertEquals(MainActivity.class, main.getClass());
        Activity login = follow(main);
        assertEquals(LoginNewAactivity.class, login.getClass());
        assertEquals("", TokenManager.getInstance().getToken());
        // Later launches also go to login, and logging in again must still work.
        assertEquals(LoginNewAactivity.class, follow(launch(SplashActivity.class)).getClass());
        logIn(login, mobile, PASSWORD);
    }

    @Test
    public void loginRefusals() {
        Activity login = follow(launch(SplashActivity.class));
        // Refusals are checked in order: agreement, empty mobile, empty password, then a wrong
        // password. The first three toasts appear at once; the last follows the server's answer.
        type(login, R.id.mobile, "13800000000");
        type(login, R.id.password, "123456");
        login.findViewById(R.id.login).performClick();
        assertEquals("请先勾选用户协议", toast());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        type(login, R.id.mobile, "");
        login.findViewById(R.id.login).performClick();
        assertEquals("号码不能为空", toast());
        type(login, R.id.mobile, "13800000000");
        type(login, R.id.password, "");
        login.findViewById(R.id.login).performClick();
        assertEquals("密码不能为空", toast());
        type(login, R.id.password, "wrong-password");
        login.findViewById(R.id.login).performClick();
        waitForToast("账号或密码错误");
        settle(300);
        // After 300 ms no activity has been started, so a wrong password leaves the user on the
        // login screen.
        assertNull(nextStarted(login));
    }

    @Test
    public void agreementPagesFromLoginRegisterAndSettings() {
        Activity login = follow(launch(SplashActivity.class));
        TextView agreement = login.findViewById(R.id.maincontent);
        Spanned text = (Spanned) agreement.getText();
        // The first clickable span opens the user agreement, but only once AccountManager2 holds
        // the agreement contents, hence this wait before the click.
        waitUntil("the agreement texts", () -> !AccountManager2.getInstance().getAgreementContent().isEmpty());
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        Activity page = follow(login);
        assertEquals(ContentActivity.class, page.getClass());
        assertTrue(html(page).contains("用户协议"));
        login.findViewById(R.id.privacy_policy).performClick();
        Activity privacy = follow(login);
        // The privacy page's title comes from the user_privacycontent string resource.
        assertEquals(login.getString(R.string.user_privacycontent), ((TextView) privacy.findViewById(R.id.content_title)).getText().toString());
        assertTrue(html(privacy).contains("隐私政策"));

        Activity register = registerScreen();
        register.findViewById(R.id.maincontent).performClick();
        assertTrue(html(follow(register)).contains("用户协议"));

        loginAs(newUser());
        Activity settings = launch(UserSiteActivity.class);
        settings.findViewById(R.id.about_us_id).performClick();
        Activity about = follow(settings);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.content_title)).getText().toString());
        assertTrue(html(about).contains("关于我们"));

        // UserAgreementActivity loads its terms asynchronously, and pressing back from it goes to
        // the login screen.
        Activity terms = launch(UserAgreementActivity.class);
        waitUntil("the terms", () -> html(terms).contains("服务条款"));
        terms.onBackPressed();
        assertEquals(LoginNewAactivity.class, follow(terms).getClass());
    }

    @Test
    public void bottomNavigationSwitchesEveryTab() {
        String mobile = newUser();
        MainActivity main = loginAs(mobile);
        showsTab(main, "EPISODE_FRAGMENT");
        BottomNavigationView nav = main.findViewById(R.id.main_bottom_nv);
        // Each bottom item maps to a fragment tag. Tags are compared exactly, including their
        // mixed case.
        nav.setSelectedItemId(R.id.shorPlay);
        showsTab(main, "SHORT_PLAY_FRAGMENT");
        nav.setSelectedItemId(R.id.goods_but);
        showsTab(main, "Welfare_Fragment");
        nav.setSelectedItemId(R.id.sigmob);
        showsTab(main, "GREEDY_FRAGMENT");
        nav.setSelectedItemId(R.id.mine);
        Fragment mine = showsTab(main, "MINE_FRAGMENT");
        // The mine tab shows the username, u followed by the mobile as at registration. fun1 then
        // switches to the CHANGE_FRAGMENT tab.
        waitUntil("the user's name", () -> texts(mine.getView()).contains("u" + mobile));
        mine.getView().findViewById(R.id.fun1).performClick();
        showsTab(main, "CHANGE_FRAGMENT");
        nav.setSelectedItemId(R.id.episode);
        showsTab(main, "EPISODE_FRAGMENT");
    }

    @Test
    public void inviterCodeFromClipboardIsBound() {
        String inviter = newUser();
        String mobile = newUser();
        // backend.clearInviter removes the account's inviter so the app asks for one. The
        // inviter's own code is copied so the app can bind it from the clipboard at login.
        backend.clearInviter(mobile);
        copy(userinfo(inviter).get("invitation_code").getAsString());
        loginAs(mobile);
        waitForToast("绑定成功");
        // Binding is checked on the server, where the new user's puid equals the inviter's id. The
        // invitation poster file is then written.
        assertEquals(userinfo(inviter).get("id").getAsInt(), userinfo(mobile).get("puid").getAsInt());
        waitUntil("the invitation poster", () -> CommonUtils.posterFile.length() > 0);
    }

    @Test
    public void invitationNameErrorSavesNoPosterAndDoesNotCrash() {
        // Uncaught exceptions from any thread are recorded rather than lost, and the previous
        // handler is put back in finally.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // The backend answers the invitation name request with an error instead of a name.
        String refusal = backend.setting("invitation_name_error", "\"未设置邀请名称\"");
        try {
            loginAs(newUser());
            // MainActivity asks for the name 4 s after it starts.
            settle(5000);
            assertNull(crash[0]);
            assertFalse(CommonUtils.posterFile.exists());
        } finally {
            backend.setting("invitation_name_error", refusal);
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void clipboardTextThatIsNoInviteCodeIsNotSent() {
        String mobile = newUser();
        backend.clearInviter(mobile);
        // Ordinary text on the clipboard must not be sent as a code. The manual invite dialog
        // appears instead, and no invalid-code toast follows.
        copy("明天下午三点开会");
        loginAs(mobile);
        waitForDialog("邀请码");
        assertNotEquals("邀请码无效", toast());
    }

    @Test
    public void inviteDialogKeepsAskingUntilACodeIsAccepted() {
        String inviter = newUser();
        String mobile = newUser();
        backend.clearInviter(mobile);
        MainActivity main = loginAs(mobile);
        Dialog dialog = waitForDialog("邀请码");
        ((EditText) dialog.findViewById(R.id.editTextInvitationCode)).setText("000000");
        dialog.findViewById(R.id.buttonConfirm).performClick();
        waitForToast("邀请码无效");
        assertFalse(dialog.isShowing());
        Dialog again = waitForDialog("邀请码");
        ((EditText) again.findViewById(R.id.editTextInvitationCode)).setText(userinfo(inviter).get("invitation_code").getAsString());
        again.findViewById(R.id.buttonConfirm).performClick();
        waitForToast("绑定成功");
        assertFalse(again.isShowing());
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_nv)).setSelectedItemId(R.id.mine);
        // Six seconds on another tab must not bring the invite dialog back; a showing dialog that
        // has buttonConfirm would mean it did.
        settle(6000);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing() && d.findViewById(R.id.buttonConfirm) != null);
        }
    }

    @Test
    public void ipRestrictionBlocksTheApp() {
        // getip answers code 0 with a message. The app shows that message in an alert where only
        // the quit button is visible.
        String previous = backend.setting("getip", "{\"code\":0,\"msg\":\"当前地区暂不开放\",\"data\":\"\"}");
        try {
            loginAs(newUser());
            Dialog alert = waitForDialog("当前地区暂不开放");
            assertTrue(alert.findViewById(R.id.quit_button).isShown());
            assertFalse(alert.findViewById(R.id.site_button).isShown());
        } finally {
            backend.setting("getip", previous);
        }
    }

    @Test
    public void updatePromptAboveVersion652() {
        // With the default latest version, no update prompt appears within 2.5 s. loggedOut resets
        // the session before version 653 is published.
        loginAs(newUser());
        settle(2500);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(texts(d.getWindow().getDecorView()).contains("发现新版本"));
        }
        loggedOut();
        String previous = backend.setting("latest_version", "{\"versionCode\":653,\"versionName\":\"6.5.3\",\"downloadUrl\":\"\"}");
        try {
            MainActivity main = loginAs(newUser());
            Dialog prompt = waitForDialog("发现新版本");
            // button2 is the dialog's negative button, and declining the update closes
            // MainActivity.
            prompt.findViewById(android.R.id.button2).performClick();
            waitUntil("MainActivity to close", main::isFinishing);
        } finally {
            backend.setting("latest_version", previous);
        }
    }

    @Test
    public void updateDownloadsAfterTheActivityWasRecreated() {
        loginAs(newUser());
        settle(2500);
        String previous = backend.setting("latest_version",
                "{\"versionCode\":653,\"versionName\":\"6.5.3\",\"downloadUrl\":\"" + backend.baseUrl() + "app.apk\"}");
        try {
            // Recreated, as after a rotation; the storage permission is then granted.
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup(new Bundle()).get();
            // Request code 1 with the storage permission granted. The prompt's positive button,
            // button1, must then start the download dialog.
            again.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[] {PackageManager.PERMISSION_GRANTED});
            waitForDialog("发现新版本").findViewById(android.R.id.button1).performClick();
            waitForDialog("正在下载");
        } finally {
            backend.setting("latest_version", previous);
        }
    }

    @Test
    public void riskAndVpnAlertsForUsersOffTheWhitelist() {
        // The active network is given a VPN transport.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        // No SIM card, USB debugging and charging too, but of the five switched checks only suspiciousdata is on.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        // Start_switchdata turns the risk checks on and suspiciousdata the installed-apps check.
        // new_user with whitelist 0 keeps this user off the whitelist.
        String riskSwitch = backend.setting("Start_switchdata", "1");
        String appsSwitch = backend.setting("suspiciousdata", "1");
        String newUser = backend.setting("new_user", "{\"whitelist\":0,\"version\":0,\"gold\":0,\"identity\":0,\"constraint\":0,\"stores\":0}");
        try {
            loginAs(newUser());
            waitForDialog("请您安装微信、QQ、支付宝、抖音、其中之一");
            waitForDialog("开启了VPN,请关闭vpn");
            // After six more seconds exactly one VPN alert is showing, so alerts do not stack.
            // None of the four switched-off checks raised a dialog, although their conditions
            // hold.
            settle(6000);
            assertEquals(1, ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains("开启了VPN")).count());
            for (String off : new String[]{"您未插入手机卡", "您开启多开", "检测到开启USB调试", "您正在充电"}) {
                assertFalse(off, ShadowDialog.getShownDialogs().stream().anyMatch(d -> texts(d.getWindow().getDecorView()).contains(off)));
            }
        } finally {
            backend.setting("Start_switchdata", riskSwitch);
            backend.setting("suspiciousdata", appsSwitch);
            backend.setting("new_user", newUser);
        }
    }

    @Test
    public void categoryChooserSwitchesTheMainTab() {
        MainActivity main = loginAs(newUser());
        showsTab(main, "EPISODE_FRAGMENT");
        // OpeningPagesActivity is launched above MainActivity. Its two buttons switch
        // MainActivity's content tab, which is checked by tag.
        Activity chooser = launch(OpeningPagesActivity.class);
        chooser.findViewById(R.id.tv_esp_recommend).performClick();
        showsTab(main, "DRAMADETAILHOMEFRAGMENT");
        chooser.findViewById(R.id.tv_esp_short).performClick();
        showsTab(main, "EPISODE_FRAGMENT");
    }
}
