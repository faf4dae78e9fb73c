/*
 * onCreate sets up the toolbar and calls loadAgreement once. loadAgreement GETs the terms, takes
 * the data field of the JSON reply as an HTML string, and loads it into the WebView from the UI
 * thread. Both the toolbar button and system back leave through returnToLogin.
 */
package com.zenrira.yixun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.curl.ApiClient;
import com.yxrj.xintongshijie.R;

import java.io.IOException;

import okhttp3.Call;

/**
 * Shows the service terms HTML fetched from the server. Both the toolbar back button and system
 * back go to LoginNewAactivity, not the previous screen.
 */
public class UserAgreementActivity extends AppCompatActivity {
    private WebView webView;
    /**
     * Written on the callback's thread, then read inside the Runnable posted to the UI thread.
     */
    private String agreementHtml;

    // 调用 API 获取用户协议
    public void loadAgreement() {
        ApiClient.get("/api/ad/getServeterms", new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseData) {
                Log.i("TAG", "用户协议: " + responseData);
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseData, JsonObject.class);
                String agreement = jsonObject.get("data").getAsString();

                agreementHtml = agreement;
                Log.i("TAG", "onSuccess: " + agreementHtml);
                // WebView calls must run on the UI thread, so the load is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Load HTML content into WebView
                        webView.loadDataWithBaseURL(null, agreementHtml, "text/html", "UTF-8", null);
                        // With a WebViewClient set, link taps load inside this WebView instead of
                        // being handed to another app.
                        webView.setWebViewClient(new WebViewClient());
                    }
                });
            }
            // A failed request does nothing, so the WebView stays empty.
            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    /**
     * Starts a new login activity and finishes this one, so this screen is removed from the back
     * stack.
     */
    public void returnToLogin() {
        // 跳转回登录页面
        Intent intent = new Intent(this, LoginNewAactivity.class);
        startActivity(intent);
        finish();  // 完成当前 Activity
    }

    // 重写返回键监听：返回登录页面
    @Override
    public void onBackPressed() {
        returnToLogin();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        webView = findViewById(R.id.webView);
        // 获取 toolbar 并设置
        Toolbar toolbar = findViewById(R.id.agreement_toolbar);
        setSupportActionBar(toolbar);
        // 隐藏标题
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // 设置返回按钮监听（可选，如果需要特殊行为）
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 自定义返回行为
                returnToLogin();
            }
        });
        // 加载并显示用户协议
        loadAgreement();
    }
}
