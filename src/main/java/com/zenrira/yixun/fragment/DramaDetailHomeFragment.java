/*
 * Hosts the drama SDK's feed widget in a child container, with category tabs, a search box and a
 * history button. The SDK may still be starting, so onCreateView starts initialization when needed
 * and polls every 500 ms for about 10 s. It builds the feed widget once the SDK reports success.
 * Tapping a drama in the feed sets static fields on DramaDetailActivity and starts it. Polling is
 * cancelled in onDestroyView, and the widget is destroyed in onDestroy.
 */
package com.zenrira.yixun.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.zenrira.yixun.MainActivity;
import com.zenrira.yixun.config.AdSdkInitializer;
import com.zenrira.yixun.newmod.episode.active.DramaAnnalsDJXActivity;
import com.zenrira.yixun.newmod.episode.active.DramaDetailActivity;
import com.zenrira.yixun.newmod.episode.active.SearchEpisodeActivity;
import com.zenrira.yixun.newmod.episode.enums.EpisodeUnlockType;
import com.zenrira.yixun.newmod.episode.listener.EpisodeListener;
import com.zenrira.yixun.newmod.shortplay.ShortPlayConfig;
import com.zenrira.yixun.utils.AdEventListener;
import com.zenrira.yixun.utils.DrawEventListener;
import com.zenrira.yixun.utils.ViewUtils;
import com.vip.search.SearchLayout;
import com.yxrj.xintongshijie.R;

public class DramaDetailHomeFragment extends Fragment {
    private LinearLayout containerLayout = null;
    private Integer primaryInt = null;
    private Integer secondaryInt = null;
    private Integer tertiaryInt = null;
    private Boolean primaryFlag = null;
    private Boolean secondaryFlag = null;
    private Boolean tertiaryFlag = null;
    private DJXDramaUnlockAdMode unlockAdMode = null;
    private Long cachedLong = null;
    private Boolean extraFlag = null;
    private String cachedText = null;
    private IDJXWidget cachedWidget = null;
    private boolean loadedFlag = false;
    private DJXDrama currentDrama = null;
    private Boolean pendingFlag = false;
    private EpisodeUnlockType unlockMode = EpisodeUnlockType.VIDEO_AD;
    /**
     * The no-argument constructor binds this Handler to the looper of the thread that creates the
     * fragment, and the polling Runnables run there.
     */
    private Handler handler = new Handler();
    private IDJXWidget drawWidget;
    private View rootView;
    private Intent playIntent;
    /**
     * Static, so one value is shared by all instances; it is copied into
     * DramaDetailActivity.enterFrom on each drama tap.
     */
    public static DJXWidgetDramaDetailParams.DJXDramaEnterFrom enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT;

    public DramaDetailHomeFragment() {

    }


    /**
     * Used by the search and history buttons; the activity is started from this fragment.
     */
    private void openActivity(Class<?> activity) {
        Intent intent = new Intent(getContext(), activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //在新任务栈中启动
        startActivity(intent);   //开启活动
    }


    /**
     * Set in onCreateView just before polling begins; the poll gives up once 10000 ms have passed
     * since then.
     */
    private long startTime;

    /**
     * The detail config uses the common unlock ad mode and takes its scene config and episode
     * listener from ShortPlayConfig; it is built anew on each call.
     */
    private void createDrawWidget() {
        // 创建配置
        DJXDramaDetailConfig detailConfig = DJXDramaDetailConfig.obtain(
                DJXDramaUnlockAdMode.MODE_COMMON,
                ShortPlayConfig.sceneConfig,
                new EpisodeListener(ShortPlayConfig.sceneId,null)
        ).listener(null)
                .adListener(null);

        // The feed made for an earlier view is replaced below, so it is released first.
        if (drawWidget != null) {
            drawWidget.destroy();
        }
        // The enter delegate sends every tap in the feed to onEnterDrama instead of the SDK's own
        // detail page.
        drawWidget = DJXSdk.factory().createDraw(
                DJXWidgetDrawParams.obtain()
                        .adOffset(0)                                    // 广告起始位置
                        .drawContentType(1)
                        .drawChannelType(1)
                        .hideClose(true, null)                    // 隐藏关闭按钮
                        .hideChannelName(true)                           // 隐藏频道名称
                        .detailConfig(detailConfig)
                        .listener(new DrawEventListener(null))       // 绑定监听器
                        .adListener(new AdEventListener(null))   // 广告事件监听
                        .setEnterDelegate((context, drama, playDuration) -> {
                            onEnterDrama(context, drama, playDuration);
                        })// 点击进入剧集详情
        );
        Log.i("Drama Info", "Title: " + this.playIntent);
        Log.i("dev_推荐0","111:");

        // The child fragment is attached only while this fragment is added and the widget exposes
        // one. It copies this fragment's user-visible hint. commitNowAllowingStateLoss commits
        // synchronously and does not throw if state was already saved.
        if(isAdded() && drawWidget != null && drawWidget.getFragment() != null){
            drawWidget.getFragment().setUserVisibleHint(this.getUserVisibleHint());
            this.getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_containera, drawWidget.getFragment())
                    .commitNowAllowingStateLoss();
        }

    }

    /**
     * The drama and the entry source reach DramaDetailActivity through its static fields; only the
     * play duration travels in the Intent, under "key_drama_play_duration".
     */
    private void onEnterDrama(Context context, DJXDrama drama, int playDuration) {
        DramaDetailActivity.currentDrama = drama;
        DramaDetailActivity.enterFrom = enterFrom;
        this.playIntent = new Intent(context, DramaDetailActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        playIntent.putExtra("key_drama_play_duration", playDuration);
        context.startActivity(playIntent);
    }

    private void onSearchClick(View search) {
        openActivity(SearchEpisodeActivity.class);
    }

    private void onAnnalsClick(View btnAnnals) {
        openActivity(DramaAnnalsDJXActivity.class);
    }

    /**
     * The first check runs 500 ms after the call, then one every 500 ms while the SDK is not
     * started and under 10000 ms have passed. For example, if the start succeeds at 1.2 s, the
     * check at about 1.5 s builds the widget. If it never succeeds, polling stops silently and no
     * widget is created.
     */
    private void waitForSdkAndCreate() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // SDK 启动成功后创建
                if (DJXSdk.isStartSuccess()) {
                    createDrawWidget();
                } else {
                    // 最多等待10秒
                    if (System.currentTimeMillis() - startTime < 10000) {
                        handler.postDelayed(this, 500);
                    }
                }
            }
        }, 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inflated only when ViewUtils.isNullView reports it, so a later onCreateView
        // can return the same view object.
        if(ViewUtils.isNullView(rootView)){
            rootView = inflater.inflate(R.layout.fragment_drama_detail_home, container, false);
        }

        // 短剧sdk初始化
        try {
            if (!DJXSdk.isStartSuccess()) {
                AdSdkInitializer.initDramaSdk(getContext());
            }
        } catch (Exception e) {
            throw e;
        }

        startTime = System.currentTimeMillis();
        waitForSdkAndCreate();

        // 分类切换的按钮
        TextView recommendTv = rootView.findViewById(R.id.tv_esp_recommend);
        TextView shortTv = rootView.findViewById(R.id.tv_esp_short);
        TextView movieTv = rootView.findViewById(R.id.tv_esp_movie);
        TextView tvTv = rootView.findViewById(R.id.tv_esp_tv);
        TextView novelTv = rootView.findViewById(R.id.tv_esp_novel);

        // The cast requires the host to be a MainActivity; each tab passes its own fixed number to
        // switchTab.
        MainActivity activity = (MainActivity) getActivity();
        // 通过 MainActivity 切换分类
        recommendTv.setOnClickListener(v -> activity.switchTab(18));
        shortTv.setOnClickListener(v -> activity.switchTab(9));
        movieTv.setOnClickListener(v -> activity.switchTab(19));
        tvTv.setOnClickListener(v -> activity.switchTab(20));
        novelTv.setOnClickListener(v -> activity.switchTab(10));

        // 禁止编辑,搜索点击
        SearchLayout searchLayout = rootView.findViewById(R.id.btn_search_esp);
        EditText searchEdit = searchLayout.getSearchEdit();
        // Making the field non-focusable means a tap runs the click listener and opens the search
        // activity instead of starting text input.
        searchEdit.setFocusable(false);
        searchEdit.setOnClickListener(this::onSearchClick);

        // 历史记录
        View btnAnnals = rootView.findViewById(R.id.btn_esp_sear);
        btnAnnals.setOnClickListener(this::onAnnalsClick);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the SDK polling; the next onCreateView starts it again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (drawWidget != null) {
            drawWidget.destroy();
        }
    }
}
