package com.zenrira.yixun.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.Item.TransferItem;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * Handles one page of transfer records for TransferDetailsActivity and appends it to the
 * activity's shared records list.
 */
class LogCallback implements ApiClient.ResponseCallback {
    final boolean showLoading;
    final TransferDetailsActivity activity;

    LogCallback(TransferDetailsActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }
    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        JsonObject resJson = gson.fromJson(response, JsonObject.class);
        JsonObject data = resJson.get("data").getAsJsonObject();
        // The response must hold data.last_page and a data.data array. If a key is missing, the
        // chained call throws here.
        activity.lastPage = data.get("last_page").getAsInt();
        // 解析数据为 List<TransferItem>
        List<TransferItem> newData = gson.fromJson(data.get("data").getAsJsonArray(), new LogListTypeToken(this).getType());
        // Only an empty page stops further loading. A short, non-empty page still lets the next
        // scroll request another page.
        if (newData.size() == 0){
            activity.hasMore = false;
        }
        Log.i("TAG", "onSuccess: "+newData.size());
        // 刷新 RecyclerView
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Records are always appended, never replaced, on the UI thread so the adapter
                // never sees the list change between notifications. refreshData clears the list
                // before asking for page 1.
                activity.records.addAll(newData);
                activity.loading = false;
                // 刷新数据
                if(showLoading){
                    // Spinner loads stop the refresh animation. Scroll loads call notifyDataSetChanged
                    // instead.
                    activity.swipeRefreshLayout.setRefreshing(false);
                }else {
                    activity.adapter.notifyDataSetChanged();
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
                if(showLoading) {
                    // 停止下拉刷新动画
                    activity.swipeRefreshLayout.setRefreshing(false);
                } else {
                    // The failed page is asked for again on the next scroll.
                    activity.page--;
                }
            }
        });
    }
}
