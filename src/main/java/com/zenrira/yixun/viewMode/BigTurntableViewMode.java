/*
 * Fetches the current user's record from the server and writes the remaining points-draw count and
 * the points balance into two text views of the calling activity. Every view or toast change is
 * posted with runOnUiThread, so the callback may run on any thread.
 */
package com.zenrira.yixun.viewMode;

import android.app.Activity;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.ApiClient;

import java.io.IOException;

import okhttp3.Call;

/**
 * Lucky wheel: a points draw costs the configured points (config gold_game), which the draw itself
 * (/api/Turntabled/game type 1) charges.
 */
public class BigTurntableViewMode extends ViewModel {

    /**
     * Shows the points draws the balance pays for and the points left, else the server's message.
     */
    public void deduct(Activity activity, TextView pointsButtonText, TextView goldNumText) {
        ApiClient.get("/api/user/userinfo", new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                JsonObject json = new Gson().fromJson(response, JsonObject.class);
                String msg = json.get("msg").getAsString();
                // Any code other than 1 is an error: the server's msg is shown as a toast and both
                // views keep their old text.
                if (json.get("code").getAsInt() != 1) {
                    activity.runOnUiThread(() -> CommonUtils.showToast(activity, msg));
                    return;
                }
                // The counts sit under data.userinfo: game_num 3 and gold "120" give 切换积分抽奖（剩余3次）
                // and 当前剩余：120积分.
                JsonObject data = json.get("data").getAsJsonObject().get("userinfo").getAsJsonObject();
                int gameNum = data.get("game_num").getAsInt();
                String gold = data.get("gold").getAsString();
                activity.runOnUiThread(() -> {
                    pointsButtonText.setText(String.format("切换积分抽奖（剩余%s次）", gameNum));
                    goldNumText.setText(String.format("当前剩余：%s积分", gold));
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows a fixed busy message and leaves the views unchanged.
                activity.runOnUiThread(() -> CommonUtils.showToast(activity, "系统繁忙"));
            }
        });
    }
}
