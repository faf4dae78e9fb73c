/*
 * Shared base for Robolectric tests that drive the app end to end against a backend running in the
 * same JVM. A class-level hook starts that backend once and points the app at it; a per-test hook
 * clears login state and a static dialog. Helpers then launch activities, follow the intents they
 * fire, pump the main looper while HTTP answers arrive from other threads, and read what is
 * visible on screen, in toasts and in dialogs. Tests also call the backend directly over HTTP to
 * create accounts and to read stored user data without going through the app.
 */
package com.zenrira.yixun;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.squareup.picasso.PicassoProvider;
import com.yxrj.xintongshijie.R;
import com.zenrira.yixun.activity.SplashActivity;
import com.zenrira.yixun.curl.AdRewardManager;
import com.zenrira.yixun.manager.TokenManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the backend stand-in runs in the same process, and the app is pointed at
 * it through the api.baseUrl setting. Activities are started as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String PASSWORD = "secret1";
    /**
     * Seeded from nanoTime so that different runs start at different points; within a run it only
     * grows, so each newUser call gets a different mobile number.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 1000000));

    /**
     * Static, so one server serves every test class in the JVM; only the first class to run starts
     * it.
     */
    protected static standin.backend.BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        if (backend == null) {
            backend = standin.backend.BackendServer.start(0);
        }
        // Set for every class, even when the server already runs, so the setting is in place
        // before any activity is launched.
        System.setProperty("api.baseUrl", backend.baseUrl());
    }

    /**
     * Each test starts as a new process would: no token in the app's memory, no start-up notice
     * left from an earlier test. Robolectric clears the preferences itself, but starts none of the
     * manifest's content providers: Picasso's gives Picasso its context.
     */
    @Before
    public void newProcess() throws Exception {
        loggedOut();
        // The announcement dialog is a static field of AdRewardManager and so outlives any
        // activity; it is cleared by reflection so a notice from one test cannot carry into the
        // next.
        java.lang.reflect.Field notice = AdRewardManager.class.getDeclaredField("announcementDialog");
        notice.setAccessible(true);
        notice.set(null, null);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Forgets the session in memory and in the preferences, as after a new install. */
    public static void loggedOut() {
        TokenManager.getInstance().setToken("");
        // commit() writes synchronously, unlike apply(), so the cleared preferences are in place
        // before the test goes on.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** Runs the main looper until the condition holds; OkHttp answers arrive on other threads. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // Fifteen seconds in all; each round runs main-looper work due in the next 25 ms, checks,
        // then sleeps 25 ms of real time so background HTTP threads can post their results.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Fails the test with the description instead of returning, so callers need no check of
        // their own.
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Lets posted and delayed work run for the given time. */
    public static void settle(long millis) {
        // There is no condition: the loop always runs the full time, advancing the looper 50 ms
        // per round while sleeping 25 ms, so delayed posts come due at roughly twice real speed.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Takes the list to its end, then flings it upward with a finger as a person pages down: the
     * list drags, then settles.
     */
    public static void fling(RecyclerView list) {
        // Scrolls far past any real content height so the list sits at its last row before the
        // gesture starts.
        list.scrollBy(0, 100000);
        long t = SystemClock.uptimeMillis();
        int x = list.getWidth() / 2;
        int y = list.getHeight() * 3 / 4;
        // Down at three quarters of the height, then three moves and an up, each 10 ms later and
        // 60 px higher: the finger ends 240 px above its start, an upward drag that asks for
        // content further down.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i < 4 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, y - i * 60, 0));
        }
    }

    /** Flings the list at the end of its first page; returns the rows it then holds. */
    public static int pagedOnce(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Twenty rows is taken as a full first page; the next wait needs more than twenty, so it
        // ends only once another page has been appended.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() >= 20);
        fling(list);
        waitUntil("the next page", () -> list.getAdapter().getItemCount() > 20);
        // The extra second lets further loads or animations finish before the rows are counted.
        settle(1000);
        return list.getAdapter().getItemCount();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity that this one started, past permission requests; null when none yet. */
    public static Intent nextStarted(Activity from) {
        Intent next;
        do {
            // Each call takes one intent off the queue, so an intent skipped here for having no
            // component is gone for later calls too.
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Waits for the activity to start another one and starts that one as Android would. */
    public static Activity follow(Activity from) {
        // One-element array so the lambda can hand the intent it found back to this method.
        Intent[] next = new Intent[1];
        waitUntil("an activity started from " + from.getClass().getSimpleName(),
                () -> (next[0] = nextStarted(from)) != null);
        try {
            // The class is looked up from the intent's component and built with that same intent,
            // so its extras reach the new activity.
            Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Calls an endpoint of the stand-in directly, as a second device would. */
    public static String http(String path, String token, Map<String, String> form) {
        try {
            // The path is appended to baseUrl() as given; callers in this class pass paths without
            // a leading slash.
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            // A form turns the request into a urlencoded POST body; without one the request stays
            // a plain GET.
            if (form != null) {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> e : form.entrySet()) {
                    // Only values are URL-encoded, keys go as given; Map.of has no fixed order, so
                    // the fields may come in any order.
                    body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                            .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Status 400 and above is read from the error stream, so the test still gets the
            // server's body rather than an exception.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Any failure becomes an assertion error, so test methods need not declare exceptions.
            throw new AssertionError(e);
        }
    }

    /** Registers a new account through the stand-in with the inviter's code; returns its mobile. */
    public static String newUser(String inviteCode) {
        // 139 plus eight digits makes eleven: SEQ 123456 becomes 123457 and the mobile
        // 13900123457; the modulo keeps the suffix at eight digits.
        String mobile = "139" + String.format("%08d", SEQ.incrementAndGet() % 100000000);
        // The SMS code is requested first so that lastSmsCode has a code to give the register
        // call.
        http("api/sms/send", null, Map.of("mobile", mobile, "event", "register"));
        http("api/user/register", null, Map.of("mobile", mobile, "username", "u" + mobile, "password", PASSWORD,
                "code", inviteCode, "smscode", backend.lastSmsCode(mobile)));
        return mobile;
    }

    public static String newUser() {
        return newUser("888888");
    }

    /** Starts the app from its launcher and logs in on the login screen; returns MainActivity. */
    public static MainActivity loginAs(String mobile) {
        // For a logged-out user the splash screen must lead to the login screen, which follow
        // builds before logIn fills it.
        return logIn(follow(launch(SplashActivity.class)), mobile, PASSWORD);
    }

    /** Fills in and sends the login screen's form; returns MainActivity with its first tab. */
    public static MainActivity logIn(Activity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // All three fields are set before the click, since the click sends whatever the form holds
        // at that moment.
        login.findViewById(R.id.login).performClick();
        Activity main = follow(login);
        assertTrue(main instanceof MainActivity);
        // A fragment in the manager is taken as the sign that the first tab has been added.
        waitUntil("the first tab", () -> ((MainActivity) main).getSupportFragmentManager().getFragments().size() > 0);
        return (MainActivity) main;
    }

    /** The texts a person sees on the screen, in order. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Hidden views and their whole subtrees are skipped, so only visible text is collected.
        if (view == null || !view.isShown()) {
            return;
        }
        // Empty texts are left out and every other text ends with a newline, so a test can match a
        // whole line such as a title followed by a newline.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Waits for a showing dialog with the text; returns it. */
    public static Dialog waitForDialog(String text) {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog saying " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only a dialog still showing counts, and its whole window is searched for the
                // text.
                if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The text of the latest toast, plain or with the app's custom view. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return "";
        }
        // A custom toast view is searched for R.id.toast_text; without it the plain toast text is
        // used, and no toast at all gives an empty string rather than null.
        TextView custom = t.getView() == null ? null : t.getView().findViewById(R.id.toast_text);
        return custom != null ? custom.getText().toString() : String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The user's userinfo as the stand-in holds it, read as a second device would. */
    public static JsonObject userinfo(String mobile) {
        // Logs in over HTTP with PASSWORD to get a separate token, so only accounts made by
        // newUser can be read, and the app's own session is left alone.
        String login = http("api/user/login", null, Map.of("account", mobile, "password", PASSWORD));
        String token = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("userinfo")
                .get("token").getAsString();
        return JsonParser.parseString(http("api/user/userinfo", token, null)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("userinfo");
    }

    public static String screen(Activity activity) {
        // Everything visible in the activity's window, in tree order, including views outside its
        // content area.
        return texts(activity.getWindow().getDecorView());
    }
}
