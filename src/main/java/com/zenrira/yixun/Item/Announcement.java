/*
 * Gson fills the four String fields from their SerializedName keys, and the getters return them
 * unchanged. A key missing from the JSON leaves its field null.
 */
package com.zenrira.yixun.Item;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped notice row from /api/ad/notice_all. All fields are Strings; Gson also accepts JSON
 * numbers for them.
 */
public class Announcement {
    @SerializedName("id")
    String id;

    @SerializedName("number")
    String number;

    @SerializedName("title")
    String title;

    @SerializedName("content")
    String content;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
