/*
 * Wraps a WindMill banner for one activity and host view. load looks up banner_ad_container in the
 * view and calls loadBanner without a listener. loadBanner creates a WMBannerView, requests an ad
 * for the configured placement with the current user id, and replaces the container's children
 * with the new view. loadAd does the same as load. The newest banner stays reachable through
 * getBannerView.
 */
package com.zenrira.yixun.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.zenrira.yixun.manager.AdConfigManager;
import com.zenrira.yixun.manager.UserInfoManager;
import com.yxrj.xintongshijie.R;

import java.util.HashMap;

/**
 * WindMill banner ad of the configured banner placement.
 */
public class AdLoader {
    private final Activity activity;
    private final View view;
    private WMBannerView bannerView;

    public AdLoader(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /** Loads a banner into the view's banner_ad_container (the view itself when it has that id). */
    public void load() {
        View container = view.findViewById(R.id.banner_ad_container);
        // If the id is not found, findViewById returns null and nothing loads. A view with that id
        // that is not a ViewGroup is skipped the same way.
        if (container instanceof ViewGroup) {
            loadBanner(null, (ViewGroup) container);
        }
    }

    public void loadAd() {
        load();
    }

    /** Puts a new banner into the container; the listener gets the SDK's callbacks. */
    public void loadBanner(WMBannerAdListener listener, ViewGroup container) {
        bannerView = new WMBannerView(activity);
        bannerView.setAdListener(listener);
        // String.valueOf turns the user id into text whatever its type.
        String userId = String.valueOf(UserInfoManager.getInstance().getUserInfo().getUserId());
        bannerView.loadAd(new WMBannerAdRequest(AdConfigManager.getInstance().getBannerPlacementId(), userId, new HashMap<>()));
        // Clearing first means repeated calls leave only the newest banner in the container.
        container.removeAllViews();
        container.addView(bannerView);
    }

    public WMBannerView getBannerView() {
        return bannerView;
    }
}
