/*
 * Brings up the ad SDK and three content SDKs in a fixed order, tracked by static flags. initAds
 * copies a nonzero app id from AdConfigManager into appId. It then calls initTtSdk, which builds a
 * TTAdConfig with a privacy controller and segment data, calls TTAdSdk.init and sets sdkReady. The
 * drama, novel and short-video initializers and startAdSdk each return early until sdkReady is
 * true, so initAds must run first. startAdSdk starts the ad SDK once, and runs it again only after
 * a failed start clears adStarted.
 */
package com.zenrira.yixun.config;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.nov.api.NovSdk;
import com.bytedance.sdk.nov.api.NovSdkConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.yxrj.xintongshijie.R;
import com.zenrira.yixun.manager.AdConfigManager;
import com.zenrira.yixun.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class AdSdkInitializer {
    /**
     * Passed to the ad SDK's debug switch; the drama, novel and short-video configs below set
     * debug(true) directly instead of reading this.
     */
    private static final Boolean DEBUG = true;
    /**
     * Stays empty unless initAds finds a nonzero id, and is read only when buildAdConfig runs, so
     * a later change takes effect only if initTtSdk initializes again.
     */
    private static String appId = "";
    /**
     * Set right after TTAdSdk.init returns, not from an SDK callback, so true means init was
     * called rather than that the SDK reports ready.
     */
    private static boolean sdkReady = false;
    /**
     * Guards startAdSdk against a second start while one is pending or done.
     */
    private static boolean adStarted = false;

    /**
     * 配置广告SDK基础参数
     */
    private static TTAdConfig buildAdConfig(Context context){
        // Reads appId at build time, so initAds must have copied the id first; the segment data
        // from buildSegmentInfo is attached through the mediation config.
        return new TTAdConfig.Builder()
                .appId(appId)  // 设置广告SDK的appId
                .appName(context.getString(R.string.app_name)) // 设置广告SDK的app名称
                .debug(DEBUG) // 打开debug模式
                .useMediation(false) // 设置是否使用聚合平台
                .customController(buildCustomController()) // 自定义隐私行为控制
                // 配置细分人群
                .setMediationConfig(new MediationConfig.Builder().setMediationConfigUserInfoForSegment(buildSegmentInfo()).build())
                .build();
    }

    /**
     * 执行SDK初始化
     */
    private static void initTtSdk(Context context){
        // 检查是否已初始化
        if (sdkReady && TTAdSdk.isSdkReady()) {
            // Both flags must hold to skip: if the local flag is set but TTAdSdk.isSdkReady() is
            // false, init runs again with a freshly built config.
            LogUtils.log("已初始化" + TTAdSdk.isSdkReady());
            return;
        }

        // 配置参数，执行初始化
        TTAdSdk.init(context, buildAdConfig(context));
        sdkReady = true;
    }

    /**
     * 配置隐私控制
     */
    private static TTCustomController buildCustomController(){
        // Every override here returns the superclass value, including the two in the nested
        // privacy config, so the SDK's default privacy behaviour applies; change a return value to
        // restrict a specific permission or identifier.
        return new TTCustomController(){
            // 获取 MAC 地址
            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            // 是否允许SDK使用录音权限
            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }

            // 是否允许SDK写外部存储
            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            // 是否允许使用Android_ID字段
            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            // 是否允许使用WIFI状态
            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            // 提供OAID字段
            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            // 提供ANDROID_ID字段
            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                 return new MediationPrivacyConfig(){

                    // 是否限制个性化广告
                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                    // 是否允许程序化推荐
                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }

                };
            }
        };
    }

    /**
     * SDK聚合平台的初始化参数设置，细分人群
     * @return 聚合参数
     */
    private static MediationConfigUserInfoForSegment buildSegmentInfo(){
        // Builds the same fixed values on every call, independent of the signed-in user;
        // buildAdConfig calls it once per initialization.
        MediationConfigUserInfoForSegment segment = new MediationConfigUserInfoForSegment();
        segment.setUserId("user_id_123");  // 设置用户id
        segment.setGender("male"); // 设置性别
        segment.setChannel("安卓"); // 设置渠道
        segment.setSubChannel("msdk-sub-channel");
        segment.setAge(999);  // 设置年龄
        segment.setUserValueGroup("分组"); // 设置用户分组

        // 自定义设置来初始化细分
        Map<String, String> customInfos = new HashMap<>();
        customInfos.put("aaaa", "test111");
        customInfos.put("bbbb", "test222");
        segment.setCustomInfos(customInfos);
        return segment;
    }

    /**
     * 初始化
     */
    public static void initAds(Context context){
        AdConfigManager configManager = AdConfigManager.getInstance();
        // A zero id leaves appId as it was, so a first call with no id configured initializes with
        // the initial default.
        if(configManager.getAppId() != 0){
            appId = String.valueOf(configManager.getAppId());
        }
        initTtSdk(context);
    }

    /**
     * 初始化短剧SDK
     */
    public static void initDramaSdk(Context context){
        // Depends on initAds having run; otherwise it logs and returns without initializing or
        // starting the drama SDK.
        if(!sdkReady){
            LogUtils.log("短剧SDK初始化失败");
            return;
        }

        DJXSdkConfig config = new DJXSdkConfig.Builder()
                .debug(true)  // 调试模式
                .newUser(false) // 是否是新用户
                .build();
        // The drama SDK gets this config file name rather than the ad appId. The novel and
        // short-video SDKs use the same name.
        DJXSdk.init(context, "1436.json", config);
        // Starts the drama SDK right after init; the listener only logs the message, so a failed
        // start is visible only in the log.
        DJXSdk.start(new DJXSdk.StartListener() {
            @Override
            public void onStartComplete(boolean success, String message, @Nullable DJXError djxError) {
                LogUtils.log("短剧SDK启动状态--" + message);
            }
        });
    }

    /**
     * 初始化小说SDK
     */
    public static void initNovelSdk(Context context){
        // Same guard as initDramaSdk; unlike it, no start call follows the init.
        if(!sdkReady){
            LogUtils.log("小故事SDK初始化失败");
            return;
        }
        NovSdkConfig novSdkConfig = new NovSdkConfig.Builder()
                .debug(true) // 是否是debug sdk
                .build();
        NovSdk.init(context, "1436.json", novSdkConfig);
    }

    /**
     * 初始化短视频SDK
     */
    public static void initShortVideoSdk(Context context){
        // Like the other content SDK guards, this checks only the local flag, not
        // TTAdSdk.isSdkReady().
        if(!sdkReady){
            LogUtils.log("小视频广告未初始化");
            return;
        }
        DPSdkConfig config = new DPSdkConfig.Builder()
                .debug(true)  // 调试模式
                .newUser(false) // 是否是新用户
                .build();
        DPSdk.init(context, "1436.json", config);
    }

    /**
     * 广告SDK是否已初始化
     */
    public static boolean isInitialized() {
        // Callers can check this before startAdSdk to avoid its toast.
        return sdkReady;
    }

    /**
     * 在 SDK 初始化完成后再调用
     */
    public static void startAdSdk(Context context){
        // Shows a toast instead of throwing, and the method returns void, so callers cannot tell
        // that the start was skipped.
        if(!sdkReady){
            Toast.makeText(context, "还没初始化SDK，请先进行初始化", Toast.LENGTH_LONG).show();
            return;
        }
        if(adStarted){
            return;
        }
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                LogUtils.log("success: " + TTAdSdk.isSdkReady());
            }

            @Override
            public void fail(int code, String msg) {
                // Clearing the flag lets the next startAdSdk call try again.
                adStarted = false;
                Log.i("TTAdManagerHolder", "fail:  code = " + code + " msg = " + msg);
            }
        });
        // Set as soon as start is requested, before either callback runs, so calls made while the
        // start is pending return early.
        adStarted = true;
    }

    /**
     * 获取广告管理器
     */
    public static TTAdManager getAdManager(){
        // Does not check sdkReady; call it only after initAds.
        return TTAdSdk.getAdManager();
    }
}
