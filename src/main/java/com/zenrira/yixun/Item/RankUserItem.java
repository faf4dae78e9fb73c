/*
 * Gson holder for one ranked user, mapping the nickname, avatar and time keys to strings read
 * through getters; a missing key leaves its field null.
 */
package com.zenrira.yixun.Item;

import com.google.gson.annotations.SerializedName;

public class RankUserItem {
    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("time")
    private String time;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTime() {
        return time;
    }
}
