/*
 * Callback for one page of subsidy gold records. onSuccess reads last_page and parses the page's
 * array into GoldLogItem objects, and an empty page sets hasMore to false. Then, on the UI thread,
 * it appends the items to activity.records, clears loading, stops the spinner for a refresh load
 * and notifies the adapter. onFailure, also on the UI thread, clears loading and then either stops
 * the spinner or steps page back by one.
 */
package com.zenrira.yixun.activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.Item.GoldLogItem;
import com.zenrira.yixun.curl.ApiClient;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * Handles one page of subsidy gold records for SubsidygoldActivity and appends it to the
 * activity's shared records list.
 */
class SubsidygoldLogCallback implements ApiClient.ResponseCallback {
    /**
     * True when the load came from the swipe-refresh spinner, whose animation these callbacks
     * stop. False for a load triggered by scrolling.
     */
    final boolean showLoading;
    final SubsidygoldActivity activity;

    SubsidygoldLogCallback(SubsidygoldActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        JsonObject resJson = gson.fromJson(response, JsonObject.class);
        JsonObject data = resJson.get("data").getAsJsonObject();
        activity.lastPage = data.get("last_page").getAsInt();
        // The SubsidygoldLogListTypeToken subclass gives Gson the List<GoldLogItem> element type.
        List<GoldLogItem> newData = gson.fromJson(data.get("data").getAsJsonArray(), new SubsidygoldLogListTypeToken(this).getType());
        // Only an empty page stops further loading.
        if (newData.size() == 0) {
            activity.hasMore = false;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Appended on the UI thread, so the adapter never sees the list change between
                // notifications.
                activity.records.addAll(newData);
                activity.loading = false;
                if (showLoading) {
                    activity.swipeRefreshLayout.setRefreshing(false);
                }
                activity.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.loading = false;
                // A refresh load only stops the spinner. For example, if a scroll load for page 3
                // fails, page goes back to 2, so the next scroll asks for 3 again.
                if (showLoading) {
                    activity.swipeRefreshLayout.setRefreshing(false);
                } else {
                    // The failed page is asked for again on the next scroll.
                    activity.page--;
                }
            }
        });
    }
}
