/*
 * Answers the drama player's unlock questions. At the start of an unlock it confirms at once, for
 * lockSet episodes, using the ad method. The end of the flow and the custom-ad step are passed to
 * delegate when one is given, and are dropped otherwise.
 */
package com.zenrira.yixun.newmod.episode.listener;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;

import java.util.Map;

/**
 * Unlock listener for the drama players. It agrees to unlock lockSet episodes from the locked one
 * and passes the rest of the flow to delegate, which may be null.
 */
public class EpisodeListener implements IDJXDramaUnlockListener {
    private final int lockSet;
    private final IDJXDramaUnlockListener delegate;

    /**
     * With ShortPlayConfig.sceneId 1, each confirmed unlock covers a single episode.
     */
    public EpisodeListener(int lockSet, IDJXDramaUnlockListener delegate) {
        this.lockSet = lockSet;
        this.delegate = delegate;
    }

    @Override
    public void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> map) {
        // Confirms without asking the delegate, so the delegate's own unlockFlowStart is never
        // reached through this class.
        callback.onConfirm(new DJXDramaUnlockInfo(drama.id, lockSet, DJXDramaUnlockMethod.METHOD_AD, false));
    }

    @Override
    public void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus errorStatus, Map<String, Object> map) {
        if (delegate != null) {
            delegate.unlockFlowEnd(drama, errorStatus, map);
        }
    }

    /**
     * Called in MODE_SPECIFIC only: the delegate runs the app's own ad or gold unlock.
     */
    @Override
    public void showCustomAd(DJXDrama drama, CustomAdCallback callback) {
        if (delegate != null) {
            delegate.showCustomAd(drama, callback);
        }
    }
}
