// Stand-in for the short-drama SDK's unlock mode (com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode).
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    /** The player unlocks by itself once the unlock listener confirms. */
    MODE_COMMON,
    /** The player asks the unlock listener to show its own ad (showCustomAd) and waits for the reward. */
    MODE_SPECIFIC
}
