/*
 * Gson holder for one gold record: the gold, createtime and gold_total keys map to string fields,
 * so amounts stay text and need parsing before any arithmetic.
 */
package com.zenrira.yixun.Item;

import com.google.gson.annotations.SerializedName;

public class GoldLogItem {

    @SerializedName("gold")
    String gold;

    @SerializedName("createtime")
    String createTime;

    @SerializedName("gold_total")
    String goldTotal;

    public String getCreateTime() {
        return createTime;
    }

    public String getGold() {
        return gold;
    }

    public String getGoldTotal() {
        return goldTotal;
    }
}
