/*
 * Holds one account's profile, balance, binding and session values as plain fields, filled by a
 * full constructor or left at defaults by the empty one. Reading goes through getters, but several
 * fields, including stores, oaid, signInTime, rating and sessionSecret, have none. Fields other
 * than sessionSecret and refreshToken are package-private, so code in this package can also assign
 * them directly, besides the setters. toString prints a chosen subset for logging.
 */
package com.zenrira.yixun.data;

/**
 * Holder for account data. The constructor order differs from the field order, with version,
 * avatarUrl and alipayUpdate coming last.
 */
public class UserInfo {
    /**
     * Not a constructor argument; it stays 0 until setCreateTime is called.
     */
    long createTime;
    int alipayUpdate;
    String avatarUrl;
    int version;
    int userId;
    String username;
    String nickname;
    String salt;
    String mobile;
    String avatar;
    /**
     * Stored as float, so decimal amounts are approximate: 0.1 is held as roughly 0.100000001, and
     * sums of such values can drift.
     */
    float gold;
    int stores;
    int puid;
    int constraint;
    int requestsNumber;
    int banTime;
    String token;
    /**
     * expireTime and expiresIn are stored as given, with no getter; nothing here compares them
     * with the current time.
     */
    int expireTime;
    int expiresIn;
    int overGold;
    String oaid;
    String invitationCode;
    int whitelist;
    String alipayAccount;
    String alipayName;
    int identity;
    int signIn;
    int signInTime;
    /**
     * Private with no getter, so nothing outside this class reads it; it is still set from the
     * constructor.
     */
    private String sessionSecret;
    /**
     * Private but exposed through getRefreshToken.
     */
    private String refreshToken;
    float rating;
    String signature;
    String cycleTime;
    int notifyList;
    int adNum;
    int adGameNum;
    int gameNum;
    String bio;
    int combo;
    int bindingWeixin;
    String alipayWeixin;
    String gameName;
    String gameMobile;
    String gameAddress;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public int getRequestsNumber() {
        return requestsNumber;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public int getVersion() {
        return version;
    }

    public int getAdGameNum() {
        return adGameNum;
    }

    public int getAlipayUpdate() {
        return alipayUpdate;
    }

    public String getAlipayWeixin() {
        return alipayWeixin;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getWhitelist() {
        return whitelist;
    }

    public int getBanTime() {
        return banTime;
    }

    public int getBindingWeixin() {
        return bindingWeixin;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getCombo() {
        return combo;
    }

    public int getConstraint() {
        return constraint;
    }

    /**
     * Boxes the primitive field, so the result is never null and an unset time comes back as 0L.
     * Compare with equals or unbox before using ==, since == on two Long objects compares
     * identity.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public String getGameAddress() {
        return gameAddress;
    }

    public String getGameMobile() {
        return gameMobile;
    }

    public String getGameName() {
        return gameName;
    }

    public int getGameNum() {
        return gameNum;
    }

    public float getGold() {
        return gold;
    }

    public int getIdentity() {
        return identity;
    }

    public String getMobile() {
        return mobile;
    }

    public int getNotifyList() {
        return notifyList;
    }

    public int getOverGold() {
        return overGold;
    }

    public int getPuid() {
        return puid;
    }

    public String getSalt() {
        return salt;
    }
    public int getSignIn() {
        return signIn;
    }

    /**
     * Only avatar, createTime, userId and username can change after construction.
     */
    public void setAvatar(String avatar) {
        // Changes only the avatar field; avatarUrl keeps its constructor value.
        this.avatar = avatar;
    }

    /**
     * Takes a primitive long while getCreateTime returns a boxed Long.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Changes userId alone; token and the other session values stay as constructed.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    // 构造函数
    public UserInfo(int userId, String username, String nickname, String salt, String mobile,
                    String avatar, float gold, String token, int expireTime, int expiresIn,
                    int overGold, String oaid, String invitationCode, int whitelist, String alipayAccount,
                    String alipayName, int stores, int puid, int constraint, int requestsNumber,
                    int banTime, int identity, int signIn, int signInTime, String sessionSecret,
                    String refreshToken, float rating, String signature, String cycleTime, int notifyList,
                    int adNum, int adGameNum, int gameNum, String bio, int combo, int bindingWeixin,
                    String alipayWeixin, String gameName, String gameMobile, String gameAddress, int version,
                    String avatarUrl, int alipayUpdate) {
        // 初始化所有属性
        this.alipayUpdate = alipayUpdate;
        // Every other field gets its argument as is; null Strings and zero numbers are accepted
        // without checks, e.g. a null token makes getToken return null.
        this.avatarUrl = avatarUrl;
        this.version = version;
        this.userId = userId;
        this.username = username;
        this.nickname = nickname;
        this.salt = salt;
        this.mobile = mobile;
        this.avatar = avatar;
        this.gold = gold;
        this.stores = stores;
        this.puid = puid;
        this.constraint = constraint;
        this.requestsNumber = requestsNumber;
        this.banTime = banTime;
        this.token = token;
        this.expireTime = expireTime;
        this.expiresIn = expiresIn;
        this.overGold = overGold;
        this.oaid = oaid;
        this.invitationCode = invitationCode;
        this.whitelist = whitelist;
        this.alipayAccount = alipayAccount;
        this.alipayName = alipayName;
        this.identity = identity;
        this.signIn = signIn;
        this.signInTime = signInTime;
        this.sessionSecret = sessionSecret;
        this.refreshToken = refreshToken;
        this.rating = rating;
        this.signature = signature;
        this.cycleTime = cycleTime;
        this.notifyList = notifyList;
        this.adNum = adNum;
        this.adGameNum = adGameNum;
        this.gameNum = gameNum;
        this.bio = bio;
        this.combo = combo;
        this.bindingWeixin = bindingWeixin;
        this.alipayWeixin = alipayWeixin;
        // gameName, gameMobile and gameAddress are adjacent String parameters, so swapped
        // arguments compile and land in the wrong fields.
        this.gameName = gameName;
        this.gameMobile = gameMobile;
        this.gameAddress = gameAddress;
    }


    // 输出User信息
    @Override
    public String toString() {
        // Covers only the fields listed here; a field must be added to this string to appear in
        // logs. The token and salt are secrets and stay out of it.
        return "User [user_id=" + userId + ", username=" + username + ", nickname=" + nickname +
                ", mobile=" + mobile + ", avatar=" + avatar + ", gold=" + gold +
                ", expiretime=" + expireTime + ", expires_in=" + expiresIn +
                ", binding_weixin=" + bindingWeixin + "]";
    }

    /**
     * Leaves every number at 0 and every String null, including createTime.
     */
    public UserInfo() {}
}
