// Stand-in for the WindMill ad SDK's reward result: a watched stand-in ad always earns its reward,
// under a transaction id of its own.
package com.windmill.sdk.reward;

import java.util.UUID;

public class WMRewardInfo {
    private final String transId = UUID.randomUUID().toString();
    private final String thirdTransId;

    WMRewardInfo(String loadId) {
        this.thirdTransId = loadId;
    }

    public boolean isReward() {
        return true;
    }

    public String getTrans_id() {
        return transId;
    }

    public String getThird_trans_id() {
        return thirdTransId;
    }

    @Override
    public String toString() {
        return "WMRewardInfo{isReward=true, trans_id='" + transId + "', third_trans_id='" + thirdTransId + "'}";
    }
}
