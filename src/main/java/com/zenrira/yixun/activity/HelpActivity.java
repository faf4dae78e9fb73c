/*
 * Help screen filled at runtime. onCreate binds the help_list container and then calls loadHelp.
 * loadHelp's success callback parses the response's data array into FeedbackItem objects. It then
 * adds, on the UI thread, a bold question view followed by a plain answer view for each item.
 * helpList must be assigned before loadHelp runs, because the callback adds its views to it.
 */
package com.zenrira.yixun.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenrira.yixun.Item.FeedbackItem;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.ApiClient;
import com.yxrj.xintongshijie.R;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * Help page: each question from /api/ad/help_list followed by the administrator's answer.
 */
public class HelpActivity extends AppCompatActivity {
    private LinearLayout helpList;

    /**
     * Builds one TextView per string and appends it, so the list's order follows the order of the
     * calls.
     */
    private void addText(String text, boolean bold) {
        TextView textView = new TextView(this);
        textView.setText(text);
        // setPadding takes pixels. Questions get 24 px above them to separate the pairs, and
        // answers get 8 px so they sit close under their question.
        textView.setPadding(0, bold ? 24 : 8, 0, 8);
        if (bold) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        helpList.addView(textView);
    }

    private void loadHelp() {
        ApiClient.get("/api/ad/help_list", new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                JsonObject rj = gson.fromJson(response, JsonObject.class);
                // Pulls the array out of the response wrapper. The anonymous TypeToken keeps the
                // element type that Gson needs for the list.
                List<FeedbackItem> items = gson.fromJson(rj.get("data").getAsJsonArray(), new TypeToken<List<FeedbackItem>>() {
                }.getType());
                // Parsing happens before this point; only the view changes are posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (FeedbackItem item : items) {
                            addText(item.getUserQuestion(), true);
                            addText(item.getAdminReplyContent(), false);
                        }
                    }
                });
            }

            // A failed request adds nothing, so the list stays empty.
            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        CommonUtils.setupBackButton(this);
        helpList = findViewById(R.id.help_list);
        loadHelp();
    }
}
