/*
 * Sends a points transfer to another user by UID and opens the transfer history screen. A tap on
 * the transfer button runs validateInput, which reads and trims both inputs and calls transfer
 * only when neither is empty. transfer posts them, parses the reply off the main thread, and acts
 * on it through a main-Looper Handler. The details button opens the same history screen at any
 * time, and the back layout closes this one.
 */
package com.zenrira.yixun.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.ApiClient;
import com.yxrj.xintongshijie.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;

public class TransferActivity extends AppCompatActivity {
    private LinearLayout backIcon;
    private EditText otherUidInput, goldBalanceInput;
    private Button transferButton, detailsButton;
    /**
     * otherUid and goldBalance are written by validateInput and read by transfer. message is
     * written on the response thread and read by the posted Runnable.
     */
    private String otherUid, goldBalance, message;

    /**
     * Only emptiness is checked. goldBalance goes to the server exactly as typed, so any non-empty
     * text, e.g. "abc", is sent as it stands.
     */
    private void validateInput() {
        otherUid = otherUidInput.getText().toString().trim();  // 获取对方UID
        goldBalance = goldBalanceInput.getText().toString().trim();  // 获取转让积分

        if (otherUid.isEmpty()) {
            CommonUtils.showToast(TransferActivity.this,"请输入对方UID");
            return;
        }
        if (goldBalance.isEmpty()) {
            CommonUtils.showToast(TransferActivity.this,"请输入转让积分");
            return;
        }
        // 处理转让逻辑
        transfer();
    }

    public void transfer() {
        Log.i("TAG", "积分转让: 开始转让");
        // Held off until the answer comes, so a second tap sends no second transfer.
        transferButton.setEnabled(false);
        FormBody formBody = new FormBody.Builder()
                .add("other_userid", otherUid)
                .add("gold_balance", goldBalance)
                .build();
        // A one-element array lets the anonymous callback store the code, because a local variable
        // captured by it must be effectively final.
        final int[] code = new int[1];  // 创建一个数组来保存状态码
        ApiClient.post("/api/ad/transfer_gold", formBody, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                JsonObject resJson = gson.fromJson(response, JsonObject.class);
                code[0] = resJson.get("code").getAsInt();
                // message is a field, set here on the callback's thread and read later by the
                // Runnable posted to the main thread.
                message = resJson.get("msg").getAsString();
                Log.i("TAG", "积分转让: 转让成功" + resJson);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // 显示返回的提示信息
                        CommonUtils.showToast(TransferActivity.this, message);
                        // The button is enabled again before any navigation, whatever the code.
                        transferButton.setEnabled(true);
                        // 如果转让成功，延迟跳转到转让记录界面
                        if (code[0] == 1) {
                            // On code 1 the history screen opens 3000 ms after the toast. Any
                            // other code stays on this screen with the inputs unchanged.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 跳转到转让记录界面
                                    CommonUtils.navigate(TransferActivity.this, TransferDetailsActivity.class, false);
                                }
                            }, 3000);  // 延迟3秒
                        }
                    }
                });
            }
            // Network failures say so and leave the form as it is.
            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.showToast(TransferActivity.this, "网络请求失败");
                        transferButton.setEnabled(true);
                    }
                });
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        // 初始化 back_icon LinearLayout
        backIcon = findViewById(R.id.back_icon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭当前Activity
                finish();
            }
        });
        // 获取 EditText 控件
        otherUidInput = findViewById(R.id.other_userid);
        goldBalanceInput = findViewById(R.id.gold_balance);
        transferButton = findViewById(R.id.transfer_button);
        detailsButton = findViewById(R.id.details_button);
        // 设置按钮点击事件
        transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateInput();
            }
        });

        detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.navigate(TransferActivity.this, TransferDetailsActivity.class, false);
            }
        });
    }
}
