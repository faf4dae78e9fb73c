/*
 * Shows the user's lottery records as an endless, paged list. Each onResume clears the list and
 * loads page 1. A scroll listener requests the next page once the user drags or flings down near
 * the end. The loading flag lets only one scroll-triggered request run at a time, and hasMore
 * stops requests after an empty page. A "no records" text is shown only when the server reports a
 * total of 0.
 */
package com.zenrira.yixun.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenrira.yixun.Item.OrderItem;
import com.zenrira.yixun.adapter.GameListLogAdapter;
import com.zenrira.yixun.adapter.MarginItemDecoration;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.utils.StatusBarHelper;
import com.yxrj.xintongshijie.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BigTurntableDetailsActivity extends AppCompatActivity {

    private RecyclerView recordList;
    private RecyclerView.OnScrollListener scrollListener;
    private GameListLogAdapter adapter;
    private TextView noRecordText;
    private final String logTag = "TAG";

    // 每页显示数据
    private int visibleCount = 0;
    // 每页数据
    private int pageSize = 20;
    private int page = 1;
    private int lastPage = 1;

    /**
     * loadRecords sets this to false on an empty page; onResume sets it back to true.
     */
    private Boolean hasMore = true;
    // True while a scroll-triggered page is being fetched.
    private boolean loading = false;

    private List<OrderItem> records = new ArrayList<>();


    /**
     * Adds scrollListener, so onCreate must build the listener before calling this. The cast in
     * the listener expects the list to have a LinearLayoutManager.
     */
    private void initRecyclerView() {
        recordList = findViewById(R.id.withdraw_log);

        recordList.addOnScrollListener(scrollListener);
        adapter = new GameListLogAdapter(BigTurntableDetailsActivity.this, records);
        recordList.setAdapter(adapter);
        int marginBottom = getResources().getDimensionPixelSize(R.dimen.item_margin_bottom); // 根据实际需求调整
        int marginLeft = getResources().getDimensionPixelSize(R.dimen.item_margin_left); // 根据实际需求调整
        int marginRight = getResources().getDimensionPixelSize(R.dimen.item_margin_right); // 根据实际需求调整
        MarginItemDecoration itemDecoration = new MarginItemDecoration( marginLeft, 0, marginRight, marginBottom);
        recordList.addItemDecoration(itemDecoration);
    }

    /**
     * Requests the current page with pageSize items and appends the results to records. The
     * adapter then receives the whole accumulated list, not just the new page.
     */
    public void loadRecords() {
        String url = "/api/Turntabled/game_list?limit=" + pageSize + "&page=" + page;
        ApiClient.get(url, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                JsonObject json = gson.fromJson(response, JsonObject.class);
                JsonObject data = json.get("data").getAsJsonObject();

                lastPage = data.get("last_page").getAsInt();
                JsonArray logsJson = data.get("data").getAsJsonArray();
                int total = data.get("total").getAsInt();

                // 转换为 OrderItem 对象

                Type type = new TypeToken<List<OrderItem>>() {
                }.getType();

                Log.d("中奖明细", String.valueOf(data));

                List<OrderItem> items = gson.fromJson(logsJson, type);

                if (items.size() == 0) {
                    hasMore = false; // 没有更多数据
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 更新 UI
                        records.addAll(items);
                        // Cleared on both success and failure so a later scroll can request again.
                        loading = false;
                        if (total > 0) {
                            noRecordText.setVisibility(View.GONE);
                        } else {
                            noRecordText.setVisibility(View.VISIBLE);
                        }
                        // 判断一下当前adapter 是不是null
                        if (recordList.getAdapter() == null) {
                            initRecyclerView();
                        } else {
                            adapter.addAll(records);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                loading = false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list_log);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        new StatusBarHelper(this).apply();

        noRecordText = findViewById(R.id.no_record);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        scrollListener = new RecyclerView.OnScrollListener() {

            // Direction of the latest scroll step; only downward motion may trigger a page load.
            private boolean scrolledDown = false;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledDown = dy > 0;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                Log.i(logTag, "onScrollStateChanged: 滚动数据了-----------------");
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {

                    // 获取每页显示的条目数
                    if (visibleCount == 0) {
                        // Example: first visible position 0 and last 7 give 7.
                        visibleCount = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();
                    }

                    // 判断是否滚动到底部
                    if (scrolledDown && layoutManager.findViewByPosition(layoutManager.getItemCount() - 1 - visibleCount) != null) {
                        if (hasMore && !loading) {
                            loading = true;
                            // The page number is increased before the request, and loadRecords
                            // reads it from the field.
                            page++;
                            loadRecords();
                        }
                    }
                }
            }
        };

        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resetting here means each return to the screen reloads from page 1 instead of appending
        // to stale data; this is also the first load.
        records.clear();
        page = 1;
        hasMore = true;

        loadRecords();
        Log.d("中奖明细", "4444");
    }
}
