/*
 * Gson holder for one member row: the JSON key id lands in memberId, an int that is 0 when the key
 * is absent, while nickname, avatar, time and member_people stay strings read through getters.
 */
package com.zenrira.yixun.Item;

import com.google.gson.annotations.SerializedName;

public class MemberItem {
    @SerializedName("id")
    private int memberId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("time")
    private String time;

    @SerializedName("member_people")
    private String memberPeople;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTime() {
        return time;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberPeople() {
        return memberPeople;
    }
}
