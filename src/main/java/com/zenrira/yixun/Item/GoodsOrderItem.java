/*
 * Gson holder for one goods order whose getters return each field as parsed. Snake-case keys such
 * as goods_name, pin_code, order_number and verifier_id map onto camelCase fields. A key the JSON
 * lacks leaves its field null.
 */
package com.zenrira.yixun.Item;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped goods order row. status is "1" once verified and "0" while waiting; image is a
 * path relative to the base URL.
 */
public class GoodsOrderItem {
    @SerializedName("goods_name")
    String goodsName;

    @SerializedName("time")
    String time;

    @SerializedName("pin_code")
    String pinCode;

    @SerializedName("money")
    String money;

    @SerializedName("order_number")
    String orderNumber;

    /**
     * Held as text, so comparisons must use the strings "1" or "0" rather than numbers.
     */
    @SerializedName("status")
    String status;

    @SerializedName("verifier_id")
    String verifierId;

    @SerializedName("image")
    String image;

    public String getGoodsName() {
        return goodsName;
    }

    public String getTime() {
        return time;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getVerifierId() {
        return verifierId;
    }

    public String getImage() {
        return image;
    }
}
