/*
 * Gson fills this class from the server's member JSON. Each field takes the key named in its
 * annotation, and every field stays a String, including id.
 */
package com.zenrira.yixun.newmod.ks.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped member from data.list.data of /api/Identitylevel/teamlevel. createtime is shown as
 * it arrives.
 */
public class TeamMember {
    @SerializedName("id")
    String id;

    @SerializedName("nickname")
    String nickname;

    @SerializedName("avatar")
    String avatar;

    @SerializedName("mobile")
    String mobile;

    @SerializedName("createtime")
    String createTime;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreateTime() {
        return createTime;
    }
}
