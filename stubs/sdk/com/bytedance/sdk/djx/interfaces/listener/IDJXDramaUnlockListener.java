// Stand-in for the short-drama SDK's unlock listener (com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener):
// the player asks it when a locked episode is reached.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public interface IDJXDramaUnlockListener {

    /** A locked episode (drama.index) was reached; answer with callback.onConfirm. */
    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> map);

    /** The flow is over: errorStatus is null when the episodes were unlocked. */
    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus errorStatus, Map<String, Object> map);

    /** MODE_SPECIFIC only: show the app's own ad (or other unlock) for drama.index and report through callback. */
    void showCustomAd(DJXDrama drama, CustomAdCallback callback);

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    /** May be called from any thread; repeat calls after the first onRewardVerify are ignored. */
    interface CustomAdCallback {
        void onShow(String cpm);

        void onRewardVerify(DJXRewardAdResult result);
    }

    enum UnlockErrorStatus {
        /** The listener answered with cancelUnlock or for another drama. */
        UNLOCK_CANCELLED,
        /** onRewardVerify reported no success. */
        REWARD_NOT_VERIFIED
    }
}
