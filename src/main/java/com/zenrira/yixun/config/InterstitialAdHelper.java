package com.zenrira.yixun.config;

/**
 * Kept by ChangeBtnAdapter beside its interstitial; the adapter loads and shows the ad itself.
 */
public class InterstitialAdHelper {
}
