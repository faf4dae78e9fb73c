// Stand-in for the short-drama SDK's player page behind IDJXWidget (feed and single-drama player). It shows the
// drama and episode on screen instead of video, honours the free episodes and locks of DJXDramaDetailConfig, asks
// the unlock listener when a locked episode is reached and records what was played in the watch history.
package com.bytedance.sdk.djx;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.HashMap;
import java.util.List;

public class DramaPlayerFragment extends Fragment implements IDJXWidget {
    private List<DJXDrama> dramas;
    private int position;
    private DJXDramaDetailConfig config;
    /** Set for the feed, null for the single-drama player. */
    private DJXWidgetDrawParams drawParams;
    private long episodeStart;
    private boolean destroyed;
    private TextView titleView;
    private TextView episodeView;
    private Button unlockButton;

    /** For the FragmentManager when it re-creates the page; such a page has no dramas and stays empty. */
    public DramaPlayerFragment() {
    }

    static DramaPlayerFragment create(List<DJXDrama> dramas, DJXDramaDetailConfig config, DJXWidgetDrawParams drawParams) {
        DramaPlayerFragment fragment = new DramaPlayerFragment();
        fragment.dramas = dramas;
        fragment.config = config;
        fragment.drawParams = drawParams;
        return fragment;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        DJXSdk.post(() -> {
            if (dramas == null || dramas.isEmpty()) return;
            dramas.get(position).index = index;
            if (getView() != null) showEpisode();
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(layout.getContext());
        titleView.setTextSize(20);
        layout.addView(titleView);
        episodeView = new TextView(layout.getContext());
        layout.addView(episodeView);
        if (dramas == null || dramas.isEmpty()) {
            titleView.setText("暂无短剧");
            return layout;
        }
        unlockButton = addButton(layout, "解锁本集", v -> startUnlock());
        addButton(layout, "上一集", v -> stepEpisode(-1));
        addButton(layout, "下一集", v -> stepEpisode(1));
        if (drawParams != null) {
            addButton(layout, "上一部", v -> stepDrama(-1));
            addButton(layout, "下一部", v -> stepDrama(1));
            if (drawParams.enterDelegate != null) addButton(layout, "进入短剧", v -> enterDrama());
            if (!drawParams.hideClose) addButton(layout, "关闭", drawParams.closeListener);
        }
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (dramas != null && !dramas.isEmpty()) showEpisode();
    }

    private Button addButton(LinearLayout layout, String text, View.OnClickListener click) {
        Button button = new Button(layout.getContext());
        button.setText(text);
        button.setOnClickListener(click);
        layout.addView(button);
        return button;
    }

    private void stepEpisode(int step) {
        dramas.get(position).index += step;
        showEpisode();
    }

    private void stepDrama(int step) {
        position = Math.max(0, Math.min(position + step, dramas.size() - 1));
        showEpisode();
    }

    private void enterDrama() {
        drawParams.enterDelegate.onEnter(requireContext(), DramaCatalogue.copy(dramas.get(position)),
                (int) (SystemClock.elapsedRealtime() - episodeStart));
    }

    private boolean isLocked(DJXDrama drama) {
        return config != null && drama.index > config.freeSet
                && !DramaCatalogue.INSTANCE.isUnlocked(drama.id, drama.index);
    }

    /** Shows the current episode: plays it (and records it) when free or unlocked, else starts the unlock flow. */
    private void showEpisode() {
        if (destroyed) return;
        DJXDrama drama = dramas.get(position);
        drama.index = Math.max(1, Math.min(drama.index, drama.total));
        episodeStart = SystemClock.elapsedRealtime();
        boolean locked = isLocked(drama);
        boolean showChannel = drawParams != null && !drawParams.hideChannelName;
        titleView.setText(showChannel ? "推荐 · " + drama.title : drama.title);
        episodeView.setText("第" + drama.index + "集 / 共" + drama.total + "集  " + (locked ? "未解锁" : "播放中"));
        unlockButton.setVisibility(locked ? View.VISIBLE : View.GONE);
        if (locked) {
            startUnlock();
        } else {
            DramaCatalogue.INSTANCE.watched(drama);
        }
    }

    private void startUnlock() {
        if (destroyed || config == null || config.unlockListener == null) return;
        UnlockFlow flow = new UnlockFlow(DramaCatalogue.copy(dramas.get(position)));
        config.unlockListener.unlockFlowStart(flow.drama, flow, new HashMap<>());
    }

    /**
     * One unlock of drama.index: the listener confirms, then (MODE_SPECIFIC) its ad reports the reward. It ends once;
     * later calls are ignored, since one ad may report its reward more than once.
     */
    private class UnlockFlow implements IDJXDramaUnlockListener.UnlockCallback, IDJXDramaUnlockListener.CustomAdCallback {
        final DJXDrama drama;
        final IDJXDramaUnlockListener listener = config.unlockListener;
        int lockSet;
        boolean confirmed;
        boolean done;

        UnlockFlow(DJXDrama drama) {
            this.drama = drama;
        }

        @Override
        public void onConfirm(DJXDramaUnlockInfo info) {
            DJXSdk.post(() -> confirm(info));
        }

        /** The app's ad is on screen; the player has nothing to do until the reward is reported. */
        @Override
        public void onShow(String cpm) {
        }

        @Override
        public void onRewardVerify(DJXRewardAdResult result) {
            DJXSdk.post(() -> finish(result.isSuccess));
        }

        private void confirm(DJXDramaUnlockInfo info) {
            if (confirmed) return;
            confirmed = true;
            if (info.cancelUnlock || info.dramaId != drama.id) {
                end(IDJXDramaUnlockListener.UnlockErrorStatus.UNLOCK_CANCELLED);
                return;
            }
            lockSet = Math.max(1, info.lockSet);
            if (config.mode == DJXDramaUnlockAdMode.MODE_SPECIFIC) {
                listener.showCustomAd(drama, this);
            } else {
                // MODE_COMMON: the SDK unlocks by itself; the stand-in has no ad of its own to show first.
                finish(true);
            }
        }

        private void finish(boolean success) {
            if (!confirmed || done) return;
            if (success) DramaCatalogue.INSTANCE.unlock(drama.id, drama.index, lockSet);
            end(success ? null : IDJXDramaUnlockListener.UnlockErrorStatus.REWARD_NOT_VERIFIED);
        }

        private void end(IDJXDramaUnlockListener.UnlockErrorStatus status) {
            done = true;
            listener.unlockFlowEnd(drama, status, new HashMap<>());
            DJXDrama current = dramas.get(position);
            if (status == null && getView() != null && current.id == drama.id && current.index == drama.index) {
                showEpisode();
            }
        }
    }
}
