/*
 * Lists gold log records in pages, filtered by one of six source tabs, with pull-to-refresh,
 * scroll-triggered paging and an optional interstitial ad. loadGoldLogs builds the request from
 * pageSize, page and sourceType and hands the response to a RankGoldLogCallback.
 * GoldLogUpdateTask, reaching this activity through that callback, writes the package-private
 * fields directly: it appends to goldLogItems, clears loading, may turn off hasMore and switches
 * progressBar, noRecordView and recyclerView. The tab handlers and refreshData reset to page 1 and
 * empty the list before loading, while scrolling toward the end advances page.
 */
package com.zenrira.yixun.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrira.yixun.Item.RankGoldItem;
import com.zenrira.yixun.adapter.MarginItemDecoration;
import com.zenrira.yixun.adapter.RankGoldLogAdapter;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.manager.AdConfigManager;
import com.zenrira.yixun.manager.AppConfigManager;
import com.zenrira.yixun.manager.UserInfoManager;
import com.zenrira.yixun.utils.StatusBarHelper;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;
import com.yxrj.xintongshijie.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RankGoldLogActivity extends AppCompatActivity {
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Hidden by GoldLogUpdateTask once a response is applied.
     */
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Passed to RankGoldLogAdapter in setupRecyclerView, so it is only cleared or appended in
     * place, each time followed by notifyDataSetChanged.
     */
    List<RankGoldItem> goldLogItems = new ArrayList<>();
    RankGoldLogAdapter goldLogAdapter;
    TextView noRecordView;
    private final String logTag = "dong_积分明细";
    /**
     * The distance between the first and last visible positions, measured at the first drag; 0
     * means not measured yet.
     */
    private int visibleItemCount = 0;
    // 分页参数
    private int pageSize = 20;
    /**
     * 1-based page sent to the server; tab changes and refresh set it to 1, and scroll paging adds
     * 1.
     */
    private int page = 1;
    int lastPage = 1;
    /**
     * Set to false by GoldLogUpdateTask when a page comes back empty, and set back to true by
     * refreshData and the tab handlers.
     */
    Boolean hasMore = true;
    /**
     * True while a scroll-triggered page is being fetched; RankGoldLogCallback clears it.
     */
    boolean loading = false;
    /**
     * Overwritten from AdConfigManager and UserInfoManager in loadInterstitialAd before the ad
     * request is built.
     */
    private String  userId = "123456789", appId = "0";
    /**
     * Source filter 0 to 5, set by the six tabs in button order; onCreate loads 0.
     */
    private int sourceType = 0;
    private List<String> textItems = new LinkedList<>();
    private Button allButton;
    private Button ownButton;
    private Button puidButton;
    private Button twoButton;
    private Button teamButton;
    private Button otherButton;

    RecyclerView recyclerView;
    /**
     * Read once in onCreate; the interstitial is loaded only when it equals 1.
     */
    private int adMode;
    private WMInterstitialAd interstitialAd;



    /**
     * Every tab handler follows the same steps: highlight its own button, set sourceType, reset to
     * page 1 with more pages allowed, empty the list, notify, then load.
     */
    private void onAllTabClick(View v) {
        allButton.setTextColor(getResources().getColor(R.color.red));
        ownButton.setTextColor(getResources().getColor(R.color.black));
        puidButton.setTextColor(getResources().getColor(R.color.black));
        twoButton.setTextColor(getResources().getColor(R.color.black));
        teamButton.setTextColor(getResources().getColor(R.color.black));
        otherButton.setTextColor(getResources().getColor(R.color.black));
        sourceType = 0;
        page = 1;
        hasMore = true;
        goldLogItems.clear();
        // The notify comes right after clear, so the recycler does not keep showing rows of the
        // old, now empty, list while the request is pending.
        goldLogAdapter.notifyDataSetChanged();
        // Because refresh is true, GoldLogUpdateTask turns off the swipe spinner when this page
        // lands.
        loadGoldLogs(true,sourceType);

    }

    private void onOwnTabClick(View v) {
        allButton.setTextColor(getResources().getColor(R.color.black));
        ownButton.setTextColor(getResources().getColor(R.color.red));
        puidButton.setTextColor(getResources().getColor(R.color.black));
        twoButton.setTextColor(getResources().getColor(R.color.black));
        teamButton.setTextColor(getResources().getColor(R.color.black));
        otherButton.setTextColor(getResources().getColor(R.color.black));
        sourceType = 1;
        page = 1;
        hasMore = true;
        goldLogItems.clear();
        goldLogAdapter.notifyDataSetChanged();
        loadGoldLogs(true,sourceType);
    }

    private void onPuidTabClick(View v) {
        allButton.setTextColor(getResources().getColor(R.color.black));
        ownButton.setTextColor(getResources().getColor(R.color.black));
        puidButton.setTextColor(getResources().getColor(R.color.red));
        twoButton.setTextColor(getResources().getColor(R.color.black));
        teamButton.setTextColor(getResources().getColor(R.color.black));
        otherButton.setTextColor(getResources().getColor(R.color.black));
        sourceType = 2;
        page = 1;
        hasMore = true;
        goldLogItems.clear();
        goldLogAdapter.notifyDataSetChanged();
        loadGoldLogs(true,sourceType);
    }

    private void onTwoTabClick(View v) {
        allButton.setTextColor(getResources().getColor(R.color.black));
        ownButton.setTextColor(getResources().getColor(R.color.black));
        puidButton.setTextColor(getResources().getColor(R.color.black));
        twoButton.setTextColor(getResources().getColor(R.color.red));
        teamButton.setTextColor(getResources().getColor(R.color.black));
        otherButton.setTextColor(getResources().getColor(R.color.black));
        sourceType = 3;
        page = 1;
        hasMore = true;
        goldLogItems.clear();
        goldLogAdapter.notifyDataSetChanged();
        loadGoldLogs(true,sourceType);
    }

    private void onTeamTabClick(View v) {
        allButton.setTextColor(getResources().getColor(R.color.black));
        ownButton.setTextColor(getResources().getColor(R.color.black));
        puidButton.setTextColor(getResources().getColor(R.color.black));
        twoButton.setTextColor(getResources().getColor(R.color.black));
        teamButton.setTextColor(getResources().getColor(R.color.red));
        otherButton.setTextColor(getResources().getColor(R.color.black));
        sourceType = 4;
        page = 1;
        hasMore = true;
        goldLogItems.clear();
        goldLogAdapter.notifyDataSetChanged();
        loadGoldLogs(true,sourceType);
    }

    private void onOtherTabClick(View v) {
        allButton.setTextColor(getResources().getColor(R.color.black));
        ownButton.setTextColor(getResources().getColor(R.color.black));
        puidButton.setTextColor(getResources().getColor(R.color.black));
        twoButton.setTextColor(getResources().getColor(R.color.black));
        teamButton.setTextColor(getResources().getColor(R.color.black));
        otherButton.setTextColor(getResources().getColor(R.color.red));
        sourceType = 5;
        page = 1;
        hasMore = true;
        goldLogItems.clear();
        goldLogAdapter.notifyDataSetChanged();
        loadGoldLogs(true,sourceType);
    }



    /**
     * Runs on the swipe gesture and keeps the current sourceType. The spinner the gesture shows is
     * turned off by GoldLogUpdateTask, because refresh is passed as true.
     */
    private void refreshData() {
        Log.i("TAG", "数据刷新中...");
        goldLogItems.clear(); 
        goldLogAdapter.notifyDataSetChanged();
        page = 1;
        hasMore = true;
        loadGoldLogs(true,sourceType);

    }

    /**
     * scrollListener must already be built, which onCreate does first. The listener casts the
     * layout manager to LinearLayoutManager and none is set here, so the layout must supply one.
     */
    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.rank_goldlog);

        // 添加滚动监听
        recyclerView.addOnScrollListener(scrollListener);

        // 初始化适配器（共享数据源）
        goldLogAdapter = new RankGoldLogAdapter(this, goldLogItems);
        recyclerView.setAdapter(goldLogAdapter);

        // 设置RecyclerView的条目间距
        int marginBottom = getResources().getDimensionPixelSize(R.dimen.item_margin_bottom);
        int marginLeft = getResources().getDimensionPixelSize(R.dimen.item_margin_left);
        int marginRight = getResources().getDimensionPixelSize(R.dimen.item_margin_right);
        // Spacing is applied on the left, right and bottom of each item, with 0 on top.
        recyclerView.addItemDecoration(new MarginItemDecoration(marginLeft, 0, marginRight, marginBottom));
    }

    /*请求金币明细数据
        @param refresh 加载完成后是否停止刷新动画
        @param sourceType 金币明细类型
     */
    public void loadGoldLogs(boolean refresh, int sourceType) {

        String url = "/api/ad/rank_goldlog?limit=" + pageSize + "&page=" + page + "&source=" + sourceType;

        // Every call in this class passes true for refresh.
        ApiClient.get(url, new RankGoldLogCallback(this, refresh));
    }

    /**
     * Builds an ad request from the configured app id and the current user's id, starts loading,
     * and shows the ad as soon as the load succeeds. The ad can therefore appear over this screen
     * shortly after it opens; every other listener callback does nothing.
     */
    public void loadInterstitialAd() {
        appId = String.valueOf(AdConfigManager.getInstance().getAppId());
        // Requires UserInfoManager to hold user info already, because getUserInfo() is used
        // without a check.
        userId = Integer.toString(UserInfoManager.getInstance().getUserInfo().getUserId());
        Map<String, Object> mInterstitialOptions = new HashMap<>();
        mInterstitialOptions.put("user_id", String.valueOf(userId));

        WMInterstitialAdRequest adRequest = new WMInterstitialAdRequest(appId, userId, mInterstitialOptions);

        interstitialAd = new WMInterstitialAd(this, adRequest);

        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }

        interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                //广告load成功时回调，此时isReady() = true，可以进行广告展示
                // Shows the ad only when it is ready, and sends the scene fields with the show
                // call.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    HashMap<String, String> options = new HashMap<String, String>();
                    options.put("scene_id", "567");
                    options.put("scene_desc", "转盘抽奖");
                    interstitialAd.show(RankGoldLogActivity.this, options);
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError error, String placementId) {
                //广告请求失败时回调
            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo info) {
                //广告开始播放时回调
            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo info) {
                //广告结束播放时回调
            }

            @Override
            public void onInterstitialAdPlayError(WindMillError error, String placementId) {
                //广告播放失败时回调
            }

            @Override
            public void onInterstitialAdClicked(AdInfo info) {
                //广告点击时回调
            }

            @Override
            public void onInterstitialAdClosed(AdInfo info) {
                //广告关闭时回调
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Closes the screen with finish() and does not call super.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_gold_log);
        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.apply();
        progressBar = findViewById(R.id.progress_bar);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新数据的逻辑
                refreshData();
            }
        });
        allButton = findViewById(R.id.all_list);
        ownButton = findViewById(R.id.own_list);
        puidButton = findViewById(R.id.puid_list);
        twoButton = findViewById(R.id.two_list);
        teamButton = findViewById(R.id.team_list);
        otherButton = findViewById(R.id.other_list);

        // 设置标签点击事件
        allButton.setOnClickListener(v -> {
            onAllTabClick(v);
        });

        ownButton.setOnClickListener(v -> {
            onOwnTabClick(v);
        });

        puidButton.setOnClickListener(v -> {
            onPuidTabClick(v);
        });

        twoButton.setOnClickListener(v -> {
            onTwoTabClick(v);
        });
        teamButton.setOnClickListener(v -> {
            onTeamTabClick(v);
        });
        otherButton.setOnClickListener(v -> {
            onOtherTabClick(v);
        });



        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        noRecordView = findViewById(R.id.no_record);
        // 禁用默认标题显示
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // 设置Toolbar的导航点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回上一页
                finish();
            }
        });

        adMode = AppConfigManager.getInstance().getConfig().getSigmobInterstitial();
        // The ad request is made only for config value 1; any other value skips ads entirely.
        if(adMode == 1){
            loadInterstitialAd();
        }


        // Triggers paging. While the list is dragged or settling downward, the next page is
        // requested once the row visibleItemCount above the last one is laid out, unless a page
        // is still pending. Example: 50 items and 8 visible means position 50 - 1 - 8 = 41.
        scrollListener = new RecyclerView.OnScrollListener() {
            // Set by every onScrolled call, so it reflects the direction of the most recent
            // movement.
            private boolean isScrollingDown = false;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // 记录一屏可见的条目数
                    if (visibleItemCount == 0) {
                        visibleItemCount = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();
                    }
                    // 检查是否滚动到底部
                    if (isScrollingDown) {
                        // findViewByPosition is non-null only when that row is laid out, i.e. the
                        // user is within visibleItemCount rows of the end. The loading flag blocks
                        // a second request until GoldLogUpdateTask clears it.
                        if (layoutManager.findViewByPosition(layoutManager.getItemCount() - 1 - visibleItemCount) != null && hasMore && !loading) {
                            loading = true;
                            // Incremented before the call because loadGoldLogs reads the page
                            // field when it builds the URL.
                            page += 1;

                            loadGoldLogs(true,sourceType);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the list moved toward its end.
                isScrollingDown = dy > 0;
            }
        };

        setupRecyclerView();

        loadGoldLogs(true,sourceType);
    }
}
