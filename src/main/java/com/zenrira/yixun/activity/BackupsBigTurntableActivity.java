/*
 * Runs a lottery wheel screen that spins locally and lists withdrawal records. A tap on the
 * pointer starts a spin only while no spin is running. The spin picks one of eight slots at
 * random, animates the wheel for four seconds and then toasts the slot number. On create, the
 * screen makes the wheel square to the screen width and fetches one page of withdrawal records
 * into a RecyclerView.
 */
package com.zenrira.yixun.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenrira.yixun.Item.WithdrawItem;
import com.zenrira.yixun.adapter.MarginItemDecoration;
import com.zenrira.yixun.adapter.WithdrawLogAdapter;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.utils.StatusBarHelper;
import com.yxrj.xintongshijie.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

public class BackupsBigTurntableActivity extends AppCompatActivity {

    /**
     * Rotated by spin(); applyTurntableSize sizes it to a square as wide as the screen.
     */
    private ImageView turntableView;
    private ImageView pointerView;
    /**
     * Blocks overlapping spins: spin() sets it and showWinResult clears it when the 4000 ms result
     * delay ends.
     */
    private boolean spinning = false;

    private RecyclerView withdrawLogView;
    private RecyclerView.OnScrollListener scrollListener;
    private WithdrawLogAdapter adapter;
    private final String logTag = "choujiang";

    private int total = 0;//总记录数
    /**
     * Page size and page number sent as the limit and page query parameters; page stays 1 in this
     * class.
     */
    private int limit = 20;
    private int page = 1;
    private int lastPage = 1;

    private Boolean hasMore = true;

    /**
     * The same list instance is handed to the adapter, and loadWithdrawLog appends into it before
     * notifying.
     */
    private volatile List<WithdrawItem> logs = new ArrayList<>();

    /**
     * Reads the current display metrics and returns the width in pixels, which is used as both
     * sides of the wheel.
     */
    private int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Writes the width straight into the layout params and max sizes so the wheel is a square of
     * screenWidth pixels.
     */
    private void applyTurntableSize() {
        int screenWidth = getScreenWidth();
        turntableView.setMaxHeight(screenWidth);
        turntableView.setMaxWidth(screenWidth);
        turntableView.getLayoutParams().height = screenWidth;
        turntableView.getLayoutParams().width = screenWidth;
        Log.d(logTag, "屏幕宽度 " + screenWidth);
    }

    /**
     * Clears the spinning flag so the pointer accepts a new tap, then shows the 1-based slot, e.g.
     * index 0 shows 1.
     */
    private void showWinResult(int position) {
        spinning = false;
        String result = "恭喜中奖：" + (position + 1);
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a vertical LinearLayoutManager list over logs and adds left, right and bottom spacing
     * from dimension resources.
     */
    private void initRecyclerView() {
        withdrawLogView = findViewById(R.id.withdraw_log);
        adapter = new WithdrawLogAdapter(BackupsBigTurntableActivity.this, logs);
        withdrawLogView.setLayoutManager(new LinearLayoutManager(BackupsBigTurntableActivity.this));
        withdrawLogView.setAdapter(adapter);
        int marginBottom = getResources().getDimensionPixelSize(R.dimen.item_margin_bottom); // 根据实际需求调整
        int marginLeft = getResources().getDimensionPixelSize(R.dimen.item_margin_left); // 根据实际需求调整
        int marginRight = getResources().getDimensionPixelSize(R.dimen.item_margin_right); // 根据实际需求调整
        MarginItemDecoration itemDecoration = new MarginItemDecoration( marginLeft, 0, marginRight, marginBottom);
        withdrawLogView.addItemDecoration(itemDecoration);
    }

    private void spin() {
        spinning = true;

        // The slot is chosen before animating, so the animation lands on it rather than the result
        // being read from the wheel.
        int winningIndex = new Random().nextInt(8);
        int[] angles = {0, 45, 90, 135, 180, 225, 270, 315};
        // Five full turns plus the slot angle, e.g. index 3 gives 135 + 1800 = 1935 degrees.
        int randomAngle = angles[winningIndex] + 360 * 5;

        // Always animates from 0, so each spin restarts from the upright position whatever angle
        // the previous spin ended on.
        ObjectAnimator animator = ObjectAnimator.ofFloat(turntableView, "rotation", 0, randomAngle);
        animator.setDuration(4000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setRepeatCount(0);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();

        // The delay equals the animator duration, so the toast and the unlock arrive as the wheel
        // stops.
        turntableView.postDelayed(() -> showWinResult(winningIndex), 4000);
    }

    /**
     * Requests one page of records and parses data.data into WithdrawItem objects, reading
     * last_page along the way.
     */
    public void loadWithdrawLog() {
        ApiClient.get("/api/ad/withdrawList?limit=" + limit + "&page=" + page, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i(logTag, "onSuccess: " + response);

                Gson gson = new Gson();
                JsonObject json = gson.fromJson(response, JsonObject.class);
                JsonObject data = json.get("data").getAsJsonObject();

                lastPage = data.get("last_page").getAsInt();
                JsonArray logsJson = data.get("data").getAsJsonArray();
                data.get("total").getAsInt();

                List<WithdrawItem> newLogs = gson.fromJson(logsJson, new TypeToken<List<WithdrawItem>>() {
                }.getType());

                Log.d("奖励明细", String.valueOf(data));

                if (newLogs.size() == 0) {
                    hasMore = false; // 没有更多数据
                }

                // New items are appended, not replacing, so repeated calls grow the list.
                logs.addAll(newLogs);

                // The adapter is notified through runOnUiThread so the RecyclerView is only
                // touched on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.d(logTag, "log.size() = " + logs.size() + " newLogs.size() = " + newLogs.size());
                            adapter.notifyDataSetChanged();
                        } catch (Exception ex) {
                            Log.e(logTag, ex.toString());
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_turntable);

        CommonUtils.setupBackButton(this);

        new StatusBarHelper(this).apply();

        turntableView = findViewById(R.id.iv_turntable);
        pointerView = findViewById(R.id.iv_pointer);


        pointerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!spinning) {
                    // 开始旋转逻辑
                    spin();
                }
            }
        });
        // Posted so the sizing runs after onCreate returns rather than during it.
        turntableView.post(() -> applyTurntableSize());

        initRecyclerView();
        loadWithdrawLog();
    }
}
