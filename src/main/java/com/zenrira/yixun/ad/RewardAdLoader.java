/*
 * Rewarded video through WindMill. Both constructors post loadAndShow to the activity's UI thread.
 * loadAndShow picks a placement, builds a WMRewardAd request with the current user id and an
 * order_sn option, and starts loading. Its own listener forwards every callback to the caller's
 * listener. On load success it also calls show right after forwarding, so callers never call show
 * themselves.
 */
package com.zenrira.yixun.ad;

import android.app.Activity;
import android.content.Context;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;
import com.zenrira.yixun.manager.AdConfigManager;
import com.zenrira.yixun.manager.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

/**
 * WindMill rewarded video: the constructor loads the ad, shows it once loaded and hands every SDK
 * callback to the listener. May be built on a network thread.
 */
public class RewardAdLoader {
    /** Placement of a chosen ad network (WatchAdActivity's per-network buttons); else the config's. */
    public static String adScene;

    public RewardAdLoader(Activity activity, Context context, WMRewardAdListener listener) {
        // orderSn is null here, so the options map "order_sn" to null.
        this(null, activity, context, listener);
    }

    public RewardAdLoader(String orderSn, Activity activity, Context context, WMRewardAdListener listener) {
        // Posted to the UI thread, so the SDK objects are created there even when the constructor
        // runs on a network thread. The constructor returns before loading starts.
        activity.runOnUiThread(() -> loadAndShow(orderSn, activity, listener));
    }

    private static void loadAndShow(String orderSn, Activity activity, WMRewardAdListener listener) {
        // A null or empty adScene falls back to AdConfigManager's placement, and a non-empty one
        // wins. adScene is static and never reset here, so a scene chosen once also applies to
        // later loads.
        String placementId = adScene != null && !adScene.isEmpty() ? adScene : AdConfigManager.getInstance().getRewardPlacementId();
        String userId = String.valueOf(UserInfoManager.getInstance().getUserInfo().getUserId());
        Map<String, Object> options = new HashMap<>();
        options.put("order_sn", orderSn);
        WMRewardAd rewardAd = new WMRewardAd(activity, new WMRewardAdRequest(placementId, userId, options));
        rewardAd.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String id) {
                // The caller hears about the load before show is called.
                listener.onVideoAdLoadSuccess(id);
                rewardAd.show(activity, new HashMap<>());
            }

            @Override
            public void onVideoAdLoadError(WindMillError error, String id) {
                listener.onVideoAdLoadError(error, id);
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                listener.onVideoAdPlayStart(adInfo);
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
                listener.onVideoAdPlayEnd(adInfo);
            }

            @Override
            public void onVideoAdPlayError(WindMillError error, String id) {
                listener.onVideoAdPlayError(error, id);
            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                listener.onVideoAdClicked(adInfo);
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                listener.onVideoAdClosed(adInfo);
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo rewardInfo) {
                listener.onVideoRewarded(adInfo, rewardInfo);
            }
        });
        // Called only after the listener is set, so the load result reaches it.
        rewardAd.loadAd();
    }
}
