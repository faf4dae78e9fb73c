/*
 * Holds a flat set of int switches and counts plus String texts and URLs, filled once through a
 * single all-arguments constructor. There are no setters. Fields are package-private, so code
 * outside this package can read only the values that have getters; fields such as phoneModelData,
 * phoneRootData, ipNumberType, lowPrice and slideshowHome have none.
 */
package com.zenrira.yixun.data;

public class ItemInfo {
    /**
     * No value here is range-checked; each holds exactly what the constructor received.
     */
    int startSwitchData;
    int phoneModelData;
    int phoneEmulatorData;
    int phoneDebugData;
    int suspiciousData;
    int phoneRootData;
    int phoneChargeData;
    int phoneCardData;
    int gamesMoreOpenData;
    int sliderData;
    int ipNumberType;
    int lowPriceData;
    int lowPrice;
    int timeInterval;
    /**
     * The 20 is always overwritten, since the only constructor assigns coolingTime from its
     * argument; passing 0 gives 0, not 20.
     */
    int coolingTime = 20;
    int requestsAmount;
    int unblockingTimes;
    int gromoreSigmob;
    int sigmobSplash;
    int sigmobBanner;
    int sigmobInterstitial;
    int sigmobReward;
    /**
     * String fields may hold null if the caller passes null; the getters return them unchanged.
     */
    String name;
    String ipAddress;
    String headNotice;
    int skitsDeductGold;
    int signInGold;
    int shortVideoNum;
    int questionsNum;
    String invitationName;
    String hint;
    String note;
    String shopUrl;
    String caption;
    String startupImage;
    int shortEpisodes;
    int templateMine;
    String slideshow;
    String skitId;
    int notify;
    int switchSignin;
    int applicationSwitch;
    int newUserPuidRegister;
    String gameImg;
    String aboutUs;
    String rules;
    String goldGame;
    String badgeText;
    String actionLabel;
    String actionUrl;
    String slideshowHome;

    /**
     * These three also come last in the constructor parameter list, after slideshowHome.
     */
    int loginInterstitial;
    int switchGame;
    int switchTime;

    /**
     * Arguments are positional and many neighbours share type int or String, so swapping two, such
     * as sigmobBanner and sigmobInterstitial, compiles and silently stores the wrong values; match
     * the parameter order exactly. The body assigns fields in a different order from the
     * parameters, but each one is set by name.
     */
    public ItemInfo(int startSwitchData, int phoneModelData, int phoneEmulatorData, int phoneDebugData, int suspiciousData,
                    int phoneRootData, int phoneChargeData, int phoneCardData, int gamesMoreOpenData,
                    int sliderData, int ipNumberType, int lowPriceData, int lowPrice,
                    int timeInterval, int coolingTime, int requestsAmount,
                    int unblockingTimes, int gromoreSigmob, int sigmobSplash, int sigmobBanner,
                    int sigmobInterstitial, int sigmobReward, String name, String ipAddress,
                    String headNotice, int skitsDeductGold, int signInGold, int shortVideoNum, int questionsNum,
                    String invitationName, String hint, String note, String shopUrl,
                    String caption, String startupImage, int shortEpisodes, int templateMine,
                    String slideshow, String skitId, int notify, int switchSignin,
                    int applicationSwitch, int newUserPuidRegister, String gameImg, String aboutUs,
                    String rules, String goldGame, String badgeText, String actionLabel,
                    String actionUrl, String slideshowHome, int loginInterstitial, int switchGame,
                    int switchTime) {
        this.switchTime = switchTime;
        this.switchGame = switchGame;
        this.loginInterstitial = loginInterstitial;
        this.startSwitchData = startSwitchData;
        this.phoneModelData = phoneModelData;
        this.phoneDebugData = phoneDebugData;
        this.suspiciousData = suspiciousData;
        this.phoneRootData = phoneRootData;
        this.phoneChargeData = phoneChargeData;
        this.phoneCardData = phoneCardData;
        this.gamesMoreOpenData = gamesMoreOpenData;
        this.sliderData = sliderData;
        this.ipNumberType = ipNumberType;
        this.lowPriceData = lowPriceData;
        this.lowPrice = lowPrice;
        this.timeInterval = timeInterval;
        this.phoneEmulatorData = phoneEmulatorData;
        this.coolingTime = coolingTime;
        this.requestsAmount = requestsAmount;
        this.unblockingTimes = unblockingTimes;
        this.gromoreSigmob = gromoreSigmob;
        this.sigmobSplash = sigmobSplash;
        this.sigmobBanner = sigmobBanner;
        this.sigmobInterstitial = sigmobInterstitial;
        this.sigmobReward = sigmobReward;
        this.name = name;
        this.ipAddress = ipAddress;
        this.headNotice = headNotice;
        this.skitsDeductGold = skitsDeductGold;
        this.signInGold = signInGold;
        this.shortVideoNum = shortVideoNum;
        this.questionsNum = questionsNum;
        this.invitationName = invitationName;
        this.hint = hint;
        this.note = note;
        this.shopUrl = shopUrl;
        this.caption = caption;
        this.startupImage = startupImage;
        this.shortEpisodes = shortEpisodes;
        this.templateMine = templateMine;
        this.slideshow = slideshow;
        this.skitId = skitId;
        this.notify = notify;
        this.switchSignin = switchSignin;
        this.applicationSwitch = applicationSwitch;
        this.newUserPuidRegister = newUserPuidRegister;
        this.gameImg = gameImg;
        this.aboutUs = aboutUs;
        this.rules = rules;
        this.goldGame = goldGame;
        this.badgeText = badgeText;
        this.actionLabel = actionLabel;
        this.actionUrl = actionUrl;
        this.slideshowHome = slideshowHome;
    }

    /**
     * Returns the String as passed, possibly null or empty, with no check that it is a usable
     * image reference.
     */
    public String getStartupImage() {
        return startupImage;
    }

    public int getSuspiciousData() {
        return suspiciousData;
    }

    public int getSwitchGame() {
        return switchGame;
    }

    public int getSwitchTime() {
        return switchTime;
    }

    public int getTemplateMine() {
        return templateMine;
    }

    public int getUnblockingTimes() {
        return unblockingTimes;
    }

    public int getShortEpisodes() {
        return shortEpisodes;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the constructor value, which need not be 20.
     */
    public int getCoolingTime() {
        return coolingTime;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getGameImg() {
        return gameImg;
    }

    public int getGamesMoreOpenData() {
        return gamesMoreOpenData;
    }

    public String getGoldGame() {
        return goldGame;
    }

    public String getHeadNotice() {
        return headNotice;
    }

    /**
     * One of the three values passed last to the constructor.
     */
    public int getLoginInterstitial() {
        return loginInterstitial;
    }

    public int getNewUserPuidRegister() {
        return newUserPuidRegister;
    }

    public int getNotify() {
        return notify;
    }

    public int getPhoneChargeData() {
        return phoneChargeData;
    }

    public int getPhoneCardData() {
        return phoneCardData;
    }

    public int getPhoneDebugData() {
        return phoneDebugData;
    }

    public int getRequestsAmount() {
        return requestsAmount;
    }

    public String getRules() {
        return rules;
    }

    /**
     * The four sigmob getters return separate constructor arguments; gromoreSigmob, passed just
     * before them, has no getter.
     */
    public int getSigmobBanner() {
        return sigmobBanner;
    }

    public int getSigmobInterstitial() {
        return sigmobInterstitial;
    }

    public int getSigmobReward() {
        return sigmobReward;
    }

    public int getSigmobSplash() {
        return sigmobSplash;
    }

    public String getNote() {
        return note;
    }

    public int getSliderData() {
        return sliderData;
    }

    /**
     * Returns slideshow, not slideshowHome, which has no getter.
     */
    public String getSlideshow() {
        return slideshow;
    }

    /**
     * The class sets no default for this, so it is 0 only if 0 was passed as the first constructor
     * argument.
     */
    public int getStartSwitchData() {
        return startSwitchData;
    }
}
