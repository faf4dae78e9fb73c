/*
 * Gson holder for one transfer record. Every field, including gold, is kept as the JSON's text and
 * returned unchanged, so amounts must be parsed before any arithmetic.
 */
package com.zenrira.yixun.Item;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped transfer record from /api/ad/transfer_details. status is the display word, such as
 * "入账" or "转出", and must not be null.
 */
public class TransferItem {
    @SerializedName("uid")
    String uid;

    @SerializedName("gold")
    String gold;

    @SerializedName("time")
    String time;

    @SerializedName("status")
    String status;

    public String getUid() {
        return uid;
    }

    public String getGold() {
        return gold;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
