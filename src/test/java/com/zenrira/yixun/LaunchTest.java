/*
 * Checks the splash screen's routing: with no stored login it leads to LoginNewAactivity. After
 * loginAs, a second splash launch goes straight to MainActivity.
 */
package com.zenrira.yixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenrira.yixun.activity.LoginNewAactivity;
import com.zenrira.yixun.activity.SplashActivity;

import org.junit.Test;

/** J1: the launcher opens the login screen without a token, MainActivity with one. */
public class LaunchTest extends AppTest {
    @Test
    public void launcherOpensLoginThenMainOnceLoggedIn() {
        Activity first = follow(launch(SplashActivity.class));
        assertEquals(LoginNewAactivity.class, first.getClass());

        // Any text on the main screen shows that it rendered before the splash is launched again.
        MainActivity main = loginAs(newUser());
        assertTrue(screen(main).length() > 0);
        Activity again = follow(launch(SplashActivity.class));
        assertEquals(MainActivity.class, again.getClass());
    }
}
