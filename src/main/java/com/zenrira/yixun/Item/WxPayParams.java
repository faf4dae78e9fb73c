/*
 * Gson holder for six payment request values, partnerid, prepayid, noncestr, timestamp, sign and
 * appid, each a String with a getter. It implements Serializable so a filled instance can travel
 * as an Intent or Bundle extra, and every field being a String keeps it serializable.
 */
package com.zenrira.yixun.Item;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WxPayParams implements Serializable {
    @SerializedName("partnerid")
    private String partnerId;

    @SerializedName("prepayid")
    private String prepayId;

    @SerializedName("noncestr")
    private String nonceStr;

    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("sign")
    private String sign;

    @SerializedName("appid")
    private String appId;

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
