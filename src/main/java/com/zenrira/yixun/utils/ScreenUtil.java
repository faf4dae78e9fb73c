/*
 * Removes a view from its parent.
 */
package com.zenrira.yixun.utils;

import android.view.View;
import android.view.ViewGroup;

public class ScreenUtil {

    /** Detaches the view from its parent. */
    public static void removeView(View view) {
        // A null view, or one whose parent is not a ViewGroup or that has no parent, is left
        // alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
