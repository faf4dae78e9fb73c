/*
 * Shows one exchange button per prize and lets the user confirm a points withdrawal. On each click
 * the user's points are recomputed from UserInfoManager as gold divided by pointsRate. Then either
 * a shortage toast appears or the prize goes to the WithdrawListener. showExchangeDialog asks for
 * confirmation, may load and show an interstitial ad depending on the app config, and on confirm
 * posts the amount to the withdraw endpoint. After a successful post it reloads user info and asks
 * the listener to refresh. context is cast to Activity in several places, so it must be one.
 */
package com.zenrira.yixun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.Item.PrizeItem;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.config.InterstitialAdHelper;
import com.zenrira.yixun.config.LoadingDialog;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.fragment.ChangeFragment;
import com.zenrira.yixun.manager.AdConfigManager;
import com.zenrira.yixun.manager.AppConfigManager;
import com.zenrira.yixun.manager.UserInfoManager;
import com.unity3d.scar.adapter.common.Utils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;
import com.yxrj.xintongshijie.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;

public class ChangeBtnAdapter extends RecyclerView.Adapter<ChangeBtnAdapter.ViewHolder> {
    public LoadingDialog dialog;
    /**
     * Gold per point: points are gold / 10000, and the dialog multiplies back by it, so a rate of
     * 1.5 is shown as 15000.
     */
    public int pointsRate = 10000;
    private WMInterstitialAd interstitialAd;  // 广告实例
    private InterstitialAdHelper interstitialHelper;
    /**
     * Overwritten by loadInterstitialAd with the current user's id before the ad request is built.
     */
    private String userId = "10000";
    /**
     * Time of the last accepted confirm tap, in milliseconds. It is shared by every dialog this
     * adapter shows, so the 500 ms gap applies across dialogs too.
     */
    private long lastClickTime = 0;
    private String interstitialId = "0";
    private Context context;
    private List<PrizeItem> items;
    /**
     * Points derived from the user's gold; recomputed on each exchange click so the value from
     * construction is not reused.
     */
    private float points;
    private int sigmobBannerFlag;
    /**
     * Receives the chosen prize when points suffice, and a refresh request after a successful
     * withdraw.
     */
    private ChangeFragment.WithdrawListener callback;

    public class ViewHolder extends RecyclerView.ViewHolder {
        Button exchangeButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setBackgroundColor(Color.TRANSPARENT);
            exchangeButton = itemView.findViewById(R.id.change_click);
        }
    }

    /**
     * Reads UserInfoManager's current user immediately, so user info must already be loaded when
     * the adapter is built.
     */
    public ChangeBtnAdapter(Context context, List<PrizeItem> items, ChangeFragment.WithdrawListener callback) {
        this.context = context;
        this.items = items;
        // getGold returns a float, so the division keeps the fraction: 25000 / 10000 gives 2.5.
        this.points = UserInfoManager.getInstance().getUserInfo().getGold() / pointsRate;
        this.callback = callback;
    }

    /**
     * Builds a new interstitial request from the configured id and the current user's id, loads
     * it, and shows the ad once it reports loaded. Each call creates a fresh ad object that
     * replaces the one held in interstitialAd.
     */
    public void loadInterstitialAd() {
        interstitialId = String.valueOf(AdConfigManager.getInstance().getInterstitialId());
        Log.d("Dong_", "----成功请求------sigmob_interstitial_id：" + interstitialId);
        interstitialHelper = new InterstitialAdHelper();
        userId = Integer.toString(UserInfoManager.getInstance().getUserInfo().getUserId());

        // 构造透传参数
        Map<String, Object> options = new HashMap<>();
        // user_id is also sent as a pass-through option, next to the user id given directly to the
        // request.
        options.put("user_id", userId);

        interstitialAd = new WMInterstitialAd((Activity) context, new WMInterstitialAdRequest(interstitialId, userId, options));
        Log.d("Dong_", "----成功请求------interstitialAd：" + interstitialAd);
        if (interstitialAd != null) {
            Log.d("Dong_", "----成功请求------进入：" + interstitialAd);
            interstitialAd.loadAd();  // 加载广告
        }
        // The listener is attached right after loadAd; the load-success callback is what triggers
        // display.
        interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {  // 设置监听器
            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {
                Log.d("Dong_", "------播放------adInfo");

            }

            // 广告播放结果回调
            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo) {
                Log.d("Dong_", "------结果-----adInfo");
            }

            // 广告加载成功回调
            @Override
            public void onInterstitialAdLoadSuccess(String serviceId) {
                Log.d("Dong_", "----成功请求------拉起：" + interstitialAd);
                // show runs only when the ad object exists and reports ready, with scene_id 567
                // and a scene description as extra options.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    HashMap<String, String> huoshanOption = new HashMap<>();
                    huoshanOption.put("scene_id", "567");
                    huoshanOption.put("scene_desc", "转盘抽奖");
                    interstitialAd.show((Activity) context, huoshanOption);  // 展示广告
                }
            }

            // 广告播放错误回调
            @Override
            public void onInterstitialAdPlayError(WindMillError windMillError, String serviceId) {
                Log.d("Dong_", "------播放错误回调------error：" + windMillError);
            }

            // 广告加载错误回调
            @Override
            public void onInterstitialAdLoadError(WindMillError windMillError, String serviceId) {
                Log.d("Dong_", "------加载广告错误回调------adInfo：" + windMillError);
            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {
                Log.d("Dong_", "------点击------adInfo：");


            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
                Log.d("Dong_", "------关闭------adInfo：");
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PrizeItem item = items.get(position);
        holder.exchangeButton.setText(item.getName());
        holder.exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputed at click time so gold changed since binding counts. With gold 25000,
                // points is 2.5 and a prize needing 3 is refused.
                points = UserInfoManager.getInstance().getUserInfo().getGold() / pointsRate;
                // 使用 item 实例来处理点击事件
                if (points<item.getRequiredPoints()){
                    CommonUtils.showToast((Activity) context,"积分不足");
                }else {
                    callback.onItemSelected(item);
                }

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.change_btn, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Keeps the caller's list itself and redraws every row.
     */
    public void setItems(List<PrizeItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * rate is the number of points to withdraw. The message shows it in gold as (int)(pointsRate *
     * rate), so 0.5 shows 5000 and any fraction below one is cut off.
     */
    public void showExchangeDialog(float rate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        String message = "您确定要兑换" + (int) (pointsRate * rate) + "积分吗？";

        // Only a config value of 1 starts the interstitial, which is loaded while the dialog is
        // still being built.
        sigmobBannerFlag = AppConfigManager.getInstance().getConfig().getSigmobBanner();
        Log.i("Dong_", "提现返回sigmobanner: " + sigmobBannerFlag);

        if (sigmobBannerFlag == 1) {
            loadInterstitialAd();
        }
        builder.setMessage(message);

        // The form is built once and reused by each confirm tap; num carries rate as text, such as
        // 0.5.
        FormBody formBody = new FormBody.Builder()
                .add("num", Float.toString(rate))
                .build();
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            // On success, shows the server's msg and then fetches /api/user/userinfo, which goes
            // through handleLoginResponse before the listener refreshes. On failure, shows a
            // network error toast and closes the dialog.
            private void submitWithdraw(final DialogInterface dialog) {
                String url = "/api/ad/withdraw";
                // 发送请求
                ApiClient.postThrottled(true, url, formBody, new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        Log.i("TAG", "提现返回: " + responseBody);
                        Gson gson = new Gson();
                        // The body must parse to a JSON object with code and msg fields; if either
                        // is missing, the chained call throws.
                        JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                        jsonObject.get("code").getAsInt();
                        String message = jsonObject.get("msg").getAsString();
                        // The toast is posted to the UI thread because this callback is not
                        // assumed to run there.
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.showToast((Activity) context, message);
                            }
                        });
                        // User info is reloaded after every successful response, whatever code the
                        // server returned.
                        ApiClient.get("/api/user/userinfo", new ApiClient.ResponseCallback() {
                            @Override
                            public void onSuccess(String data) {
                                CommonUtils.handleLoginResponse(data, null);
                                callback.onRefresh();
                            }

                            @Override
                            public void onFailure(Call call, IOException e) {

                            }
                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.showToast((Activity) context, "网络请求失败");
                            }
                        });
                        dialog.dismiss();
                    }
                });

            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                long currentTime = System.currentTimeMillis();
                // Taps within 500 ms of the last accepted one are ignored, so a double tap sends
                // one request. Taps at 1000 ms and 1300 ms send only the first.
                if (currentTime - lastClickTime > 500) { // 设置防止连击时间间隔
                    lastClickTime = currentTime;
                    submitWithdraw(dialog);
                }

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // This local dialog hides the public dialog field, which this method leaves untouched.
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
