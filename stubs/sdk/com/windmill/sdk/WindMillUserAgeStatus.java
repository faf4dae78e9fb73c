// Stand-in for the WindMill ad SDK's age-restriction setting.
package com.windmill.sdk;

public enum WindMillUserAgeStatus {
    WindAgeRestrictedStatusNO
}
