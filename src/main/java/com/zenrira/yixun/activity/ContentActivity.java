/*
 * Reads both values from the StatisticsManager singleton, so the caller must set them before
 * starting this screen. The category goes into the title view. The drama-title text is either
 * opened as an address or rendered as inline HTML.
 */
package com.zenrira.yixun.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.manager.StatisticsManager;
import com.yxrj.xintongshijie.R;

/**
 * Shows the (content or URL, title) pair last handed to StatisticsManager.
 */
public class ContentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        CommonUtils.setupBackButton(this);
        TextView titleView = findViewById(R.id.content_title);
        titleView.setText(StatisticsManager.getInstance().getCategory());
        String content = StatisticsManager.getInstance().getDramaTitle();
        WebView webView = findViewById(R.id.webView);
        if (content.startsWith("http")) {
            webView.loadUrl(content);
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }
}
