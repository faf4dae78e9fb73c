/*
 * Gson holder for one withdrawal record, mapping money, gold, status_text and createtime_text to
 * strings; all values stay text, so sums or comparisons need parsing first.
 */
package com.zenrira.yixun.Item;

import com.google.gson.annotations.SerializedName;

public class WithdrawItem {
    @SerializedName("money")
    private String money;

    @SerializedName("gold")
    private String gold;

    @SerializedName("status_text")
    private String statusText;

    @SerializedName("createtime_text")
    private String createTimeText;

    public String getGold() {
        return gold;
    }

    public String getMoney() {
        return money;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getCreateTimeText() {
        return createTimeText;
    }

}
