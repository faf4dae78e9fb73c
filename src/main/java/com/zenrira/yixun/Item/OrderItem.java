/*
 * Gson holder for one order record with ten string fields, each filled from the JSON key named in
 * its SerializedName and read through a getter.
 */
package com.zenrira.yixun.Item;

import com.google.gson.annotations.SerializedName;

public class OrderItem {
    /**
     * The JSON id is kept as a String here, unlike the int ids in FeedbackItem and QuestionItem,
     * and getId returns it under that name.
     */
    @SerializedName("id")
    String itemId;

    @SerializedName("game_address")
    String gameAddress;

    @SerializedName(value = "createtime")
    String createTime;

    /**
     * The key is spelled gamea_name, as in WinnerItem; the server's key must match it exactly, or
     * gameName stays null.
     */
    @SerializedName("gamea_name")
    String gameName;

    @SerializedName("type")
    String type;

    @SerializedName("order_number")
    String orderNumber;

    @SerializedName("status")
    String status;

    @SerializedName(value = "nickname")
    String nickname;

    @SerializedName("mobile")
    String mobile;

    @SerializedName("name")
    String name;

    public String getId() {
        return itemId;
    }

    public String getGameAddress() {
        return gameAddress;
    }

    public String getGameName() {
        return gameName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getType() {
        return type;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getStatus() {
        return status;
    }
}
