/*
 * Runs the app from its splash activity, optionally logs in with the mobile and password system
 * properties, prints each screen it reaches through show, and renders the final window's decor
 * view into a PNG.
 */
package com.zenrira.yixun;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenrira.yixun.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command of the README (not part of the test run): starts the app from its launcher
 * against the backend stand-in, logs in when -Dmobile and -Dpassword are given, prints the screen's
 * visible texts and writes a screenshot to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + backend.baseUrl());
        Activity screen = follow(launch(SplashActivity.class));
        String mobile = System.getProperty("mobile");
        // Without -Dmobile the login step is skipped entirely; with it, the screen before login is
        // printed first and a missing password becomes an empty string.
        if (mobile != null) {
            show(screen);
            screen = logIn(screen, mobile, System.getProperty("password", ""));
            settle(1000);
        }
        show(screen);
        View root = screen.getWindow().getDecorView();
        // Math.max(1, …) keeps createBitmap from throwing on a zero width or height when the decor
        // view has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getName() + " ==");
        System.out.print(screen(screen));
    }
}
