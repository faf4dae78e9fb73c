/*
 * Runs on the UI thread for unlock types 1 and 2: counts the button down from dateTime seconds,
 * then toasts msg, time and timeMsg joined with no separators.
 */
package com.zenrira.yixun.utils;

import com.zenrira.yixun.common.CommonUtils;

class UnlockTextUpdater implements Runnable {
  final UnlockTextCallback owner;
  final String time;
  final String timeMsg;
  final String dateTime;
  final String msg;

  UnlockTextUpdater(UnlockTextCallback owner, String time, String timeMsg, String dateTime, String msg) {
    this.owner = owner;
    this.time = time;
    this.timeMsg = timeMsg;
    this.dateTime = dateTime;
    this.msg = msg;
  }

  public void run() {
    AdRewardUtils.startButtonCountdown(owner.diffAdNum, owner.unlockButton, time, timeMsg ,dateTime);
    CommonUtils.showToast(owner.activity, String.format("%s%s%s", msg,time,timeMsg));
  }
}
