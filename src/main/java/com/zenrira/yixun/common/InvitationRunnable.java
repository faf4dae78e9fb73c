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
        InvitationCallback cb = callback;
        // 绘制海报
        Bitmap posterBitmap1 = CommonUtils.drawPoster(cb.backgroundBitmap,cb.qrBitmap, cb.inviteText, invitationName);
        CommonUtils.saveBitmap(posterBitmap1,"yqm");

    }
}
