/*
 * Builds a short toast that can be shown from any thread. A null context is replaced by the App
 * instance, and show posts the toast to the main looper. makeText, make and create are the same
 * factory under three names.
 */
package com.zenrira.yixun.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenrira.yixun.App;

/**
 * A short toast that may be made on any thread and with a null context (the App's is used): show()
 * posts it to the main looper.
 */
public class ToastMaker {
    private final Context context;
    private final CharSequence text;

    private ToastMaker(Context context, CharSequence text) {
        // The App instance stands in for a null context, so the toast never gets a null context.
        this.context = context != null ? context : App.getInstance();
        this.text = text;
    }

    public static ToastMaker makeText(Context context, CharSequence text) {
        return new ToastMaker(context, text);
    }

    public static ToastMaker make(Context context, CharSequence text) {
        return makeText(context, text);
    }

    public static ToastMaker create(Context context, CharSequence text) {
        return makeText(context, text);
    }

    public void show() {
        // A new main-looper handler on every show. The toast appears after the calling code
        // continues, even when show is called on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }
}
