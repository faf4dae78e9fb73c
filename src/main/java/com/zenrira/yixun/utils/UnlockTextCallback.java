/*
 * Handles the server's answer to a button-driven unlock request. data.type picks the outcome: 3
 * marks the button done, 1 and 2 start a countdown on the button through UnlockTextUpdater, and 0
 * plays a rewarded video for the order number. Other types, and request failures, change nothing
 * on screen.
 */
package com.zenrira.yixun.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.curl.ApiClient;
import com.unity3d.scar.adapter.common.Utils;
import com.yxrj.xintongshijie.R;

import java.io.IOException;

import okhttp3.Call;

final class UnlockTextCallback implements ApiClient.ResponseCallback {
  final Button unlockButton;
  final Context context;
  final String diffAdNum;

  final Activity activity;

  final TextView videoText;
  final TextView ksText;
  final TextView csjText;
  final TextView gdtText;
  final TextView baiduText;
  final String orderSn;

  UnlockTextCallback(Button unlockButton, Context context, String diffAdNum, Activity activity, TextView videoText, TextView ksText, TextView csjText, TextView gdtText, TextView baiduText, String orderSn) {
    this.unlockButton = unlockButton;
    this.context = context;
    this.diffAdNum = diffAdNum;
      this.activity = activity;
      this.videoText = videoText;
      this.ksText = ksText;
      this.csjText = csjText;
      this.gdtText = gdtText;
      this.baiduText = baiduText;
      this.orderSn = orderSn;
    }

    public void onFailure(Call call, IOException e) {
      LogUtils.log("服务器错误=" + e);
    }

    public void onSuccess(String body) {
      LogUtils.log("SkitsUnlock_time==>" + body);
      JsonObject json = (new Gson()).fromJson(body, JsonObject.class);
      // All five fields are read before branching, so every type needs data.time, time_msg and
      // date_time present, even the types that do not use them.
      final String msg = json.get("msg").getAsString();
      int type = json.get("data").getAsJsonObject().get("type").getAsInt();
      final String time = json.get("data").getAsJsonObject().get("time").getAsString();
      final String timeMsg = json.get("data").getAsJsonObject().get("time_msg").getAsString();
      final String dateTime = json.get("data").getAsJsonObject().get("date_time").getAsString();
      Log.i("Zeno_广告倒计时", "时间:" + json);
      if (type == 3) {
        // Posted to the UI thread because it changes the button and shows a toast; the toast text
        // is msg followed directly by time.
        Utils.runOnUiThread(new Runnable() {
              public void run() {
                unlockButton.setBackgroundResource(R.drawable.button_gray);
                unlockButton.setText(String.format("已完成"));
                unlockButton.setEnabled(false);
                ToastMaker.create(context, String.format("%s%s", msg, time)).show();
              }
            });
      } else if (type == 2 || type == 1) {
        // Types 1 and 2 share one handler, which passes date_time on as the countdown length in
        // seconds.
        Utils.runOnUiThread(new UnlockTextUpdater(this, time, timeMsg, dateTime, msg));
      } else if (type == 0) {
          // Type 0 calls showRewardVideo directly, with no UI-thread post, passing the order
          // number that checkRiskAsync produced.
          AdRewardUtils.showRewardVideo(activity, videoText, ksText, csjText, gdtText, baiduText, orderSn);
      }

    }
}
