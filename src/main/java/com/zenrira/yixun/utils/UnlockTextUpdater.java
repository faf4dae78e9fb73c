package com.zenrira.yixun.utils;

import com.zenrira.yixun.common.CommonUtils;

/**
 * Posted to the UI thread. Starts the button countdown from dateTime seconds and shows a toast of
 * msg, time and timeMsg joined with no separator.
 */
class UnlockTextUpdater implements Runnable {
  final UnlockTextCallback owner;
  final String time;
  final String timeMsg;
  final String dateTime;
  final String msg;

  UnlockTextUpdater(UnlockTextCallback o, String t, String tm, String dt, String m) {
    this.owner = o;
    this.time = t;
    this.timeMsg = tm;
    this.dateTime = dt;
    this.msg = m;
  }

  public void run() {
    UnlockTextCallback variable = owner;
    AdRewardUtils.startButtonCountdown(variable.diffAdNum, variable.unlockButton, time, timeMsg ,dateTime);
    CommonUtils.showToast(owner.activity, String.format("%s%s%s", msg,time,timeMsg));
  }
}
