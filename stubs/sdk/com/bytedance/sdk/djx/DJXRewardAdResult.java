// Stand-in for the short-drama SDK's reward result (com.bytedance.sdk.djx.DJXRewardAdResult): whether the
// unlock ad (or gold payment) was verified.
package com.bytedance.sdk.djx;

import java.util.Map;

public class DJXRewardAdResult {
    public final boolean isSuccess;

    /** extra is not used by the stand-in player. */
    public DJXRewardAdResult(boolean isSuccess, Map<String, ?> extra) {
        this.isSuccess = isSuccess;
    }
}
