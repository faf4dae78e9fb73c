/*
 * Lists the user's points transfer records in pages of twenty, with pull-to-refresh and load-more
 * on downward scroll. loadData sets loading, builds the URL from page and pageSize, and hands the
 * reply to a LogCallback. That callback writes lastPage and hasMore when the reply arrives. On the
 * UI thread it then appends to records and clears loading, and after a failed scroll load it steps
 * page back. onCreate builds the scroll listener before initRecyclerView registers it, then loads
 * page 1 with showLoading true.
 */
package com.zenrira.yixun.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrira.yixun.Item.TransferItem;
import com.zenrira.yixun.adapter.MarginItemDecoration;
import com.zenrira.yixun.adapter.TransferDetailsAdapter;
import com.zenrira.yixun.curl.ApiClient;
import com.yxrj.xintongshijie.R;

import java.util.ArrayList;
import java.util.List;

public class TransferDetailsActivity extends AppCompatActivity {
    SwipeRefreshLayout swipeRefreshLayout;
    TransferDetailsAdapter adapter;
    private RecyclerView recyclerView;
    private final String logTag = "TAG";
    private RecyclerView.OnScrollListener scrollListener;
    // 记录可见项的数量
    private int visibleItemCount = 0;
    private int pageSize = 20;
    int page = 1;
    int lastPage = 1;
    /**
     * Boxed Boolean, unboxed in the scroll check. refreshData is the only place here that sets it
     * back to true.
     */
    Boolean hasMore = true;
    // True while a page request is out; its callback clears it.
    boolean loading = false;
    /**
     * Shared with the adapter. LogCallback appends each page to it on the UI thread, and
     * refreshData is the only place it is emptied.
     */
    List<TransferItem> records = new ArrayList<>();
    /**
     * Returns paging to the first page. For example, after scrolling to page 4, a pull clears the
     * list, sets page to 1 and asks for limit=20&page=1 with showLoading true. LogCallback then
     * stops the spinner when the reply comes.
     */
    private void refreshData(){
        Log.i(logTag, "数据刷新中...");
        records.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        hasMore = true;
        loadData(true);
    }

    /**
     * Must run after scrollListener is assigned, because it registers whatever that field holds.
     * It also creates the adapter that refreshData and LogCallback call.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.transfer_details_log);
        recyclerView.addOnScrollListener(scrollListener); // 添加滚动监听
        adapter = new TransferDetailsAdapter(this, records);
        recyclerView.setAdapter(adapter);
        int marginBottom = getResources().getDimensionPixelSize(R.dimen.item_margin_bottom);
        // 计算左右边距
        int marginLeft = getResources().getDimensionPixelSize(R.dimen.item_margin_left);
        int marginRight = getResources().getDimensionPixelSize(R.dimen.item_margin_right);
        recyclerView.addItemDecoration(new MarginItemDecoration(marginLeft, 0, marginRight, marginBottom)); // 传递右边距
    }
    /**
     * showLoading true means LogCallback stops the refresh spinner; false means it calls
     * notifyDataSetChanged instead.
     */
    public void loadData(boolean showLoading) {
        // Set before the request goes out, so the scroll listener sends no second page while this
        // one is pending.
        loading = true;
        // For example, page 2 gives /api/ad/transfer_details?limit=20&page=2. ApiClient is given
        // only the path.
        String url = "/api/ad/transfer_details?limit=" + pageSize + "&page=" + page;
        ApiClient.get(url, new LogCallback(this,showLoading));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_details);
        // 获取 toolbar 并设置
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // 隐藏标题
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // 设置返回按钮监听（可选，如果需要特殊行为）
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 自定义返回行为
                finish();
            }
        });
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        scrollListener = new RecyclerView.OnScrollListener() {
            // 记录滚动方向
            private boolean isScrollingDown = false;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast requires this RecyclerView to use a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                Log.i(logTag, "TransferDetailsActivity开始: 滚动数据了-----------------");
                // Idle is ignored, and the direction used is the one last recorded by onScrolled.
                // With 20 records and visibleItemCount 7, the next page is asked for once row 12
                // has a view on screen, hasMore is true and loading is false.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // page is advanced before the request is sent, and taken back if it fails.
                    // hasMore turns false only when LogCallback receives an empty page.
                    if (visibleItemCount == 0) {
                        // 计算一页有多少项目
                        visibleItemCount = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();
                    }
                    // 向下滚动且接近列表末尾时加载下一页
                    if (isScrollingDown && layoutManager.findViewByPosition(layoutManager.getItemCount() - 1 - visibleItemCount) != null && hasMore && !loading) {
                        // 加载下一页
                        page++;
                        // 触发数据加载
                        loadData(false);
                    }
                }
            }
            // 在 onScrolled 中检测滚动方向
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 如果 dy > 0，说明是向下滚动
                isScrollingDown = dy > 0;
            }

        };
        Log.i(logTag, "TransferDetailsActivity开始: 开始2-----------------");
        // Comes after the scrollListener assignment above, because initRecyclerView registers that
        // field.
        initRecyclerView();
        // The first page goes out with showLoading true, so LogCallback stops the spinner on
        // success or failure rather than stepping page back.
        loadData(true);
    }
}
