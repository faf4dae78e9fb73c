/*
 * Runs rewarded-video viewing against a backend. Each attempt passes an optional device risk check
 * and fetches an ad order number. It then asks the server whether an unlock may go ahead, plays
 * the ad, and grants the reward after a countdown whose length comes from config. Static fields
 * hold shared state: the last order number in adOrderSn, the per-network watch counts read from
 * the ad task endpoint, and pendingRewardInfo. The reward callback sets pendingRewardInfo and the
 * close callback reads it, so a reward leads to the countdown only once the ad is closed.
 * checkRiskAsync resolves to an order number, "-1" when a risk was found, or "-2" when the request
 * failed; the unlock entry points branch on these before calling the server's unlock endpoints,
 * whose answers are handled by separate callback classes.
 */
package com.zenrira.yixun.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.ad.RewardAdLoader;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.common.RiskChecker;
import com.zenrira.yixun.config.LoadingDialog;
import com.zenrira.yixun.curl.AdRewardManager;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.manager.AdConfigManager;
import com.zenrira.yixun.manager.AppConfigManager;
import com.zenrira.yixun.manager.UserInfoManager;
import com.zenrira.yixun.newmod.episode.enums.EpisodeUnlockType;
import com.unity3d.scar.adapter.common.Utils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardInfo;
import com.yxrj.xintongshijie.R;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;

import okhttp3.Call;
import okhttp3.FormBody;

public class AdRewardUtils {

    /**
     * Overwritten from data.today_all_sigmob on each successful updateAdTaskTexts response; the
     * four per-network counters below are set from the same response and shown next to their
     * limits.
     */
    public static int todayAdCount = 0; // 统计今日看激励视频次数

    // ks快手
    public static int ksAdCount = 0;

    // csj穿山甲
    public static int csjAdCount = 0;

    // gdt优量
    public static int gdtAdCount = 0;

    // baidu百度
    public static int baiduAdCount = 0;

    /**
     * Set from data.task_type on each successful ad task response.
     */
    public static int taskType = 0;

    public static String adMsgTime = ""; // 提示触发时间
    /**
     * Written only on the UI thread, by fetchAdOrder and requestOrderSn; UnlockTimeCallback passes
     * this cached value to the ad loader.
     */
    public static String adOrderSn = ""; // 广告订单编号

    /**
     * Timer of the reward countdown; onFinish clears it together with loadingDialog. Both are
     * shared statics, so a second showRewardCountdown before the first finishes replaces both
     * references.
     */
    public static CountDownTimer countDownTimer;
    private static Dialog loadingDialog;
    /**
     * Reward from the latest onVideoRewarded. It is set to null before each ad load, so an ad
     * closed without a reward does not start a countdown. It is package-private so
     * UnlockRewardAdListener and UnlockTimeCallback can share it.
     */
    static WMRewardInfo pendingRewardInfo;

    // 看广告获得奖励 (开始倒计时)
    public static void showRewardCountdown(WMRewardInfo rewardInfo, Context context, IDJXDramaUnlockListener.CustomAdCallback callback) {
        // Without a context no dialog can be built, so the method returns and the reward is not
        // granted.
        if (context == null) return;
        // A switch time of zero or less skips the dialog and grants the reward at once.
        if (AppConfigManager.getInstance().getConfig().getSwitchTime() <= 0) {
            AdRewardManager.grantAdReward(rewardInfo, context, callback);
            return;
        }
        ToastMaker.create(context, "正在获取广告收益，请稍等").show();
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.dialog_loading_with_countdown);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView countdownText = loadingDialog.findViewById(R.id.tv_countdown);
        ProgressBar progressBar = loadingDialog.findViewById(R.id.progressBar);
        // The bar's maximum equals the countdown length, so progress runs down from full. For
        // example, 5 gives a 5000 ms timer that ticks each second.
        int secs = AppConfigManager.getInstance().getConfig().getSwitchTime();
        progressBar.setMax(secs);
        countDownTimer = new CountDownTimer(secs * 1000, 1000) {
            public void onTick(long ms) {
                // Integer division floors the remaining time, so a tick at 4980 ms shows 4, and
                // the bar drops in step with the text.
                int seconds = (int) (ms / 1000);
                countdownText.setText(String.valueOf(seconds));
                progressBar.setProgress(seconds);
            }

            public void onFinish() {
                // The dialog is dismissed and the statics cleared before grantAdReward runs, so a
                // later call starts with fresh references.
                loadingDialog.dismiss();
                countDownTimer.cancel();
                loadingDialog = null;
                countDownTimer = null;
                AdRewardManager.grantAdReward(rewardInfo, context, callback);
            }
        };
        loadingDialog.show();
        countDownTimer.start();
    }

    /**
     * Disables the button and shows a mm:ss countdown for dateTime seconds, then re-enables it as "去完成".
     * dateTime must be decimal seconds; otherwise Long.parseLong throws NumberFormatException before any
     * timer starts.
     */
    public static void startButtonCountdown(String diffAdNum, Button button, String time, String timeMsg, String dateTime) {
        timeMsg.contains("分钟");
        // date_time 为剩余秒数
        long totalSeconds = Long.parseLong(dateTime);
        // e.g. "125" gives 125000 ms; a tick at 64000 ms shows "01:04 " followed by timeMsg.
        long millisInFuture = totalSeconds * 1000;
        // 创建倒计时器
        CountDownTimer countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            public void onTick(long ms) {
                button.setBackgroundResource(R.drawable.button_gray);
                long minutes = ms / 60000;
                long seconds = (ms % 60000) / 1000;
                // 格式化时间为"mm:ss"
                button.setText(String.format("%02d:%02d %s", minutes, seconds, timeMsg));

                button.setEnabled(false);
            }
            // 当倒计时结束时
            public void onFinish() {
                button.setText("去完成");
                button.setBackgroundResource(R.drawable.button_black);
                button.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    // 执行风控检查
    public static Boolean checkRiskControl(Activity targetActivity) {
        boolean riskFound = false;
        // 检查是否进行风控
        int riskType = AppConfigManager.getInstance().getConfig().getStartSwitchData();
        int points = UserInfoManager.getInstance().getWhitelist();
        Log.d("广告订单编号,风控检查==", riskType +","+points);
        // 只在配置开启 && 分数=0 时进行检查
        if (riskType == 1 && points == 0) {
            // 创建回调时直接捕获targetActivity
            RiskChecker.RiskCheckListener listener = (type, status) -> {
                if (targetActivity != null) {
                    if (type == 1) {
                        CommonUtils.showAlertDialog(targetActivity, "您未插入手机卡，请先插入手机卡", 2);
                    } else if (type == 2) {
                        CommonUtils.showAlertDialog(targetActivity, "您开启多开，请删除先其中一个", 2);
                    } else if (type == 3) {
                        CommonUtils.showAlertDialog(targetActivity, "您开启模拟器，请关闭模拟器", 2);
                    } else if (type == 4) {
                        CommonUtils.showAlertDialog(targetActivity, "您开启root，请关闭root", 2);
                    } else if (type == 5) {
                        CommonUtils.showAlertDialog(targetActivity, "检测到开启USB调试，请关闭后使用", 3);
                    } else if (type == 6) {
                        CommonUtils.showAlertDialog(targetActivity, "您正在充电，请断开充电", 0);
                    } else if (type == 7) {
                        CommonUtils.showAlertDialog(targetActivity, "请您安装微信、QQ、支付宝、抖音、其中之一", 2);
                    }
                }
                // 上报风控类型和状态
                reportRiskStatus(type, status);
            };

            new RiskChecker().setRiskCheckListener(listener);
            // 主动检查是否存在风险
            riskFound = RiskChecker.checkRisk(targetActivity);
            if (!riskFound){
                fetchAdOrder();
            }

        }else{
            fetchAdOrder();
        }
        Log.d("广告订单编号,风控检查==", riskFound +"");
        return riskFound;
    }

    /**
     * Posts type and status as form fields. Success and failure are both ignored, so nothing
     * retries a failed report.
     */
    public static void reportRiskStatus(int type, int status) {
        FormBody formBody = new FormBody.Builder()
                .add("type", String.valueOf(type))
                .add("status", String.valueOf(status))
                .build();
        ApiClient.post("/api/ad/addFengkong", formBody, new ApiClient.ResponseCallback() {
            public void onFailure(Call call, IOException e) {
            }

            public void onSuccess(String body) {
            }
        });
    }

    //执行风控检查:异步版 结果字符串
    public static CompletableFuture<String> checkRiskAsync(Activity targetActivity) {
        CompletableFuture<String> future = new CompletableFuture<>();
        boolean riskFound = false;
        // 检查是否进行风控
        int riskType = AppConfigManager.getInstance().getConfig().getStartSwitchData();
        int points = UserInfoManager.getInstance().getWhitelist();
        Log.d("广告订单编号,风控检查==", riskType +","+points);
        // 只在配置开启 && 分数=0 时进行检查
        if (riskType == 1 && points == 0) {
            // 创建回调时直接捕获targetActivity
            RiskChecker.RiskCheckListener listener = (type, status) -> {
                if (targetActivity != null) {
                    if (type == 1) {
                        CommonUtils.showAlertDialog(targetActivity, "您未插入手机卡，请先插入手机卡", 2);
                    } else if (type == 2) {
                        CommonUtils.showAlertDialog(targetActivity, "您开启多开，请删除先其中一个", 2);
                    } else if (type == 3) {
                        CommonUtils.showAlertDialog(targetActivity, "您开启模拟器，请关闭模拟器", 2);
                    } else if (type == 4) {
                        CommonUtils.showAlertDialog(targetActivity, "您开启root，请关闭root", 2);
                    } else if (type == 5) {
                        CommonUtils.showAlertDialog(targetActivity, "检测到开启USB调试，请关闭后使用", 3);
                    } else if (type == 6) {
                        CommonUtils.showAlertDialog(targetActivity, "您正在充电，请断开充电", 0);
                    } else if (type == 7) {
                        CommonUtils.showAlertDialog(targetActivity, "请您安装微信、QQ、支付宝、抖音、其中之一", 2);
                    }
                }
                // 上报风控类型和状态
                reportRiskStatus(type, status);
            };

            new RiskChecker().setRiskCheckListener(listener);
            // 主动检查是否存在风险
            riskFound = RiskChecker.checkRisk(targetActivity);
            if (!riskFound){
                // thenAccept passes the order result straight into this future, so callers see
                // exactly what requestOrderSn produced.
                requestOrderSn().thenAccept(future::complete);
            }else{
                future.complete("-1");
            }
        }else{
            requestOrderSn().thenAccept(future::complete);
        }
        Log.d("广告订单编号,风控检查==", riskFound +"");
        return future;
    }


    /**
     * Refreshes adOrderSn without notifying anyone. On failure, or an answer without an order
     * number, the previous value is kept.
     */
    public static void fetchAdOrder() {
        ApiClient.get("/api/ad/ad_order", new ApiClient.ResponseCallback() {
            public void onSuccess(String body) {
                JsonObject json = new Gson().fromJson(body, JsonObject.class);
                // Returns early when data is missing, is not an object, or has no order_sn.
                if (!(json.get("data") instanceof JsonObject) || !json.getAsJsonObject("data").has("order_sn")) {
                    return;
                }
                final JsonObject data = json.getAsJsonObject("data");

                String msg = json.get("msg").getAsString();
                Log.d("广告订单编号", String.valueOf(data));
                // Both writers of adOrderSn post their assignment to the UI thread, so the writes
                // happen one after another there.
                Utils.runOnUiThread(new Runnable() {
                    public void run() {

                        adOrderSn = data.get("order_sn").getAsString();

                    }
                });
            }
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    // 请求数据
    public static CompletableFuture<String> requestOrderSn() {
        Log.d("看广告流程10= ","开始请求：api/ad/period");
        CompletableFuture<String> future = new CompletableFuture<>();

        ApiClient.get("/api/ad/ad_order", new ApiClient.ResponseCallback() {
            public void onSuccess(String body) {
                JsonObject json = new Gson().fromJson(body, JsonObject.class);
                if (!(json.get("data") instanceof JsonObject) || !json.getAsJsonObject("data").has("order_sn")) {
                    Utils.runOnUiThread(() -> future.complete("-2"));
                    return;
                }
                final JsonObject data = json.getAsJsonObject("data");

                String msg = json.get("msg").getAsString();
                Log.d("广告订单编号", String.valueOf(data));
                Utils.runOnUiThread(new Runnable() {
                    public void run() {
                        // The cached field and the future's result come from the same JSON value,
                        // so adOrderSn matches what the caller receives.
                        adOrderSn = data.get("order_sn").getAsString();
                        future.complete(data.get("order_sn").getAsString());
                    }
                });
            }
            public void onFailure(Call call, IOException e) {
                // 请求失败，返回"-2" ("-1" is the risk check's). Completed on the UI thread, as in
                // onSuccess, since the callers show toasts.
                Utils.runOnUiThread(() -> future.complete("-2"));
            }
        });

        return future;
    }

    // 执行风控检查
    public static boolean isBlocked(Activity activity) {
        return checkRiskControl(activity);
    }


    // 显示激励视频
    static void showRewardVideo(Activity activity, TextView videoText, TextView ksText, TextView csjText, TextView gdtText, TextView baiduText, String adOrderSn) {
        // Cleared first, so a reward left from an earlier ad cannot start a countdown when this ad
        // closes without one.
        pendingRewardInfo = null;
        new RewardAdLoader(adOrderSn, activity, activity, new WMRewardAdListener() {
            public void onVideoAdLoadSuccess(String placementId) {
            }

            public void onVideoAdPlayStart(AdInfo info) {
            }

            public void onVideoAdPlayEnd(AdInfo info) {
            }

            public void onVideoAdPlayError(WindMillError error, String placementId) {
                AdRewardManager.reportAdError(error);
            }

            public void onVideoAdClicked(AdInfo info) {
            }

            public void onVideoAdClosed(AdInfo info) {
                // The counters refresh on every close, whether or not the ad paid out.
                updateAdTaskTexts(videoText, ksText, csjText, gdtText, baiduText);
                if (pendingRewardInfo == null) {
                    return;
                }
                Log.d("广告订单编号:注册:", String.valueOf(info));
                // The null callback means the countdown grants the reward with no drama to notify.
                showRewardCountdown(pendingRewardInfo, activity, null);
            }

            public void onVideoRewarded(AdInfo info, WMRewardInfo rewardInfo) {
                AdRewardManager.reportAdWatch(info, activity, rewardInfo, 0);
                pendingRewardInfo = rewardInfo;
            }

            public void onVideoAdLoadError(WindMillError error, String placementId) {
                AdRewardManager.reportAdError(error);
            }
        });
    }

    /**
     * Drama path. After the risk check, a real order number leads to the unlock-time request, and
     * UnlockTimeCallback decides whether an ad plays; "-1" and "-2" only show a toast. The order
     * number is not passed along: UnlockTimeCallback reads adOrderSn, which requestOrderSn has
     * already set to the same value.
     */
    public static void unlockDramaEpisode(Activity activity, EpisodeUnlockType episodeUnlockType, IDJXDramaUnlockListener.CustomAdCallback callback, DJXDrama drama, IDJXWidget widget, LoadingDialog loadingDialog) {
        AdRewardUtils.checkRiskAsync(activity).thenAccept(orderSn -> {
                    if (ViewUtils.isNotEmpty(orderSn) && !orderSn.equals("-1") && !orderSn.equals("-2")) {
                        ApiClient.get("/api/ad/SkitsUnlock_time", new UnlockTimeCallback(loadingDialog, widget, callback, drama, activity));
                    } else {
                        if (orderSn.equals("-1")) {
                            CommonUtils.showToast(activity, "风控检测您的设备存在风险，请稍候重试");
                        } else if (orderSn.equals("-2")) {
                            CommonUtils.showToast(activity, "请求出错，请稍候重试");
                        } else {
                            // An empty order number also lands in this branch and gets the generic
                            // error toast.
                            CommonUtils.showToast(activity, "请求出错，请稍候重试");
                        }
                    }
                }
        );
    }

    /**
     * Button path. Posts diff_ad_num with the unlock request and hands the order number to
     * UnlockTextCallback, which may count the button down or play an ad for that order.
     */
    public static void unlockDramaEpisodeText(Activity activity, Context context, TextView videoText, TextView ksText, TextView csjText, TextView gdtText, TextView baiduText, String diffAdNum, Button unlockButton, Button b2, Button b3, Button b4, Button b5) {
    AdRewardUtils.checkRiskAsync(activity).thenAccept(orderSn -> {
        if (ViewUtils.isNotEmpty(orderSn) && !orderSn.equals("-1") && !orderSn.equals("-2")) {
            FormBody formBody = (new FormBody.Builder()).add("diff_ad_num",String.valueOf(diffAdNum)).build();
            UnlockTextCallback callback = new UnlockTextCallback(unlockButton, context, diffAdNum, activity, videoText, ksText, csjText, gdtText, baiduText, orderSn);
            ApiClient.post("/api/ad/SkitsUnlock_time_text",formBody,callback);
        } else {
            if (orderSn.equals("-1")) {
                CommonUtils.showToast(activity, "风控检测您的设备存在风险，请稍候重试");
            } else if (orderSn.equals("-2")) {
                CommonUtils.showToast(activity, "请求出错，请稍候重试");
            } else {
                CommonUtils.showToast(activity, "请求出错，请稍候重试");
            }
        }
    }
);
    }

    /**
     * Stores the ad task counts in the static fields, then posts UI work that writes "name
     * (count/limit)" labels. For example, ks_all_sigmob 3 with a limit of 10 gives "快手 (3/10)". A
     * null TextView is skipped.
     */
    public static void updateAdTaskTexts(TextView videoText, TextView ksText, TextView csjText, TextView gdtText, TextView baiduText) {
        ApiClient.get("/api/ad/ad_task", new ApiClient.ResponseCallback() {
            public void onSuccess(String body) {
                JsonObject json = new Gson().fromJson(body, JsonObject.class);
                // The statics are assigned before the post, so the Runnable reads the values just
                // stored.
                todayAdCount = json.get("data").getAsJsonObject().get("today_all_sigmob").getAsInt();
                // ks快手
                AdRewardUtils.ksAdCount = json.get("data").getAsJsonObject().get("ks_all_sigmob").getAsInt();
                // csj穿山甲
                AdRewardUtils.csjAdCount = json.get("data").getAsJsonObject().get("csj_all_sigmob").getAsInt();
                // gdt优量
                AdRewardUtils.gdtAdCount = json.get("data").getAsJsonObject().get("gdt_all_sigmob").getAsInt();
                // baidu百度
                AdRewardUtils.baiduAdCount = json.get("data").getAsJsonObject().get("baidu_all_sigmob").getAsInt();
                //  获取任务类型
                taskType = json.get("data").getAsJsonObject().get("task_type").getAsInt();
                // 获取提示时间
                adMsgTime = json.get("data").getAsJsonObject().get("ad_msg_time").getAsString();

                Utils.runOnUiThread(new Runnable() {
                    public void run() {
                        Log.d("Zeno_", "更新次数：" + AdConfigManager.getInstance().getKsAdLimit());
                        // 找到TextView并更新文本
                        if (videoText != null) {
                            videoText.setText(String.format("看视频赚金币 (%s/%s)", todayAdCount, AdConfigManager.getInstance().getVideoAdLimit()));
                        }
                        if (ksText != null) {
                            ksText.setText(String.format("快手 (%s/%s)", ksAdCount, AdConfigManager.getInstance().getKsAdLimit()));
                        }
                        if (csjText != null) {
                            csjText.setText(String.format("穿山甲 (%s/%s)", csjAdCount, AdConfigManager.getInstance().getCsjAdLimit()));
                        }
                        if (gdtText != null) {
                            gdtText.setText(String.format("优量汇 (%s/%s)", gdtAdCount, AdConfigManager.getInstance().getGdtAdLimit()));
                        }
                        if (baiduText != null) {
                            baiduText.setText(String.format("百度 (%s/%s)", baiduAdCount, AdConfigManager.getInstance().getBaiduAdLimit()));
                        }
                    }
                });
            }
            public void onFailure(Call call, IOException e) {
            }
        });
    }
}
