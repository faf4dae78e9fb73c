// Stand-in for the WindMill ad SDK's interstitial ad. Loading always succeeds; showing reports play
// start, play end and close. Every callback is posted to the main looper, and the listener is read
// when it fires (the app sets it after calling loadAd()).
package com.windmill.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMInterstitialAd {
    private static final long LOAD_DELAY_MS = 100;
    private static final long PLAY_MS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private AdInfo loadedAd;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never calls onInterstitialAdLoadError, which the real SDK uses when a load fails.
     */
    public void loadAd() {
        handler.postDelayed(() -> {
            loadedAd = new AdInfo(request.placementId, request.userId);
            if (listener != null) listener.onInterstitialAdLoadSuccess(request.placementId);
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
                if (listener != null) listener.onInterstitialAdPlayError(new WindMillError(600100, "ad not ready"), request.placementId);
            });
            return;
        }
        handler.post(() -> {
            if (listener != null) listener.onInterstitialAdPlayStart(ad);
        });
        // Closes itself after a fixed time, whereas a real interstitial stays until the user
        // closes it.
        handler.postDelayed(() -> {
            if (listener == null) return;
            listener.onInterstitialAdPlayEnd(ad);
            listener.onInterstitialAdClosed(ad);
        }, PLAY_MS);
    }
}
