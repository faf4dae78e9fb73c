// Stand-in for the WindMill (Sigmob) ad SDK entry point: keeps the privacy settings and the app id.
package com.windmill.sdk;

import android.content.Context;

public class WindMillAd {
    private static final WindMillAd sharedAds = new WindMillAd();

    private int userAge;
    private boolean adult;
    private boolean personalizedAdvertisingOn;
    private WindMillUserAgeStatus ageRestrictedStatus;
    private WindMillConsentStatus consentStatus;
    private boolean debugEnable;
    private String appId;
    private WMAdConfig adConfig;

    public static WindMillAd sharedAds() {
        return sharedAds;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setPersonalizedAdvertisingOn(boolean personalizedAdvertisingOn) {
        this.personalizedAdvertisingOn = personalizedAdvertisingOn;
    }

    public void setIsAgeRestrictedUser(WindMillUserAgeStatus ageRestrictedStatus) {
        this.ageRestrictedStatus = ageRestrictedStatus;
    }

    public void setUserGDPRConsentStatus(WindMillConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
    }

    public void setDebugEnable(boolean debugEnable) {
        this.debugEnable = debugEnable;
    }

    /** Starting needs no network here: the app id and config are kept and ads load at once. */
    public void startWithAppId(Context context, String appId, WMAdConfig adConfig) {
        this.appId = appId;
        this.adConfig = adConfig;
    }
}
