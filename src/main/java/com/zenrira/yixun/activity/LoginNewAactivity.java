/*
 * Login screen: it collects an account and password, requires the agreement checkbox, and posts
 * them with a device identifier to the login endpoint. When the response is accepted, it opens
 * MainActivity and finishes. onCreate wires the views and listeners, requests fine-location
 * permission and fills the inviter label from a cached invite code. With no cached code it starts
 * a delayed clipboard poll that writes the shared inviteCode field. The agreement text and the
 * privacy link both hand content to StatisticsManager before opening ContentActivity, and back
 * presses are swallowed.
 */
package com.zenrira.yixun.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenrira.yixun.MainActivity;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.config.LoadingDialog;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.manager.AccountManager;
import com.zenrira.yixun.manager.AccountManager2;
import com.zenrira.yixun.manager.StatisticsManager;
import com.zenrira.yixun.manager.UserInfoManager;
import com.zenrira.yixun.utils.InviteCodeCache;
import com.yxrj.xintongshijie.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;

public class LoginNewAactivity extends AppCompatActivity {

    private final String TAG = "TAG";
    //login　btn
    private Button loginButton;
    // loading
    public LoadingDialog loadingDialog;
    // 同意协议CK
    private CheckBox agreementCheckBox;
    /**
     * Filled in onCreate from AccountManager.getDeviceId(); the login request sends the separately
     * read getOaid() value, not this field.
     */
    private String oaid;
    // 注册
    private TextView registerView;
    //用户输入对象
    private EditText mobileInput;
    private EditText passwordInput;

    /**
     * Set from the invite-code cache in onCreate or, later, from the first clipboard item by the
     * delayed poll; it stays null when neither supplies text.
     */
    private String inviteCode = null;
    /**
     * Label text for the inviter; it keeps this default unless onCreate finds a non-empty invite
     * code.
     */
    private String inviterDisplay = "无";

    // 读取剪切板邀请码及重试次数
    private Handler clipboardHandler;
    /**
     * Counts clipboard polls: it starts at 1 and is bumped before each retry check, so with a
     * clipboard that stays empty the poll reads 49 times, one every 3 seconds (about 147 seconds).
     */
    private int clipboardRetryCount = 1;

    //有邀请码显示
    private TextView inviteCodeView;

    private ConstraintLayout containerLayout;

    // 跳转成功后
    private void openMainActivity() {
        // Posted to the UI thread because it is called from the login request callback; the
        // container is cleared after MainActivity is started and before this screen finishes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LoginNewAactivity.this, MainActivity.class);
                startActivity(intent);
                // 清空容器中的视图
                containerLayout.removeAllViews();
                finish();
            }
        });
    }

    private void onRegisterClick(View view) {
        CommonUtils.navigate(LoginNewAactivity.this,RegisterActivity.class,false);
    }

    /**
     * Stores the privacy text and its title string in StatisticsManager before opening
     * ContentActivity; the agreement span in onCreate does the same with the agreement text.
     */
    private void onPrivacyClick(View view) {
        String privacyContent = AccountManager2.getInstance().getPrivacyContent();
        StatisticsManager.getInstance().setContent(privacyContent,getResources().getString(R.string.user_privacycontent));
        CommonUtils.navigate(LoginNewAactivity.this,ContentActivity.class,false);
    }

    /**
     *
     * 登录回调
     */
    private void onLoginClick(String userOaid,View view) {
        // Checks run in order: agreement box, then empty account, then empty password; the first
        // failure shows a toast and no request is sent.
        if (agreementCheckBox.isChecked() ) {
            String account = mobileInput.getText().toString();
            String password = passwordInput.getText().toString();
            if(TextUtils.isEmpty(account)){
                Toast.makeText(this,"号码不能为空",Toast.LENGTH_SHORT).show();
                return;
            }
            if(TextUtils.isEmpty(password)){
                Toast.makeText(this,"密码不能为空",Toast.LENGTH_SHORT).show();
                return;
            }
            // 显示加载框
            loadingDialog.show();
            // Form fields are account, password and oaid; the dialog shown above is dismissed on
            // both success and failure.
            ApiClient.post("/api/user/login",
                    new FormBody.Builder().add("account", account).add("password", password).add("oaid",userOaid)
                            .build(), new ApiClient.ResponseCallback() {
                        @Override
                        public void onSuccess(String responseBody) {
                            loadingDialog.dismiss();
                            Boolean accepted = CommonUtils.handleLoginResponse(responseBody,LoginNewAactivity.this);
                            // The token is saved after every successful HTTP response, whether or
                            // not handleLoginResponse accepted it; only an accepted response opens
                            // MainActivity.
                            CommonUtils.saveToken(LoginNewAactivity.this);
                            if(accepted){
                                openMainActivity();
                            }
                        }
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A network failure only closes the dialog; no message is shown and
                            // the typed values stay in the form.
                            loadingDialog.dismiss();
                        }
                    });
        } else {
            CommonUtils.showToast(this,"请先勾选用户协议");
        }
    }

    /**
     * 读取剪切板邀请码
     *
     */
    public void readClipboardInviteCode() {
        // Each poll creates a new Handler and reads the clipboard 3 seconds later; a retry
        // reschedules by calling this method again from inside the runnable.
        clipboardHandler = new Handler();
        clipboardHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 版本号不低于 23 时获取粘贴板
                    clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                }
                boolean hasClip = clipboard.hasPrimaryClip();// 有数据
                // A clip with text stops polling and stores its first item's text as the invite
                // code with no length or format check; the six-character check exists only in
                // onCreate's label logic.
                if (hasClip) {
                    android.content.ClipData primaryClip = clipboard.getPrimaryClip();
                    if (primaryClip != null) {
                        if (primaryClip.getItemCount() > 0) {
                            ClipData.Item itemAt = primaryClip.getItemAt(0);// 获取粘贴板第一条数据
                            CharSequence content = itemAt.getText();
                            if (content != null) {
                                inviteCode = String.valueOf(content);
                            }
                        }
                    }
                } else {
                    // An empty clipboard retries unless the stored user info reports
                    // getAlipayUpdate() equal to 1, which stops the poll at once.
                    if(UserInfoManager.getInstance().getUserInfo().getAlipayUpdate() !=1){
                        clipboardRetryCount++;
                        if (clipboardRetryCount < 50) { // 检查重试次数
                            readClipboardInviteCode(); // 重新读取剪切板
                        }
                    }
                }
            }

        }, 3000);
    }

    // 处理返回的邀请码
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to RESULT_OK with a non-null code extra; the code is wrapped in a form body
        // and the loading dialog is shown.
        if (resultCode == RESULT_OK) {
            String scannedResult = data.getStringExtra("code");
            if (scannedResult != null) {
                FormBody formBody = new FormBody.Builder().add("code", scannedResult).build();
                // 显示加载框
                loadingDialog.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        // 登录
        loginButton = findViewById(R.id.login);
        // 手机识别码
        oaid = AccountManager.getInstance().getDeviceId();
        // 账号输入框
        mobileInput = findViewById(R.id.mobile);
        // 密码输入框
        passwordInput = findViewById(R.id.password);

        // 定位权限申请
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 123 is the one onRequestPermissionsResult matches to log the grant or
            // denial.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
        }
        // 获取标识
        String userOaid = AccountManager.getInstance().getOaid();
        // 注册
        registerView = findViewById(R.id.register);

        registerView.setOnClickListener(v -> {
            onRegisterClick(v);
        });

        // A non-empty cached code wins and skips the clipboard poll entirely.
        InviteCodeCache inviteCodeCache = new InviteCodeCache(this);
        // 读取邀请码缓存
        String cacheInviteCode = inviteCodeCache.getInviteCode();
        //有缓存读缓存
        if(cacheInviteCode !=null && !cacheInviteCode.isEmpty()){
            inviteCode = cacheInviteCode;
        }else{
            // 读取邀请码
            readClipboardInviteCode();
        }
        //有邀请码显示
        inviteCodeView = findViewById(R.id.puid_code);
        // The label uses inviteCode as it stands here, which is the cached value; a clipboard poll
        // fires at least 3 seconds later and does not update this view. A code longer than six
        // characters shows the error text instead: 123456 is shown as is, 1234567 is not.
        if (inviteCode != null && !inviteCode.isEmpty()) {
            if(inviteCode.length() > 6){
                inviterDisplay = "错误码";
            }else{
                inviterDisplay = inviteCode;
            }
            inviteCodeView.setText(String.format("上级邀请码:(%s)", inviterDisplay));
        }else{
            inviteCodeView.setText(String.format("上级邀请码:(%s)", "无"));
        }

        // 弹层
        loadingDialog = new LoadingDialog(this);

        containerLayout = findViewById(R.id.container);

        agreementCheckBox = findViewById(R.id.checkbox);
        TextView privacy_policy = findViewById(R.id.privacy_policy);
        TextView maincontent = findViewById(R.id.maincontent);

        // 用户协议可点击
        SpannableString spannableString = new SpannableString(maincontent.getText());
        // The span runs from 0 to the full text length, so a tap anywhere on the text opens the
        // agreement content.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String agreementContent = AccountManager2.getInstance().getAgreementContent();
                StatisticsManager.getInstance().setContent(agreementContent,getResources().getString(R.string.user_maincontent));
                CommonUtils.navigate(LoginNewAactivity.this,ContentActivity.class,false);
            }
        }, 0, spannableString.length(), 0);
        maincontent.setText(spannableString);
        // 开启文本点击事件，不然点击不会生效
        maincontent.setMovementMethod(LinkMovementMethod.getInstance());

        // 隐私
        privacy_policy.setOnClickListener(v -> {
            onPrivacyClick(v);
        });

        // 登录回调
        loginButton.setOnClickListener(v -> {
            // userOaid is captured once in onCreate, so later changes in AccountManager do not
            // reach the login request.
            onLoginClick(userOaid,v);
        });
    }

    // 屏蔽返回
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denials for code 1 show a toast and return; for other codes only the 123 branch below
        // acts, and it just logs.
        if (requestCode == 1) {
            // 请求被取消时 grantResults 为空
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "权限被拒绝，无法进行更新操作", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授予
                Log.i("Dong_注册", " 权限请求");
            } else {
                // 权限被拒绝
                Log.i("Dong_注册", ":没有权限设置");
            }
        }
    }
}
