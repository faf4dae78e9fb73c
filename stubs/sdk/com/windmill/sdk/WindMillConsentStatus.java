// Stand-in for the WindMill ad SDK's GDPR consent setting.
package com.windmill.sdk;

public enum WindMillConsentStatus {
    ACCEPT
}
