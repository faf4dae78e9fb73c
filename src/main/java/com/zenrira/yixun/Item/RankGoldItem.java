/*
 * Holds one gold entry (gold, createtime, msg) plus a selected flag. The constructor assigns the
 * three strings and writes an info log and a line to standard output each time it runs.
 */
package com.zenrira.yixun.Item;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class RankGoldItem {

    @SerializedName("createtime")
    String createTime;

    @SerializedName("msg")
    String message;

    @SerializedName("gold")
    String gold;

    private final String tag = "dong_明细数组";

    /**
     * selected starts false and changes through setSelected; unlike the three data fields it has
     * no SerializedName.
     */
    boolean selected;

    public String getCreateTime() {
        return createTime;
    }

    public String getGold() {
        return gold;
    }

    public String getMessage() {
        return message;
    }

    public RankGoldItem(String gold, String createtime,String msg) {
        this.createTime = createtime;
        this.message = msg;
        this.gold = gold;
        Log.i(tag,"数组: listType~~"+createtime);
        System.out.println("RankGoldLog");
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
