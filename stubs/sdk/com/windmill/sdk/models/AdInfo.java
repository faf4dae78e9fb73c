// Stand-in for the WindMill ad SDK's info about one loaded ad (one per load, with its own load id).
package com.windmill.sdk.models;

import java.util.UUID;

public class AdInfo {
    private final String placementId;
    private final String userId;
    private final String loadId = UUID.randomUUID().toString();

    public AdInfo(String placementId, String userId) {
        this.placementId = String.valueOf(placementId);
        this.userId = String.valueOf(userId);
    }

    public String getLoadId() {
        return loadId;
    }

    /** The stand-in ads earn nothing. */
    public String geteCPM() {
        return "0";
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Fixed here, whereas the real SDK names the network that filled the ad.
     */
    public String getNetworkName() {
        return "windmill";
    }

    @Override
    public String toString() {
        return "AdInfo{placementId='" + placementId + "', userId='" + userId + "', loadId='" + loadId + "'}";
    }
}
