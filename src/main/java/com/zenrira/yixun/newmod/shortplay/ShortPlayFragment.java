/*
 * Hosts the drama SDK's full-screen feed in a child fragment. onCreateView starts the SDK, and the
 * widget is built only when the start succeeds while this view still exists. Tapping a drama puts
 * it into DramaDetailActivity.currentDrama and opens that screen. Unlocking inside the feed uses
 * the SDK's common mode with no delegate. Hidden-state changes update the feed's visibility hint
 * and go out on BusManager, and onDestroyView destroys the widget and clears it.
 */
package com.zenrira.yixun.newmod.shortplay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.zenrira.yixun.config.AdSdkInitializer;
import com.zenrira.yixun.newmod.episode.active.DramaDetailActivity;
import com.zenrira.yixun.newmod.episode.listener.EpisodeListener;
import com.zenrira.yixun.newmod.shortplay.bus.BusManager;
import com.zenrira.yixun.newmod.shortplay.bus.event.VisibilityEvent;
import com.yxrj.xintongshijie.R;

/**
 * Short-play tab: the drama SDK's full-screen feed. MainActivity also adds a hidden instance at
 * first start, so the feed follows the hidden state and reports it as a VisibilityEvent.
 */
public class ShortPlayFragment extends Fragment {
    /**
     * Null until the SDK start succeeds, and again after onDestroyView, so a later view can build
     * a fresh one.
     */
    private IDJXWidget drawWidget;

    public static ShortPlayFragment newInstance() {
        return new ShortPlayFragment();
    }

    /**
     * Sets currentDrama, which DramaDetailActivity reads first and then clears.
     * FLAG_ACTIVITY_NEW_TASK lets the start work even when the SDK passes a context that is not an
     * activity.
     */
    private void onEnterDrama(Context context, DJXDrama drama, int playDuration) {
        DramaDetailActivity.currentDrama = drama;
        DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT;
        context.startActivity(new Intent(context, DramaDetailActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("key_drama_play_duration", playDuration));
    }

    private void createDrawWidget() {
        // MODE_COMMON with a null delegate leaves unlocking to the SDK, so showCustomAd never
        // reaches the app from the feed. The feed uses the same free-episode count as the detail
        // screen.
        DJXDramaDetailConfig detailConfig = DJXDramaDetailConfig.obtain(
                DJXDramaUnlockAdMode.MODE_COMMON,
                ShortPlayConfig.sceneConfig,
                new EpisodeListener(ShortPlayConfig.sceneId, null));
        drawWidget = DJXSdk.factory().createDraw(DJXWidgetDrawParams.obtain()
                .hideClose(true, null)
                .detailConfig(detailConfig)
                .setEnterDelegate(this::onEnterDrama));
        // Matches the hint to the current hidden state, so the hidden instance added at first
        // start doesn't play in the background.
        drawWidget.getFragment().setUserVisibleHint(!isHidden());
        getChildFragmentManager().beginTransaction()
                .replace(R.id.short_play_container, drawWidget.getFragment())
                .commitNowAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_short_play, container, false);
        // The SDK is initialised only when it hasn't started successfully, so a second view reuses
        // the running SDK.
        if (!DJXSdk.isStartSuccess()) {
            AdSdkInitializer.initDramaSdk(getContext());
        }
        // The SDK answers on the main thread after this view is returned.
        DJXSdk.start((success, msg, error) -> {
            // Builds nothing if the start failed, the view was destroyed before the answer came,
            // or a widget already exists.
            if (success && getView() != null && drawWidget == null) {
                createDrawWidget();
            }
        });
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The widget may still be null if the SDK hasn't answered yet. In that case only the event
        // below is sent.
        if (drawWidget != null) {
            drawWidget.getFragment().setUserVisibleHint(!hidden);
        }
        // Sent even when no widget exists, so subscribers learn every hidden-state change.
        BusManager.getInstance().post(new VisibilityEvent(!hidden));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after destroy so the start callback of a new view builds a fresh widget instead
        // of skipping.
        if (drawWidget != null) {
            drawWidget.destroy();
            drawWidget = null;
        }
    }
}
