/*
 * Ends a drama unlock after the ad closes without a reward: it calls onShow, reports an unrewarded
 * result to the drama callback, moves the widget back one episode and toasts the cancel.
 */
package com.zenrira.yixun.utils;

import com.bytedance.sdk.djx.DJXRewardAdResult;

import java.util.HashMap;

class CancelUnlockRunnable implements Runnable {
  final UnlockRewardAdListener listener;

  CancelUnlockRunnable(UnlockRewardAdListener listener) {
    this.listener = listener;
  }

  public void run() {
    listener.timeCallback.callback.onShow("");
    listener.timeCallback.callback.onRewardVerify(new DJXRewardAdResult(false, new HashMap<>()));
    listener.timeCallback.widget.setCurrentDramaIndex(listener.timeCallback.drama.index - 1);
    ToastMaker.create(listener.timeCallback.widget.getFragment().getContext(), "取消解锁").show();
  }
}
