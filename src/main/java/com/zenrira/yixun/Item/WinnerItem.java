/*
 * Gson holder for one winner record: gamea_name, nickname, name, createtime and avatar map to
 * string fields read through getters.
 */
package com.zenrira.yixun.Item;

import com.google.gson.annotations.SerializedName;

public class WinnerItem {
    /**
     * The gamea_name spelling is the key itself; renaming it here without a matching server change
     * leaves gameName null.
     */
    @SerializedName(value = "gamea_name")
    String gameName;
    @SerializedName(value = "nickname")
    String nickname;
    @SerializedName("name")
    String name;
    @SerializedName(value = "createtime")
    String createTime;
    @SerializedName(value = "avatar")
    String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGameName() {
        return gameName;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }
}
