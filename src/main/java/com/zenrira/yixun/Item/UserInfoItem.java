/*
 * Gson holder for a user's nickname, avatar and all_show_ad_gold; the gold total is an int, so a
 * missing key yields 0 and a non-numeric value makes parsing fail.
 */
package com.zenrira.yixun.Item;

import com.google.gson.annotations.SerializedName;

public class UserInfoItem {
    @SerializedName("nickname")
    String nickname;

    @SerializedName("avatar")
    String avatar;

    @SerializedName("all_show_ad_gold")
    int allShowAdGold;

    public int getAllShowAdGold() {
        return allShowAdGold;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
