/*
 * Drives WindMill SDK rewarded video ads through three buttons. butClick routes each button by
 * view id to initAds, loadRewardAd or showRewardAd. These methods share the rewardAd field, so
 * showing works only after a load has completed and isReady reports true. onCreate replaces the
 * default userId with the logged-in user's id before any request can be built. The reward
 * listener's callbacks only log events under the AdDemo tag.
 */
package com.zenrira.yixun.activity;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrira.yixun.manager.AccountManager;
import com.zenrira.yixun.manager.UserInfoManager;
import com.windmill.sdk.WMAdConfig;
import com.windmill.sdk.WMCustomController;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillConsentStatus;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.WindMillUserAgeStatus;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;
import com.yxrj.xintongshijie.R;

import java.util.HashMap;
import java.util.Map;

public class SigmobActivity extends AppCompatActivity  {
    /**
     * Replaced in onCreate with the logged-in user's id.
     */
    private String userId = "10000";
    private String placementId = "YOUR_PLACEMENT_ID";
    /**
     * Built once on the first load and reused. Later loads call loadAd on the same instance, so
     * the request and options from the first build stay in effect.
     */
    private WMRewardAd rewardAd;

    private String token ;

    private void loadRewardAd() {

        // The custom options carry the session token, package name, app version name and device
        // OAID with the ad request.
        Map<String, Object> options = new HashMap<>();
        PackageManager packageManager = this.getPackageManager(); //获取包管理器
        String packageName = getPackageName(); //获取包名

        String versionName; //用于存放app版本名
        try {
            // If the package lookup fails, the stack trace is printed and versionName falls back
            // to an empty string; the request still goes ahead.
            versionName = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }

        // A null stored token is replaced with the literal "11111", so the "token" option is
        // always a non-null string.
        if( UserInfoManager.getInstance().getUserInfo().getToken() == null){
            token = "11111";
        }else{
            token = UserInfoManager.getInstance().getUserInfo().getToken();

        }


        String oaid = AccountManager.getInstance().getDeviceOaid();
        options.put("token",token);
        options.put("packageName",packageName);
        options.put("versionName",versionName);
        options.put("oaid",oaid);
        // The request with these options is built only when no ad exists yet. On later clicks the
        // newly computed options are not passed to any request.
        if (rewardAd == null) {
            WMRewardAdRequest adRequest = new WMRewardAdRequest(placementId, userId, options);
            rewardAd = new WMRewardAd(this, adRequest);
        }

        if (rewardAd != null) {
            rewardAd.loadAd();
        }
        // Every callback only logs its event under the AdDemo tag, and onVideoAdClosed does
        // nothing.
        rewardAd.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                Log.d("AdDemo", "----测试--广告成功加载------");
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {

                Log.d("AdDemo", "----测试--广告成功展示------adInfo" + adInfo);
            }

            @Override
            public void onVideoAdPlayError(WindMillError windMillError, String placementId) {
                Log.d("AdDemo", "----测试--广告播放出错------" + windMillError.toString());
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
                Log.d("AdDemo", "----测试--广告播放结束------adInfo" + adInfo);
            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                Log.d("AdDemo", "----测试--广告被点击------adInfo" + adInfo);
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo rewardInfo) {
                String networkPlacementId = adInfo.getNetworkPlacementId();
                String userId = adInfo.getUserId();
                String sdkName = adInfo.getNetworkName();
                adInfo.geteCPM();
                String requestId = adInfo.getLoadId();
                String trans_id = rewardInfo.getTrans_id();
                Log.d("AdDemo", "----测试--广告获取奖励------rewardInfo:" + rewardInfo.toString());

            }

            @Override
            public void onVideoAdLoadError(WindMillError windMillError, String placementId) {
                Log.d("AdDemo", "----测试--广告加载失败------" + windMillError + "~~~placementId:" + placementId );
            }

        });

    }

    /**
     * bt_load_ad initializes the SDK, bt_show_ad builds and loads an ad, and bt_display_ad shows
     * it, so the working order is those three taps in turn. Any other id is ignored.
     */
    public void butClick(View view) {
        if (view.getId() == R.id.bt_load_ad) {
            initAds();
        } else if (view.getId() == R.id.bt_show_ad) {
            loadRewardAd();
        } else if (view.getId() == R.id.bt_display_ad) {
            showRewardAd();
        }
    }

    public void showRewardAd() {
        // Does nothing if no ad was built or it is not ready yet, so a tap before loading finishes
        // is dropped without a message.
        if (rewardAd != null && rewardAd.isReady()) {
            //播放场景化参数统计
            HashMap<String, String> options = new HashMap<>();
            // Scene parameters are attached only to this show call, for the SDK's per-scene
            // statistics.
            options.put("scene_id", "2024"); //场景ID
            options.put("scene_desc", "广告奖励");  //场景描述
            rewardAd.show(this, options);
        }
    }

    /**
     * Sets user-profile and consent flags on the shared WindMillAd instance before startWithAppId,
     * so they are in place when the SDK starts.
     */
    public void initAds() {
        WindMillAd windMillAd = WindMillAd.sharedAds();
        //开发者的用户年龄


            windMillAd.setUserAge(18);
            windMillAd.setAdult(true);
            windMillAd.setPersonalizedAdvertisingOn(true);
            windMillAd.setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusNO);
            windMillAd.setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT);


        windMillAd.setDebugEnable(true);
        // The custom controller passed here decides which device data the SDK may read.
        windMillAd.startWithAppId(this, "YOUR_APP_ID", new WMAdConfig.Builder()
                .customController(new WMCustomController()  {
                    @Override
                    public boolean isCanUseLocation() {
                        return super.isCanUseLocation();

                    }

                    @Override
                    public Location getLocation() {
                        return super.getLocation();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return super.isCanUseWifiState();
                    }

                    @Override
                    public String getMacAddress() {
                        return super.getMacAddress();
                    }

                    @Override
                    public String getDevImei() {
                        return super.getDevImei();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return super.isCanUseWriteExternal();
                    }

                    @Override
                    public String getDevOaid() {
                        return super.getDevOaid();
                    }

                    @Override
                    public boolean isCanUseAppList() {
                        return super.isCanUseAppList();
                    }

                    @Override
                    public String getAndroidId() {
                        return super.getAndroidId();
                    }

                    @Override
                    public boolean isCanUsePermissionRecordAudio() {
                        return super.isCanUsePermissionRecordAudio();
                    }
                    @Override
                    public boolean isCanUsePhoneState() {
                        return super.isCanUsePhoneState();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return super.isCanUseAndroidId();
                    }
                })
                .build());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sigmob);

        // The user's numeric id, as a decimal string, becomes the user id for every later ad
        // request from this screen.
        this.userId = Integer.toString(UserInfoManager.getInstance().getUserInfo().getUserId()) ;

        Button bt_load_ad = findViewById(R.id.bt_load_ad);
        Button bt_show_ad = findViewById(R.id.bt_show_ad);
        Button bt_display_ad = findViewById(R.id.bt_display_ad);

        Button initial_Skit_video = findViewById(R.id.initial_Skit_video);
        Button Skit_videoId = findViewById(R.id.Skit_videoId);
        // All three buttons share one handler, which tells them apart by view id.
        bt_load_ad.setOnClickListener(this::butClick);
        bt_show_ad.setOnClickListener(this::butClick);
        bt_display_ad.setOnClickListener(this::butClick);

    }



}
