/*
 * Holds the ad configuration in a lazily created singleton, filled by one positional call to
 * applyConfig. Getters then hand ids, switches and per-network reward limits to the ad loaders.
 * Several getters are aliases over a single field, so a change to one field reaches every alias at
 * once.
 */
package com.zenrira.yixun.manager;

/**
 * Ad ids, switches and daily limits from /api/ad/getConfig (MainActivity.fetchConfig). 0 and "" until
 * the config has arrived.
 */
public class AdConfigManager {
    private static AdConfigManager instance;
    private int appId;
    private int bannerId;
    /**
     * Nonzero means the Pangle banner is loaded; see getSwitchMode.
     */
    private int bannerOpen;
    private int fullScreenOpen;
    /**
     * Read through four getters: getAdLimit, getTotalLimit, getMaxAdCount and getVideoAdLimit all
     * return it.
     */
    private int maxShowReward;
    private int sigmobAppId;
    private String sigmobSplashId = "";
    private String sigmobBannerId = "";
    private String sigmobInterstitialId = "";
    private String sigmobRewardedId = "";
    private String ksId = "";
    private String csjId = "";
    private String gdtId = "";
    private String baiduId = "";
    /**
     * Per-network daily limits, each read through two alias getters.
     */
    private int maxKsReward;
    private int maxCsjReward;
    private int maxGdtReward;
    private int maxBaiduReward;

    public static synchronized AdConfigManager getInstance() {
        if (instance == null) instance = new AdConfigManager();
        return instance;
    }

    /**
     * Ids and switches of the splash, reward and full-screen slots and the six empty strings are
     * passed too; nothing reads them.
     */
    public void applyConfig(int appId, int splashId, int bannerId, int fullScreenId, int rewardId,
                            int splashOpen, int bannerOpen, int fullScreenOpen, int maxShowReward, int sigmobAppId,
                            String sigmobSplashId, String sigmobBannerId, String sigmobInterstitialId, String sigmobRewardedId,
                            String unused1, String unused2, String unused3, String unused4, String unused5, String unused6,
                            String ksId, String csjId, String gdtId, String baiduId,
                            int maxKsReward, int maxCsjReward, int maxGdtReward, int maxBaiduReward) {
        // Arguments are matched purely by position. Because of the many int and String parameters
        // in a row, passing two same-typed values in the wrong order still compiles and silently
        // swaps them.
        this.appId = appId;
        this.bannerId = bannerId;
        this.bannerOpen = bannerOpen;
        this.fullScreenOpen = fullScreenOpen;
        this.maxShowReward = maxShowReward;
        this.sigmobAppId = sigmobAppId;
        this.sigmobSplashId = sigmobSplashId;
        this.sigmobBannerId = sigmobBannerId;
        this.sigmobInterstitialId = sigmobInterstitialId;
        this.sigmobRewardedId = sigmobRewardedId;
        this.ksId = ksId;
        this.csjId = csjId;
        this.gdtId = gdtId;
        this.baiduId = baiduId;
        this.maxKsReward = maxKsReward;
        this.maxCsjReward = maxCsjReward;
        this.maxGdtReward = maxGdtReward;
        this.maxBaiduReward = maxBaiduReward;
    }

    /** Pangle app id. */
    public int getAppId() {
        return appId;
    }

    /** Pangle banner code id (BannerAdLoader). */
    public int getBannerId() {
        return bannerId;
    }

    /** banner_open: the Pangle banner is loaded only when it is not 0. */
    public int getSwitchMode() {
        return bannerOpen;
    }

    /** full_screen_open: 1 shows the floating ad. */
    public int getOverlayEnabled() {
        return fullScreenOpen;
    }

    /** WindMill (Sigmob) app id. */
    public int getAppIdValue() {
        return sigmobAppId;
    }

    /** WindMill splash placement. */
    public String getPlacementIdValue() {
        return sigmobSplashId;
    }

    /** WindMill banner placement (AdLoader). */
    public String getBannerPlacementId() {
        return sigmobBannerId;
    }

    /**
     * Returns the same field as getInterstitialId.
     */
    public String getInterstitialPlacementId() {
        return sigmobInterstitialId;
    }

    public String getInterstitialId() {
        return sigmobInterstitialId;
    }

    /** WindMill rewarded-video placement (RewardAdLoader). */
    public String getRewardPlacementId() {
        return sigmobRewardedId;
    }

    /**
     * getTotalLimit, getMaxAdCount and getVideoAdLimit return this same value.
     */
    public int getAdLimit() {
        return maxShowReward;
    }

    public int getTotalLimit() {
        return maxShowReward;
    }

    public int getMaxAdCount() {
        return maxShowReward;
    }

    public int getVideoAdLimit() {
        return maxShowReward;
    }

    /**
     * These four network ids stay "" until applyConfig stores them.
     */
    public String getKsId() {
        return ksId;
    }

    public String getCsjId() {
        return csjId;
    }

    public String getGdtId() {
        return gdtId;
    }

    public String getBaiduId() {
        return baiduId;
    }

    /**
     * Each network has two getters over one field, so both always agree.
     */
    public int getKsLimit() {
        return maxKsReward;
    }

    public int getKsAdLimit() {
        return maxKsReward;
    }

    public int getCsjLimit() {
        return maxCsjReward;
    }

    public int getCsjAdLimit() {
        return maxCsjReward;
    }

    public int getGdtLimit() {
        return maxGdtReward;
    }

    public int getGdtAdLimit() {
        return maxGdtReward;
    }

    public int getBaiduLimit() {
        return maxBaiduReward;
    }

    public int getBaiduAdLimit() {
        return maxBaiduReward;
    }
}
