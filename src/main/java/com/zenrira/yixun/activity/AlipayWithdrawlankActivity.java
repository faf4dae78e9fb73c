/*
 * Screen for binding an Alipay account and name, picking the payout type and optionally linking
 * WeChat. onCreate prefills account and name from UserInfoManager and registers the WeChat API;
 * setupAccountTypeOptions then wires the login text and two radio buttons and restores the saved
 * type. If the saved record reports an alipay update value of 1, both inputs lock and the submit
 * button hides. Each request shows progressDialog and closes it from its callbacks; onResume
 * refreshes the WeChat label and onDestroy refetches user info.
 */
package com.zenrira.yixun.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.config.LoadingDialog;
import com.zenrira.yixun.curl.AdRewardManager;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.manager.UserInfoManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yxrj.quyingshijie.wxapi.WXEntryActivity;
import com.yxrj.xintongshijie.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;

public class AlipayWithdrawlankActivity extends AppCompatActivity {
    private EditText accountInput; //支付宝账号
    private EditText nameInput; //支付宝姓名
    private EditText idCardInput; //身份证
    private Button submitButton;
    private String account;
    private String accountName;
    /**
     * Written in the success callback and read inside the Runnable posted to the main looper.
     */
    private String responseMessage;
    public LoadingDialog progressDialog;
    private RadioButton firstRadio;
    private RadioButton secondRadio;
    private IWXAPI wxApi;
    private TextView wxLoginText;

    /**
     * Starts WeChat authorization asking for the snsapi_userinfo scope; the View parameter lets
     * the method serve as a click listener reference.
     */
    private void loginWithWeChat(View v) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo"; // 获取用户信息的权限
        req.state = "wechat_sdk_demo";
        wxApi.sendReq(req);
    }

    private void submitBinding() {
        account = accountInput.getText().toString().trim();
        accountName = nameInput.getText().toString().trim();
        // Both values are trimmed, so blanks count as empty; the ID card field is neither checked
        // nor sent.
        if (account.isEmpty() || accountName.isEmpty()) {
            CommonUtils.showToast(this, "请输入支付宝账号/姓名");
            return;
        }
        bindAlipay();
    }

    public void bindAlipay() {
        progressDialog.show();
        // The fixed alipay_weixin value 2 is the same code the first radio button sends.
        RequestBody body = new FormBody.Builder()
                .add("alipayaccount", account)
                .add("alipayname", accountName)
                .add("alipay_weixin", "2")
                .build();

        String url = "/api/user/bind_alipay";

        ApiClient.post(url, body, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                JsonObject rj = new Gson().fromJson(response, JsonObject.class);

                int code = rj.get("code").getAsInt();

                responseMessage = rj.get("msg").getAsString();

                // The msg toast appears whatever the code is, and the screen stays open after
                // binding.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.showToast(AlipayWithdrawlankActivity.this, responseMessage);
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                progressDialog.dismiss();
            }
        });
    }

    public void setupAccountTypeOptions() {

        // Login is wired only when the cached record does not report a WeChat binding of 1, and
        // the static WXEntryActivity.bindAfterLogin flag is set to 1 first.
        if(UserInfoManager.getInstance().getUserInfo().getBindingWeixin()!=1)
        {
            WXEntryActivity.bindAfterLogin=1;
            wxLoginText.setOnClickListener(AlipayWithdrawlankActivity.this::loginWithWeChat);
        }

        firstRadio = findViewById(R.id.radioButton0);
        secondRadio = findViewById(R.id.radioButton1);
        // The two buttons are toggled by hand, each unchecking the other, and every click posts
        // its type at once: the first sends 2, the second sends 1.
        firstRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstRadio.setChecked(true);
                secondRadio.setChecked(false);
                setAccountType("2");
            }
        });
        secondRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstRadio.setChecked(false);
                secondRadio.setChecked(true);
                setAccountType("1");
            }
        });
        String type = UserInfoManager.getInstance().getUserInfo().getAlipayWeixin();

        // setChecked does not fire the click listeners, so restoring the saved type sends no
        // request. "1".equals(type) is null-safe; a null or any other value leaves both buttons as
        // the layout defines them.
        if ("1".equals(type)) {
            firstRadio.setChecked(false);
            secondRadio.setChecked(true);
        } else if ("2".equals(type)) {
            firstRadio.setChecked(true);
            secondRadio.setChecked(false);
        }

    }

    // 默认返回处理
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_withdrawlank);
        CommonUtils.setupBackButton(this);
        accountInput = findViewById(R.id.alipayaccount);
        nameInput = findViewById(R.id.alipayname);
        submitButton = findViewById(R.id.button);
        idCardInput = findViewById(R.id.sfznum);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBinding();
            }
        });
        progressDialog = new LoadingDialog(this);

        accountInput.setText(UserInfoManager.getInstance().getAlipayAccount());
        nameInput.setText(UserInfoManager.getInstance().getAlipayName());

        // No ID number is held for the user, so the field starts empty; it never shows a token.
        idCardInput.setText("");

        wxLoginText = findViewById(R.id.weixinlogin);
        // The API object is created and registered with the same app id before any login request
        // can be sent from the login text.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");

        // 👇 执行选项状态设置
        setupAccountTypeOptions();

        // When this value is 1 the account and name stop taking focus and the submit button is
        // hidden, but the radio buttons still post type changes.
        if(UserInfoManager.getInstance().getUserInfo().getAlipayUpdate()==1)
        {
            accountInput.setFocusable(false);
            accountInput.setFocusableInTouchMode(false);
            submitButton.setVisibility(View.GONE);

            nameInput.setFocusable(false);
            nameInput.setFocusableInTouchMode(false);
            submitButton.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including those caused by configuration changes, so user info is
        // refetched after each visit.
        AdRewardManager.fetchUserInfo();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on each resume, such as returning from WeChat; the label only ever changes to
        // the bound text and is never reset here.
        if(UserInfoManager.getInstance().getUserInfo().getBindingWeixin()==1)
        {
            wxLoginText.setText("微信账号已绑定");
        }

        Log.e("用户信息==",UserInfoManager.getInstance().getUserInfo().toString());

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Posts the chosen type and only closes the dialog on reply; the radio state set by the click
     * stays as it is whatever the server answers.
     */
    public void setAccountType(String accountType) {
        progressDialog.show();
        RequestBody body = new FormBody.Builder()
                .add("alipay_weixin", accountType)
                .build();

        String url = "/api/user/get_alipay_weixin";

        ApiClient.post(url, body, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                JsonObject rj = new Gson().fromJson(response, JsonObject.class);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                progressDialog.dismiss();
            }
        });
    }

}
