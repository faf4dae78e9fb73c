/*
 * Everything happens in the constructor. It first removes a frame left by an earlier FloatingAd,
 * found by its tag. It then adds a new frame over the activity's content: one third of the screen
 * wide, at the right edge and vertically centred. The frame holds an ad container and a gray close
 * label, and a banner sized to that width is loaded into it. A load error removes the frame.
 */
package com.zenrira.yixun.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * A small Pangle express ad floating at the right edge of the activity, with a close mark. A new
 * one replaces the previous one.
 */
public class FloatingAd {
    /**
     * The tag lets a later constructor find and replace this frame, so each content view holds at
     * most one floating ad.
     */
    private static final String TAG = "floating_ad";

    public FloatingAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View previous = content.findViewWithTag(TAG);
        if (previous != null) content.removeView(previous);

        // For example, a 1080-pixel-wide screen gives a 360 px frame, which BannerAdLoader
        // converts to dp.
        int width = activity.getResources().getDisplayMetrics().widthPixels / 3;
        FrameLayout frame = new FrameLayout(activity);
        frame.setTag(TAG);
        content.addView(frame, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        FrameLayout adContainer = new FrameLayout(activity);
        frame.addView(adContainer);
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.GRAY);
        close.setPadding(12, 0, 12, 0);
        // Clicking removes the whole frame, ad included.
        close.setOnClickListener(v -> content.removeView(frame));
        // Added after the ad container, so the close label draws on top of it in the top-right
        // corner.
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));

        new BannerAdLoader(activity, adContainer, width, 0f, new BannerAdLoader.BannerAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            }

            @Override
            public void onError(int code, String msg) {
                content.removeView(frame);
            }
        });
    }
}
