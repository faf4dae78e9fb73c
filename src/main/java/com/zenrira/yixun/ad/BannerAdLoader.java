/*
 * Loading starts in the constructor. It builds an AdSlot from the configured banner code and the
 * requested size, and asks Pangle's TTAdNative for a banner express ad. On load it puts the first
 * ad's view into the container and renders it, then tells the listener. destroy releases the ad
 * held, if any, and empties the container.
 */
package com.zenrira.yixun.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenrira.yixun.manager.AdConfigManager;

import java.util.List;

/**
 * Pangle express banner of the configured banner code, shown in the container; the listener gets
 * the SDK's load result.
 */
public class BannerAdLoader {
    public interface BannerAdListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);

        void onError(int code, String msg);
    }

    private final FrameLayout container;
    private TTNativeExpressAd bannerAd;

    public BannerAdLoader(Activity activity, FrameLayout container, BannerAdListener listener) {
        // Defaults to the full screen width in pixels and a height of 0.
        this(activity, container, activity.getResources().getDisplayMetrics().widthPixels, 0f, listener);
    }

    /** heightDp 0 lets the ad choose its height. */
    public BannerAdLoader(Activity activity, FrameLayout container, int widthPx, float heightDp, BannerAdListener listener) {
        this.container = container;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(String.valueOf(AdConfigManager.getInstance().getBannerId()))
                .setExpressViewAcceptedSize(widthPx / activity.getResources().getDisplayMetrics().density, heightDp)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is shown. An empty list leaves the container untouched, but
                // the listener is still told.
                if (!ads.isEmpty()) {
                    bannerAd = ads.get(0);
                    container.removeAllViews();
                    container.addView(bannerAd.getExpressAdView());
                    bannerAd.render();
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void destroy() {
        // If destroy is called before any ad has loaded, bannerAd is null and only the container
        // is emptied.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        container.removeAllViews();
    }
}
