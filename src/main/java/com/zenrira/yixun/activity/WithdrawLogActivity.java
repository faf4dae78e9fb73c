/*
 * Shows a paged list of withdrawal records in a RecyclerView, fetching pages from the server and
 * appending them to the list. onCreate first builds the scroll listener; setupRecyclerView then
 * attaches that listener along with an adapter over withdrawList, and the first page is requested.
 * Each response is parsed with Gson for data.last_page, data.total and the data.data array, the
 * items are appended on the UI thread, and the empty-state view is shown when total is 0. Dragging
 * or flinging downward near the end increments currentPage and loads the next page, guarded by the
 * loading and hasMore flags; a failed load rolls the page number back.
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

import okhttp3.Call;

public class WithdrawLogActivity extends AppCompatActivity {

    private final String logTag = "TAG";
    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;
    private TextView noRecordView;
    /**
     * itemsPerPage is the count of visible rows measured on the first scroll, not the request
     * size; pageSize is the limit sent to the server, and currentPage starts at 1.
     */
    private int itemsPerPage = 0, pageSize = 20, currentPage = 1, lastPage = 1;
    /**
     * Becomes false once a page comes back empty; nothing in this class sets it back to true, so
     * scrolling stops requesting pages after that.
     */
    private Boolean hasMore = true;
    // True while a page request is out; its callback clears it.
    private boolean loading = false;
    /**
     * Items are only ever appended, on the UI thread, immediately before the adapter is notified.
     */
    private List<WithdrawItem> withdrawList = new ArrayList<>();
    
    

    /**
     * onCreate assigns scrollListener before calling this method, so the listener attached here is
     * the one built there.
     */
    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.withdraw_log);

        // 绑定滚动监听器
        recyclerView.addOnScrollListener(scrollListener);

        // 设置适配器
        WithdrawLogAdapter adapter = new WithdrawLogAdapter(this, withdrawList);
        recyclerView.setAdapter(adapter);

        // 获取资源尺寸
        int marginBottom = getResources().getDimensionPixelSize(R.dimen.item_margin_bottom);
        int marginLeft = getResources().getDimensionPixelSize(R.dimen.item_margin_left);
        int marginRight = getResources().getDimensionPixelSize(R.dimen.item_margin_right);
        // The decoration adds left, right and bottom margins from the dimension resources, with a
        // top margin of zero.
        MarginItemDecoration itemDecoration = new MarginItemDecoration(marginLeft,0,marginRight,marginBottom);
        recyclerView.addItemDecoration(itemDecoration);
        
    }

    public void loadWithdrawLog() {
        // The flag is set before the request goes out, so scroll events that arrive while it is
        // pending do not start a second load.
        loading = true;
        // For example, page 2 produces "/api/ad/withdrawList?limit=20&page=2".
        String url = "/api/ad/withdrawList?limit=" + pageSize + "&page=" + currentPage;
        ApiClient.get(url, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                Log.i(logTag, "onSuccess: " + responseBody);
                Gson gson = new Gson();
                JsonObject rootJsonObject = gson.fromJson(responseBody, JsonObject.class);
                JsonObject dataObject = rootJsonObject.get("data").getAsJsonObject();
                // The response must hold a data object with last_page, total and a data array;
                // Gson's get returns null for an absent key, so a missing field throws here before
                // any UI update.
                lastPage = dataObject.get("last_page").getAsInt();
                JsonArray dataArray = dataObject.get("data").getAsJsonArray();
                final int total = dataObject.get("total").getAsInt();
                final List<WithdrawItem> newDataList = gson.fromJson(dataArray, new TypeToken<List<WithdrawItem>>() {}.getType());
                // An empty page ends paging, but the runnable below still runs and clears the
                // loading flag.
                if (newDataList.size() == 0) {
                    hasMore = false;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The new items are appended on the UI thread just before the notify, so
                        // the insert range is derived from the list size. With 20 items before and
                        // 20 new, the insert starts at position 20 with count 20.
                        withdrawList.addAll(newDataList);
                        loading = false;
                        // The empty-state view follows the server's total rather than the local
                        // list size.
                        if (total > 0) {
                            noRecordView.setVisibility(View.GONE);
                        } else {
                            noRecordView.setVisibility(View.VISIBLE);
                        }
                        recyclerView.getAdapter().notifyItemRangeInserted(withdrawList.size() - newDataList.size(), newDataList.size());
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed scroll load is asked for again on the next scroll.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        loading = false;
                        CommonUtils.showToast(WithdrawLogActivity.this, "网络请求失败");
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 执行返回操作
        finish(); // 关闭当前Activity
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_log);
        
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.apply();
        
        noRecordView = findViewById(R.id.no_record);
         
        // 设置返回按钮监听器
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 滚动监听器初始化
        scrollListener = new RecyclerView.OnScrollListener() {
            // Records whether the latest onScrolled delta moved downward; a dy of 0 counts as not
            // down.
            private boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
                super.onScrollStateChanged(rv, state);
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                Log.i(logTag, "onScrollStateChanged: 滚动数据了-----------------");
                // 向下滚动接近末尾且还有数据时加载下一页
                if (state == RecyclerView.SCROLL_STATE_DRAGGING || state == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Measured only once: with first visible position 0 and last visible position
                    // 7, itemsPerPage becomes 7 and then stays fixed. A result of 0 is measured
                    // again on the next event.
                    if (itemsPerPage == 0) {
                        itemsPerPage = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();
                    }
                    // Loading starts once the row about one screen from the end is laid out. For
                    // example, with 20 items and itemsPerPage 7, position 12 becoming attached
                    // while dragging downward requests page 2.
                    if (scrolledDown && (layoutManager.findViewByPosition(layoutManager.getItemCount() - 1 - itemsPerPage) != null) && hasMore && !loading) {
                        currentPage++;
                        loadWithdrawLog();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                scrolledDown = dy > 0;
            }
        };

        // The adapter must be attached before the first load, because the success callback
        // notifies recyclerView.getAdapter().
        setupRecyclerView();
        loadWithdrawLog();
    }
}
