/*
 * Shows the member's avatar, name, ID and dl line, offers three card plans priced from the app
 * config, and buys the chosen plan with points, WeChat or Alipay. Card taps set cardType,
 * comboName and selectedPrice together, and radio taps set payMethod. The request builders read
 * these fields only when the pay button is pressed, so a purchase uses whatever was tapped last.
 * Points purchases post the two codes and act on the server's code and msg. WeChat and Alipay post
 * the price and plan name to get server-made order data, which is then handed to the matching SDK.
 * Alipay's blocking payV2 runs on a worker thread, and its result comes back through payHandler on
 * the main thread, which reports the trade to the server and opens the success screen.
 */
package com.zenrira.yixun.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.Item.WxPayParams;
import com.zenrira.yixun.activity.PaymentSuccesseActivity;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.config.LoadingDialog;
import com.zenrira.yixun.curl.AdRewardManager;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.data.UserInfo;
import com.zenrira.yixun.manager.AppConfigManager;
import com.zenrira.yixun.manager.StatisticsManager;
import com.zenrira.yixun.manager.UserInfoManager;
import com.zenrira.yixun.utils.ToastMaker;
import com.zenrira.yixun.utils.ViewUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.scar.adapter.common.Utils;
import com.yxrj.quyingshijie.wxapi.WXPayEntryActivity;
import com.yxrj.xintongshijie.R;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;

public class VipFragment extends Fragment {

    // 页面视图
    private View rootView;
    // 用户头像图标
    private ImageView iconView;
    // 延迟处理器
    private Handler delayHandler;
    // 加载弹窗
    public LoadingDialog configManager;
    // 用户信息对象
    private UserInfo userInfo;
    // 当前选中的卡类型：1-月卡，2-季卡，3-年卡
    private int cardType = 1;
    // 当前支付方式：1-积分支付，2-微信支付，3-支付宝支付
    private int payMethod = 1;
    // 当前选中的套餐名称
    public String comboName = "月卡";
    // 月卡价格字符串
    private String monthPrice = "0";
    // 季卡价格字符串
    private String seasonPrice = "0";
    // 年卡价格字符串
    private String yearPrice = "0";
    // 当前选中价格字符串
    private String selectedPrice = "0";
    // 用户 dl 信息文本
    private TextView dlTextView;

    // =========================
    // 支付成功后回调处理
    // =========================
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, the value set by the worker in launchAlipay. The cast
            // assumes msg.obj is the Map returned by payV2.
            if (msg.what == 1) {
                // 获取支付结果 Map
                Map<String, String> result = (Map<String, String>) msg.obj;
                // 解析支付状态码
                String resultStatus = (String) result.get("resultStatus");
                // 解析支付结果描述
                String resultMemo = (String) result.get("memo");
                // 判断是否支付成功（9000 表示成功）
                if ("9000".equals(resultStatus)) {
                    // 上报订单信息
                    reportAlipayResult(result);
                    // 显示支付成功提示
                    Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    // User info is refreshed here right away, and again inside reportAlipayResult
                    // once the server answers the upgrade report.
                    AdRewardManager.fetchUserInfo();
                    // 统计上报
                    StatisticsManager.getInstance().reportEvent(comboName, "充值结果");
                    // The success screen opens as soon as the report request is queued. It does
                    // not wait for the server's answer to reportAlipayResult.
                    CommonUtils.navigate(getActivity(), PaymentSuccesseActivity.class, false);
                } else {
                    // 显示支付失败提示
                    Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    // =========================
    // 点击支付按钮时的处理逻辑
    // =========================
    private void onPaymentClick(View v) {
        // Reads the fields as they are at tap time. If the user never touched a radio button or a
        // card, points payment (1) and the month card (1) are used, matching the field defaults.
        startPayment(payMethod, cardType);
    }

    // =========================
    // 点击【积分支付】按钮时的处理逻辑
    // =========================
    private void selectPoints(RadioButton radioButton0, RadioButton radioButton1, RadioButton radioButton2, View v) {
        // Each selector sets all three checked states itself, so only the chosen method looks
        // checked whatever was picked before.
        payMethod = 1;
        ToastMaker.makeText(getActivity(), String.format("%s", "积分支付")).show();
        // 修改单选按钮状态：互斥单选效果
        radioButton0.setChecked(true);
        radioButton1.setChecked(false);
        radioButton2.setChecked(false);
    }

    // =========================
    // 点击【微信支付】按钮时的处理逻辑
    // =========================
    private void selectWeChat(RadioButton radioButton0, RadioButton radioButton1, RadioButton radioButton2, View v) {
        // Same pattern as selectPoints, with code 2 and the second button checked.
        payMethod = 2;
        ToastMaker.makeText(getActivity(), String.format("%s", "微信支付")).show();
        // 修改单选按钮状态：互斥单选效果
        radioButton0.setChecked(false);
        radioButton1.setChecked(true);
        radioButton2.setChecked(false);
    }

    // =========================
    // 点击【支付宝支付】按钮时的处理逻辑
    // =========================
    private void selectAlipay(RadioButton radioButton0, RadioButton radioButton1, RadioButton radioButton2, View v) {
        // Same pattern as selectPoints, with code 3 and the third button checked.
        payMethod = 3;
        ToastMaker.makeText(getActivity(), String.format("%s", "支付宝支付")).show();
        // 修改单选按钮状态：互斥单选效果
        radioButton0.setChecked(false);
        radioButton1.setChecked(false);
        radioButton2.setChecked(true);
    }


    // =========================
    // 对外暴露的发起支付方法
    // 主要作用是根据支付方式来调用对应的支付逻辑
    // =========================
    public void startPayment(int payMode, int cardType) {
        // 判断支付方式：1-积分，2-微信，3-支付宝
        switch (payMode) {
            // The order request is asynchronous, so this toast shows while the order is still
            // being fetched. startAlipayPay and startWeChatOrder also show their own price toast,
            // so two toasts appear. A payMode outside 1–3 matches no case and does nothing.
            case 3:
                // 支付宝支付
                startAlipayPay();
                // 提示信息
                CharSequence text = "正在启动【支付宝】\n支付购买：" + comboName;
                ToastMaker.makeText(getActivity(), String.format("%s", text)).show();
                break;

            case 2:
                // 微信支付
                startWeChatOrder();
                // 提示信息
                CharSequence text1 = "正在启动【微信】\n支付购买：" + comboName;
                ToastMaker.makeText(getActivity(), String.format("%s", text1)).show();
                break;

            // Points payment needs no SDK; the server's reply alone decides the outcome in
            // startPointsPay.
            case 1:
                // 积分支付
                startPointsPay();
                // 提示信息
                CharSequence text2 = "正在启动【积分】\n支付购买：" + comboName;
                ToastMaker.makeText(getActivity(), String.format("%s", text2)).show();
                break;
        }

    }

    // =========================
    // 支付宝支付逻辑
    // =========================
    public void launchAlipay(String give_gold) {
        // give_gold is the order string from the alipay_gold response, passed unchanged to payV2.
        String YouPrice_money = give_gold;
        // 异步线程中执行 SDK 支付
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 获取订单支付信息
                String orderInfo = YouPrice_money;
                // PayTask needs the Activity to show its pay screen. payV2 blocks until the user
                // finishes, which is why it runs on the new Thread started below and not on the
                // main thread.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Passes the result Map back to the main thread, where payHandler shows toasts and
                // starts an Activity.
                payHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_vip, container, false);
        configManager = LoadingDialog.create(getActivity());
        // userInfo is read once, when the view is built. The name, ID and avatar shown are not
        // refreshed later; only the dl line is, in onResume.
        userInfo = UserInfoManager.getInstance().getUserInfo();

        iconView = rootView.findViewById(R.id.user_icon);
        // Glide shows R.drawable.load while the avatar loads and R.drawable.noimage if loading
        // fails.
        Glide.with(getActivity()).load(userInfo.getAvatar()).apply(new RequestOptions().placeholder(R.drawable.load).error(R.drawable.noimage)).into(iconView);
        TextView nameView = rootView.findViewById(R.id.user_name);
        nameView.setText(String.format("昵称: %s", userInfo.getUsername()));
        dlTextView = rootView.findViewById(R.id.user_dl);
        // The dl text is set here and again in onResume, so changes made while another screen was
        // open show up on return.
        String dlInfo = ViewUtils.getDlInfo();
        dlTextView.setText(String.format("%s", dlInfo));
        TextView userIDView = rootView.findViewById(R.id.user_id);
        userIDView.setText(String.format("UID : %s", userInfo.getUserId()));

        // 三种支付方式的单选框
        RadioButton radioButton0 = rootView.findViewById(R.id.radioButton0);
        RadioButton radioButton1 = rootView.findViewById(R.id.radioButton1);
        RadioButton radioButton2 = rootView.findViewById(R.id.radioButton2);

        // 初始化月/季/年卡价格
        monthPrice = AppConfigManager.getInstance().getConfig().getBadgeText();
        seasonPrice = AppConfigManager.getInstance().getConfig().getActionLabel();
        yearPrice = AppConfigManager.getInstance().getConfig().getActionUrl();
        // selectedPrice starts as the month price to match the default cardType 1 and comboName
        // 月卡. If those defaults change, this line must change with them, or the first purchase
        // sends a mismatched price.
        selectedPrice = monthPrice;

        TextView payBtn = rootView.findViewById(R.id.payment_button);
        // The listener only dispatches; all request data comes from the fields at the moment of
        // the tap.
        payBtn.setOnClickListener(v -> onPaymentClick(v));

        radioButton0.setOnClickListener(v -> selectPoints(radioButton0, radioButton1, radioButton2, v));
        radioButton1.setOnClickListener(v -> selectWeChat(radioButton0, radioButton1, radioButton2, v));
        // Radio clicks take all three buttons so each handler can set every checked state.
        radioButton2.setOnClickListener(v -> selectAlipay(radioButton0, radioButton1, radioButton2, v));

        // Each card has three labels, and the middle one (day11, day22, day33) holds its price.
        // All nine are passed to the choose methods so updateCardColors can recolor every card at
        // once.
        TextView day1 = rootView.findViewById(R.id.day_1);
        TextView day11 = rootView.findViewById(R.id.day_11);
        TextView day111 = rootView.findViewById(R.id.day_111);
        TextView day2 = rootView.findViewById(R.id.day_2);
        TextView day22 = rootView.findViewById(R.id.day_22);
        TextView day222 = rootView.findViewById(R.id.day_222);
        TextView day3 = rootView.findViewById(R.id.day_3);
        TextView day33 = rootView.findViewById(R.id.day_33);
        TextView day333 = rootView.findViewById(R.id.day_333);

        // Only the price labels get text here. The other six labels keep whatever text the layout
        // gives them.
        day11.setText(String.format("%s", monthPrice));
        day22.setText(String.format("%s", seasonPrice));
        day33.setText(String.format("%s", yearPrice));

        LinearLayout vip1 = rootView.findViewById(R.id.vip1);
        LinearLayout vip2 = rootView.findViewById(R.id.vip2);
        LinearLayout vip3 = rootView.findViewById(R.id.vip3);
        // vip1 goes through chooseMonthCardDirect, which only forwards to chooseMonthCard, while
        // vip2 and vip3 call their private choosers directly. The result is the same for all
        // three.
        vip1.setOnClickListener(v -> chooseMonthCardDirect(vip1, vip2, vip3, day1, day11, day111, day2, day22, day222, day3, day33, day333, v));

        vip2.setOnClickListener(v -> chooseSeasonCard(vip1, vip2, vip3, day1, day11, day111, day2, day22, day222, day3, day33, day333, v));

        vip3.setOnClickListener(v -> chooseYearCard(vip1, vip2, vip3, day1, day11, day111, day2, day22, day222, day3, day33, day333, v));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the dl line every time the fragment is shown again. The null check skips this
        // if no view has been built yet.
        if (dlTextView != null) {
            dlTextView.setText(ViewUtils.getDlInfo());
        }
    }

    // =========================
    // 启动支付宝支付请求逻辑
    // =========================
    public void startAlipayPay() {
        // Sends the price string and plan name as they are now. The server's reply carries the
        // order string used by launchAlipay.
        FormBody body = new FormBody
                .Builder()
                .add("price_money", selectedPrice)    // 支付金额
                .add("combo_name", comboName) // 套餐名称
                .build();
        Log.e("支付", "支付金额: " + selectedPrice);
        CharSequence text1 = "正在启动【支付宝】\n支付：" + selectedPrice;

        ToastMaker.makeText(getActivity(), String.format("%s", text1)).show();

        // 发起支付宝订单获取请求
        ApiClient.post("/api/alipay/alipay_gold", body, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The toast goes through Utils.runOnUiThread so it is created on the main thread,
                // whatever thread ApiClient calls back on.
                Log.e("支付", "支付宝请求失败: " + e.getMessage());
                // 提示信息
                CharSequence text = "支付请求失败，请稍后重试!!";
                int duration = Toast.LENGTH_SHORT;
                // 创建Toast并显示
                Utils.runOnUiThread(() -> {
                    Toast toast = Toast.makeText(getActivity(), text, duration);
                    toast.show();
                });
                e.printStackTrace();
            }

            @Override
            public void onSuccess(String dlJsonResponse) {
                // The response must have the shape data.give_gold with a string value. That string
                // is passed as the order info to launchAlipay, which starts its own worker thread.
                JsonObject jsonObject = new Gson().fromJson(dlJsonResponse, JsonObject.class);
                JsonObject data = jsonObject.get("data").getAsJsonObject();
                String payResponse = data.get("give_gold").getAsString();
                // 进入支付宝支付流程
                launchAlipay(payResponse);
            }
        });


    }

    // =========================
    // 启动积分支付逻辑
    // 作用：根据选择的支付方式（payMethod）和卡类型（cardType），发起支付并处理服务器响应。
    // =========================
    public void startPointsPay() {
        // Unlike the WeChat and Alipay paths, this sends the two codes and no price or plan name.
        FormBody body = new FormBody.Builder()
                .add("payment_type", String.valueOf(payMethod)) // 支付方式：1=积分，2=微信，3=支付宝
                .add("selectedOption", String.valueOf(cardType)) // 卡类型
                .build();

        // 发起积分支付请求
        ApiClient.post("/api/Paymentwith/payWithGold", body, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onSuccess(String dlJsonResponse) {
                JsonObject responseJson = new Gson().fromJson(dlJsonResponse, JsonObject.class); // 解析成 JsonObject
                // Only code 1 is treated as success below. msg is shown whether or not the
                // purchase succeeded.
                int code = responseJson.get("code").getAsInt();
                String msg = responseJson.get("msg").getAsString();
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog stays up for 3000 ms before the result is acted on.
                        // The msg toast at the end of this Runnable shows at once, and the same
                        // msg is shown again when the delay ends.
                        configManager.show();
                        // A new Handler is made on the main thread for each purchase, and
                        // delayHandler keeps only the most recent one.
                        delayHandler = new Handler();
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 关闭进度弹窗
                                configManager.dismiss();
                                ToastMaker.makeText(getActivity(), String.format("%s", msg)).show();
                                // Only on success does this report the statistics event and open
                                // the success screen, after the 3000 ms wait.
                                if (code == 1) {
                                    StatisticsManager.getInstance().reportEvent(comboName, "充值结果");
                                    CommonUtils.navigate(getActivity(), PaymentSuccesseActivity.class, false);
                                }
                            }
                        }, 3000); // 延迟3秒后执行上述代码
                        ToastMaker.makeText(getActivity(), msg).show();
                    }
                });
            }
        });
    }


    // =========================
    // 微信支付逻辑
    // =========================
    public void startWeChatOrder() {
        // Same request shape as startAlipayPay, posted to the WeChat endpoint.
        FormBody body = new FormBody
                .Builder()
                .add("price_money", selectedPrice)    // 支付金额
                .add("combo_name", comboName) // 套餐名称
                .build();
        Log.e("支付", "支付金额: " + selectedPrice);
        CharSequence text1 = "正在启动【微信】\n支付：" + selectedPrice;
        ToastMaker.makeText(getActivity(), String.format("%s", text1)).show();

        // 发起微信订单获取请求
        ApiClient.post("/api/Weixin/weixin_gold", body, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("支付", "微信请求失败: " + e.getMessage());
                // 提示信息
                CharSequence text = "支付请求失败，请稍后重试!!";
                int duration = Toast.LENGTH_SHORT;
                // 创建Toast并显示
                Utils.runOnUiThread(() -> {
                    Toast toast = Toast.makeText(getActivity(), text, duration);
                    toast.show();
                });
                e.printStackTrace();
            }

            @Override
            public void onSuccess(String dlJsonResponse) {

                Log.e("支付", "微信请求成功: " + dlJsonResponse);
                Gson gson = new Gson();
                // The try wraps only the runOnUiThread call. Parsing and startWeChatPay run later
                // inside the Runnable, outside this try.
                try {
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 刷新用户信息
                            AdRewardManager.fetchUserInfo();
                            // Any body containing "err_code_des" or "error" anywhere, even inside
                            // a value, counts as a failure and is never parsed.
                            if (dlJsonResponse.contains("err_code_des") || dlJsonResponse.contains("error")) {
                                // 提示信息
                                CharSequence text2 = "商户号该产品权限预开通中，请等待产品开通后重试!!";
                                int duration2 = Toast.LENGTH_SHORT;
                                // 创建Toast并显示
                                Toast toast2 = Toast.makeText(getActivity(), text2, duration2);
                                toast2.show();
                            } else {
                                JsonObject jsonObject = gson.fromJson(dlJsonResponse, JsonObject.class);

                                JsonObject data = jsonObject.get("data").getAsJsonObject();
                                // The pay parameters sit two levels deep, at data.data. toString
                                // turns that element back into JSON text so Gson can map it onto
                                // WxPayParams.
                                String responseData = data.get("data").toString(); // 提取内层 "data" 字段

                                WxPayParams wxPayBean = gson.fromJson(responseData, WxPayParams.class);

                                // Sends the request to WeChat and returns at once; the pay outcome
                                // is not handled in this method.
                                startWeChatPay(getContext(), wxPayBean);

                                Log.e("支付", "微信请求成功: " + responseData + ",wxPayBean=" + gson.toJson(wxPayBean));

                                // The statistics event fires once the request has been sent to
                                // WeChat, not when WeChat reports the payment result.
                                StatisticsManager.getInstance().reportEvent(comboName, "充值结果");
                            }
                        }
                    });
                } catch (Exception e) {
                    // 提示信息
                    CharSequence text = "支付请求失败，请稍后重试!!";
                    int duration = Toast.LENGTH_SHORT;
                    // 创建Toast并显示
                    Toast toast = Toast.makeText(getActivity(), text, duration);
                    toast.show();
                }
            }
        });


    }

    /**
     * Static, so it needs only a Context and the server's parameters. Every PayReq field except
     * packageValue is copied from WxPayParams.
     */
    public static void startWeChatPay(Context context, WxPayParams wxPayParams) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        if (api != null) {
            // 将当前应用注册到微信 SDK
            api.registerApp(wxPayParams.getAppId());

            // 构造支付请求对象
            PayReq req = new PayReq();
            req.appId = wxPayParams.getAppId();           // 开放平台应用的 AppID
            req.partnerId = wxPayParams.getPartnerId();   // 商户号
            req.prepayId = wxPayParams.getPrepayId();     // 预支付交易会话 ID
            req.nonceStr = wxPayParams.getNonceStr();     // 随机字符串
            req.timeStamp = wxPayParams.getTimestamp();   // 时间戳
            req.packageValue = "Sign=WXPay";              // 固定值
            req.sign = wxPayParams.getSign();             // 签名字符串

            // 发起支付请求
            api.sendReq(req);

            // 设置支付类型标记，供结果回调使用
            WXPayEntryActivity.payResultMessage = WXPayEntryActivity.payType;
        } else {
            // 初始化失败时提示
            CharSequence text = "微信支付失败，请稍后重试";
            // Runs only when createWXAPI returns null. The toast uses the passed Context because
            // this static method has no fragment.
            int duration = Toast.LENGTH_SHORT;

            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        }
    }

    // =========================
    // 上报支付宝支付结果
    // =========================
    public void reportAlipayResult(Map<String, String> result) {
        // On success, the "result" entry of the Alipay Map is a JSON string. The server is told
        // the amount and trade number only if that string has alipay_trade_app_pay_response with
        // total_amount. Otherwise nothing is reported.
        String resultData = result.get("result");
        try {
            // A null string makes fromJson return null, which the check below skips. Text that is
            // not JSON throws, and the catch at the end logs it.
            JsonObject jsonObject = new Gson().fromJson(resultData, JsonObject.class);
            Log.i("支付套餐", "支付结果: " + jsonObject);
            if (jsonObject != null && jsonObject.has("alipay_trade_app_pay_response")) {
                JsonObject alipayResponse = jsonObject.getAsJsonObject("alipay_trade_app_pay_response");
                if (alipayResponse.has("total_amount")) {
                    String totalAmount = alipayResponse.get("total_amount").getAsString();
                    // out_trade_no is read without a has() check. If it is absent, the exception
                    // goes to the catch below and no report is sent.
                    String outTradeNo = alipayResponse.get("out_trade_no").getAsString();

                    // payMethod and cardType are read when this runs, after payV2 returns, not
                    // when the order was created.
                    ApiClient.post("/api/alipay/upgradeteam", new FormBody.Builder()
                                    .add("money", totalAmount)
                                    .add("out_trade_no", outTradeNo)
                                    .add("payment_type", String.valueOf(payMethod))
                                    .add("selectedOption", String.valueOf(cardType))
                                    .build()
                    , new ApiClient.ResponseCallback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onSuccess(String dlJsonResponse) {

                            JsonObject jsonObject = new Gson().fromJson(dlJsonResponse, JsonObject.class);
                            String msg = jsonObject.get("msg").getAsString();
                                Utils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs only after the server answers the report; it
                                        // refreshes user info and then shows the server's msg.
                                        AdRewardManager.fetchUserInfo();
                                        CommonUtils.showToast(getActivity(), msg);
                                    }
                                });

                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("支付宝请求失败", "解析 result 时发生错误: " + e.getMessage());
        }
    }

    // 月卡
    private void chooseMonthCard(LinearLayout vip1, LinearLayout vip2, LinearLayout vip3, TextView day1, TextView day11, TextView day111, TextView day2, TextView day22, TextView day222, TextView day3, TextView day33, TextView day333, View v) {
        // The chooser sets all three selection fields together, so the type, name and price sent
        // by the payment requests always agree.
        cardType = 1;
        comboName = "月卡";
        selectedPrice = monthPrice;
        CommonUtils.showToast(getActivity(), "正在选择\n【" + comboName + "】");
        updateCardColors(cardType, vip1, vip2, vip3, day1, day11, day111, day2, day22, day222, day3, day33, day333);
    }

    // 季卡
    private void chooseSeasonCard(LinearLayout vip1, LinearLayout vip2, LinearLayout vip3, TextView day1, TextView day11, TextView day111, TextView day2, TextView day22, TextView day222, TextView day3, TextView day33, TextView day333, View v) {
        // Same as chooseMonthCard, with type 2 and the season price.
        cardType = 2;
        comboName = "季卡";
        selectedPrice = seasonPrice;
        CommonUtils.showToast(getActivity(), "正在选择\n【" + comboName + "】");
        updateCardColors(cardType, vip1, vip2, vip3, day1, day11, day111, day2, day22, day222, day3, day33, day333);
    }

    // 年卡
    private void chooseYearCard(LinearLayout vip1, LinearLayout vip2, LinearLayout vip3, TextView day1, TextView day11, TextView day111, TextView day2, TextView day22, TextView day222, TextView day3, TextView day33, TextView day333, View v) {
        // Same as chooseMonthCard, with type 3 and the year price.
        cardType = 3;
        comboName = "年卡";
        selectedPrice = yearPrice;
        CommonUtils.showToast(getActivity(), "正在选择\n【" + comboName + "】");
        updateCardColors(cardType, vip1, vip2, vip3, day1, day11, day111, day2, day22, day222, day3, day33, day333);
    }

    // =========================
    // 更新卡类型选择的UI样式
    // =========================
    private void updateCardColors(int cardType, LinearLayout vip1, LinearLayout vip2, LinearLayout vip3, TextView day1, TextView day11, TextView day111, TextView day2, TextView day22, TextView day222, TextView day3, TextView day33, TextView day333) {
        // Exactly one card gets its highlighted background (the drawables ending in 1) and white
        // labels. The other two get the drawables ending in 0 and black labels. A cardType outside
        // 1–3 leaves the UI unchanged.
        switch (cardType) {
            case 1: // 月卡
                vip1.setBackgroundResource(R.drawable.vip1);
                vip2.setBackgroundResource(R.drawable.svip0);
                vip3.setBackgroundResource(R.drawable.ssvip0);
                day1.setTextColor(Color.parseColor("#FFFFFF"));
                day11.setTextColor(Color.parseColor("#FFFFFF"));
                day111.setTextColor(Color.parseColor("#FFFFFF"));
                day2.setTextColor(Color.parseColor("#000000"));
                day22.setTextColor(Color.parseColor("#000000"));
                day222.setTextColor(Color.parseColor("#000000"));
                day3.setTextColor(Color.parseColor("#000000"));
                day33.setTextColor(Color.parseColor("#000000"));
                day333.setTextColor(Color.parseColor("#000000"));
                break;
            case 2: // 季卡
                vip1.setBackgroundResource(R.drawable.vip0);
                vip2.setBackgroundResource(R.drawable.svip1);
                vip3.setBackgroundResource(R.drawable.ssvip0);
                day1.setTextColor(Color.parseColor("#000000"));
                day11.setTextColor(Color.parseColor("#000000"));
                day111.setTextColor(Color.parseColor("#000000"));
                day2.setTextColor(Color.parseColor("#FFFFFF"));
                day22.setTextColor(Color.parseColor("#FFFFFF"));
                day222.setTextColor(Color.parseColor("#FFFFFF"));
                day3.setTextColor(Color.parseColor("#000000"));
                day33.setTextColor(Color.parseColor("#000000"));
                day333.setTextColor(Color.parseColor("#000000"));
                break;
            case 3: // 年卡
                vip1.setBackgroundResource(R.drawable.vip0);
                vip2.setBackgroundResource(R.drawable.svip0);
                vip3.setBackgroundResource(R.drawable.ssvip1);
                day1.setTextColor(Color.parseColor("#000000"));
                day11.setTextColor(Color.parseColor("#000000"));
                day111.setTextColor(Color.parseColor("#000000"));
                day2.setTextColor(Color.parseColor("#000000"));
                day22.setTextColor(Color.parseColor("#000000"));
                day222.setTextColor(Color.parseColor("#000000"));
                day3.setTextColor(Color.parseColor("#FFFFFF"));
                day33.setTextColor(Color.parseColor("#FFFFFF"));
                day333.setTextColor(Color.parseColor("#FFFFFF"));

                break;
        }
    }

    // =========================
    // 获取对外可用的月卡选择方法
    // =========================
    public void chooseMonthCardDirect(LinearLayout vip1, LinearLayout vip2, LinearLayout vip3, TextView day1, TextView day11, TextView day111, TextView day2, TextView day22, TextView day222, TextView day3, TextView day33, TextView day333, View v) {
        // 调用原有的 chooseMonthCard 方法
        chooseMonthCard(vip1, vip2, vip3, day1, day11, day111, day2, day22, day222, day3, day33, day333, v);
    }
}
