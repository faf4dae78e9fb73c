// Stand-in for the Pangle ad SDK's ad loader. A banner express load always succeeds with one plain,
// empty banner view of the accepted size (height 0 dp: 50 dp); the result is posted to the main
// looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private static final float DEFAULT_BANNER_HEIGHT_DP = 50f;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * Never calls onError, whereas the real loader fetches ads over the network and reports
     * failures there.
     */
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            ads.add(new BannerExpressAd(context, adSlot));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    private static class BannerExpressAd implements TTNativeExpressAd {
        private final FrameLayout view;

        BannerExpressAd(Context context, AdSlot adSlot) {
            float density = context.getResources().getDisplayMetrics().density;
            float heightDp = adSlot.expressViewHeightDp > 0 ? adSlot.expressViewHeightDp : DEFAULT_BANNER_HEIGHT_DP;
            int width = adSlot.expressViewWidthDp > 0 ? (int) (adSlot.expressViewWidthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT;
            view = new FrameLayout(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(width, (int) (heightDp * density)));
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public void render() {
            // Only makes the view visible, whereas the real render draws the ad content.
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void destroy() {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
