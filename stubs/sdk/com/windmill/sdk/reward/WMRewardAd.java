// Stand-in for the WindMill ad SDK's rewarded video. Loading always succeeds; showing reports play
// start, then the reward 300 ms later, then the close 1.5 s after the reward (the app's reward
// claim and watch report share a 1 s throttle). Every callback is posted to the main looper.
package com.windmill.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMRewardAd {
    private static final long LOAD_DELAY_MS = 100;
    private static final long REWARD_DELAY_MS = 300;
    private static final long CLOSE_AFTER_REWARD_MS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private AdInfo loadedAd;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never calls onVideoAdLoadError, which the real SDK uses when a load fails.
     */
    public void loadAd() {
        handler.postDelayed(() -> {
            loadedAd = new AdInfo(request.placementId, request.userId);
            if (listener != null) listener.onVideoAdLoadSuccess(request.placementId);
        }, LOAD_DELAY_MS);
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    /** Plays the loaded ad once; without a loaded ad it reports a play error. */
    public void show(Activity activity, HashMap<String, String> options) {
        final AdInfo ad = loadedAd;
        loadedAd = null;
        if (ad == null) {
            handler.post(() -> {
                if (listener != null) listener.onVideoAdPlayError(new WindMillError(600100, "ad not ready"), request.placementId);
            });
            return;
        }
        handler.post(() -> {
            if (listener != null) listener.onVideoAdPlayStart(ad);
        });
        // Rewards after a fixed delay with no user action, whereas a real rewarded video rewards
        // only once the user has watched it.
        handler.postDelayed(() -> {
            if (listener == null) return;
            listener.onVideoRewarded(ad, new WMRewardInfo(ad.getLoadId()));
            listener.onVideoAdPlayEnd(ad);
        }, REWARD_DELAY_MS);
        handler.postDelayed(() -> {
            if (listener != null) listener.onVideoAdClosed(ad);
        }, REWARD_DELAY_MS + CLOSE_AFTER_REWARD_MS);
    }
}
