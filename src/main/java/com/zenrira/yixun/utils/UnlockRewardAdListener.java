/*
 * Listens to the rewarded ad that UnlockTimeCallback starts for a drama unlock. A reward unlocks
 * with gold, reports the watch with flag 1 and stores the reward in
 * AdRewardUtils.pendingRewardInfo. On close, a stored reward starts the countdown that grants it;
 * with no reward, the unlock is cancelled 500 ms later. A load error ends the unlock unrewarded at
 * once.
 */
package com.zenrira.yixun.utils;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.zenrira.yixun.curl.AdRewardManager;
import com.unity3d.scar.adapter.common.Utils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.HashMap;

class UnlockRewardAdListener implements WMRewardAdListener {
  final UnlockTimeCallback timeCallback;

  UnlockRewardAdListener(UnlockTimeCallback timeCallback) {
    this.timeCallback = timeCallback;
  }

  public void onVideoAdLoadSuccess(String placementId) {
  }

  /**
   * The loading dialog stays up while the ad loads and is closed here when playback starts; the
   * close and load-error handlers also dismiss it in case playback never began.
   */
  public void onVideoAdPlayStart(AdInfo adInfo) {
    if (timeCallback.loadingDialog != null && timeCallback.loadingDialog.isShowing())
      timeCallback.loadingDialog.dismiss();
    LogUtils.log("----sigmob--广告成功展示------");
  }

  public void onVideoAdPlayEnd(AdInfo adInfo) {
    LogUtils.log("----sigmob--广告播放结束------");
  }

  public void onVideoAdPlayError(WindMillError error, String placementId) {
    AdRewardManager.reportAdError(error);
  }

  public void onVideoAdClicked(AdInfo adInfo) {
    LogUtils.log("----sigmob--广告被点击------adInfo");
  }

  public void onVideoAdClosed(AdInfo adInfo) {
    if (timeCallback.loadingDialog != null && timeCallback.loadingDialog.isShowing()) {
      timeCallback.loadingDialog.dismiss();
    }
    // A non-null reward means onVideoRewarded ran during this ad, because UnlockTimeCallback
    // cleared the field before loading.
    if (ViewUtils.isNotEmpty(AdRewardUtils.pendingRewardInfo)) {
      LogUtils.log("----sigmob--广告被点击------关闭-findGiveGold");
      AdRewardUtils.showRewardCountdown(AdRewardUtils.pendingRewardInfo, timeCallback.activity, timeCallback.callback);
      // unlockSkitsWithGold runs a second time here, this time with the widget; onVideoRewarded
      // called it with null.
      AdRewardManager.unlockSkitsWithGold(timeCallback.callback, timeCallback.drama, false, timeCallback.widget);
    } else {
      // Posted to the UI thread with a 500 ms delay, the same delay UnlockTimeCallback uses for
      // stepping back.
      Utils.runOnUiThread(new CancelUnlockRunnable(this), 500L);
    }
  }

  public void onVideoRewarded(final AdInfo adInfo, final WMRewardInfo rewardInfo) {
    LogUtils.log("----sigmob--广告获取奖励------rewardInfo:", rewardInfo.toString(), adInfo.toString());
    AdRewardManager.unlockSkitsWithGold(timeCallback.callback, timeCallback.drama, false, null);
    AdRewardManager.reportAdWatch(adInfo, timeCallback.widget.getFragment().getContext(), rewardInfo, 1);
    AdRewardUtils.pendingRewardInfo = rewardInfo;
  }

  public void onVideoAdLoadError(WindMillError error, String placementId) {
    LogUtils.log("----sigmob--广告加载失败------" + error);
    if (timeCallback.loadingDialog != null && timeCallback.loadingDialog.isShowing()) {
      timeCallback.loadingDialog.dismiss();
    }
    // Without a drama callback the episode index is left unchanged and only the error report runs.
    if (ViewUtils.isNotEmpty(timeCallback.callback)) {
      timeCallback.callback.onShow("");
      timeCallback.callback.onRewardVerify(new DJXRewardAdResult(false, new HashMap<>()));
      timeCallback.widget.setCurrentDramaIndex(timeCallback.drama.index - 1);
    }
    AdRewardManager.reportAdError(error);
  }
}
