/*
 * Runs on the UI thread to draw the poster from the callback's bitmaps and text plus the fetched
 * name, then caches it as yqm.jpg in cacheDir.
 */
package com.zenrira.yixun.common;

import android.graphics.Bitmap;

class InvitationRunnable implements Runnable {
    final InvitationCallback callback;
    final String invitationName;

    InvitationRunnable(InvitationCallback callback, String invitationName) {
        this.callback = callback;
        this.invitationName = invitationName;
    }

    @Override
    public void run() {
        // 绘制海报
        Bitmap posterBitmap = CommonUtils.drawPoster(callback.backgroundBitmap,callback.qrBitmap, callback.inviteText, invitationName);
        CommonUtils.saveBitmap(posterBitmap,"yqm");

    }
}
