// Stand-in for the WindMill ad SDK's interstitial request (placement, user, pass-through options).
package com.windmill.sdk.interstitial;

import java.util.Map;

public class WMInterstitialAdRequest {
    final String placementId;
    final String userId;

    /**
     * The options map is dropped here, whereas the real request keeps it.
     */
    public WMInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
    }
}
