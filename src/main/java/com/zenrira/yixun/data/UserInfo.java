package com.zenrira.yixun.data;

/**
 * Holder for account data. The constructor order differs from the field order, with level,
 * avatarUrl and accountStatus coming last.
 */
public class UserInfo {
    /**
     * Not a constructor argument; it stays 0 until setExpireTimestamp is called.
     */
    long expireTimestamp;
    int accountStatus;
    String avatarUrl;
    int level;
    int userId;
    String username;
    String nickname;
    String salt;
    String mobile;
    String avatar;
    float gold;
    int registerSource;
    int followCount;
    int score;
    int loginDays;
    int vipExpireTime;
    String token;
    int expireTime;
    int expiresIn;
    int roleId;
    String sessionId;
    String sessionKey;
    int vipLevel;
    String weixinOpenId;
    String weixinUnionId;
    int credits;
    int loginCount;
    int inviteCount;
    private String sessionSecret;
    private String refreshToken;
    float rating;
    String signature;
    String country;
    int channelId;
    int vipNumber;
    int coinCount;
    int levelPoints;
    String bio;
    int gender;
    int bindingWeixin;
    String createdAt;
    String province;
    String city;
    String region2;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public int getLoginDays() {
        return loginDays;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public int getLevel() {
        return level;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getWeixinOpenId() {
        return weixinOpenId;
    }

    public String getWeixinUnionId() {
        return weixinUnionId;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getVipExpireTime() {
        return vipExpireTime;
    }

    public int getBindingWeixin() {
        return bindingWeixin;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getGender() {
        return gender;
    }

    public int getScore() {
        return score;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getExpireTimestamp() {
        return expireTimestamp;
    }

    public String getRegion2() {
        return region2;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public int getLevelPoints() {
        return levelPoints;
    }

    public float getGold() {
        return gold;
    }

    public int getCredits() {
        return credits;
    }

    public String getMobile() {
        return mobile;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getRoleId() {
        return roleId;
    }

    public int getFollowCount() {
        return followCount;
    }

    public String getSalt() {
        return salt;
    }
    public int getLoginCount() {
        return loginCount;
    }

    /**
     * Only avatar, expireTimestamp, userId and username can change after construction.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    // 构造函数
    public UserInfo(int userId, String username, String nickname, String salt, String mobile,
                    String avatar, float gold, String token, int expireTime, int expiresIn,
                    int roleId, String sessionId, String sessionKey, int vipLevel, String weixinOpenId,
                    String weixinUnionId, int registerSource, int followCount, int score, int loginDays,
                    int vipExpireTime, int credits, int loginCount, int inviteCount, String sessionSecret,
                    String refreshToken, float rating, String signature, String country, int channelId,
                    int vipNumber, int coinCount, int levelPoints, String bio, int gender, int bindingWeixin,
                    String createdAt, String province, String city, String region2, int level,
                    String avatarUrl, int accountStatus) {
        // 初始化所有属性
        this.accountStatus = accountStatus;
        // Arguments are positional and sit beside many others of the same type, so a swapped pair
        // compiles silently.
        this.avatarUrl = avatarUrl;
        this.level = level;
        this.userId = userId;
        this.username = username;
        this.nickname = nickname;
        this.salt = salt;
        this.mobile = mobile;
        this.avatar = avatar;
        this.gold = gold;
        this.registerSource = registerSource;
        this.followCount = followCount;
        this.score = score;
        this.loginDays = loginDays;
        this.vipExpireTime = vipExpireTime;
        this.token = token;
        this.expireTime = expireTime;
        this.expiresIn = expiresIn;
        this.roleId = roleId;
        this.sessionId = sessionId;
        this.sessionKey = sessionKey;
        this.vipLevel = vipLevel;
        this.weixinOpenId = weixinOpenId;
        this.weixinUnionId = weixinUnionId;
        this.credits = credits;
        this.loginCount = loginCount;
        this.inviteCount = inviteCount;
        this.sessionSecret = sessionSecret;
        this.refreshToken = refreshToken;
        this.rating = rating;
        this.signature = signature;
        this.country = country;
        this.channelId = channelId;
        this.vipNumber = vipNumber;
        this.coinCount = coinCount;
        this.levelPoints = levelPoints;
        this.bio = bio;
        this.gender = gender;
        this.bindingWeixin = bindingWeixin;
        this.createdAt = createdAt;
        this.province = province;
        this.city = city;
        this.region2 = region2;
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
     * Leaves every number at 0 and every String null, including expireTimestamp.
     */
    public UserInfo() {}
}
