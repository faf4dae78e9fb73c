/*
 * Runs the phone-number registration screen. onCreate binds the form and fills the invitation
 * field from a cached code or, when none is stored, from polling the clipboard. It also wires
 * clicks for sending an SMS code, opening the agreement and privacy texts, and submitting.
 * Submission validates the fields in a fixed order, posts them with the device OAID to the
 * register endpoint, and on a response code of 1 moves to the login screen. Network callbacks
 * parse JSON and post widget changes through runOnUiThread. A banner ad is always loaded, but an
 * interstitial loads only when two config flags are both 1.
 */
package com.zenrira.yixun.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.ad.AdLoader;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.config.LoadingDialog;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.manager.AccountManager;
import com.zenrira.yixun.manager.AccountManager2;
import com.zenrira.yixun.manager.AdConfigManager;
import com.zenrira.yixun.manager.AppConfigManager;
import com.zenrira.yixun.manager.StatisticsManager;
import com.zenrira.yixun.manager.UserInfoManager;
import com.zenrira.yixun.utils.InviteCodeCache;
import com.zenrira.yixun.utils.StatusBarHelper;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;
import com.yxrj.xintongshijie.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;

public class RegisterActivity extends AppCompatActivity {
    private Button registerButton;
    private EditText mobileInput;
    private EditText usernameInput;
    private EditText passwordInput;
    private EditText repasswordInput;
    private EditText invitationInput;
    private EditText smsCodeInput;
    private CheckBox checkBox;
    public LoadingDialog loadingDialog;
    private TextView sendSmsButton;
    private AdLoader bannerAdHelper;
    /**
     * Holds the cached code or the latest clipboard text, whether or not that text passed the
     * six-digit check.
     */
    private String inviteCode = null;
    /**
     * Counts clipboard polls. It starts at 1, and checkClipboardInviteCode stops rescheduling once
     * the count reaches 50.
     */
    private int retryCount = 1;
    /**
     * Replaced on each poll; a no-argument Handler binds to the current thread's looper, which is
     * the main thread both in onCreate and inside the posted runnable.
     */
    private Handler handler;

    private String pendingCode = null;
    private WMInterstitialAd interstitialAd;
    /**
     * Overwritten in loadInterstitialAd with the logged-in user's id before any ad request is
     * built.
     */
    private String userId = "123456789";
    /**
     * Overwritten in loadInterstitialAd with the configured interstitial placement id.
     */
    private String placementId = "0";

    /**
     * Stores the agreement text with its title string in StatisticsManager before opening
     * ContentActivity; onPrivacyClick follows the same pattern for the privacy policy.
     */
    private void onMaincontentClick(View view) {
        String agreementContent = AccountManager2.getInstance().getUserAgreement();

        StatisticsManager.getInstance().setContent(agreementContent, this.getResources().getString(R.string.user_maincontent));

        // 跳转到ContentActivity
        CommonUtils.navigate(this, ContentActivity.class, false);
    }

    // 处理注册按钮的点击事件
    private void onRegisterClick(View view) {
        // Nothing is read or sent until the agreement box is checked; otherwise only a toast
        // appears.
        if (checkBox.isChecked()) {
            // 从EditText控件获取用户输入的注册信息
            String mobile = mobileInput.getText().toString();
            String username = usernameInput.getText().toString();
            String password = passwordInput.getText().toString();
            String repassword = repasswordInput.getText().toString();
            String invitation = invitationInput.getText().toString();
            String smsCode = smsCodeInput.getText().toString();
            // 验证输入是否有效
            if (TextUtils.isEmpty(mobile)) {
                CommonUtils.showToast(this, "手机号不能为空");
            } else if (TextUtils.isEmpty(username)) {
                CommonUtils.showToast(this, "昵称不能为空");
            } else if (mobile.length() != 11) {
                CommonUtils.showToast(this, "请输入正确的手机号");
            } else if (TextUtils.isEmpty(password)) {
                CommonUtils.showToast(this, "密码不能为空");
            } else if (TextUtils.isEmpty(repassword)) {
                CommonUtils.showToast(this, "确认密码不能为空");
            } else if (!password.equals(repassword)) {
                CommonUtils.showToast(this, "密码和确认密码不同");
            } else if (TextUtils.isEmpty(invitation)) {
                CommonUtils.showToast(this, "邀请码不能为空");
            } else if (TextUtils.isEmpty(smsCode)) {
                CommonUtils.showToast(this, "验证码不能为空");
            } else {
                // Read only at submit time, so whatever OAID the account manager holds at that
                // moment is sent.
                String oaid = AccountManager.getInstance().getOaid();

                // 构建请求体
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("mobile", mobile);
                formBuilder.add("username", username);
                formBuilder.add("password", password);
                // The invitation code is sent under the field name "code", while the SMS code goes
                // as "smscode".
                formBuilder.add("code", invitation);
                formBuilder.add("smscode", smsCode);

                // 增加OAID
                if (oaid != null && !oaid.isEmpty()) {
                    formBuilder.add("oaid", oaid);
                }

                FormBody body = formBuilder.build();
                // The post is asynchronous: onRegisterClick returns at once, and the outcome is
                // handled only in these callbacks.
                ApiClient.post("/api/user/register", body, new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        // 在这里处理从后端接收到的数据
                        // responseBody 是从后端获取到的响应数据

                        Gson gson = new Gson();
                        JsonObject root = gson.fromJson(responseBody, JsonObject.class);
                        Log.i("Dong_注册", "注册结果:" + root);
                        // Both "code" and "msg" must be present; a missing key throws here inside
                        // the callback, before anything is posted to the UI.
                        int code = root.get("code").getAsInt();
                        String msg = root.get("msg").getAsString();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 在这里更新UI或处理UI相关操作
                                if (code == 1) {

                                    // Code 1 is the only success value: it navigates to the login
                                    // screen with the true flag. Any other code shows the server's
                                    // msg instead.
                                    CommonUtils.navigate(RegisterActivity.this, LoginNewAactivity.class, true);
                                } else {
                                    CommonUtils.showToast(RegisterActivity.this, msg);
                                }
                            }
                        });


                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a network failure the dialog is dismissed and the failure is shown.
                        loadingDialog.dismiss();
                        runOnUiThread(() -> CommonUtils.showToast(RegisterActivity.this, "网络请求失败"));
                    }
                });
            }
        } else {
            // 未勾选用户协议提示
            CommonUtils.showToast(this, "请勾选同意用户协议");
        }
    }

    // 处理发送验证码按钮的点击事件
    private void sendSmsCode() {
        // 从EditText控件获取用户输入的手机号和密码
        String mobile = mobileInput.getText().toString();
        String password = passwordInput.getText().toString();

        // 验证手机号是否有效
        if (TextUtils.isEmpty(mobile)) {
            // Only emptiness is checked here; the 11-character rule applies only when registering.
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // 设置请求体
            FormBody body = new FormBody.Builder()
                    .add("mobile", mobile)
                    .add("event", "register")
                    .build();
            // Posts the phone number with the event set to register. The reply's code then decides
            // whether the resend countdown starts.
            ApiClient.post("/api/sms/send", body, new ApiClient.ResponseCallback() {
                @Override
                public void onSuccess(String responseBody) {
                    // 在这里处理从后端接收到的数据
                    // responseBody 是从后端获取到的响应数据
                    Gson gson = new Gson();
                    JsonObject root = gson.fromJson(responseBody, JsonObject.class);
                    // As with registration, a missing "code" or "msg" key throws here inside the
                    // callback.
                    int code = root.get("code").getAsInt();
                    String msg = root.get("msg").getAsString();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 0 shows the message and leaves the button enabled. Any other
                            // code shows the message and starts a 60-second lockout.
                            if (code == 0) {
                                CommonUtils.showToast(RegisterActivity.this, msg);
                            } else {
                                CommonUtils.showToast(RegisterActivity.this, msg);

                                // Runs 60000 ms in 1000 ms ticks, and the label shows whole
                                // seconds left (59999 ms displays 59). onFinish restores the label
                                // text and re-enables the button.
                                CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // 每秒钟执行一次，将剩余时间显示在 TextView 上
                                        sendSmsButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
                                        // Set on every tick; CountDownTimer delivers its first
                                        // tick right after start, so the button is disabled for
                                        // the whole countdown.
                                        sendSmsButton.setEnabled(false); // 在倒计时期间禁用按钮
                                        Log.i("Dong_注册", "验证码:" + millisUntilFinished / 1000);

                                    }

                                    @Override
                                    public void onFinish() {
                                        Log.i("Dong_注册", "结束:");

                                        // 倒计时结束执行的操作
                                        sendSmsButton.setText("重新发送验证码");
                                        sendSmsButton.setEnabled(true); // 恢复按钮可用状态
                                    }
                                };

                                countDownTimer.start();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    loadingDialog.dismiss();
                    runOnUiThread(() -> CommonUtils.showToast(RegisterActivity.this, "网络请求失败"));
                }
            });
        }

    }

    private void onSendSmsClick(View view) {
        sendSmsCode();
    }

    // 处理隐私政策点击事件
    private void onPrivacyClick(View view) {
        String privacyContent = AccountManager2.getInstance().getPrivacyPolicy();

        StatisticsManager.getInstance().setContent(privacyContent, this.getResources().getString(R.string.user_privacycontent));

        // 跳转到ContentActivity
        CommonUtils.navigate(this, ContentActivity.class, false);
    }

    // 插屏广告
    public void loadInterstitialAd() {
        // Placement id comes from the ad config and user id from the stored user info; both are
        // turned into strings for the request.
        this.placementId = String.valueOf(AdConfigManager.getInstance().getInterstitialPlacementId());
        this.userId = Integer.toString(UserInfoManager.getInstance().getUserInfo().getUserId());

        Map<String, Object> options = new HashMap<>();
        options.put("user_id", String.valueOf(userId));// 填写userId
        // The user id goes into the request twice: as its own argument and as the "user_id"
        // option.
        this.interstitialAd = new WMInterstitialAd(this, new WMInterstitialAdRequest(this.placementId, this.userId, options));

        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }

        // On a successful load the ad is shown immediately if isReady confirms it, tagged with
        // scene options. Load errors, play errors and the other events do nothing.
        this.interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                if (RegisterActivity.this.interstitialAd != null && RegisterActivity.this.interstitialAd.isReady()) {
                    HashMap<String, String> options = new HashMap<>();
                    options.put("scene_id", "567");
                    options.put("scene_desc", "转盘抽奖");// 广告场景描述
                    // 展示广告
                    RegisterActivity.this.interstitialAd.show(RegisterActivity.this, options);
                }
            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdLoadError(WindMillError windMillError, String placementId) {

            }

            @Override
            public void onInterstitialAdPlayError(WindMillError windMillError, String placementId) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.apply();

        // Both flags must equal 1 for the interstitial; the banner below loads either way.
        if (AppConfigManager.getInstance().getConfig().getSigmobInterstitial() == 1) {
            if (AppConfigManager.getInstance().getConfig().getLoginInterstitial() == 1) {
                loadInterstitialAd();
            }
        }
        // Must follow setContentView, because loadBannerAd looks up the banner container by id.
        loadBannerAd();

        CommonUtils.setupBackButton(this);

        // 初始化控件
        checkBox = findViewById(R.id.checkbox);
        registerButton = findViewById(R.id.register_phone);
        mobileInput = findViewById(R.id.mobile);
        usernameInput = findViewById(R.id.username);
        passwordInput = findViewById(R.id.password);
        repasswordInput = findViewById(R.id.repassword);
        invitationInput = findViewById(R.id.invitation_code);
        smsCodeInput = findViewById(R.id.sms_code);

        // A stored invitation code wins, and it is put in the field without the six-digit check.
        // The clipboard is polled only when no code is stored.
        InviteCodeCache inviteCodeCache = new InviteCodeCache(this);
        String cachedInviteCode = inviteCodeCache.getInviteCode();
        if (cachedInviteCode != null && !cachedInviteCode.isEmpty()) {
            inviteCode = cachedInviteCode;
            invitationInput.setText(String.format(cachedInviteCode));
        } else {
            checkClipboardInviteCode();
        }

        sendSmsButton = findViewById(R.id.send_sms_code);
        // The lambda forwards the clicked view; the SMS request itself reads the phone number at
        // click time, not here.
        sendSmsButton.setOnClickListener(view -> onSendSmsClick(view));

        loadingDialog = new LoadingDialog(this);

        TextView privacyTextView = findViewById(R.id.privacy_policy);
        TextView maincontentTextView = findViewById(R.id.maincontent);

        // 设置隐私政策点击事件
        privacyTextView.setOnClickListener(view -> onPrivacyClick(view));

        // 设置用户协议点击事件
        maincontentTextView.setOnClickListener(view -> onMaincontentClick(view));

        // 设置注册按钮的点击事件
        registerButton.setOnClickListener(view -> onRegisterClick(view));

    }

    /**
     * Creates an AdLoader bound to the banner container and starts loading. The loader is kept in
     * a field, so it stays referenced after this method returns.
     */
    public void loadBannerAd() {
        // 加载广告
        View adContainer = findViewById(R.id.banner_ad_container);
        Log.i("Dong_", "拉起广告");

        // 创建横幅广告对象
        bannerAdHelper = new AdLoader(this, adContainer);

        // 加载广告
        bannerAdHelper.loadAd();
    }

    /**
     * Reads the clipboard's first item 3 seconds after each call. Text that is found stops the
     * polling, while an empty or unavailable clipboard schedules another try. Below API 23 the
     * clipboard is treated as unavailable, so only the retry path runs. A clip with no items or no
     * text stops polling without a retry.
     */
    public void checkClipboardInviteCode() {
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard;
                // 获取剪切板邀请码
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                } else {
                    clipboard = null;
                }
                if (clipboard != null && clipboard.hasPrimaryClip()) {
                    ClipData clip = clipboard.getPrimaryClip();
                    if (clip != null) {
                        if (clip.getItemCount() > 0) {
                            CharSequence text = clip.getItemAt(0).getText();
                            if (text != null) {
                                inviteCode = String.valueOf(text);
                                Log.d("Dong_注册", "邀请码：" + inviteCode);
                                // "123456" fills the field; "12345a" or "1234567" is only logged,
                                // though inviteCode still keeps that text.
                                if (isSixDigits(inviteCode)) {
                                    invitationInput.setText(String.format(inviteCode));
                                    System.out.println("是六位数！");
                                } else {
                                    System.out.println("不是六位数！");
                                }
                            }
                        }
                    }
                } else {
                    // No retry happens when the user info's alipay update flag is 1. Otherwise,
                    // poll k raises retryCount from k to k+1 and reschedules while k+1 < 50. That
                    // gives at most 49 polls, the last about 147 seconds after the first call.
                    if (UserInfoManager.getInstance().getUserInfo().getAlipayUpdate() != 1) {
                        retryCount++;
                        if (retryCount < 50) {
                            checkClipboardInviteCode();
                        }
                    }
                }
            }
        }, 3000);
    }

    /**
     * Null returns false. matches requires the whole string to fit \d{6}, which without
     * UNICODE_CHARACTER_CLASS means ASCII 0 to 9, so the length test only short-circuits.
     */
    public boolean isSixDigits(String str) {
        if (str == null) {
            return false;
        }
        return str.length() == 6 && str.matches("\\d{6}");
    }
}
