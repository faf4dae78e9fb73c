/*
 * Shows a paged member list whose type comes from ActionLogManager. loadPage requests one page
 * from the member_people endpoint, appends the parsed MemberItems to the shared items list on the
 * UI thread and notifies the adapter of the inserted range. A scroll listener requests the next
 * page when the user scrolls down near the end, guarded by the loading and hasMore flags. onCreate
 * must build the listener before initRecyclerView attaches it. It must also find noRecordView
 * before the first loadPage, whose callback changes that view's visibility.
 */
package com.zenrira.yixun.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenrira.yixun.Item.MemberItem;
import com.zenrira.yixun.adapter.MarginItemDecoration;
import com.zenrira.yixun.adapter.MemberPeopleAdapter;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.manager.ActionLogManager;
import com.zenrira.yixun.utils.StatusBarHelper;
import com.yxrj.xintongshijie.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MemberPeopleActivity extends AppCompatActivity {

    private List<MemberItem> items = new ArrayList<>();
    private RecyclerView rankRecyclerView;
    /**
     * Each request asks for up to 2000 rows.
     */
    private int pageSize = 2000;
    private int currentPage = 1;
    private int memberType = 1;
    /**
     * Cleared only when a page parses to an empty list; a short but non-empty page keeps it true,
     * so one more request can follow.
     */
    private Boolean hasMore = true;
    // True while a page request is out; its callback clears it.
    private boolean loading = false;
    private TextView noRecordView;

    private RecyclerView.OnScrollListener scrollListener;

    private int scrollOffset = 0;

    private void initRecyclerView() {
        rankRecyclerView = findViewById(R.id.rank_list);
        rankRecyclerView.addOnScrollListener(scrollListener);
        rankRecyclerView.setAdapter(new MemberPeopleAdapter(this, items));
        // 获取边距值
        int bottomMargin = getResources().getDimensionPixelSize(R.dimen.item_margin_bottom);
        int leftMargin = getResources().getDimensionPixelSize(R.dimen.item_margin_left);
        int rightMargin = getResources().getDimensionPixelSize(R.dimen.goods_item_margin_right);
        rankRecyclerView.addItemDecoration(new MarginItemDecoration(leftMargin, 0, rightMargin, bottomMargin));
    }

    public void loadPage() {
        loading = true;
        // Sets loading before the request so a scroll event during it cannot start a second one;
        // currentPage must already hold the page to fetch.
        ApiClient.get("/api/ad/member_people?limit=" + pageSize + "&page=" + currentPage + "&type=" + memberType, new ApiClient.ResponseCallback() {

            @Override
            public void onSuccess(String responseBody) {
                Gson gson = new Gson();
                JsonObject resBody = gson.fromJson(responseBody, JsonObject.class);
                Log.d("邀请榜", "onSuccess: " + responseBody);
                // Expects data to be an object holding its own data array of rows and a total
                // count.
                JsonObject dataObject = resBody.get("data").getAsJsonObject();
                JsonArray dataArray = dataObject.get("data").getAsJsonArray();
                int total = dataObject.get("total").getAsInt();
                // 解析成员列表
                final List<MemberItem> list = gson.fromJson(dataArray, new TypeToken<List<MemberItem>>() {
                }.getType());

                if (list.size() == 0) {
                    hasMore = false;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        items.addAll(list);
                        loading = false;
                        // Visibility follows total, not this page's size, so an empty later page
                        // leaves the view hidden while total is positive.
                        if (total > 0) {
                            noRecordView.setVisibility(View.GONE);
                        } else {
                            noRecordView.setVisibility(View.VISIBLE);
                        }
                        // The start index is computed after addAll: with 2000 items already shown
                        // and 15 new ones, items.size() is 2015, so the range starts at 2000 and
                        // spans 15.
                        rankRecyclerView.getAdapter().notifyItemRangeInserted(items.size() - list.size(), list.size());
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
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_people);
        new StatusBarHelper(this).apply();
        CommonUtils.setupBackButton(this);

        memberType = ActionLogManager.getInstance().getType();

        noRecordView = findViewById(R.id.no_record);

        scrollListener = new RecyclerView.OnScrollListener() {

            // Set by onScrolled from the latest vertical delta, so a load triggers only while the
            // last movement was downward.
            private boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast requires the list's layout manager to be a LinearLayoutManager;
                // initRecyclerView does not set one.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                Log.i("邀请榜", "onScrollStateChanged: 滚动数据了-----------------");
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Measured once, on the first drag or fling, as last minus first visible
                    // position; with positions 0 to 7 visible it is 7, and it is not recalculated
                    // afterwards.
                    if (scrollOffset == 0) {
                        scrollOffset = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();
                    }
                    // Fires once the item that sits scrollOffset positions before the last one is
                    // laid out; with 2000 items and an offset of 7, that is position 1992. The
                    // page number is incremented before loadPage reads it.
                    if (scrolledDown && layoutManager.findViewByPosition(layoutManager.getItemCount() - 1 - scrollOffset) != null && hasMore && !loading) {
                        currentPage++;
                        loadPage();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledDown = dy > 0;
            }
        };

        initRecyclerView();
        loadPage();

    }
}
