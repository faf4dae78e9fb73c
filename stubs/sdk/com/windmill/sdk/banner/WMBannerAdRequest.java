// Stand-in for the WindMill ad SDK's banner request (placement, user, pass-through options).
package com.windmill.sdk.banner;

import java.util.Map;

public class WMBannerAdRequest {
    final String placementId;
    final String userId;

    /**
     * The options map is dropped here, whereas the real request keeps it.
     */
    public WMBannerAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
    }
}
