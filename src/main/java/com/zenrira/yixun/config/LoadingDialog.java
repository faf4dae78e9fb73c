/*
 * A modal dialog whose only content is an indeterminate progress bar, used as a wait indicator.
 */
package com.zenrira.yixun.config;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinner shown while a request runs. dismiss() may be called from a network thread: Dialog
 * posts it to its own thread.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // The content is a bare ProgressBar built in code, so no layout file is involved.
        setContentView(new ProgressBar(context));
        // Only touches outside are ignored; the back key still cancels, since cancelable is left
        // at its default.
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }
}
