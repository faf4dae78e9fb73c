/*
 * Hosts the bottom-navigation screen. onCreate fills a static table that maps each tab index to
 * one tag and one Fragment. switchTab, called from the navigation listener, the ad SDK start
 * callback and episodeClickListener, refreshes the session token, user data and ads before it
 * swaps the chosen fragment into R.id.content. fetchConfig runs on every resume and when a saved
 * token is restored; it pulls remote settings into AppConfigManager and AdConfigManager, which
 * then drive the splash start, the risk checks and the banner and overlay ads. One Handler field
 * carries both the 5-second device-status poll and the 100 ms clipboard poll for an invite code.
 * The self-update path is checkForUpdate, promptUpdate, downloadUpdate, downloadReceiver, then
 * installUpdate.
 */
package com.zenrira.yixun;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.ad.BannerAdLoader;
import com.zenrira.yixun.ad.FloatingAd;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.common.RiskChecker;
import com.zenrira.yixun.config.AdSdkInitializer;
import com.zenrira.yixun.curl.AdRewardManager;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.data.ItemInfo;
import com.zenrira.yixun.fragment.ChangeFragment;
import com.zenrira.yixun.fragment.DramaDetailHomeFragment;
import com.zenrira.yixun.fragment.EspMovieFragment;
import com.zenrira.yixun.fragment.EspTVFragment;
import com.zenrira.yixun.fragment.HomeFragment;
import com.zenrira.yixun.fragment.MyFragment;
import com.zenrira.yixun.fragment.SigmobFragment;
import com.zenrira.yixun.fragment.SigninUserFragment;
import com.zenrira.yixun.fragment.StatisticsFragment;
import com.zenrira.yixun.fragment.UserCenterFragment;
import com.zenrira.yixun.fragment.VipFragment;
import com.zenrira.yixun.fragment.WelfareFragment;
import com.zenrira.yixun.manager.AdConfigManager;
import com.zenrira.yixun.manager.AppConfigManager;
import com.zenrira.yixun.manager.ProfileManager;
import com.zenrira.yixun.manager.TokenManager;
import com.zenrira.yixun.manager.UserInfoManager;
import com.zenrira.yixun.newmod.GreedySnakeFragment;
import com.zenrira.yixun.newmod.GreedySnakeFragment1;
import com.zenrira.yixun.newmod.episode.DramaHomeMod2Fragment;
import com.zenrira.yixun.newmod.ks.KsFragment;
import com.zenrira.yixun.newmod.novel.NovelFragment;
import com.zenrira.yixun.newmod.shortplay.ShortPlayFragment;
import com.zenrira.yixun.utils.InviteCodeCache;
import com.zenrira.yixun.utils.LogUtils;
import com.zenrira.yixun.utils.ResumeTracker;
import com.zenrira.yixun.utils.VpnDetector;
import com.zenrira.yixun.utils.ViewUtils;
import com.unity3d.scar.adapter.common.Utils;
import com.windmill.sdk.WMAdConfig;
import com.windmill.sdk.WMCustomController;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillConsentStatus;
import com.windmill.sdk.WindMillUserAgeStatus;
import com.yxrj.xintongshijie.R;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用主界面
 * 
 * 核心功能：
 * 1. 底部导航栏管理
 * 2. 多Fragment切换
 * 3. 广告展示与刷新
 * 4. 剪贴板监听（邀请码识别）
 * 5. 悬浮广告展示
 * 6. 应用更新检查与下载
 * 7. 设备风险检测
 * 8. 配置远程拉取
 */
public class MainActivity extends AppCompatActivity {

  // ==================== 成员变量 ====================
  
  // Fragment缓存（key: 页面序号, value: 标签到Fragment实例的映射）
  private static final Map<Integer, Map<String, Fragment>> fragmentMap = new HashMap<>();
  
  // 短剧点击监听器
  public static View.OnClickListener episodeClickListener;
  
  // 悬浮广告控制
  private CountDownTimer overlayTimer;  // 悬浮广告计时器
  /**
   * Length handed to startOverlayTimer. While that timer runs, overlayAd stays non-null, so
   * showOverlayAd builds no second overlay; 20 becomes a 20000 ms countdown.
   */
  private int overlaySeconds = 20;  // 悬浮广告计时时长（秒）
  
  // 页面状态
  private static boolean isFirstCreate = true;  // 是否首次创建
  /**
   * Static, so it outlives activity recreation: only the first switchTab in a process that ran
   * with savedState null adds the hidden short-play fragment.
   */
  private static boolean isFirstShortPlay = true;  // 是否首次预加载短剧页
  
  // 底部导航
  private BottomNavigationView bottomNav;  // 底部导航栏
  
  // 计时器
  private Handler handler = new Handler();  // 轮询计时器
  /**
   * Delay that pollingTask uses when it re-posts itself, so checkDeviceStatus runs about every
   * 5000 ms once startPolling has posted it.
   */
  private long pollIntervalMs = 5000L;  // 轮询间隔（毫秒）
  
  // 广告相关
  public BannerAdLoader bannerAd = null;  // 横幅广告加载器
  /**
   * FrameLayout found in onCreate that BannerAdLoader renders into, so loadBannerAd must not run
   * before onCreate has set it.
   */
  private FrameLayout bannerContainer;    // 横幅广告容器
  public String userText = "";
  private FloatingAd overlayAd;   // 悬浮广告实例
  /**
   * Filled only in fetchConfig's success handler from AdConfigManager and passed to
   * WindMillAd.startWithAppId; it stays null until the first config arrives.
   */
  public String appId;    // 广告平台ID
  public String placementId;  // 广告位ID
  /**
   * Set in fetchConfig to the AdConfigManager singleton right after applyConfig has loaded the new
   * values.
   */
  private AdConfigManager adConfigManager;  // 广告配置管理器
  
  // 轮询控制
  private Runnable pollingTask;  // 轮询任务
  /**
   * Guards startPolling and stopPolling so pollingTask is posted at most once; a second post would
   * start a second self-repeating chain.
   */
  private boolean isPollingActive = false;  // 轮询是否激活
  /**
   * Incremented each time loadBannerAd gets past its guard, whether or not the width is known.
   */
  private int adLoadCount = 1;  // 广告加载次数
  
  // 风控相关
  private int whitelistState;  // 白名单状态
  
  // 下载相关
  private ProgressDialog downloadProgressDialog;  // 下载进度对话框
  /**
   * Id returned by DownloadManager.enqueue. It stays 0 until an update download starts, and
   * onDestroy uses that to tell whether downloadReceiver was registered.
   */
  private long downloadId;  // 下载任务ID
  
  // 保存状态
  private Bundle savedState;  // 保存的应用状态
  
  /**
   * 下载完成广播接收器
   */
  private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // The -1 default means a broadcast without the extra never matches, and finished downloads
      // with other ids are ignored.
      long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
      if (id == downloadId) {
        // Closes the progress dialog shown in downloadUpdate; the dialog is not cancelable, so
        // this is the only place in the activity that dismisses it.
        downloadProgressDialog.dismiss();
        // 弹出安装提示框
        new AlertDialog.Builder(MainActivity.this)
            .setTitle("下载完成")
            .setMessage("下载完成，是否立即安装？")
            .setPositiveButton("安装", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // installUpdate reads app_update.apk from the same external "download" directory
                // that downloadUpdate targeted.
                installUpdate();
              }
            })
            .setNegativeButton("退出", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Declining the install closes the activity, just as declining the download does
                // in promptUpdate.
                finish();
              }
            })
            .setCancelable(false)
            .show();
      }
    }
  };
  
  // 状态标识
  private Boolean isWaiting = true;  // 是否等待中
  /**
   * Starts at 0. switchTab's wait loop runs only while it equals 6, and it advances it to 7 once a
   * user id is known.
   */
  private int loadStep = 0;  // 加载步骤
  
  /**
   * 活动创建方法
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // 初始化Fragment Map
    setContentView(R.layout.activity_main);
    // fragmentMap is static and refilled on every onCreate with new instances, which replace the
    // previous ones under the same keys. Keys 3, 4, 12 and 15 are never put, so switchTab may only
    // be called with the indices listed here.
    fragmentMap.put(0, singleFragmentMap("HOME_FRAGMENT", new HomeFragment()));//主页
    fragmentMap.put(1, singleFragmentMap("MINE_FRAGMENT", MyFragment.newInstance()));
    fragmentMap.put(2, singleFragmentMap("SHORT_PLAY_FRAGMENT", ShortPlayFragment.newInstance()));//短剧页
    fragmentMap.put(5, singleFragmentMap("STATISTICS_FRAGMENT", new StatisticsFragment()));
    fragmentMap.put(6, singleFragmentMap("msigmobFragment", new SigmobFragment()));
    fragmentMap.put(7, singleFragmentMap("GOODS_FRAGMENT", new SigninUserFragment()));//签到页
    fragmentMap.put(8, singleFragmentMap("CHANGE_FRAGMENT", new ChangeFragment()));
    fragmentMap.put(9, singleFragmentMap("EPISODE_FRAGMENT", DramaHomeMod2Fragment.newInstance()));//短剧Fragment2
    fragmentMap.put(10, singleFragmentMap("NOV_PLAY_FRAGMENT", NovelFragment.newInstance()));//小说Fragment
    // Tab 11 shows GreedySnakeFragment, whose gameUrl the sigmob navigation case sets just before
    // it switches.
    fragmentMap.put(11, singleFragmentMap("GREEDY_FRAGMENT", GreedySnakeFragment.newInstance()));//贪吃蛇页
    fragmentMap.put(13, singleFragmentMap("UserCenter_FRAGMENT", new UserCenterFragment()));//个人中心
    fragmentMap.put(14, singleFragmentMap("Welfare_Fragment", new WelfareFragment()));//福利Fragment
    fragmentMap.put(16, singleFragmentMap("GREEDY_FRAGMENT1", new KsFragment()));//快手短剧
    fragmentMap.put(17, singleFragmentMap("Vip_Fragment", new VipFragment()));//VIP页面
    fragmentMap.put(18, singleFragmentMap("DRAMADETAILHOMEFRAGMENT", new DramaDetailHomeFragment()));//短剧DramaDetailHomeFragment
    fragmentMap.put(19, singleFragmentMap("EspMovie_Fragment", new EspMovieFragment()));//电影
    fragmentMap.put(20, singleFragmentMap("EspTV_Fragment", new EspTVFragment()));//电视剧
    fragmentMap.put(21, singleFragmentMap("GREEDY_FRAGMENT2", GreedySnakeFragment1.newInstance()));
    // 首次创建时加载团队等级
    if (isFirstCreate) {
      // isFirstCreate is static, so loadTeamLevel runs once per process, not on each recreation of
      // the activity.
      AdRewardManager.loadTeamLevel(1, null, null, null, 1);
      isFirstCreate = false;
    }
    SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    String value = sharedPreferences.getString("bannernum", "default_value");
    long startTimestamp = getTodayStartMillis()/1000;
    long endTimestamp = System.currentTimeMillis()/1000;

  
    // The task re-posts itself before it runs the check, so the next run is already scheduled.
    // Nothing posts it until startPolling.
    pollingTask = new Runnable() {  // 定义轮询任务
      @Override
      public void run() {
        handler.postDelayed(this, pollIntervalMs);  // 每5秒执行一次
        checkDeviceStatus();
      }
    };
    
    // 检查IP限制
    AdRewardManager.checkIpRestriction(this);
    
    // 申请存储权限
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      // Request code 1 is handled in onRequestPermissionsResult, which runs checkForUpdate when
      // the permission is granted.
      ActivityCompat.requestPermissions(this,
          new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
          1);
    }
    
    // 短剧点击监听器
    episodeClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Highlights the episode item so the bar matches the page. switchTab(9) then shows the
        // episode page; the listener is static so other screens can call it, and it holds this
        // activity.
        bottomNav.setSelectedItemId(R.id.episode);
        switchTab(9);
      }
    };
    
    // Reads enabledFlag, which was already set to false when the instance was built, before
    // onCreate runs.
    checkEnabledFlag();
    bottomNav = findViewById(R.id.main_bottom_nv);
    // A null tint list keeps the menu icons in their own drawable colours instead of the selected
    // and unselected tint.
    bottomNav.setItemIconTintList(null);  // 去除图标的默认着色
    // 获取广告容器
    bannerContainer = findViewById(R.id.banner_ad);

    // 设置底部导航栏选择监听器
    bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
      @Override
      public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Maps each bottom-bar menu id to a fragmentMap key. Returning true marks the tapped item
        // as selected.
        switch (item.getItemId()) {
      
          case R.id.goto_withdraw:
            switchTab(8);
            break;
          case R.id.goods_but:
            switchTab(14);
            break;
          case R.id.mine:
            switchTab(1);
            break;   
          case R.id.sigmob:
            // Builds the game URL from the API base and the current user's mobile number, so
            // getUserInfo() must already be non-null when this item is tapped.
            GreedySnakeFragment.gameUrl = ApiClient.getBaseUrl() + "h5/#/?autologin=1&mobile="+ UserInfoManager.getInstance().getUserInfo().getMobile()+"&type=0&pwd=YOUR_PASSWORD";
            switchTab(11);
            break;
          case R.id.episode:
            switchTab(9);
            break;
          case R.id.shorPlay:
            switchTab(2);
            break;
        }
        return true;
       }
    });

    // Kept for switchTab, where null means a fresh start and enables the one-time hidden
    // short-play preload.
    savedState = savedInstanceState;

    // Made on every create: an update can also start after the activity is recreated.
    downloadProgressDialog = new ProgressDialog(this);
    downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    downloadProgressDialog.setTitle("下载更新");
    downloadProgressDialog.setMessage("正在下载...");
    // Not cancelable: the dialog stays until downloadReceiver dismisses it for the matching
    // download id.
    downloadProgressDialog.setCancelable(false);

    // Runs only on a fresh start. After recreation the FragmentManager restores the shown
    // fragment, so ad init, the first tab switch and the poster are skipped.
    if (savedInstanceState == null) {
      AdSdkInitializer.initAds(getApplicationContext());
 
      // On success with the SDK ready this is the only launch path that opens a tab (9), and it
      // also schedules the update check through Utils.runOnUiThread with 2000 ms. fail does
      // nothing, so the content area stays empty until a bottom item is tapped.
      TTAdSdk.start(new TTAdSdk.Callback() {

        @Override
        public void success() {
          LogUtils.log("广告初始化状态"+TTAdSdk.isSdkReady());
          if (TTAdSdk.isSdkReady()){
            switchTab(9);
            Utils.runOnUiThread(()->checkForUpdate(),2000L);
          }

        }

        @Override
        public void fail(int i, String s) {

        }
      });


      // 获取缓存目录
      CommonUtils.cacheDir = getExternalCacheDir();
      // 指定二维码图片的保存路径
      CommonUtils.posterFile = new File(CommonUtils.cacheDir, "yqm.jpg");

      // Scheduled with 4000 ms after launch: it writes the invitation poster to
      // CommonUtils.posterFile in the external cache set just above, then makes sure an invite
      // code is cached.
      Utils.runOnUiThread(() -> {

        // 创建并保存海报
        CommonUtils.createInvitationPoster(getApplicationContext());
        InviteCodeCache inviteCodeCache = new InviteCodeCache(getApplicationContext());

        // 尝试读取邀请码
        String code = inviteCodeCache.getCode();

        // Both a missing and an empty cached code trigger a refresh; a non-empty code is left as
        // is.
        if ((code == null || code.isEmpty())) {
          inviteCodeCache.refresh();
        }
           }, 4000L);

    }

  }

  /**
   * 读取启用标志
   */
  public void checkEnabledFlag() {
    enabledFlag.booleanValue();
  }

  private Boolean enabledFlag = false;  // 启用标志

  /**
   * 加载横幅广告
   */
  private void loadBannerAd() {
    // Switch mode 0 turns banners off. A non-null bannerAd means one is already loaded;
    // refreshBannerAd clears it first, so this guard only stops repeated direct calls.
    if (AdConfigManager.getInstance().getSwitchMode() == 0
        || bannerAd != null) { // 如果开关关闭或已加载
      return;
    }
    
    int currentWidthPx = getScreenWidth();  // 获取当前屏幕宽度
    adLoadCount++;  // 增加加载计数
    
    // With a known pixel width the loader gets that width and 0.0F; if the metrics report 0, the
    // constructor without a size is used.
    if (currentWidthPx > 0) {  // 如果宽度大于0
      bannerAd = new BannerAdLoader(
          this,
          bannerContainer,
          currentWidthPx,  // 屏幕宽度
          0.0F,
          createAdListener()  // 创建广告监听器
      );
    } else {
      bannerAd = new BannerAdLoader(
          this,
          bannerContainer,
          createAdListener()  // 创建广告监听器
      );
    }
  }

  /**
   * 创建广告监听器
   */
  private BannerAdLoader.BannerAdListener createAdListener() {
    // A successful load needs no action here. On any error the listener waits for CommonUtils'
    // 5-count countdown and then destroys and reloads the banner, so failures keep retrying until
    // one load succeeds.
    return new BannerAdLoader.BannerAdListener() {
      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
      }
      
      @Override
      public void onError(int code, String msg) {
        CommonUtils.startCountDown(5, new CommonUtils.TimerCallback() {  // 启动倒计时
          @Override
          public void onFinish() {
            refreshBannerAd();  // 刷新横幅广告
          }
          @Override
          public void onTick(long millisUntilFinished) {
          }
        });
      }
    };
  }

  /**
   * 销毁横幅广告
   */
  private void destroyBannerAd() {
    if (bannerAd != null) {  // 如果广告已加载
      bannerAd.destroy();    // 销毁广告
      // Clearing the reference lets the next loadBannerAd get past its bannerAd != null guard.
      bannerAd = null;  // 清空引用
    }
  }

  /**
   * 显示Fragment
   */
  private void showFragment(String fragmentTag, Fragment sourceFragment) {
    // Replaces whatever is in R.id.content with the tab's fragment.
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();

    // When ViewUtils.isFragmentActive rejects the fragment, nothing is replaced and an empty
    // transaction is committed, leaving the current page shown.
    if (ViewUtils.isFragmentActive(sourceFragment)){
      transaction.replace(R.id.content,sourceFragment,fragmentTag);
    }

    // commitAllowingStateLoss lets a switch happen after onSaveInstanceState, for example from the
    // delayed switchTab runnable, instead of throwing; the change may then not be saved.
    transaction.commitAllowingStateLoss();
  }

  /**
   * 创建单个Fragment映射
   */
  private static Map<String, Fragment> singleFragmentMap(String tag, Fragment fragment) {
    // Each tab gets its own one-entry map, which is why switchTab can take the tag with
    // iterator().next().
    Map<String, Fragment> map = new HashMap<>();
    map.put(tag, fragment);
    return map;
  }

  // ==================== 邀请码对话框 ====================
  
  private Dialog invitationDialog;  // 邀请码输入对话框
  /**
   * Counts clipboard polls that found no clip. At 50 the manual dialog is shown; nothing in this
   * class resets it.
   */
  private int clipboardRetryCount;
  /**
   * Set from the "msg" field on the network callback thread and read in the main-thread runnable
   * that follows.
   */
  private String bindMessage;
  
  /**
   * 提交邀请码
   */
  private void submitInviteCode(EditText editText, View view) {
    // Trimmed first, so a code made only of spaces is rejected as empty and no request is sent.
    String inviteCode = editText.getText().toString().trim();
    if (!inviteCode.isEmpty()) {
      bindInviteCode(inviteCode);
    } else {
      Toast.makeText(this, "邀请码不能为空", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * 显示邀请码输入对话框
   */
  private void showInvitationDialog() {
    View dialogView = getLayoutInflater().inflate(R.layout.dialog_invitation_code, null);
    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
    builder.setView(dialogView);
    // Because the dialog cannot be dismissed by the user, it closes only through bindInviteCode's
    // response handling.
    builder.setCancelable(false);  // 禁止点击外部取消

    EditText editTextInvitationCode = dialogView.findViewById(R.id.editTextInvitationCode);
    Button buttonConfirm = dialogView.findViewById(R.id.buttonConfirm);
    // Kept in a field so bindInviteCode can dismiss it or replace it after the server answers.
    invitationDialog = builder.create();

    buttonConfirm.setOnClickListener(v -> submitInviteCode(editTextInvitationCode, v));

    invitationDialog.show();
  }

  /**
   * 显示更新对话框
   */
  private void promptUpdate(String downloadUrl) {
    // Both buttons lead somewhere: "更新" downloads, and "取消" finishes the activity, so the app
    // cannot be used past an offered update.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("发现新版本");
    builder.setMessage("有新的版本可以更新，是否下载更新？");
    builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        downloadUpdate(downloadUrl);
      }
    });
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        finish();
      }
    });
    builder.setCancelable(false);
    builder.show();
  }

  /**
   * Counts down hideOverlaySeconds × 1000 ms (20 → 20000 ms) in 1000 ms ticks. onFinish clears
   * overlayAd so the next showOverlayAd may create a new overlay.
   */
  private void startOverlayTimer(int hideOverlaySeconds) {
    overlayTimer = new CountDownTimer(hideOverlaySeconds * 1000, 1000L) {
      @Override
      public void onTick(long millisUntilFinished) {
      }

      @Override
      public void onFinish() {
        overlayAd = null;
      }
    }.start();
  }
  
  private void downloadUpdate(String downloadUrl) {
    // Runs before enqueue on purpose: it wipes the files, cache and external-files directories,
    // which hold the download target. Clearing after enqueue would delete the new APK, and
    // clearing before removes any old app_update.apk.
    clearAppData();  // 清理应用数据
    
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
    request.setTitle(getPackageName());
    request.setDescription("正在下载更新...");
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    // Same directory and name that installUpdate opens, so the two must be changed together.
    request.setDestinationInExternalFilesDir(this, "download", "app_update.apk");
    DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
    downloadId = downloadManager.enqueue(request);  // 加入下载队列

    downloadProgressDialog.show();
    // Registered only here and left registered until onDestroy, which unregisters it when
    // downloadId is non-zero.
    registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    // A background thread queries DownloadManager over and over to drive the progress bar. It
    // stops only once the status is SUCCESSFUL or FAILED.
    new Thread(new Runnable() {
      @SuppressLint("Range")
      @Override
      public void run() {
        boolean downloading = true;
        while (downloading) {
          DownloadManager.Query query = new DownloadManager.Query();
          query.setFilterById(downloadId);
          Cursor cursor = downloadManager.query(query);
          if (cursor.moveToFirst()) {
            int bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL || downloadStatus == DownloadManager.STATUS_FAILED) {
              downloading = false;
            }
            // Percentage as an int: 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 =
            // 25. The 100L makes the product a long, so large byte counts do not overflow int
            // before the division.
            final int progress = (int) ((bytesDownloaded * 100L) / bytesTotal);
            // ProgressDialog must be updated on the main thread, so each value is posted there.
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                downloadProgressDialog.setProgress(progress);  // 更新进度
              }
            });
          }
          // Each pass opens a new cursor, so it is closed every iteration rather than once after
          // the loop.
          cursor.close();
        }
      }
    }).start();
  }
  
  private void bindInviteCode(String inviteCode) {
    FormBody body = new FormBody.Builder()
        .add("code", inviteCode)  // 添加请求体参数
        .build();

    // Posts the code as form field "code". A network failure does nothing, leaving any open dialog
    // as it was.
    ApiClient.post("/api/ad/binding", body, new ApiClient.ResponseCallback() {
      @Override
      public void onSuccess(String json) {
        // The response must carry both "code" and "msg"; both are read before moving to the main
        // thread.
        JsonObject res = new Gson().fromJson(json, JsonObject.class);
        int code = res.get("code").getAsInt();
        bindMessage = res.get("msg").getAsString();
        Log.i("AppLog", "onSuccess: 绑定成功:" + res);
        // Dialogs and toasts must run on the main thread, and ApiClient's callback is not assumed
        // to be on it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            // Code 1 means the binding was accepted: user info is reloaded and the dialog closes.
            // Any other code falls to the else branch.
            if (code == 1) {  // 绑定成功
              AdRewardManager.fetchUserInfo();
              CommonUtils.showToast(MainActivity.this, bindMessage);
              if (invitationDialog != null) {
                invitationDialog.dismiss();  // 关闭邀请码对话框
              }
            } else {  // 绑定失败
              // On rejection the old dialog is dismissed and a new one is inflated, so the field
              // starts empty; it opens whether or not one was shown before.
              if (invitationDialog != null) {
                invitationDialog.dismiss();  // 关闭邀请码对话框
                showInvitationDialog();  // 显示邀请码对话框
              } else {
                showInvitationDialog();  // 显示邀请码对话框
              }
              Toast.makeText(MainActivity.this, bindMessage, Toast.LENGTH_SHORT).show();
            }
          }
        });
      }

      @Override
      public void onFailure(Call call, IOException e) {
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes pollingTask from the Handler currently in the field.
    handler.removeCallbacks(pollingTask);  // 停止轮询任务
    // A non-zero downloadId is the sign that downloadUpdate registered the receiver; unregistering
    // one that was never registered would throw.
    if (downloadId != 0) {
      unregisterReceiver(downloadReceiver);  // registered when an update download starts
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Code 1 is the storage request from onCreate. Granting it starts an update check, and
    // refusing only shows a toast.
    if (requestCode == 1) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        checkForUpdate();
      } else {
        Toast.makeText(this, "权限被拒绝，无法进行更新操作", Toast.LENGTH_SHORT).show();
      }
    }

    // Code 123 is the location request from checkDeviceStatus; a refusal is only logged, and the
    // next poll asks again.
    if (requestCode == 123){
      if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
        Log.i("TAG", "onRequestPermissionsResult: 没有权限设置");
      }
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

    // When the in-memory token is empty but one was saved in MyPrefs, as after the process is
    // rebuilt, the token is restored before user info and config are fetched. onResume follows and
    // fetches config again.
    SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    String value = sharedPreferences.getString("token", "");
    if (value != null && !value.isEmpty()) {
      if (TextUtils.isEmpty(TokenManager.getInstance().getToken())) {
        TokenManager.getInstance().setToken(value);
        AdRewardManager.fetchUserInfo();
        fetchConfig();
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // The token is restored from MyPrefs only when TokenManager has none, so a token already set
    // in memory is never overwritten.
    SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    String value = sharedPreferences.getString("token", "");
    if (value != null && !value.isEmpty()) {
      if (TextUtils.isEmpty(TokenManager.getInstance().getToken())) {
        TokenManager.getInstance().setToken(value);
        AdRewardManager.fetchUserInfo();
      }

    }
    // Config is fetched on every resume. Each success also re-runs initWindmillAd and the splash
    // start in fetchConfig.
    fetchConfig();

    ResumeTracker.track(this);

  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  /**
   * Without super.onBackPressed() the Back key does nothing on this screen.
   */
  @Override
  public void onBackPressed() {

  }

  /**
   * 白名单检查：非白名单用户进行风控、VPN和定位权限检查
   */
  private void checkDeviceStatus() {
    // Only whitelist value 0 gets the risk, VPN and location checks; any other value skips them on
    // every poll.
    whitelistState = UserInfoManager.getInstance().getWhitelist();
    Log.i("TAG", "白名单: " + whitelistState);
    if (whitelistState == 0) {
      checkPhoneRisk();
      LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
      locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
      locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
      // Checked on every 5 s poll, so the VPN alert can reappear each time while a VPN stays on.
      if (VpnDetector.isVpnEnabled(this)) {
        CommonUtils.showAlertDialog(this, "开启了VPN,请关闭vpn", 0);
      }
      // Asked with code 123 on each poll until granted.
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
          != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this,
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
            123);
      }
    }
  }

  /**
   * 空闲倒计时结束后启动轮询
   */
  public void startIdleTimer() {
    // After 60 seconds, with a log line each second, it starts the device-status poll unless one
    // is already running.
    new CountDownTimer(60000L, 1000L) {
      @Override
      public void onTick(long millisUntilFinished) {
        Log.i("TAG", "倒计时: " + millisUntilFinished / 1000);
      }

      @Override
      public void onFinish() {
        if (!isPollingActive) {
          startPolling();
        }
      }
    }.start();
  } 

  /**
   * 上报风控状态
   */
  public void reportRiskStatus(int type, int status) {
    // Sends the risk type and status as form fields; both success and failure callbacks ignore the
    // result.
    FormBody body = new FormBody.Builder()
        .add("type", String.valueOf(type))
        .add("status", String.valueOf(status))
        .build();

    ApiClient.post("/api/ad/addFengkong", body, new ApiClient.ResponseCallback() {
      @Override
      public void onSuccess(String json) {
      }

      @Override
      public void onFailure(Call call, IOException e) {
      }
    });
  }

  /**
   * 风险检测
   */
  public void checkPhoneRisk() {
    Log.i("TAG", "checkPermission: 风控检查");
    // Runs only when the remote Start_switchdata setting, stored by fetchConfig, is 1.
    if (AppConfigManager.getInstance().getConfig().getStartSwitchData() == 1) {
      // 使用 RiskChecker 检查风险
      new RiskChecker().check(new RiskChecker.RiskCheckListener() {
        @Override
        public void onRiskResult(int type, int status) {
          // Types 1 to 7 each map to a fixed message; any other type shows no dialog but is still
          // reported below.
          if (type == 1) {
            // 手机卡风险
            CommonUtils.showAlertDialog(MainActivity.this, "您未插入手机卡，请先插入手机卡", 2);
          } else if (type == 2) {
            // 多开风险
            CommonUtils.showAlertDialog(MainActivity.this, "您开启多开，请删除先其中一个", 2);
          } else if (type == 3) {
            // 模拟器风险
            CommonUtils.showAlertDialog(MainActivity.this, "您开启模拟器，请关闭模拟器", 2);
          } else if (type == 4) {
            // root风险
            CommonUtils.showAlertDialog(MainActivity.this, "您开启root，请关闭root", 2);
          } else if (type == 5) {
            // USB调试风险
            CommonUtils.showAlertDialog(MainActivity.this, "检测到开启USB调试，请关闭后使用", 3);
          } else if (type == 6) {
            // 充电风险
            CommonUtils.showAlertDialog(MainActivity.this, "您正在充电，请断开充电", 0);
          } else if (type == 7) {
            // 特定应用风险
            CommonUtils.showAlertDialog(MainActivity.this, "请您安装微信、QQ、支付宝、抖音、其中之一", 2);
          }
          // Every result is reported after its dialog, including types with no message.
          reportRiskStatus(type, status);  // 上报风险状态
        }
      });
      // Registered after the check has been started; checkDeviceStatus repeats both steps on each
      // poll.
      RiskChecker.register(this);
    }
  }

  /**
   * 初始化配置
   */
  public void fetchConfig() {
    // Every key read with data.get(...) must be present and non-null in "data". Only the three
    // read through ViewUtils.getIntField go through that helper.
    ApiClient.get("/api/ad/getConfig", new ApiClient.ResponseCallback() {
      @Override
      public void onSuccess(String json) {
        LogUtils.log("--- 初始化配置 ---", json);
        JsonObject fullResp = new Gson().fromJson(json, JsonObject.class);

        JsonObject data = fullResp.get("data").getAsJsonObject();
        
        int startSwitchData = data.get("Start_switchdata").getAsInt();
        int phoneModelData = data.get("Phone_modeldata").getAsInt();
        int phoneEmulatorData = data.get("Phone_emulatordata").getAsInt();
        int phoneDebugData = data.get("phone_debugdata").getAsInt();
        int suspiciousData = data.get("suspiciousdata").getAsInt();
        int phoneRootData = data.get("Phone_ROOTdata").getAsInt();
        int phoneChargeData = data.get("Phone_Chargedata").getAsInt();
        int phoneCardData = data.get("Phone_carddata").getAsInt();
        int gamesMoreOpenData = data.get("Games_moreo_pendata").getAsInt();
        int sliderData = data.get("sliderdata").getAsInt();
        int ipNumberType = data.get("IP_numbertype").getAsInt();
        int lowPriceData = data.get("Lowpricedata").getAsInt();
        int lowPrice = data.get("Lowprice").getAsInt();
        int timeInterval = data.get("timeinterval").getAsInt();
        int coolingTime = data.get("Cooling_time").getAsInt();
        int requestsAmount = data.get("requests_amount").getAsInt();
        int unblockingTimes = data.get("unblocking_times").getAsInt();
        int gromoreSigmob   = data.get("gromore_sigmob").getAsInt();

        int sigmobSplash = data.get("sigmob_splash").getAsInt();

        int sigmobBanner = data.get("sigmob_banner").getAsInt();

        int sigmobInterstitial = data.get("sigmob_interstitial").getAsInt();

        int sigmobReward = data.get("sigmob_reward").getAsInt();



        String name=  data.get("name").getAsString();
        String ipAddress= data.get("ip_address").getAsString();
        String headNotice= data.get("head_notice").getAsString();
        int skitsDeductGold= data.get("skits_deduct_gold").getAsInt();
        int signInGold= data.get("Sign_in_gold").getAsInt();
        int shortVideoNum= data.get("short_video_num").getAsInt();
        int questionsNum= data.get("questions_num").getAsInt();
        String invitationName= data.get("Invitation_name").getAsString();
        // paycodeImg, paykden and gbName are passed as empty strings rather than read from the
        // response.
        String paycodeImg= "";
        String paykden="";
        String shopUrl= data.get("shop_url").getAsString();
        String gbName= "";
        String startupImage= data.get("startup_image").getAsString();
        int shortEpisodes= data.get("short_episodes").getAsInt();
        int templateMine= data.get("template_mine").getAsInt();
        String slideshow= data.get("slideshow").getAsString();
        String skitId = data.get("Skit_ID").getAsString();
        int notify = data.get("notify").getAsInt();
        int switchSignin = data.get("switch_signin").getAsInt();
        int applicationSwitch =   data.get("Application_Switch").getAsInt();
        int newUserPuidRegister = data.get("new_user_puid_register").getAsInt();
        String gameImg =data.get("game_img").getAsString();
        String aboutUs = data.get("about_us").getAsString();
        String rules = data.get("rules").getAsString();

        String goldGame = data.get("gold_game").getAsString();
        String day1Money = data.get("day1_money").getAsString();
        String day2Money = data.get("day2_money").getAsString();
        String day3Money = data.get("day3_money").getAsString();
        String slideshowHome = data.get("slideshow_home").getAsString();

        int loginInterstitial = ViewUtils.getIntField(data, "login_interstitial");
        int switchGame = ViewUtils.getIntField(data, "switch_game");
        int switchTime = ViewUtils.getIntField(data, "switch_time");

        // ItemInfo takes its values by position, so this order must match its parameter list;
        // swapping two ints still compiles.
        AppConfigManager.getInstance().setConfig(new ItemInfo(
                startSwitchData, phoneModelData, phoneEmulatorData, phoneDebugData,
                suspiciousData, phoneRootData, phoneChargeData, phoneCardData,
                gamesMoreOpenData, sliderData, ipNumberType, lowPriceData,
                lowPrice, timeInterval, coolingTime, requestsAmount,
                unblockingTimes, gromoreSigmob, sigmobSplash, sigmobBanner ,
                sigmobInterstitial , sigmobReward,
                 name , ipAddress, headNotice, skitsDeductGold,
                 signInGold, shortVideoNum, questionsNum, invitationName,
                 paycodeImg, paykden, shopUrl, gbName,
                 startupImage, shortEpisodes, templateMine, slideshow,
                 skitId,notify,switchSignin,applicationSwitch,
                 newUserPuidRegister, gameImg, aboutUs, rules,
                goldGame ,day1Money, day2Money, day3Money,
                slideshowHome, loginInterstitial, switchGame,  switchTime));


        // Ad ids and switches for AdConfigManager are read from the same "data" object as the app
        // settings.
        int adAppId = data.get("appId").getAsInt();
        int splashId = data.get("splash_id").getAsInt();
        int rewardId = data.get("reward_id").getAsInt();
        int bannerId= data.get("banner_id").getAsInt();
        int fullScreenId = data.get("full_screen_id").getAsInt();
        int splashOpen = data.get("splash_open").getAsInt();
        int fullScreenOpen = data.get("full_screen_open").getAsInt();
        int bannerOpen = data.get("banner_open").getAsInt();
        int maxShowReward = data.get("max_show_reward").getAsInt();

        int sigmobAppId = data.get("sigmob_appid").getAsInt();
        String  sigmobSplashId  = data.get("sigmob_splash_id").getAsString();
        String  sigmobBannerId = data.get("sigmob_banner_id").getAsString();
        String sigmobInterstitialId= data.get("sigmob_interstitial_id").getAsString();
        String sigmobRewardedId= data.get("sigmob_rewarded_id").getAsString();
        String ksId= data.get("ad_ks_id").getAsString();
        String csjId= data.get("ad_csj_id").getAsString();
        String gdtId= data.get("ad_gdt_id").getAsString();
        String baiduId= data.get("ad_baidu_id").getAsString();


        int maxKsReward= data.get("max_ks_reward").getAsInt();
        int maxCsjReward= data.get("max_csj_reward").getAsInt();
        int maxGdtReward = data.get("max_gdt_reward").getAsInt();
        int maxBaiduReward = data.get("max_baidu_reward").getAsInt();

        // Also positional: six empty strings fill the slots after sigmobRewardedId, and the four
        // network ids and reward caps come last.
        AdConfigManager.getInstance().applyConfig(
                adAppId,splashId,bannerId,fullScreenId,rewardId,splashOpen,bannerOpen,fullScreenOpen,maxShowReward,sigmobAppId,
                sigmobSplashId,sigmobBannerId,sigmobInterstitialId,sigmobRewardedId,"","","","","","",
                ksId,csjId,gdtId,baiduId,maxKsReward,maxCsjReward,maxGdtReward,maxBaiduReward
                );

        adConfigManager = AdConfigManager.getInstance();
        // Read back after applyConfig, so appId and placementId reflect this response;
        // initWindmillAd below relies on appId being set first.
        appId = String.valueOf(adConfigManager.getAppIdValue());
        AppConfigManager.getInstance().getConfig().getLoginInterstitial();
        placementId = String.valueOf(adConfigManager.getPlacementIdValue());

          // Runs on every successful config fetch, before the splash branch.
          initWindmillAd();
          // 根据后端开关选择开屏广告
          if (gromoreSigmob == 0) {
            // Value 0 calls initSdkLaunch and value 1 makes the same two AdSdkInitializer calls
            // inline; any other value starts no splash.
            initSdkLaunch();
            Log.i("AppLog", "启动gromore开屏");
          } else if (gromoreSigmob == 1){
            //启动广告
            AdSdkInitializer.initAds(MainActivity.this.getApplicationContext());
            AdSdkInitializer.startAdSdk(MainActivity.this);
            Log.i("AppLog", "启动Sigmob开屏placementId:2~"+placementId);
          }

      }

      @Override
      public void onFailure(Call call, IOException e) {
        // On failure both config managers keep whatever they held before.
        Log.i("TAG", "onFailure: 请求出错了"+e);
      }
    });
    // Logged as soon as the request is queued, before any response.
    Log.i("TAG", "getConfig: 开始获取配置");
  }

  /**
   * 初始化并启动开屏广告SDK
   */
  private void initSdkLaunch() {
    // initAds must come before startAdSdk.
    AdSdkInitializer.initAds(getApplicationContext());
    AdSdkInitializer.startAdSdk(this);
  }

  private void installUpdate() {
    File apkFile = new File(getExternalFilesDir("download"), "app_update.apk");
    Uri apkUri = Uri.fromFile(apkFile);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      intent.setDataAndType(FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".provider", new File(getExternalFilesDir("download"), "app_update.apk")), "application/vnd.android.package-archive");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
      intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    startActivity(intent);
    // Five seconds after the installer opens, checkInstallResult checks for the package and only
    // logs if it is missing.
    new Handler().postDelayed(() -> checkInstallResult(), 5000L);
  }

  /**
   * 判断应用是否已安装
   */
  private boolean isPackageInstalled(String packageName) {
    PackageManager pm = getPackageManager();
    try {
      // 如果包名存在，则说明应用程序已安装
      pm.getPackageInfo(packageName, 0);
      // getPackageInfo throws NameNotFoundException for a missing package, so reaching this line
      // means it is installed.
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * 安装结果检查
   */
  private void checkInstallResult() {
    // 获取应用程序的包名
    String packageName = "com.example.app";
    // 判断是否已安装应用程序
    if (!isPackageInstalled(packageName)) {
      // 安装失败
      Log.d("Install", "应用程序安装失败");
    }
  }

  /**
   * 检查更新
   */
  private void checkForUpdate() {
    // A new Volley queue is made on each call. The JSON at base URL + "latest-version.json" must
    // have versionCode, versionName and downloadUrl, or the JSONException is only printed.
    RequestQueue requestQueue = Volley.newRequestQueue(this);
    String url = ApiClient.getBaseUrl() + "latest-version.json";
    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {
        try {
          int latestVersionCode = response.getInt("versionCode");
          String latestVersionName = response.getString("versionName");
          String downloadUrl = response.getString("downloadUrl");

          // The server's versionCode, or the user info version when present, is compared against
          // 652. For example, 653 prompts, while 652 with a user version of 0 does not.
          int currentVersion = 652;
          if (latestVersionCode > currentVersion || ((UserInfoManager.getInstance().getUserInfo() != null && UserInfoManager.getInstance().getUserInfo().getVersion()> currentVersion))) {
            promptUpdate(downloadUrl);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    };
    Response.ErrorListener errorListener = new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
      }
    };

    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
    requestQueue.add(jsonObjectRequest);
  }

  /**
   * 清理应用数据
   */
  private void clearAppData() {
    // 清理内部存储中的文件和缓存
    clearInternalCaches(this);
    // 清理外部存储中的文件
    clearExternalFiles(this);
    // 清理数据库
    deleteAllDatabases(this);
  }

  /**
   * Deletes every database the context lists, by name.
   */
  private void deleteAllDatabases(Context context) {
    String[] databases = context.databaseList();
    for (String dbName : databases) {
      context.deleteDatabase(dbName);
    }
  }

  private void clearExternalFiles(Context context) {
    File externalFilesDir = context.getExternalFilesDir(null);
    // Skipped when external storage gives no directory, since getExternalFilesDir can return null.
    if (externalFilesDir != null && externalFilesDir.isDirectory()) {
      deleteRecursively(externalFilesDir);
    }
  }

  private void clearInternalCaches(Context context) {
    // 清理内部存储中的文件
    File filesDir = context.getFilesDir();
    // Only existing directories are cleared; the directories themselves are deleted with their
    // contents.
    if (filesDir != null && filesDir.isDirectory()) {
      deleteRecursively(filesDir);
    }

    // 清理缓存
    File cacheDir = context.getCacheDir();
    if (cacheDir != null && cacheDir.isDirectory()) {
      deleteRecursively(cacheDir);
    }
  }

  /**
   * Depth-first: children go before their parent. The first child that fails to delete stops the
   * walk and returns false, leaving the rest in place; null or missing paths also return false.
   */
  private boolean deleteRecursively(File fileOrDirectory) {
    if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
      for (String child : fileOrDirectory.list()) {
        boolean success = deleteRecursively(new File(fileOrDirectory, child));
        if (!success) {
          return false;
        }
      }
      return fileOrDirectory.delete();
    } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
      return fileOrDirectory.delete();
    } else {
      return false;
    }
  }

  /**
   * Uses the default time zone through Calendar.getInstance(); for example, 14:35 today becomes
   * 00:00:00.000 today in local time.
   */
  private long getTodayStartMillis() {
    // 获取当前时刻
    Calendar calendar = Calendar.getInstance();

    // 将时间设置为当天开始时刻（00:00:00）
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);

    // 返回当天开始时刻的时间戳（毫秒级别）
    return calendar.getTimeInMillis();
  }

  /**
   * Pixel width of the default display; loadBannerAd falls back to the sizeless loader when this
   * is 0.
   */
  public int getScreenWidth() {  // 获取屏幕宽度
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    return displayMetrics.widthPixels;  // 返回屏幕宽度
  }
  /**
   * Fixed user-age, adult, personalization and consent values are set on the shared WindMillAd
   * instance before startWithAppId. appId must already be filled from AdConfigManager.
   */
  public void initWindmillAd() {
    WindMillAd.sharedAds().setUserAge(18);
    WindMillAd.sharedAds().setAdult(true);
    WindMillAd.sharedAds().setPersonalizedAdvertisingOn(true);
    WindMillAd.sharedAds().setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusNO);
    WindMillAd.sharedAds().setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT);
    WindMillAd.sharedAds().setDebugEnable(true);
    WindMillAd.sharedAds().startWithAppId(this, appId, new WMAdConfig.Builder()

        .customController(new WMCustomController() {


          // Every override returns the superclass value, so this controller keeps
          // WMCustomController's defaults.
          @Override
          public Location getLocation() {

            return super.getLocation();
          }

          @Override
          public boolean isCanUseLocation() {

            return super.isCanUseLocation();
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
          public boolean isCanUseWifiState() {

            return super.isCanUseWifiState();
          }

          @Override
          public boolean isCanUsePhoneState() {

            return super.isCanUsePhoneState();
          }

          @Override
          public String getDevOaid() {

            return super.getDevOaid();
          }

          @Override
          public String getAndroidId() {

            return super.getAndroidId();
          }

          @Override
          public boolean isCanUseWriteExternal() {

            return super.isCanUseWriteExternal();
          }

          @Override
          public boolean isCanUseAndroidId() {

            return super.isCanUseAndroidId();
          }


          @Override
          public boolean isCanUseAppList() {

            return super.isCanUseAppList();
          }
          @Override
          public boolean isCanUsePermissionRecordAudio() {

            return super.isCanUsePermissionRecordAudio();
          }



        })
        .build());
  }
  /**
   * Runs only when AdConfigManager reports the overlay switch as 1. A null overlayAd means no
   * overlay is live or the 20 s timer has ended, and only then is any old timer cancelled and a
   * new overlay and timer started.
   */
  public void showOverlayAd() {
    // 检查悬浮广告是否启用
    if (AdConfigManager.getInstance().getOverlayEnabled() == 1) {
      // 计时结束前不重复创建悬浮广告
      if (overlayAd == null) {
        if (overlayTimer != null) {
          overlayTimer.cancel();  // 取消之前的倒计时
        }
        overlayAd = new FloatingAd(this);
        startOverlayTimer(overlaySeconds);  // 启动倒计时
      }
    }
  }

  /**
   * Destroying first clears bannerAd, so loadBannerAd's guard lets a new banner load.
   */
  public void refreshBannerAd() {
    // 销毁旧广告
    destroyBannerAd();
    // 加载新广告
    loadBannerAd();
  }

  /**
   * All work is posted through Utils.runOnUiThread with 200 ms. Each call restarts the device poll
   * if it is stopped, reloads user info, refreshes tasks and ads, then shows the fragment.
   */
  public void switchTab( int tabIndex) {
    Utils.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          startPolling();
          ProfileManager.getInstance().setPageStyle(tabIndex);
          // Restores a saved token when memory has none and fetches config for it, as onResume
          // does.
          if (TextUtils.isEmpty(TokenManager.getInstance().getToken())) {
            SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            String value = sharedPreferences.getString("token", "");
            if (value != null && !value.isEmpty()) {
              TokenManager.getInstance().setToken(value);
              fetchConfig();
            }
          }
          AdRewardManager.fetchUserInfo();
          // Runs only when loadStep is 6. It then loops on the UI thread until UserInfoManager
          // reports a non-zero user id, clears isWaiting and moves loadStep to 7.
          while (loadStep == 6) {
            if (UserInfoManager.getInstance().getUserId() != 0) {
              isWaiting = false;
              loadStep++;
              break;  // 退出循环
            }
          }
          
          AdRewardManager.updateTaskRewards();
          
          showOverlayAd(); // 显示悬浮广告
          refreshBannerAd();
          // tabIndex must be one of the keys put in onCreate, because the one-entry map is read
          // without a null check.
          Map<String, Fragment> targetMap = fragmentMap.get( tabIndex);
          String fragmentTag = targetMap.keySet().iterator().next();
          showFragment(fragmentTag, targetMap.get(fragmentTag));




          // The clipboard invite-code lookup runs only for users with banTime 0 and puid 0 whose
          // user id is already non-zero; getUserInfo() must be non-null here.
          if (UserInfoManager.getInstance().getUserInfo().getBanTime() == 0 && UserInfoManager.getInstance().getUserInfo().getPuid() == 0) {
            if (UserInfoManager.getInstance().getUserId() != 0) {
              pollClipboard();
            }
          }
          // 首次启动时预加载隐藏的短剧页
          if (savedState == null) {
            if (isFirstShortPlay) {
              isFirstShortPlay = false;
              Utils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  // 创建一个新的ShortPlayFragment实例并添加，但隐藏它
                  ShortPlayFragment shortPlayFragment = new ShortPlayFragment();  // 创建一个新的ShortPlayFragment实例
                  FragmentManager fragmentManager = getSupportFragmentManager();  // 获取FragmentManager
                  FragmentTransaction shortPlayTransaction = fragmentManager.beginTransaction();   // 开始一个新的Fragment事务
                  shortPlayTransaction.add(R.id.content, shortPlayFragment, "SHORT_PLAY_FRAGMENT");  // 添加ShortPlayFragment实例
                  shortPlayTransaction.hide(shortPlayFragment);  // 隐藏ShortPlayFragment实例
                  shortPlayTransaction.commitAllowingStateLoss();  // 提交事务
                }
              });
            }
          }
        }
      }
    ,200L);
  }

  public void pollClipboard() {
    // Replaces the Handler field with a new one, and each poll goes out on it about 100 ms later.
    handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {

        ClipboardManager clipboard = null;

        // ClipboardManager is looked up only on Android M and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          // Android 6.0 或更高版本
          clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }
        Log.d("AppLog", "通知000：" + clipboard.hasPrimaryClip());
        if (clipboard.hasPrimaryClip()) {
          ClipData clip = clipboard.getPrimaryClip();
          if (clip != null && clip.getItemCount() > 0) {
            CharSequence item = clip.getItemAt(0).getText();
            // Only a six-digit invite code is sent; other clipboard text stays on the device.
            if (item != null && String.valueOf(item).trim().matches("\\d{6}")) {
              // A match such as "123456" is bound straight away; longer or non-digit text falls to
              // the dialog for users whose puid is not 1.
              bindInviteCode(String.valueOf(item).trim());
            } else {
              if (UserInfoManager.getInstance().getUserInfo().getPuid() != 1) {
                showInvitationDialog(); // 显示邀请码输入对话框
              }
            }
          } else {
            if (UserInfoManager.getInstance().getUserInfo().getPuid() != 1) {
              showInvitationDialog(); // 显示邀请码输入对话框
            }
          }
        } else {
          if (UserInfoManager.getInstance().getUserInfo().getPuid() != 1) {
            // Each empty clipboard adds 1 and repolls while the count is below 50. The 50th empty
            // poll, about five seconds in, opens the manual dialog instead.
            clipboardRetryCount++; // 剪贴板为空，增加重试次数
            if (clipboardRetryCount < 50) {
              pollClipboard();
            } else {
              showInvitationDialog(); // 重试次数达到上限，显示邀请码输入对话框
            }
          }
        }
      }
    }, 100L);
  }

  public void startPolling() {

    // Posts at once, so the first device check runs right away and then every 5 s. The flag stops
    // a second chain from starting.
    if (handler != null && pollingTask != null && !isPollingActive) {
      handler.post(pollingTask);
      isPollingActive = true;
    }
  }

  /**
   * 停止轮询
   */
  public void stopPolling() {
    // Removes the pending run from the Handler now in the field and clears the flag, so
    // startPolling can post the task again.
    if (handler != null && pollingTask != null && isPollingActive) {
      handler.removeCallbacks(pollingTask);
      isPollingActive = false;
    }
  }
}
