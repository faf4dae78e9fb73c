/*
 * Shows a rewarded-ad task screen with one aggregate button and four per-platform buttons, each
 * gated by a daily count limit. The labels are filled at startup from counters held as static
 * fields on AdRewardManager. Every tap compares the matching counter with its limit from the
 * AdConfigManager singleton; at or over the limit, markDone greys out and disables the button.
 * Otherwise, unless AdRewardUtils.isBlocked stops it, the tap starts an ad through
 * AdRewardManager, passing all five labels and the buttons along with the tapped one. Each handler
 * calls prepareButton on its button before running these checks.
 */
package com.zenrira.yixun.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.AdRewardManager;
import com.zenrira.yixun.manager.AdConfigManager;
import com.zenrira.yixun.utils.AdRewardUtils;
import com.zenrira.yixun.utils.LogUtils;
import com.zenrira.yixun.utils.StatusBarHelper;
import com.yxrj.xintongshijie.R;

public class WatchAdActivity extends AppCompatActivity {

    /**
     * Each of these labels shows one platform's count; they are filled by
     * AdRewardManager.updateAdCountLabels and passed into every ad call.
     */
    private TextView sigmobText, ksText, csjText, gdtText, baiduText;
    /**
     * The aggregate count copied from AdRewardManager on the last tap of the aggregate button;
     * nothing here keeps it in step afterward.
     */
    private int watchCount;
    private String statusMessage, adId;

    /**
     * Shows the message, switches the button to the gray background and the done text, and
     * disables it so it stops receiving clicks.
     */
    public void markDone(Button button, String statusMessage) {
        CommonUtils.showToast(this, statusMessage);
        button.setBackgroundResource(R.drawable.button_gray);
        button.setText(String.format("已完成"));
        button.setEnabled(false);
        CommonUtils.showToast(this,statusMessage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_ad);

        // 初始化 StatusBarHelper
        CommonUtils.setupBackButton(this);
        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.apply();

        // 初始化组件
        sigmobText = findViewById(R.id.ad_sigmob_text);
        ksText = findViewById(R.id.ad_ks_text);
        csjText = findViewById(R.id.ad_csj_text);
        gdtText = findViewById(R.id.ad_gdt_text);
        baiduText = findViewById(R.id.ad_baidu_text);
        
        // Labels are filled once at creation from the manager's current counts, before any button
        // is wired.
        AdRewardManager.updateAdCountLabels(sigmobText,ksText,csjText,gdtText,baiduText);
        
        // The buttons are effectively final locals, so the anonymous listeners below can capture
        // them and pass them on.
        Button allButton = findViewById(R.id.signin_ad);
        Button ksButton = findViewById(R.id.ad_ks);
        Button csjButton = findViewById(R.id.ad_csj);
        Button gdtButton = findViewById(R.id.ad_gdt);
        Button baiduButton = findViewById(R.id.ad_baidu);

        // 注册各广告按钮的点击监听器
        findViewById(R.id.signin_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("广告任务去点击");
                AdRewardManager.prepareButton(allButton);
                watchCount = AdRewardManager.todayAllSigmob;  // today's count as the labels last showed it
                // The comparison uses >=, so reaching the limit exactly already blocks: with a
                // limit of 10 and a count of 10, the button is marked done without playing an ad.
                if (watchCount >= AdConfigManager.getInstance().getTotalLimit()) { //观看次数
                    statusMessage = "广告次数已上限";
                    markDone(allButton, statusMessage);
                    return;
                }
                // The block check runs only after the limit check, so an over-limit button is
                // disabled even when isBlocked would also have stopped the tap.
                if (AdRewardUtils.isBlocked(WatchAdActivity.this)) {
                    return;
                }
                CommonUtils.showToast(WatchAdActivity.this, "观看【聚合】广告");
                // The aggregate task goes through startAdTaskUnlock with the "all" tag and no ad
                // ID, unlike the per-platform buttons, which call showPlatformAd.
                AdRewardManager.startAdTaskUnlock(WatchAdActivity.this, WatchAdActivity.this, sigmobText, ksText, csjText,
                				  gdtText, baiduText, "all",allButton,ksButton,csjButton,gdtButton,baiduButton);
            }
        });
        

        findViewById(R.id.ad_ks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adId holds the ad ID returned by AdConfigManager. It is a shared field, so every
                // tap on any platform button overwrites it.
                adId = AdConfigManager.getInstance().getKsId();
                AdRewardManager.prepareButton(ksButton);
                // Each platform handler follows the same order: read its ad ID, prepareButton,
                // compare its own static counter with its own limit, check isBlocked, show a
                // toast, then call showPlatformAd with the ID, a tag, the tapped button, and all
                // four platform buttons.
                if (AdRewardManager.ksSigmob >= AdConfigManager.getInstance().getKsLimit()) {
                	statusMessage = "观看【快手】,已经超过次数";
                	markDone(ksButton, statusMessage);
                	return;
                }
                if (AdRewardUtils.isBlocked(WatchAdActivity.this)) {
                    return;
                }
                CommonUtils.showToast(WatchAdActivity.this, "观看【快手】广告");
                // Here the tapped button and the first entry of the trailing button list are both
                // ksButton.
                AdRewardManager.showPlatformAd(WatchAdActivity.this, WatchAdActivity.this, sigmobText, ksText, csjText, gdtText, baiduText, adId,"ks",ksButton,ksButton,csjButton,gdtButton,baiduButton);
            }
        });
        

        findViewById(R.id.ad_csj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adId = AdConfigManager.getInstance().getCsjId();
                AdRewardManager.prepareButton(csjButton);
                if (AdRewardManager.csjSigmob >= AdConfigManager.getInstance().getCsjLimit()) {
                	statusMessage = "观看【穿山甲】,已经超过次数";
                    markDone(csjButton, statusMessage);
                    return;
                }
                if (AdRewardUtils.isBlocked(WatchAdActivity.this)) {
                    return;
                }
                CommonUtils.showToast(WatchAdActivity.this, "观看【穿山甲】广告");
                // This call passes the tag "no", while the other platform calls pass their own
                // tag; AdRewardManager receives it exactly as given.
                AdRewardManager.showPlatformAd(WatchAdActivity.this, WatchAdActivity.this, sigmobText, ksText, csjText, gdtText, baiduText, adId,"no",csjButton,ksButton,csjButton,gdtButton,baiduButton);
            }
        });

        findViewById(R.id.ad_gdt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adId = AdConfigManager.getInstance().getGdtId();
                AdRewardManager.prepareButton(gdtButton);
                if (AdRewardManager.gdtSigmob >= AdConfigManager.getInstance().getGdtLimit()) {
                	statusMessage = "观看【优量汇】,已经超过次数";
                	markDone(gdtButton, statusMessage);
                	return;
                }
                if (AdRewardUtils.isBlocked(WatchAdActivity.this)) {
                    return;
                }
                CommonUtils.showToast(WatchAdActivity.this, "观看【优量汇】广告");
                // Same flow as the other platform handlers, using the gdt ID, counter, limit and
                // tag.
                AdRewardManager.showPlatformAd(WatchAdActivity.this, WatchAdActivity.this, sigmobText, ksText, csjText, gdtText, baiduText, adId,"gdt",gdtButton,ksButton,csjButton,gdtButton,baiduButton);
            }
        });

        findViewById(R.id.ad_baidu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adId = AdConfigManager.getInstance().getBaiduId();
                AdRewardManager.prepareButton(baiduButton);
            	if (AdRewardManager.baiduSigmob >= AdConfigManager.getInstance().getBaiduLimit()) {
                	statusMessage = "观看【百度】,已经超过次数";
                	markDone(baiduButton, statusMessage);
                	return;
                }
                if (AdRewardUtils.isBlocked(WatchAdActivity.this)) {
                    return;
                }
                CommonUtils.showToast(WatchAdActivity.this, "观看【百度】广告");
                // Same flow as the other platform handlers, using the baidu ID, counter, limit and
                // tag.
                AdRewardManager.showPlatformAd(WatchAdActivity.this, WatchAdActivity.this, sigmobText, ksText, csjText, gdtText, baiduText, adId,"baidu",baiduButton,ksButton,csjButton,gdtButton,baiduButton);
            }
        });

    }
}
