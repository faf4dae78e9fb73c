/*
 * Handles the server's answer to the drama unlock-time request. Type 0 clears
 * AdRewardUtils.pendingRewardInfo and loads a rewarded ad for AdRewardUtils.adOrderSn, and
 * UnlockRewardAdListener takes over from there. Types 1, 2 and 3 each dismiss the loading dialog,
 * toast msg plus time, report an unrewarded result, and move the widget back one episode after 500
 * ms.
 */
package com.zenrira.yixun.utils;

import android.app.Activity;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.config.LoadingDialog;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.ad.RewardAdLoader;
import com.unity3d.scar.adapter.common.Utils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

final class UnlockTimeCallback implements ApiClient.ResponseCallback {
  final LoadingDialog loadingDialog;
  final IDJXWidget widget;
  final IDJXDramaUnlockListener.CustomAdCallback callback;
  final DJXDrama drama;
  final Activity activity;

  UnlockTimeCallback(LoadingDialog loadingDialog, IDJXWidget widget, IDJXDramaUnlockListener.CustomAdCallback callback, DJXDrama drama, Activity activity) {
    this.loadingDialog = loadingDialog;
    this.widget = widget;
    this.callback = callback;
    this.drama = drama;
    this.activity = activity;
  }

  /**
   * A failure ends the unlock as types 1 to 3 do, without a toast: unrewarded, one episode back.
   */
  public void onFailure(Call call, IOException e) {
    LogUtils.log("服务器错误=" + e);
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    callback.onShow("");
    callback.onRewardVerify(new DJXRewardAdResult(false, new HashMap<>()));
    // The step back is posted to the UI thread with a 500 ms delay, while the callback calls above
    // run at once on the current thread.
    Utils.runOnUiThread(new Runnable() {
          public void run() {
            widget.setCurrentDramaIndex(drama.index - 1);
          }
        },500L);
  }

  public void onSuccess(String body) {
    LogUtils.log("SkitsUnlock_time==>" + body);
    JsonObject json = (new Gson()).fromJson(body, JsonObject.class);
    int code = json.get("code").getAsInt();
    final String msg = json.get("msg").getAsString();
    int type = json.get("data").getAsJsonObject().get("type").getAsInt();
    final String time = json.get("data").getAsJsonObject().get("time").getAsString();
    // Branches 3, 2 and 1 run the same steps in the same order and differ only in the type value
    // the server sends.
    if (type == 3) {
      if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
      ToastMaker.create(widget.getFragment().getContext(), String.format("%s%s", msg,time)).show();
      // onShow comes before onRewardVerify(false), the same order CancelUnlockRunnable and the ad
      // load-error handler use to end an unlock unrewarded.
      callback.onShow("");
      callback.onRewardVerify(new DJXRewardAdResult(false, new HashMap<>()));
      Utils.runOnUiThread(new Runnable() {
            public void run() {
              // Passes drama.index - 1, so a drama at index 5 sets the widget to index 4.
              widget.setCurrentDramaIndex(drama.index - 1);
            }
          },500L);
    }
    else if (type == 2) {
      if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
      ToastMaker.create(widget.getFragment().getContext(), String.format("%s%s", msg,time)).show();
      callback.onShow("");
      callback.onRewardVerify(new DJXRewardAdResult(false, new HashMap<>()));
      Utils.runOnUiThread(new Runnable() {
            public void run() {
              widget.setCurrentDramaIndex(drama.index - 1);
            }
          },500L);
    }
    else if (type == 1) {
      if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
      ToastMaker.create(widget.getFragment().getContext(), String.format("%s%s", msg,time)).show();
      callback.onShow("");
      callback.onRewardVerify(new DJXRewardAdResult(false, new HashMap<>()));
      Utils.runOnUiThread(new Runnable() {
            public void run() {
              widget.setCurrentDramaIndex(drama.index - 1);
            }
          },500L);
    } else if (type == 0) {
        // Cleared before loading, so UnlockRewardAdListener's close handler only sees a reward
        // from this ad.
        AdRewardUtils.pendingRewardInfo = null;
        // The activity and context come from the widget's fragment rather than the activity field,
        // and the order number is the cached adOrderSn.
        new RewardAdLoader(AdRewardUtils.adOrderSn, widget.getFragment().getActivity(), widget.getFragment().getContext(), new UnlockRewardAdListener(this));
      }
  }
}
