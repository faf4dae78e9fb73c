/*
 * Static helpers that call the backend through ApiClient, parse the JSON replies with Gson, and
 * push the results into views, dialogs and shared static fields. Each rewarded-ad flow starts by
 * posting to /api/ad/SkitsUnlock_time_text. Its data.type decides what happens next: the task
 * button is locked, a countdown runs through startCountdown, or an ad is loaded. During the ad,
 * the listener reports the watch with reportAdWatch, and on close it claims the reward with
 * grantAdReward or grantAdRewardWithCount. Other methods fetch counters, lottery spins, team
 * levels, announcements and episode prices into public statics that other screens read later. View
 * changes are posted through Utils.runOnUiThread, and a missing JSON key makes the chained get
 * calls throw inside onSuccess.
 */
package com.zenrira.yixun.curl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenrira.yixun.ad.RewardAdLoader;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.data.UserInfo;
import com.zenrira.yixun.manager.AccountManager;
import com.zenrira.yixun.manager.AdConfigManager;
import com.zenrira.yixun.manager.LocationReporter;
import com.zenrira.yixun.manager.UserInfoManager;
import com.zenrira.yixun.newmod.episode.config.EpisodeConfig;
import com.zenrira.yixun.newmod.episode.view.RewardDialog;
import com.zenrira.yixun.newmod.ks.activity.MyTeamActivity;
import com.zenrira.yixun.newmod.ks.adapter.MyTeamContentAdapter;
import com.zenrira.yixun.newmod.ks.data.TeamData;
import com.zenrira.yixun.newmod.ks.entity.TeamMember;
import com.zenrira.yixun.utils.AdRewardUtils;
import com.zenrira.yixun.utils.LogUtils;
import com.zenrira.yixun.utils.ToastMaker;
import com.zenrira.yixun.utils.ViewUtils;
import com.unity3d.scar.adapter.common.Utils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardInfo;
import com.yxrj.xintongshijie.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;

public class AdRewardManager {
    /**
     * adMsgTime is written by updateAdCountLabels and secondAdMsgTime by updateAggregatorCount.
     * Both hold data.ad_msg_time from the same ad_task endpoint as a string, and each method
     * writes only its own field, so a refresh from one leaves the other's copy unchanged.
     */
    public static String adMsgTime = "",secondAdMsgTime ="";
    private static UserInfo userInfo;
    /**
     * Only assigned here and private, so reportAdWatch always sends dividends as "0".
     */
    private static String dividends = "0";
    /**
     * Copied from WMRewardInfo.isReward() at the start of each grant call and reset to false once
     * the server answers code 1. After a failed or refused claim it keeps the SDK value until the
     * next grant call overwrites it. Both grant methods share this one field.
     */
    private static boolean isRewarded = false;
    /**
     * The counters without the second prefix are written by updateAdCountLabels.
     * secondTodayAllSigmob and the second* fields on the next line are written by
     * updateAggregatorCount. Both sets come from the same ad_task keys: for example, ks_all_sigmob
     * fills ksSigmob or secondKsSigmob depending on which method ran.
     */
    public static int secondTodayAllSigmob,todayAllSigmob,ksSigmob,csjSigmob,gdtSigmob,baiduSigmob;
    public static int secondKsSigmob,secondCsjSigmob,secondGdtSigmob,secondBaiduSigmob;
    /**
     * Guards spinLottery's wheel animation. It is set true before a type-1 spin starts and cleared
     * in onAnimationEnd, so a spin reply that arrives mid-animation is dropped entirely.
     */
    public static boolean isSpinning;
    public static long timeMillis;
    /**
     * All set by spinLottery. gameAward, gameNum and adGameNum are read on every reply, whatever
     * the code. lotteryType, gameName, gameId and gameStatus change only when the code is 1.
     */
    public static int lotteryType,gameAward,gameId,gameStatus,gameNum,adGameNum; //大小转盘抽奖数据
    public static String gameName;
    /**
     * Set by fetchAdPeriod: 1 with a wait message when the server's data.type is 1 or more, and 0
     * with the ready text otherwise. Both keep their last value when the request fails, and both
     * start at 0 and null.
     */
    public static int periodStatus;
    public static String periodMessage;
    /**
     * Filled by fetchAnnouncement from data.id, data.announcement and data.textcontent before the
     * code is checked. They can therefore describe an announcement whose dialog was never shown.
     */
    public static int announcementId;
    public static String announcementTitle;//公告名称
    public static String announcementText;
    /**
     * fetchAnnouncement builds a new dialog only when this is null or not showing, so repeated
     * fetches while one is visible never stack a second copy on screen.
     */
    private static Dialog announcementDialog; // 用成员变量保存 Dialog 实例
    /**
     * showCustomerService applies the same rule: a visible service dialog blocks a new one, and
     * the new reply's content is dropped.
     */
    private static Dialog serviceDialog; // 用成员变量保存 Dialog 实例
    /**
     * task1Reward through task6Reward and signInGold come from /api/ad/update_task. secondTaskType
     * and taskType both hold data.task_type from /api/ad/ad_task; they are written by
     * updateAggregatorCount and updateAdCountLabels respectively.
     */
    public static int task1Reward,task2Reward,task3Reward,task4Reward,task5Reward,task6Reward,signInGold,secondTaskType,taskType;
    /**
     * Used for the toasts in unlockVipDrama and unlockSkitsWithGold. Nothing in this class assigns
     * it, so it must be set before those replies arrive.
     */
    public static Context appContext;
    /**
     * Reward info from the most recent onVideoRewarded. Each ad flow clears it before loading an
     * ad and checks it in onVideoAdClosed, so closing an ad that never rewarded claims nothing,
     * not the previous ad's reward. One static slot is shared by every flow in this class.
     */
    static WMRewardInfo lastRewardInfo;
    /**
     * Optional hook that fetchUserInfo calls on a network failure. While it is null, failures are
     * only logged.
     */
    public static FailureCallback failureCallback;
    public interface FailureCallback {
        void onFailure(Call call, IOException e);
    }
    /**
     * Refreshes a single counter label from /api/ad/ad_task. The seven data values are stored in
     * the second* statics first. The label is then set to the aggregate text with today_all_sigmob
     * over AdConfigManager.getAdLimit().
     */
    public static void updateAggregatorCount(TextView aggregatorSigmob) {


        ApiClient.get("/api/ad/ad_task", new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                // Fields are assigned one at a time. If a later key is missing, the earlier fields
                // are already updated, the exception stops the method, and the label is never
                // touched.
                secondTodayAllSigmob = jsonObject.get("data").getAsJsonObject().get("today_all_sigmob").getAsInt();
                secondKsSigmob = jsonObject.get("data").getAsJsonObject().get("ks_all_sigmob").getAsInt();
                secondCsjSigmob = jsonObject.get("data").getAsJsonObject().get("csj_all_sigmob").getAsInt();
                secondGdtSigmob = jsonObject.get("data").getAsJsonObject().get("gdt_all_sigmob").getAsInt();
                secondBaiduSigmob = jsonObject.get("data").getAsJsonObject().get("baidu_all_sigmob").getAsInt();
                secondTaskType = jsonObject.get("data").getAsJsonObject().get("task_type").getAsInt();
                secondAdMsgTime = jsonObject.get("data").getAsJsonObject().get("ad_msg_time").getAsString();

                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("Dong_", "更新次数：" + AdConfigManager.getInstance().getKsLimit());
                        // Example: today_all_sigmob 3 with an ad limit of 20 shows "聚合商 (3/20)".
                        aggregatorSigmob.setText(String.format("聚合商 (%s/%s)", secondTodayAllSigmob, AdConfigManager.getInstance().getAdLimit()));
                    }
                });



            }

            // A failed request is ignored, and the stored counters and label keep their old
            // values.
            @Override
            public void onFailure(Call call, IOException e) {

            }
        });

    }

    /**
     * Claims the reward for a finished ad at /api/ad/adaward_sigmob. It sends the reward flag,
     * both transaction ids and the current AdRewardUtils.adOrderSn. A null info returns before any
     * request. On code 1 it stores data.give_gold in EpisodeConfig.giveGold and shows a
     * RewardDialog; any other code only logs the reply.
     */
    public static void grantAdReward(WMRewardInfo info, Context context, IDJXDramaUnlockListener.CustomAdCallback adCallback){
        if(info == null){
            return;
        }
        isRewarded = info.isReward();
        String trans_id = info.getTrans_id();
        String thirdTrans_id = info.getThird_trans_id();
        // This is the same static that reportAdWatch reads. Both requests for one ad carry the
        // same order_sn unless the value changes between the two calls.
        String order_number = AdRewardUtils.adOrderSn;
        FormBody body = new FormBody.Builder()
                .add("isreward", isRewarded+"")
                .add("transid", trans_id)
                .add("order_sn", order_number)
                .add("third_trans_id", thirdTrans_id)
                .build();
        Log.d("广告订单编号:注册:",order_number);
        // This claim and reportAdWatch go through postThrottled with true, while
        // grantAdRewardWithCount uses plain post; the throttling itself is decided inside
        // ApiClient.
        ApiClient.postThrottled(true,"/api/ad/adaward_sigmob", body, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                int code = jsonObject.get("code").getAsInt();
                LogUtils.log(responseBody);
                // Only code 1 leads to reading data.give_gold and showing the dialog. Other codes
                // end here, with the reply only logged above.
                if(code == 1){
                    EpisodeConfig.giveGold = jsonObject.get("data").getAsJsonObject().get("give_gold").getAsInt();
                    isRewarded =false;
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RewardDialog rewardDialog = RewardDialog.create(context,true);
                            // Both buttons unlock the same way when adCallback passes
                            // ViewUtils.isValid. They call onShow with an empty string, then
                            // onRewardVerify with a successful DJXRewardAdResult and an empty map,
                            // then show a toast. Only the first button dismisses the dialog
                            // itself. The ad-task flows in this class pass null for adCallback.
                            rewardDialog.setButtons(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rewardDialog.dismiss();
                                    if(ViewUtils.isValid(adCallback)){
                                        adCallback.onShow("");
                                        Map map = new HashMap();
                                        adCallback.onRewardVerify(new DJXRewardAdResult(true, map));
                                        Utils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastMaker.makeText(context,"解锁成功").show();
                                            }
                                        });
                                    }

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                   if(ViewUtils.isValid(adCallback)){
                                       adCallback.onShow("");
                                       Map map = new HashMap();
                                       adCallback.onRewardVerify(new DJXRewardAdResult(true, map));
                                       Utils.runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               ToastMaker.makeText(context,"解锁成功").show();
                                           }
                                       });
                                   }
                                }
                            }).show();

                        }
                    });


                }
            }

            // Only the call is logged. No dialog appears and isRewarded keeps its value.
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.log("看完广告发放奖励失败:" + call);
            }
        });
    }
    /**
     * Claims a reward like grantAdReward, but sends no order_sn, uses plain ApiClient.post, and
     * also reports the remaining ad-lottery count. info must not be null, because it is
     * dereferenced at once. On code 1 it writes data.ad_game_num into adSpin and then shows the
     * same RewardDialog. startUnlockTimerAlt passes its kuaishouSigmob label as adSpin.
     */
    public static void grantAdRewardWithCount(WMRewardInfo info, Context context, IDJXDramaUnlockListener.CustomAdCallback adCallback,TextView adSpin){
        isRewarded = info.isReward();
        String trans_id = info.getTrans_id();
        String thirdTrans_id = info.getThird_trans_id();
        FormBody body = new FormBody.Builder()
                .add("isreward", isRewarded+"")
                .add("transid", trans_id)
                .add("third_trans_id", thirdTrans_id)
                .build();
        ApiClient.post("/api/ad/adaward_sigmob", body, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                int code = jsonObject.get("code").getAsInt();
                LogUtils.log(responseBody);
                if(code == 1){
                    EpisodeConfig.giveGold = jsonObject.get("data").getAsJsonObject().get("give_gold").getAsInt();

                    //查询广告次数
                    int adSpinCount = jsonObject.get("data").getAsJsonObject().get("ad_game_num").getAsInt();

                    isRewarded =false;
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: an ad_game_num of 4 shows "观看广告抽奖（剩余4次）" on adSpin.
                            adSpin.setText(String.format("观看广告抽奖（剩余%s次）",adSpinCount));
                            RewardDialog rewardDialog = RewardDialog.create(context,true);
                            // The buttons behave as in grantAdReward: each unlocks through
                            // adCallback only when it passes ViewUtils.isValid, and only the first
                            // button dismisses.
                            rewardDialog.setButtons(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rewardDialog.dismiss();
                                    if(ViewUtils.isValid(adCallback)){
                                        adCallback.onShow("");
                                        Map map = new HashMap();
                                        adCallback.onRewardVerify(new DJXRewardAdResult(true, map));
                                        Utils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastMaker.makeText(context,"解锁成功").show();
                                            }
                                        });
                                    }

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if(ViewUtils.isValid(adCallback)){
                                        adCallback.onShow("");
                                        Map map = new HashMap();
                                        adCallback.onRewardVerify(new DJXRewardAdResult(true, map));
                                        Utils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastMaker.makeText(context,"解锁成功").show();
                                            }
                                        });
                                    }
                                }
                            }).show();

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.log("看完广告发放奖励失败:" + call);
            }
        });
    }
    /**
     * Requests one spin from /api/Turntabled/game with the given type. The wheel turns only when
     * code is 1 and the server's data.type is 1. A non-1 code shows msg as a toast. Both
     * remaining-count labels are then refreshed, unless a spin is already running.
     */
    public static void spinLottery(Activity activity, Context context, TextView adSpinText,TextView pointSpinText,int type, ImageView wheelImage){
        FormBody body = new FormBody.Builder().add("type", String.valueOf(type)).build();
        ApiClient.post("/api/Turntabled/game", body, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                int code = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();
                // These three fields are read before the code is checked. A reply without them,
                // even a refusal, throws here, and neither label updates.
                gameAward = jsonObject.get("data").getAsJsonObject().get("game_award").getAsInt();
                gameNum = jsonObject.get("data").getAsJsonObject().get("game_num").getAsInt();
                adGameNum = jsonObject.get("data").getAsJsonObject().get("ad_game_num").getAsInt();
                Log.d("抽奖数据", "@@@:" + responseBody);
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(code == 1) {
                            // lotteryType comes from the server's answer, not from the value that
                            // was sent.
                            lotteryType = jsonObject.get("data").getAsJsonObject().get("type").getAsInt();
                            gameName = jsonObject.get("data").getAsJsonObject().get("game_name").getAsString();
                            gameId = jsonObject.get("data").getAsJsonObject().get("gamea_id").getAsInt();
                            gameStatus = jsonObject.get("data").getAsJsonObject().get("status").getAsInt();
                            if (lotteryType == 1) {
                                // The return exits the whole runnable. While a spin is running,
                                // this reply neither animates nor updates the two labels below,
                                // although the statics above already hold the new counts.
                                if (isSpinning) return;
                                isSpinning = true;
                                Log.d("大转盘@@@@", "抽奖111：" + isSpinning);
                                // gameAward is 1-based and must be 1 to 7 to index
                                // rewardRotations. Example: gameAward 3 gives index 2 and offset
                                // 122, so the wheel turns to 1922 degrees, which is five full
                                // turns of 360 plus 122.
                                int awardIndex = gameAward-1;
                                int[] rewardRotations = { 0, 61, 122, 166, 235, 287,328};
                                int rotations = 1800 + rewardRotations[awardIndex]; // 5圈+偏移角度
                                wheelImage.setRotation(0);

                            // Rotation is an angle, so 1922 rests at the same visual position as
                            // 122. The extra 1800 only adds turns before the wheel settles on the
                            // prize.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(wheelImage, "rotation", 0, rotations);
                            // Four seconds with a DecelerateInterpolator: the wheel starts fast
                            // and slows into its final offset.
                            animator.setDuration(4000);
                            animator.setInterpolator(new DecelerateInterpolator());
                            animator.start();
                            // 监听动画结束
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    isSpinning = false;
                                    Log.d("大转盘@@@@", "抽奖222：" + isSpinning);
                                    CommonUtils.showToast(activity, "恭喜中奖：" + (awardIndex + 1) + "\n" + "奖品名称：" + gameName);
                                }
                            });


                            }

                        }else {
                            // Any code other than 1 shows the server msg. The counts read above
                            // still refresh the labels.
                            CommonUtils.showToast(activity, msg);
                        }
                        // Example: ad_game_num 2 and game_num 5 show "观看广告抽奖（剩余2次）" and
                        // "切换积分抽奖（剩余5次）".
                        adSpinText.setText(String.format("观看广告抽奖（剩余%s次）", adGameNum));
                        pointSpinText.setText(String.format("切换积分抽奖（剩余%s次）", gameNum));


                    }
                });


            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("抽奖数据", "@@@:"+e.getMessage());

            }
        });
    }

    /**
     * Fetches team data from /api/Identitylevel/teamlevel for the given type. The page argument
     * only selects which part of the reply is used. For page 1 it writes the direct and indirect
     * counts into MyTeamActivity.teamSummary and touches no views. For any other page it replaces
     * TeamData.teamList, hands it to the adapter, and sets the total and today labels.
     */
    public static void loadTeamLevel(int type, MyTeamContentAdapter adapter, TextView totalText,TextView todayText,int page) {
        // The query always carries page 1 and limit 100. For example, type 2 requests
        // ...?type=2&page=1&limit=100.
        ApiClient.get(String.format("/api/Identitylevel/teamlevel?type=%s&page=%s&limit=%s", type, 1, 100), new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                LogUtils.log(responseBody);
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                if(page==1){
                    int puid_num = jsonObject.get("data").getAsJsonObject().get("puid_num").getAsInt();
                    int two_num = jsonObject.get("data").getAsJsonObject().get("two_num").getAsInt();
                    String direct = String.format("直推(%s)", puid_num);
                    String indirect = String.format("间推(%s)", two_num);
                    // A non-empty list gets slots 0 and 1 overwritten, and an empty one gets both
                    // entries appended. Repeated loads therefore keep the summary at two entries
                    // instead of growing it.
                    if (MyTeamActivity.teamSummary != null && MyTeamActivity.teamSummary.size() > 0) {
                        MyTeamActivity.teamSummary.set(0, direct);
                        MyTeamActivity.teamSummary.set(1, indirect);
                    } else {
                        MyTeamActivity.teamSummary.add(direct);
                        MyTeamActivity.teamSummary.add(indirect);
                    }


                }else{
                    // The member rows sit at data.list.data. The TypeToken lets Gson build
                    // TeamMember objects; a raw List type would not carry the element type.
                    JsonArray dataArray = jsonObject.get("data").getAsJsonObject().getAsJsonObject("list").getAsJsonObject().get("data").getAsJsonArray();
                    TeamData.teamList = gson.fromJson(dataArray, new TypeToken<List<TeamMember>>() {}.getType());
                    adapter.setData(TeamData.teamList);

                    // total and today_num are read inside the UI runnable, so a missing key throws
                    // on the UI thread rather than in the network callback.
                    Utils.runOnUiThread(() -> {
                        //查询总下级人数、今日新增人数
                        int totalTeam = jsonObject.get("data").getAsJsonObject().get("total").getAsInt();
                        // totalText shows data.total and todayText shows data.today_num.
                        totalText.setText(String.valueOf(totalTeam));
                        int todayTeam = jsonObject.get("data").getAsJsonObject().get("today_num").getAsInt();
                        todayText.setText(String.valueOf(todayTeam));
                    });
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.log(e);
            }
        });
    }
    /**
     * Refreshes all five counter labels from /api/ad/ad_task. The unprefixed counters, taskType
     * and adMsgTime are stored first. Each label shows done over the matching AdConfigManager
     * limit; for example, ks_all_sigmob 2 with a limit of 10 shows "(2/10)" after the label's
     * name. A failed request leaves all labels as they were.
     */
    public static void updateAdCountLabels(TextView aggregatorSigmob, TextView kuaishouSigmob,TextView pangleSigmob,TextView tencentSigmob,TextView baiduLabel) {
        ApiClient.get("/api/ad/ad_task", new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                todayAllSigmob = jsonObject.get("data").getAsJsonObject().get("today_all_sigmob").getAsInt();
                ksSigmob = jsonObject.get("data").getAsJsonObject().get("ks_all_sigmob").getAsInt();
                csjSigmob = jsonObject.get("data").getAsJsonObject().get("csj_all_sigmob").getAsInt();
                gdtSigmob = jsonObject.get("data").getAsJsonObject().get("gdt_all_sigmob").getAsInt();
                baiduSigmob = jsonObject.get("data").getAsJsonObject().get("baidu_all_sigmob").getAsInt();

                taskType = jsonObject.get("data").getAsJsonObject().get("task_type").getAsInt();
                adMsgTime = jsonObject.get("data").getAsJsonObject().get("ad_msg_time").getAsString();



                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("Dong_", "更新次数：" + jsonObject);
                        aggregatorSigmob.setText(String.format("看广告 (%s/%s)", todayAllSigmob,AdConfigManager.getInstance().getAdLimit()));
                        kuaishouSigmob.setText(String.format("快手 (%s/%s)", ksSigmob, AdConfigManager.getInstance().getKsLimit()));
                        pangleSigmob.setText(String.format("穿山甲 (%s/%s)", csjSigmob, AdConfigManager.getInstance().getCsjLimit()));
                        tencentSigmob.setText(String.format("优量汇 (%s/%s)", gdtSigmob, AdConfigManager.getInstance().getGdtLimit()));
                        baiduLabel.setText(String.format("百度 (%s/%s)", baiduSigmob, AdConfigManager.getInstance().getBaiduLimit()));

                    }
                });
            }
            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }
    /**
     * Loads the per-task reward amounts and the sign-in gold into static fields. Nothing is shown
     * here. A failed request keeps the previous values, which start at 0.
     */
    public static void updateTaskRewards() {
        ApiClient.get("/api/ad/update_task", new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                Gson gson = new Gson();
                JsonObject data = gson.fromJson(responseBody, JsonObject.class).get("data").getAsJsonObject();
                task1Reward = data.get("task1").getAsInt();
                task2Reward = data.get("task2").getAsInt();
                task3Reward = data.get("task3").getAsInt();
                task4Reward = data.get("task4").getAsInt();
                task5Reward = data.get("task5").getAsInt();
                task6Reward = data.get("task6").getAsInt();
                // JSON keys match case-sensitively, so this one must stay Sign_in_gold with its
                // capital S, unlike the lowercase task keys.
                signInGold = data.get("Sign_in_gold").getAsInt();
                Log.d("签到奖项", String.valueOf(data));
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }
    /**
     * Asks /api/ad/period whether an ad may be watched now. The answer is stored in periodStatus
     * and periodMessage for callers to read later; nothing is displayed here.
     */
    public static void fetchAdPeriod() {

        ApiClient.get("/api/ad/period", new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                JsonObject data = jsonObject.getAsJsonObject("data");

                String message = jsonObject.get("msg").getAsString();
                int type = data.get("type").getAsInt();
                String time = data.get("time").getAsString();
                // Any data.type of 1 or more sets the wait state. data.time is parsed as seconds:
                // above 60 it is shown in whole minutes by integer division, so 150 gives
                // "等待2分后再试"; 60 or less stays in seconds, so 45 gives "等待45秒再试". A non-numeric
                // time throws NumberFormatException before either field changes.
                if (type >= 1) {
                    int timeInt = Integer.parseInt(time);
                    if(timeInt>60){
                        periodMessage =message + "\n"+ "等待"+(timeInt/60) + "分后再试";
                    }else {
                        periodMessage =message + "\n"+ "等待"+(timeInt) + "秒再试";
                    }

                    periodStatus =1;
                }else {
                    periodMessage ="可以观看";
                    periodStatus =0;

                }

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }

        });
    }
    /**
     * Posts a record id to /api/ad/Reflect_record_editor. Code 1 shows "正在阅读", any other code
     * shows nothing, and a network failure shows "系统繁忙".
     */
    public static void reportReflectRecord(Context context, int id){

        FormBody body = new FormBody.Builder().add("id", String.valueOf(id)).build();
        ApiClient.post("/api/ad/Reflect_record_editor", body, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                int code = jsonObject.get("code").getAsInt();
                if (code == 1) {
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMaker.makeText(context, "正在阅读").show();
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastMaker.makeText(context, "系统繁忙").show();

            }
        });
    }
    /**
     * Sends the SDK error as String.valueOf text, so a null error is reported as the string
     * "null". The parsed reply is not acted on.
     */
    public static void reportAdError(WindMillError windMillAdError){
        FormBody body = new FormBody.Builder()
                .add("rewardaderror", String.valueOf(windMillAdError))
                .build();
        ApiClient.post("/api/ad/watchAd_error", body, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("Dong", "看完广告发放奖励失败:" + call);
            }
        });

    }
    /**
     * Reports a watched ad to /api/ad/watchAd_sigmob. The request carries the user's token and id,
     * the device id and model, the ad's load id as transid, its eCPM, the shared order number and
     * distinguish. The user comes from UserInfoManager at call time, so it must be loaded before
     * any ad flow reaches onVideoRewarded. Code 1 shows "奖励已发放", and other codes only log.
     */
    public static void reportAdWatch(AdInfo watchInfo,
                                     Context context, WMRewardInfo info, int distinguish){
        userInfo = UserInfoManager.getInstance().getUserInfo();
        String eCPM = watchInfo.geteCPM();
        String loadId = watchInfo.getLoadId();
        String lat = LocationReporter.getInstance().getLatitude();
        String lon = LocationReporter.getInstance().getLongitude();
        String order_number = AdRewardUtils.adOrderSn;
        FormBody.Builder bodyBuilder = new FormBody.Builder()
                .add("token", userInfo.getToken())
                .add("uid", String.valueOf(userInfo.getUserId()))
                .add("android_id", AccountManager.getInstance().getAndroidId())
                .add("phone_type", AccountManager.getInstance().getPhoneType())//手机型号
                .add("transid", loadId)
                .add("dividends", dividends)
                .add("key_eCPM", String.valueOf(eCPM))
                .add("order_sn", order_number)
                .add("distinguish", String.valueOf(distinguish));
        // Location is optional. lat and lon are each added only when non-null and non-empty, so
        // the form carries neither, one or both.
        if (lat != null && !lat.isEmpty()) {
            bodyBuilder.add("lat", lat);
        }
        if (lon != null && !lon.isEmpty()) {
            bodyBuilder.add("lon", lon);
        }

        FormBody body = bodyBuilder.build();
        Log.d("广告订单编号:注册:",order_number);
        // Every ad flow here calls this from onVideoRewarded. The claim in onVideoAdClosed runs
        // only after that callback has stored lastRewardInfo, so this report is always sent before
        // grantAdReward for the same ad.
        ApiClient.postThrottled(true,"/api/ad/watchAd_sigmob", body, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                LogUtils.log(responseBody);
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                int code = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();
                if (code == 1) {
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMaker.makeText(context, "奖励已发放").show();
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.log("看完广告发放奖励失败:" + call);
            }
        });
    }
    /**
     * Unlocks a VIP episode through /api/ad/vip_gold_skits. num is EpisodeConfig.unlockGold when
     * usePoint is true and 0 otherwise; for example, unlockGold 30 sends "30" or "0". The other
     * fields describe the episode from DJXDrama. Code 1 unlocks through adCallback and shows the
     * server msg.
     */
    public static void unlockVipDrama(IDJXDramaUnlockListener.CustomAdCallback adCallback,
                                          DJXDrama video , boolean usePoint, IDJXWidget widget){
        Log.i("Dong",video+"");
        FormBody body = new FormBody.Builder()
                .add("num", String.valueOf(usePoint?EpisodeConfig.unlockGold:0))
                .add("shortplay_id", String.valueOf(video.id))
                .add("category_id", String.valueOf(video.typeId))
                .add("category_name", String.valueOf(video.type))
                .add("title", video.title)
                .add("index", String.valueOf(video.index))
                .add("total", String.valueOf(video.total))
                .build();
        ApiClient.post("/api/ad/vip_gold_skits", body, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {

                LogUtils.log("积分扣除状态", responseBody);
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                int code = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();
                // adCallback is called here without a check, so callers must pass a non-null
                // callback for a successful unlock to go through.
                if (code == 1) {
                    adCallback.onShow("");
                    Map map = new HashMap();
                    adCallback.onRewardVerify(new DJXRewardAdResult(true, map));
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMaker.makeText(appContext, msg).show();
                        }
                    });

                } else {

                    // A refusal with points moves the widget to the previous index and straight
                    // back; for example, index 5 sets 4 and then 5, then shows msg. A refusal
                    // without points shows nothing.
                    if (usePoint) {
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                widget.setCurrentDramaIndex(video.index - 1);
                                widget.setCurrentDramaIndex(video.index);
                                ToastMaker.makeText(appContext, msg).show();

                            }
                        });
                    }
                }
            }

            // A network failure shows "系统繁忙" and leaves adCallback uncalled, so the episode is not
            // unlocked.
            @Override
            public void onFailure(Call call, IOException e) {

                ToastMaker.makeText(appContext, "系统繁忙").show();

            }
        });
    }
    /**
     * Reloads the user profile from /api/user/userinfo and hands the raw reply to
     * CommonUtils.handleLoginResponse with a null second argument. On a network failure it logs
     * the error and forwards it to failureCallback when one is set.
     */
    public static void fetchUserInfo() {
        ApiClient.get("/api/user/userinfo", new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                CommonUtils.handleLoginResponse(responseBody,null);
            }
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "网络请求失败：" + e.getMessage());
                // 回调失败处理
                if (failureCallback != null) {
                    failureCallback.onFailure(call, e);
                }
            }


        });
    }

    /**
     * Ad-task gate for one button. It posts diff_ad_num and branches on data.type: 3 marks the
     * button finished and disabled and shows the limit toast; 1 or 2 starts a countdown from
     * data.date_time; 0 loads a rewarded ad; any other value does nothing. All five response
     * fields are read before branching, so each must be present even when the type is 3.
     */
    public static void startUnlockTimer(Activity activity, Context context,TextView kuaishouSigmob, String diffAdNum, Button reward) {
        FormBody body = new FormBody.Builder().add("diff_ad_num", String.valueOf(diffAdNum)).build();
        ApiClient.post("/api/ad/SkitsUnlock_time_text", body, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                LogUtils.log("SkitsUnlock_time==>" + responseBody);
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                String msg = jsonObject.get("msg").getAsString();
                int type = jsonObject.get("data").getAsJsonObject().get("type").getAsInt();
                String time = jsonObject.get("data").getAsJsonObject().get("time").getAsString();
                String timeMsg = jsonObject.get("data").getAsJsonObject().get("time_msg").getAsString();
                String dateTime = jsonObject.get("data").getAsJsonObject().get("date_time").getAsString();
                Log.i("Dong_广告倒计时", "时间:" + jsonObject);
                // Example: type 3 with a time of "明日" shows "广告次数已上限明日". The time text is appended
                // straight after the fixed prefix.
                if (type == 3) {
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            reward.setBackgroundResource(R.drawable.button_gray);
                            reward.setText(String.format( "已完成"));
                            reward.setEnabled(false);


                            ToastMaker.makeText(context, String.format("%s%s", "广告次数已上限", time)).show();
                        }
                    });

                } else if (type == 2 || type == 1) {
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startCountdown(diffAdNum,reward, time, timeMsg,dateTime);
                            CommonUtils.showToast(activity, String.format("%s%s%s", msg, time, timeMsg));
                        }
                    });


                } else if (type == 0) {
                    // Cleared before the new ad, so onVideoAdClosed can only see reward info set
                    // by this ad's onVideoRewarded.
                    lastRewardInfo =null;
                    // The loader is not stored anywhere; the listener below is its only link back
                    // to this flow.
                    new RewardAdLoader(activity ,context, new WMRewardAdListener() {
                        @Override
                        public void onVideoAdClicked(AdInfo adInfo) {
                        }

                        @Override
                        public void onVideoAdClosed(AdInfo adInfo) {
                            // With no reward, there is no claim: an ad closed early skips both the
                            // label refresh and grantAdReward.
                            if(!ViewUtils.isValid(lastRewardInfo)){
                                return ;
                            }
                            // kuaishouSigmob is passed as updateAggregatorCount's single label, so
                            // it ends up showing the aggregate "聚合商 (n/limit)" text. grantAdReward
                            // gets null for adCallback, so there is no episode callback to unlock
                            // through.
                            updateAggregatorCount(kuaishouSigmob);
                            grantAdReward(lastRewardInfo,context, null);
                        }

                        @Override
                        public void onVideoAdLoadError(WindMillError error, String placementId) {
                        }
                        @Override
                        public void onVideoAdLoadSuccess(String placementId) {
                        }

                        @Override
                        public void onVideoAdPlayEnd(AdInfo adInfo) {
                        }

                        @Override
                        public void onVideoAdPlayError(WindMillError error, String placementId) {
                            LogUtils.log(placementId);
                        }

                        @Override
                        public void onVideoAdPlayStart(AdInfo adInfo) {
                        }

                        @Override
                        public void onVideoRewarded(AdInfo watchInfo, WMRewardInfo rewardInfo) {
                            // The watch report goes out first, and the info is stored afterwards
                            // for the close handler to claim.
                            reportAdWatch(watchInfo,context, rewardInfo,0);
                            lastRewardInfo =rewardInfo;
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.log("服务器错误=" + e);
            }
        });
    }
    /**
     * The same gate and branches as startUnlockTimer. Here, though, the ad's close claims through
     * grantAdRewardWithCount, which writes the remaining lottery count into kuaishouSigmob instead
     * of refreshing a counter label.
     */
    public static void startUnlockTimerAlt(Activity activity, Context context,TextView kuaishouSigmob, String diffAdNum, Button reward) {
        FormBody body = new FormBody.Builder().add("diff_ad_num", String.valueOf(diffAdNum)).build();
        ApiClient.post("/api/ad/SkitsUnlock_time_text", body, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                LogUtils.log("SkitsUnlock_time==>" + responseBody);
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                String msg = jsonObject.get("msg").getAsString();
                int type = jsonObject.get("data").getAsJsonObject().get("type").getAsInt();
                String time = jsonObject.get("data").getAsJsonObject().get("time").getAsString();
                String timeMsg = jsonObject.get("data").getAsJsonObject().get("time_msg").getAsString();
                String dateTime = jsonObject.get("data").getAsJsonObject().get("date_time").getAsString();
                // data.ad_game_num is read and discarded. A reply without it still throws here,
                // before any branch runs.
                jsonObject.get("data").getAsJsonObject().get("ad_game_num").getAsString();

                Log.i("Dong_广告倒计时", "时间:" + jsonObject);
                if (type == 3) {
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            reward.setBackgroundResource(R.drawable.button_gray);
                            reward.setText(String.format( "已完成"));
                            reward.setEnabled(false);


                            ToastMaker.makeText(context, String.format("%s%s", "广告次数已上限", time)).show();
                        }
                    });

                } else if (type == 2 || type == 1) {
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startCountdown(diffAdNum,reward, time, timeMsg,dateTime);
                            CommonUtils.showToast(activity, String.format("%s%s%s", msg, time, timeMsg));
                        }
                    });


                } else if (type == 0) {
                    // Cleared for the same reason as in startUnlockTimer: the close check must
                    // only see this ad's reward.
                    lastRewardInfo =null;
                    new RewardAdLoader( activity,context, new WMRewardAdListener() {
                        @Override
                        public void onVideoAdClicked(AdInfo adInfo) {
                        }

                        @Override
                        public void onVideoAdClosed(AdInfo adInfo) {
                            if(!ViewUtils.isValid(lastRewardInfo)){
                                return ;
                            }
                            // No separate label refresh happens here; grantAdRewardWithCount
                            // updates kuaishouSigmob itself when the claim succeeds.
                            grantAdRewardWithCount(lastRewardInfo,context, null, kuaishouSigmob);
                        }

                        @Override
                        public void onVideoAdLoadError(WindMillError error, String placementId) {
                        }
                        @Override
                        public void onVideoAdLoadSuccess(String placementId) {
                        }

                        @Override
                        public void onVideoAdPlayEnd(AdInfo adInfo) {
                        }

                        @Override
                        public void onVideoAdPlayError(WindMillError error, String placementId) {
                            LogUtils.log(placementId);
                        }

                        @Override
                        public void onVideoAdPlayStart(AdInfo adInfo) {
                        }

                        @Override
                        public void onVideoRewarded(AdInfo watchInfo, WMRewardInfo rewardInfo) {
                            reportAdWatch(watchInfo,context, rewardInfo,0);
                            lastRewardInfo =rewardInfo;
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.log("服务器错误=" + e);
            }
        });
    }

    /**
     * Same server check as startUnlockTimer, but taskButton is the button being driven. A rewarded close
     * refreshes all provider labels, not only the aggregate one.
     */
    public static void startAdTaskUnlock(Activity activity, Context context, TextView aggregatorSigmob, TextView kuaishouSigmob,
                                         TextView csjSigmob, TextView gdtSigmob, TextView baiduSigmob, String dayLimit, Button taskButton,
                                         Button ksButton, Button csjButton, Button gdtButton, Button baiduButton) {
        // dayLimit is sent in the same diff_ad_num field that the single-button gates use.
        FormBody body = new FormBody.Builder().add("diff_ad_num", String.valueOf(dayLimit)).build();
        ApiClient.post("/api/ad/SkitsUnlock_time_text", body, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                LogUtils.log("SkitsUnlock_time==>" + responseBody);
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                String msg = jsonObject.get("msg").getAsString();
                int type = jsonObject.get("data").getAsJsonObject().get("type").getAsInt();
                String time = jsonObject.get("data").getAsJsonObject().get("time").getAsString();
                String timeMsg = jsonObject.get("data").getAsJsonObject().get("time_msg").getAsString();
                String dateTime = jsonObject.get("data").getAsJsonObject().get("date_time").getAsString();
                Log.i("Dong_广告倒计时", "时间:" + jsonObject);
                // Type 3 locks taskButton only. The provider buttons passed in are not changed by
                // any branch.
                if (type == 3) {
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            taskButton.setBackgroundResource(R.drawable.button_gray);
                            taskButton.setText(String.format( "已完成"));
                            taskButton.setEnabled(false);

                            ToastMaker.makeText(context, String.format("%s%s", "广告次数已上限", time)).show();
                        }
                    });

                } else if (type == 2 || type == 1) {
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The countdown drives taskButton, which keeps it gray and disabled
                            // until onFinish restores it.
                            startCountdown(dayLimit,taskButton, time, timeMsg,dateTime);
                            CommonUtils.showToast(activity, String.format("%s%s%s", msg, time, timeMsg));
                        }
                    });


                } else if (type == 0) {
                    lastRewardInfo =null;
                    // Every ad callback, including click, load, play and close, restores taskButton to
                    // "去完成". This undoes the disabled "请求中" state that prepareButton sets.
                    new RewardAdLoader(activity, context, new WMRewardAdListener() {
                        @Override
                        public void onVideoAdClicked(AdInfo adInfo) {
                            enableButtonComplete(taskButton);
                        }

                        @Override
                        public void onVideoAdClosed(AdInfo adInfo) {
                            enableButtonComplete(taskButton);

                            // A close without a prior onVideoRewarded returns right after
                            // restoring the button, leaving the labels and the reward untouched.
                            if(lastRewardInfo == null){
                                return ;
                            }
                            // The label refresh and the reward claim are separate asynchronous
                            // requests, so the counters may update before or after the reward
                            // dialog appears.
                            updateAdCountLabels(aggregatorSigmob,kuaishouSigmob,csjSigmob,gdtSigmob,baiduSigmob);
                            grantAdReward(lastRewardInfo,context, null);
                        }

                        @Override
                        public void onVideoAdLoadError(WindMillError error, String placementId) {

                            enableButtonComplete(taskButton);

                        }
                        @Override
                        public void onVideoAdLoadSuccess(String placementId) {
                            enableButtonComplete(taskButton);
                        }
                        @Override
                        public void onVideoAdPlayEnd(AdInfo adInfo) {
                            enableButtonComplete(taskButton);

                        }

                        @Override
                        public void onVideoAdPlayError(WindMillError error, String placementId) {
                            LogUtils.log(placementId);
                            enableButtonComplete(taskButton);

                        }

                        @Override
                        public void onVideoAdPlayStart(AdInfo adInfo) {
                            enableButtonComplete(taskButton);

                        }

                        @Override
                        public void onVideoRewarded(AdInfo watchInfo, WMRewardInfo rewardInfo) {
                            enableButtonComplete(taskButton);

                            // The report is sent before lastRewardInfo is stored, which is the
                            // order the close handler relies on.
                            reportAdWatch(watchInfo,context, rewardInfo,0);
                            lastRewardInfo =rewardInfo;
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.log("服务器错误=" + e);
            }
        });
    }

    /**
     * Puts a button into the waiting state: disabled, labelled "请求中", with a gray background.
     * enableButtonComplete is its inverse, and the multi-button ad flows call that from every ad
     * callback.
     */
    public static void prepareButton(Button b) {
        b.setEnabled(false);
        b.setText("请求中");
        b.setBackgroundResource(R.drawable.button_gray);
    }

    /**
     * Restores the ready state: enabled, labelled "去完成", with a purple background.
     * startCountdown's onFinish leaves a button in the same state.
     */
    public static void enableButtonComplete(Button b) {
        b.setEnabled(true);
        b.setText("去完成");
        b.setBackgroundResource(R.drawable.button_purple);
    }

    /**
     * Fetches customer-service HTML from /api/ad/contactqq and shows it in the announcement layout
     * with the title "客服中心". If a service dialog is already showing, it is left as it is and the
     * new content is dropped.
     */
    public static void showCustomerService(Context context){
        ApiClient.get("/api/ad/contactqq", new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                // data is the HTML itself, read with getAsString, so a reply whose data is an
                // object or array throws here.
                String data = jsonObject.get("data").getAsString();
                Log.i("TAG客服联系", "客服联系: " + data);
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 检查 Dialog 是否已经存在
                        if (serviceDialog == null || !serviceDialog.isShowing()) {
                            serviceDialog = new Dialog(context);
                            serviceDialog.setContentView(R.layout.announcement_layout);
                            // ColorDrawable(0) is fully transparent, so only the layout's own
                            // drawing shows. setWindowAnimations(0) removes the window's open and
                            // close animation.
                            serviceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            serviceDialog.setCanceledOnTouchOutside(false);
                            serviceDialog.getWindow().setWindowAnimations(0);

                            WebView webView = serviceDialog.findViewById(R.id.webView);
                            webView.setVisibility(View.GONE);
                            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                            webView.setVisibility(View.VISIBLE);

                            TextView notifyText = serviceDialog.findViewById(R.id.notifytext);
                            notifyText.setText(String.format("%s", "客服中心"));
                            // show() runs before the close listener is attached. Both steps happen
                            // in the same UI-thread task, so no click is handled in between.
                            serviceDialog.show();

                            Button noBtn = serviceDialog.findViewById(R.id.ann_btn);
                            noBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The static is checked again at click time because it may
                                    // have been replaced or dismissed since this listener was
                                    // attached.
                                    if(serviceDialog != null && serviceDialog.isShowing()){
                                        serviceDialog.dismiss();
                                    }
                                }
                            });

                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Works like startAdTaskUnlock, but first stores adID in the static RewardAdLoader.adScene,
     * where it stays until another call changes it. The close handler checks lastRewardInfo
     * through ViewUtils.isValid before refreshing labels and claiming.
     */
    public static void showPlatformAd(Activity activity, Context context, TextView aggregatorSigmob, TextView kuaishouSigmob,
                                        TextView csjSigmob, TextView gdtSigmob, TextView baiduSigmob, String adID, String dayLimit, Button taskButton,
                                        Button ksButton, Button csjButton, Button gdtButton, Button baiduButton) {
        // Set before the request, so it is already in place when the type 0 branch builds the
        // loader.
        RewardAdLoader.adScene =adID;
        FormBody body = new FormBody.Builder().add("diff_ad_num", String.valueOf(dayLimit)).build();
        ApiClient.post("/api/ad/SkitsUnlock_time_text", body, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                LogUtils.log("SkitsUnlock_time==>" + responseBody);
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                String msg = jsonObject.get("msg").getAsString();
                int type = jsonObject.get("data").getAsJsonObject().get("type").getAsInt();
                String time = jsonObject.get("data").getAsJsonObject().get("time").getAsString();
                String timeMsg = jsonObject.get("data").getAsJsonObject().get("time_msg").getAsString();
                String dateTime = jsonObject.get("data").getAsJsonObject().get("date_time").getAsString();
                // The same three outcomes as the other gates: 3 locks taskButton, 1 or 2 counts
                // down, and 0 loads an ad. Unlike those gates, the reply is not logged a second
                // time here.
                if (type == 3) {
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            taskButton.setBackgroundResource(R.drawable.button_gray);
                            taskButton.setText(String.format( "已完成"));
                            taskButton.setEnabled(false);

                            ToastMaker.makeText(context, String.format("%s%s", "广告次数已上限", time)).show();
                        }
                    });

                } else if (type == 2 || type == 1) {
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startCountdown(dayLimit,taskButton, time, timeMsg,dateTime);
                            CommonUtils.showToast(activity, String.format("%s%s%s", msg, time, timeMsg));
                        }
                    });


                } else if (type == 0) {
                    // Cleared so that the close handler can only claim a reward from this ad.
                    lastRewardInfo =null;
                    new RewardAdLoader(activity, context, new WMRewardAdListener() {
                        @Override
                        public void onVideoAdClicked(AdInfo adInfo) {
                            enableButtonComplete(taskButton);
                        }

                        @Override
                        public void onVideoAdClosed(AdInfo adInfo) {
                            enableButtonComplete(taskButton);

                            if(!ViewUtils.isValid(lastRewardInfo)){
                                return ;
                            }
                            // Refreshes the five counters and then claims the reward with no
                            // adCallback, exactly as startAdTaskUnlock does.
                            updateAdCountLabels(aggregatorSigmob,kuaishouSigmob,csjSigmob,gdtSigmob,baiduSigmob);
                            grantAdReward(lastRewardInfo,context, null);
                        }

                        @Override
                        public void onVideoAdLoadError(WindMillError error, String placementId) {

                            enableButtonComplete(taskButton);

                        }
                        @Override
                        public void onVideoAdLoadSuccess(String placementId) {
                            enableButtonComplete(taskButton);
                        }
                        @Override
                        public void onVideoAdPlayEnd(AdInfo adInfo) {
                            enableButtonComplete(taskButton);

                        }

                        @Override
                        public void onVideoAdPlayError(WindMillError error, String placementId) {
                            LogUtils.log(placementId);
                            enableButtonComplete(taskButton);

                        }

                        @Override
                        public void onVideoAdPlayStart(AdInfo adInfo) {
                            enableButtonComplete(taskButton);

                        }

                        @Override
                        public void onVideoRewarded(AdInfo watchInfo, WMRewardInfo rewardInfo) {
                            enableButtonComplete(taskButton);

                            reportAdWatch(watchInfo,context, rewardInfo,0);
                            lastRewardInfo =rewardInfo;
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.log("服务器错误=" + e);
            }
        });
    }

    /**
     * Checks /api/ad/getip. Code 0 shows msg in CommonUtils.showAlertDialog with 0 as its last
     * argument, and any other code shows nothing. data must be a string in every reply, because it
     * is read before the check.
     */
    public static void checkIpRestriction(Activity activity){
        ApiClient.get("/api/ad/getip", new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                Log.d("Dong_","IP限制：");
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                int code = jsonObject.get("code").getAsInt();
                String data = jsonObject.get("data").getAsString();
                String msg = jsonObject.get("msg").getAsString();
                if(code == 0){
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showAlertDialog(activity,msg,0);
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }
    /**
     * Loads the current announcement from /api/ad/notifylist and, when code is 1, builds a WebView
     * dialog for it. The dialog is shown only when the announcement id differs from the user's
     * getNotifyList() value, data.status is 1 and isStart is 1. For example, id 7 against a stored
     * 7 keeps it hidden.
     */
    public static void fetchAnnouncement(Context context, int isStart) {

        ApiClient.get("/api/ad/notifylist", new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                // data is read before the code, so even a refusal must carry a data object.
                JsonObject data = jsonObject.get("data").getAsJsonObject();
                int code = jsonObject.get("code").getAsInt();
                Log.i("Dong_", "公告111:" + data);
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // These fields are stored before the code is checked, so they change even
                        // when no dialog will be built.
                        announcementId = data.get("id").getAsInt();
                        announcementTitle = data.get("announcement").getAsString();
                        announcementText = data.get("textcontent").getAsString();

                        if(code == 1) {
                            // status is read only on code 1, so a refusal does not need it.
                            int status = data.get("status").getAsInt();
                            // 检查 Dialog 是否已经存在
                            if (announcementDialog == null || !announcementDialog.isShowing()) {
                                // The dialog is rebuilt whenever none is showing, including when
                                // the show conditions below fail. The field may therefore hold a
                                // dialog that was built but never shown.
                                announcementDialog = new Dialog(context);
                                announcementDialog.setContentView(R.layout.announcement_layout);
                                announcementDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                announcementDialog.setCanceledOnTouchOutside(false);
                                announcementDialog.getWindow().setWindowAnimations(0);

                                WebView webView = announcementDialog.findViewById(R.id.webView);
                                webView.setVisibility(View.GONE);
                                webView.loadDataWithBaseURL(null, announcementText, "text/html", "UTF-8", null);
                                webView.setVisibility(View.VISIBLE);

                                TextView notifyText = announcementDialog.findViewById(R.id.notifytext);
                                notifyText.setText(String.format("%s", announcementTitle));

                                Button noBtn = announcementDialog.findViewById(R.id.ann_btn);
                                noBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Closing also reloads the user profile through
                                        // fetchUserInfo.
                                        announcementDialog.dismiss();
                                        AdRewardManager.fetchUserInfo();

                                    }
                                });

                                // getUserInfo() must be non-null here, because it is dereferenced
                                // directly on the UI thread.
                                int userChannelId = UserInfoManager.getInstance().getUserInfo().getNotifyList();
                                if (announcementId != userChannelId && status == 1 && isStart ==1) {
                                    announcementDialog.show();

                                }

                            }
                        }
                    }
                });

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }

        });
    }
    /**
     * Runs a CountDownTimer that ticks every second for dateTimeStr seconds and locks the button
     * until it ends. The length comes from dateTimeStr alone. Every caller in this class invokes
     * it inside Utils.runOnUiThread.
     */
    public static void startCountdown(String diffAdNum,Button adCountDown, String timeStr, String timeMsg,String dateTimeStr) {

        timeMsg.contains("分钟");
        // 按 date_time 给出的秒数计算倒计时毫秒
        long millisLeft = Long.parseLong(dateTimeStr) * 1000;

        // 创建倒计时器
        new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Every tick reapplies gray and disabled, so the button stays locked even if
                // something else enables it between ticks.
                adCountDown.setBackgroundResource(R.drawable.button_gray);
                // Example: 125000 ms left gives 2 minutes and 5 seconds, shown as "02:05 "
                // followed by timeMsg. Minutes are not capped at 59, so 3700 seconds shows
                // "61:40".
                long minutesLeft = millisUntilFinished / 60000;  // 计算剩余的分钟
                long secondsLeft = (millisUntilFinished % 60000) / 1000;  // 计算剩余的秒数
                String formattedTime = String.format("%02d:%02d %s", minutesLeft, secondsLeft, timeMsg);  // 格式化时间
                adCountDown.setText(formattedTime);  // 更新按钮的文本
                adCountDown.setEnabled(false);
            }

            @Override
            public void onFinish() {

                // When time runs out, the button returns to the same ready state that
                // enableButtonComplete sets.
                adCountDown.setText("去完成");
                adCountDown.setBackgroundResource(R.drawable.button_purple);
                adCountDown.setEnabled(true);
            }
        }.start();
    }
    /**
     * Fetches the points price and the short_episodes value for a regular episode into
     * EpisodeConfig. The unlock methods read EpisodeConfig.unlockGold at call time, so they send
     * whichever price this method or requestVipShortVideo stored last.
     */
    public static void requestShortVideo(DJXDrama video){
        FormBody body = new FormBody.Builder()
                .add("id", String.valueOf(video.id))
                .build();
        ApiClient.post("/api/ad/getshortvideo", body, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                LogUtils.log("getshortvideo====>" + responseBody);
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                JsonObject data = jsonObject.get("data").getAsJsonObject();
                EpisodeConfig.unlockGold = data.get("gold").getAsInt();
                // A missing gold key throws before short_episodes is read, so both fields then
                // keep their old values.
                EpisodeConfig.shortEpisodes = data.get("short_episodes").getAsInt();

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });

    }
    /**
     * Works like requestShortVideo against /api/ad/vipshortvideo and writes the same two
     * EpisodeConfig fields, so whichever of the two replies arrives later wins.
     */
    public static void requestVipShortVideo(DJXDrama video){
        FormBody body = new FormBody.Builder()
                .add("id", String.valueOf(video.id))
                .build();
        ApiClient.post("/api/ad/vipshortvideo", body, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                LogUtils.log("vipshortvideo====>" + responseBody);
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                JsonObject data = jsonObject.get("data").getAsJsonObject();
                EpisodeConfig.unlockGold = data.get("gold").getAsInt();
                EpisodeConfig.shortEpisodes = data.get("short_episodes").getAsInt();

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });

    }
    /**
     * Regular-episode counterpart of unlockVipDrama, posting the same fields to
     * /api/ad/gold_skits. On success it shows the fixed "解锁成功" instead of the server msg. A
     * refusal with usePoint moves the widget off video.index and back, then shows msg.
     */
    public static void unlockSkitsWithGold(IDJXDramaUnlockListener.CustomAdCallback adCallback, DJXDrama video , boolean usePoint, IDJXWidget widget){
        Log.i("Dong",video+"");
        FormBody body = new FormBody.Builder()
                .add("num", String.valueOf(usePoint?EpisodeConfig.unlockGold:0))
                .add("shortplay_id", String.valueOf(video.id))
                .add("category_id", String.valueOf(video.typeId))
                .add("category_name", String.valueOf(video.type))
                .add("title", video.title)
                .add("index", String.valueOf(video.index))
                .add("total", String.valueOf(video.total))
                .build();
        ApiClient.post("/api/ad/gold_skits", body, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {

                LogUtils.log("积分扣除状态", responseBody);
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                int code = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();
                // adCallback is called without a check, so a successful unlock needs a non-null
                // callback.
                if (code == 1) {
                    adCallback.onShow("");
                    Map map = new HashMap();
                    adCallback.onRewardVerify(new DJXRewardAdResult(true, map));
                   Utils.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           ToastMaker.makeText(appContext, "解锁成功").show();
                       }
                   });

                } else {

                    // Example: a refusal for index 3 sets 2 and then 3. Without points, a refusal
                    // shows nothing.
                    if (usePoint) {
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                widget.setCurrentDramaIndex(video.index - 1);
                                widget.setCurrentDramaIndex(video.index);
                                ToastMaker.makeText(appContext, msg).show();

                            }
                        });
                    }
                }
            }

            // A network failure shows "系统繁忙" and leaves adCallback uncalled, so the episode stays
            // as it was.
            @Override
            public void onFailure(Call call, IOException e) {

                ToastMaker.makeText(appContext, "系统繁忙").show();

            }
        });

    }
}
