/*
 * Gson data holder for one feedback entry, mapping the keys id, userquestion, adminreplycontent
 * and status onto fields read through getters; id is an int and stays 0 when its key is absent.
 */
package com.zenrira.yixun.Item;

import com.google.gson.annotations.SerializedName;

public class FeedbackItem {

    @SerializedName("id")
    int id;

    @SerializedName("userquestion")
    String userQuestion;

    @SerializedName("adminreplycontent")
    String adminReplyContent;

    @SerializedName("status")
    String status;

    public String getAdminReplyContent() {
        return adminReplyContent;
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getUserQuestion() {
        return userQuestion;
    }
}
