/*
 * Drives the main lottery wheel screen. The user picks either ad draws (mode 0) or points draws
 * (mode 1), and a pointer tap passes that mode to AdRewardManager.spinLottery. A single
 * main-thread Handler runs two loops. One scrolls the winners list 10 px every 100 ms. The other
 * re-fetches the winners every 10 seconds. A touch on the list pauses the scrolling, and onPause
 * removes only the scroll loop. onDestroy removes everything the handler has queued. Draw counts
 * and points come from the UserInfo object held by UserInfoManager, and the button texts are
 * rewritten from it on resume and on back.
 */
package com.zenrira.yixun.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenrira.yixun.Item.OrderItem;
import com.zenrira.yixun.adapter.MarginItemDecoration;
import com.zenrira.yixun.adapter.WinnerAdapter;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.AdRewardManager;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.data.UserInfo;
import com.zenrira.yixun.manager.AdConfigManager;
import com.zenrira.yixun.manager.AppConfigManager;
import com.zenrira.yixun.manager.StatisticsManager;
import com.zenrira.yixun.manager.UserInfoManager;
import com.zenrira.yixun.utils.AdRewardUtils;
import com.zenrira.yixun.utils.StatusBarHelper;
import com.zenrira.yixun.utils.ToastMaker;
import com.zenrira.yixun.viewMode.BigTurntableViewMode;
import com.yxrj.xintongshijie.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BigTurntableActivity extends AppCompatActivity {

    private ImageView pointerView;

    private BigTurntableViewMode viewModel;
    private UserInfo userInfo;

    /**
     * Bound to the main looper so both the scroll loop and the refresh loop can touch views
     * directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable scrollRunnable;
    /**
     * 10 000 ms between winner-list refreshes.
     */
    private final int refreshInterval = 1000 * 10; // 刷新间隔时间，单位为毫秒

    private TextView statusText;
    private TextView goldNumText;
    private ImageView wheelView;
    private ImageView wheelImageView;
    private Button adButton;
    private TextView adButtonText;
    private TextView pointsButtonText;
    /**
     * Counts ads started in this activity instance only; it starts at 0 each time the activity is
     * created.
     */
    private int adCount;
    private WinnerAdapter winnerAdapter;

    // 中奖记录
    private int spinLimit = 3;
    private int page = 1;
    private int lastPage = 1;

    private Boolean hasMore = true;

    private List<OrderItem> winners = new ArrayList<>();
    private RecyclerView winnerList;
    /**
     * 0 = ad draw, 1 = points draw; set by onAdClick / onPointsClick and read when the pointer is
     * tapped.
     */
    private int mode = 0;

    /**
     * Static, so one dialog reference is shared by every instance; deductPoints dismisses whatever
     * it holds.
     */
    private static Dialog enterpriseDialog;
    private boolean touching = false;

    // 自动滚动标志位 次数
    private int counter = 0;
    /**
     * Read by the scroll loop every tick; cleared on touch down and on large refreshes, set on
     * touch up and on mid-sized refreshes.
     */
    private boolean autoScroll = true;

    /**
     * Shows the points cost from the app config. The confirm button goes to deductPoints and the
     * close button only dismisses the dialog.
     */
    private void showPointsDialog() {
        enterpriseDialog = new Dialog(this);
        enterpriseDialog.setContentView(R.layout.enterprise_layout);

        TextView payment_gold_num = enterpriseDialog.findViewById(R.id.payment_gold_num);
        payment_gold_num.setText(String.format("支付%s积分\n可抽奖", AppConfigManager.getInstance().getConfig().getGoldGame()));

        enterpriseDialog.show();

        Button btn = enterpriseDialog.findViewById(R.id.closure);
        btn.setOnClickListener(this::deductPoints);

        ImageButton btnclose = enterpriseDialog.findViewById(R.id.button_close);
        btnclose.setOnClickListener(v -> enterpriseDialog.dismiss());
    }

    /**
     * Sets no layout manager here, but startAutoScroll casts the list's manager to
     * LinearLayoutManager, so the list must end up with one. Also starts the periodic refresh
     * loop.
     */
    private void initWinnerList() {
        winnerList = findViewById(R.id.withdraw_log);
        winnerAdapter = new WinnerAdapter(this, winners);
        winnerList.setAdapter(winnerAdapter);
        int marginBottom = getResources().getDimensionPixelSize(R.dimen.item_margin_bottom); // 根据实际需求调整
        int marginLeft = getResources().getDimensionPixelSize(R.dimen.item_margin_left); // 根据实际需求调整
        int marginRight = getResources().getDimensionPixelSize(R.dimen.item_margin_right); // 根据实际需求调整
        MarginItemDecoration itemDecoration = new MarginItemDecoration( marginLeft, 0, marginRight, marginBottom);
        winnerList.addItemDecoration(itemDecoration);
        scheduleRefresh(); // 启动定时刷新
    }

    /**
     * Must run after initWinnerList because it uses winnerList. The runnable re-posts itself every
     * 100 ms even while autoScroll is false, so a flag change takes effect within one tick. That
     * is about 100 px per second of scrolling.
     */
    private void startAutoScroll() {
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (autoScroll) {
                    // 向上滚动
                    winnerList.smoothScrollBy(0, 10);

                    LinearLayoutManager layoutManager = (LinearLayoutManager) winnerList.getLayoutManager();

                    // When the last item is fully visible the list jumps back to the top. An empty
                    // list also matches, because both sides are -1, so it simply keeps scrolling
                    // to 0.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == winnerList.getAdapter().getItemCount() - 1) {
                        winnerList.scrollToPosition(0);
                    }
                }
                handler.postDelayed(this, 100);
            }
        };
        handler.post(scrollRunnable);
    }

    /**
     * onCreate posts the loop first and onResume then calls this, so after the removal exactly one
     * loop is queued.
     */
    private void resumeAutoScroll() {
        // 先移除已排队的任务，避免同时运行多个滚动循环
        handler.removeCallbacks(scrollRunnable);
        handler.post(scrollRunnable); // 恢复自动滚动

    }

    /**
     * The first run comes one interval after onCreate, because onCreate already loads once. Each
     * run re-posts itself, and onPause does not stop it; only onDestroy does.
     */
    private void scheduleRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadGameList();
                handler.postDelayed(this, refreshInterval); // 再次延迟执行
            }
        }, refreshInterval);
    }

    private void openDetails(View v) {
        Intent intent = new Intent(this, BigTurntableDetailsActivity.class);
        startActivity(intent);
    }

    /**
     * Delegates the whole draw to AdRewardManager, passing the current mode and the views it
     * updates.
     */
    private void startLottery(View v) {

        AdRewardManager.spinLottery(this, this, adButtonText, pointsButtonText, mode, pointerView);
    }

    /**
     * Mode and status text change before the limit check, so the ad mode is selected even when the
     * limit is reached.
     */
    private void onAdClick(View view) {
        mode = 0;
        statusText.setText("当前使用广告抽奖");
        // At the limit the button is greyed and disabled, e.g. with a limit of 3 the fourth click
        // lands here.
        if (adCount >= AdConfigManager.getInstance().getAdLimit()) {
            adButton.setBackgroundResource(R.drawable.button_gray);
            adButton.setText(String.format("已完成"));
            adButton.setEnabled(false);
            String v = String.format("%s", "广告次数已上限");
            ToastMaker.make(this, v).show();
            return;
        }

        // A blocked check returns before adCount++, so blocked clicks do not use up the limit.
        boolean blocked = AdRewardUtils.isBlocked(this);
        if (blocked) {
            return;
        }

        String do_promotion = "all";
        CommonUtils.showToast(this, "观看【聚合】广告");
        // Each ad started here counts toward the limit checked above.
        adCount++;
        AdRewardManager.startUnlockTimerAlt(this, this, adButtonText, do_promotion, adButton);
    }

    /**
     * Only switches the mode and opens the payment dialog; the draw itself still needs a pointer
     * tap.
     */
    private void onPointsClick(View view) {
        mode = 1;
        showPointsDialog();
        statusText.setText("当前使用积分抽奖");
    }

    /**
     * The rules URL from config is recorded with StatisticsManager, then ContentActivity is
     * opened.
     */
    private void onRulesClick(View view) {
        // 打开活动规则
        String url = AppConfigManager.getInstance().getConfig().getRules();
        StatisticsManager.getInstance().record(url, "活动规则");
        CommonUtils.navigate(this, ContentActivity.class, false);
    }

    /**
     * Relies on showPointsDialog having created enterpriseDialog. The view model updates the
     * remaining-draws and points texts.
     */
    private void deductPoints(View v) {
        String msg = String.format("%s", "正在扣除");
        CommonUtils.showToast(this, msg);

        viewModel.deduct(this, pointsButtonText, goldNumText);
        enterpriseDialog.dismiss();
    }


    /**
     * Fetches the newest winners in one request without paging and parses data.data into OrderItem
     * objects. It is called once from onCreate and then every refresh interval.
     */
    public void loadGameList() {
        String url = "/api/Turntabled/all_game_list";
        ApiClient.get(url, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                JsonObject json = gson.fromJson(response, JsonObject.class);
                JsonObject data = json.get("data").getAsJsonObject();

                lastPage = data.get("last_page").getAsInt();
                JsonArray logsJson = data.get("data").getAsJsonArray();

                // 转换为 OrderItem 对象
                List<OrderItem> items = gson.fromJson(logsJson, new TypeToken<List<OrderItem>>() {
                }.getType());

                if (items.size() == 0) {
                    hasMore = false; // 没有更多数据
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 马上判断一下这里是不是为空
                        if (winners != null) {
                            // Every refresh fetches the same newest winners, so the list is
                            // refilled with only this response. When the previous list held
                            // more than 50 entries, auto-scroll pauses. It restarts on a later
                            // refresh once there were more than 5 entries, or when a finger
                            // lifts. With 5 or fewer entries, autoScroll keeps its previous value.
                            if (winners.size() > 50) {
                                autoScroll = false;
                            } else if (winners.size() > 5) {
                                autoScroll = true;
                            }

                            winners.clear();
                            winners.addAll(items);
                            // Hands the refilled list to the adapter.
                            winnerAdapter.addAll(winners);
                        } else {
                            Log.e("GameList", "log is null");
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
     * Re-reads the draw counts from userInfo into the button texts before leaving.
     */
    @Override
    public void onBackPressed() {
        // Re-fetches user info through AdRewardManager before the button texts are rebuilt from
        // userInfo.
        AdRewardManager.fetchUserInfo();
        adButtonText.setText(String.format("观看广告抽奖（剩余%s次）", userInfo.getAdGameNum()));
        pointsButtonText.setText(String.format("切换积分抽奖（剩余%s次）", userInfo.getGameNum()));
        Log.d("dddddd", "4444");
        super.onBackPressed();

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its layout with BackupsBigTurntableActivity, so the same view ids are used.
        setContentView(R.layout.activity_big_turntable);

        CommonUtils.setupBackButton(this);

        new StatusBarHelper(this).apply();
        // Runs before startAutoScroll because the scroll loop reads winnerList and its adapter.
        initWinnerList();
        loadGameList();
        // Read once and kept, so onResume and onBackPressed read counts from this same object.
        userInfo = UserInfoManager.getInstance().getUserInfo();
        pointerView = findViewById(R.id.iv_pointer);
        wheelView = findViewById(R.id.iv_turntable);
        goldNumText = findViewById(R.id.user_gold_num);

        // 大转盘图片
        wheelImageView = findViewById(R.id.iv_turntable);
        String fullPath = ApiClient.getBaseUrl() + AppConfigManager.getInstance().getConfig().getGameImg();
        com.bumptech.glide.Glide.with(this)
                .load(fullPath)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.drawable.load) // 占位图作为加载中的图片显示
                        .error(R.drawable.icon0022)) // 加载出错时显示的图片
                .into(wheelImageView);

        goldNumText.setText(String.format("当前剩余：%s积分", userInfo.getGold()));

        adButtonText = findViewById(R.id.yx04);
        adButtonText.setText(String.format("观看广告抽奖（剩余%s次）", userInfo.getAdGameNum()));

        pointsButtonText = findViewById(R.id.yx05);
        pointsButtonText.setText(String.format("切换积分抽奖（剩余%s次）", userInfo.getGameNum()));

        findViewById(R.id.yx03).setOnClickListener(this::openDetails);

        statusText = findViewById(R.id.status_id);

        viewModel = ViewModelProviders.of(this).get(BigTurntableViewMode.class);

        pointerView.setOnClickListener(this::startLottery);

        adButton = findViewById(R.id.yx_bu01);

        findViewById(R.id.yx_bu01).setOnClickListener(this::onAdClick);
        findViewById(R.id.yx_bu02).setOnClickListener(this::onPointsClick);
        findViewById(R.id.yx02).setOnClickListener(this::onRulesClick);
        startAutoScroll(); // 启动自动滚动


        // Returns false so the RecyclerView still receives the touch and the user can scroll by
        // hand while the loop is paused.
        winnerList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    autoScroll = false; // 停止自动滚动
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    autoScroll = true; // 恢复自动滚动
                    resumeAutoScroll(); // 恢复自动滚动
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null); // 移除所有 Runnable 任务
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(scrollRunnable); // 移除自动滚动任务
    }

    /**
     * Updates the draw counts shown on return, e.g. after an ad or a draw, then re-posts the
     * scroll loop that onPause removed.
     */
    @Override
    protected void onResume() {
        AdRewardManager.fetchUserInfo();
        adButtonText.setText(String.format("观看广告抽奖（剩余%s次）", userInfo.getAdGameNum()));
        pointsButtonText.setText(String.format("切换积分抽奖（剩余%s次）", userInfo.getGameNum()));
        Log.d("dddddd", "333");

        resumeAutoScroll(); // 恢复自动滚动

        super.onResume();
    }
}
