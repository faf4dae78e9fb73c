// Stand-in for the WindMill ad SDK's banner view: a plain, empty FrameLayout. Loading always
// succeeds and reports the banner shown; a tap reports a click. Callbacks are posted to the main
// looper.
package com.windmill.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.windmill.sdk.models.AdInfo;

public class WMBannerView extends FrameLayout {
    private static final long LOAD_DELAY_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WMBannerAdListener listener;
    private AdInfo loadedAd;

    public WMBannerView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null && loadedAd != null) listener.onAdClicked(loadedAd);
        });
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never reports load errors or auto-refreshes, whereas the real banner can send both.
     */
    public void loadAd(WMBannerAdRequest request) {
        handler.postDelayed(() -> {
            loadedAd = new AdInfo(request.placementId, request.userId);
            if (listener == null) return;
            listener.onAdLoadSuccess(request.placementId);
            listener.onAdShown(loadedAd);
        }, LOAD_DELAY_MS);
    }

    public boolean isReady() {
        return loadedAd != null;
    }
}
