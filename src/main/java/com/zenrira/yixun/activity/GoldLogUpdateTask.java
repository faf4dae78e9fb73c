/*
 * Applies one fetched page of gold log records to the screen reached through the callback's
 * activity. It clears the loading flag and uses total to choose between the list and the
 * empty-record view. It then parses dataArray into RankGoldItem objects, appends them to
 * goldLogItems and notifies the adapter. Because it changes views, it must run on the UI thread.
 */
package com.zenrira.yixun.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenrira.yixun.Item.RankGoldItem;

import java.lang.reflect.Type;
import java.util.List;

class GoldLogUpdateTask implements Runnable {
    private final RankGoldLogCallback callback;
    private final int total;
    private final Gson gson;
    private final JsonArray dataArray;
    private final JsonObject data;

    GoldLogUpdateTask(
            RankGoldLogCallback callback,
            int total,
            Gson gson,
            JsonArray dataArray,
            JsonObject data) {
        this.callback = callback;
        this.total = total;
        this.gson = gson;
        this.dataArray = dataArray;
        this.data = data;
    }

    @Override
    public void run() {
        Log.i("dong_积分明细", "查看订单: 总订单数量：" + total);
        // Cleared here so the scroll listener can ask for the next page again.
        this.callback.activity.loading = false;

        if (total > 0) {
            Log.i("dong_积分明细", "查看订单: 总订单数量11：" + total);
            this.callback.activity.progressBar.setVisibility(View.GONE);
            this.callback.activity.noRecordView.setVisibility(View.GONE);
            this.callback.activity.recyclerView.setVisibility(View.VISIBLE);
        } else {
            // With total 0 the recycler's visibility is left as it was and only the empty-record
            // view is shown.
            this.callback.activity.progressBar.setVisibility(View.GONE);
            this.callback.activity.noRecordView.setVisibility(View.VISIBLE);
        }

        Type listType = new GoldLogListTypeToken(this).getType();
        List<RankGoldItem> newItems = this.gson.fromJson(this.dataArray, listType);
        // An empty page ends paging, because the scroll listener checks hasMore before asking
        // again.
        if (newItems.size() == 0) {
            this.callback.activity.hasMore = false;
        } else if (newItems.size() > 15) {
            // Example: with 20 items the loop reaches i = 19 and inserts a blank selected item
            // there, giving 21. With 16 to 19 items the loop never reaches 19, so nothing is
            // added.
            for (int i = 0; i < newItems.size(); i++) {
                if (i == 19) {
                    RankGoldItem item = new RankGoldItem("", "", "");
                    item.setSelected(true);
                    newItems.add(i, item);
                }
            }
        }

        Log.i("dong_积分明细", "查看订单: data" + data);
        // This appends rather than replaces; the tab handlers and refreshData empty the list
        // before they load.
        this.callback.activity.goldLogItems.addAll(newItems);

        if (this.callback.refresh) {
            this.callback.activity.swipeRefreshLayout.setRefreshing(false);
        }

        this.callback.activity.goldLogAdapter.notifyDataSetChanged();
    }
}
