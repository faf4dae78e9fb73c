// Stand-in for the short-drama SDK's player config (com.bytedance.sdk.djx.model.DJXDramaDetailConfig):
// unlock mode, number of free episodes and the unlock listener.
package com.bytedance.sdk.djx.model;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

public class DJXDramaDetailConfig {
    public final DJXDramaUnlockAdMode mode;
    /** Episodes 1..freeSet play without unlocking. */
    public final int freeSet;
    public final IDJXDramaUnlockListener unlockListener;

    private DJXDramaDetailConfig(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        this.mode = mode;
        this.freeSet = freeSet;
        this.unlockListener = unlockListener;
    }

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        return new DJXDramaDetailConfig(mode, freeSet, unlockListener);
    }

    /** The stand-in player sends no playback events, so the listener is not kept. */
    public DJXDramaDetailConfig listener(IDJXDramaListener listener) {
        return this;
    }

    /** The stand-in player shows no ads of its own, so the listener is not kept. */
    public DJXDramaDetailConfig adListener(IDJXAdListener adListener) {
        return this;
    }
}
