/*
 * Callback for one page of the rank gold log. onSuccess reads total and last_page from the data
 * object and stores last_page on the activity. It then hands the page's array to a
 * GoldLogUpdateTask that runs on the UI thread. onFailure clears the activity's loading flag and,
 * for a refresh load only, posts a GoldLogRefreshStopper.
 */
package com.zenrira.yixun.activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.curl.ApiClient;

import java.io.IOException;

import okhttp3.Call;

/**
 * Handles one page of /api/ad/rank_goldlog for RankGoldLogActivity. GoldLogUpdateTask applies the
 * page on the UI thread.
 */
class RankGoldLogCallback implements ApiClient.ResponseCallback {
    final RankGoldLogActivity activity;
    /**
     * True when the page was requested by a spinner refresh; only then does a failure need the
     * spinner stopped.
     */
    final boolean refresh;

    RankGoldLogCallback(RankGoldLogActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        JsonObject resJson = gson.fromJson(response, JsonObject.class);
        JsonObject data = resJson.get("data").getAsJsonObject();
        int total = data.get("total").getAsInt();
        // Written on the callback's thread, before the UI task is posted.
        activity.lastPage = data.get("last_page").getAsInt();
        activity.runOnUiThread(new GoldLogUpdateTask(this, total, gson, data.get("data").getAsJsonArray(), data));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Cleared directly on the callback's thread, without going through runOnUiThread.
        activity.loading = false;
        // Only spinner loads need UI cleanup on failure.
        if (refresh) {
            activity.runOnUiThread(new GoldLogRefreshStopper(this));
        }
    }
}
