/*
 * Lets the user change their nickname through a dialog. show asks for the new name, update rejects
 * a blank one, and otherwise posts it to the profile endpoint. The response is handled on the UI
 * thread: it always shows the server's message and, on success, updates nameView, refreshes the
 * user info and runs onUpdated.
 */
package com.zenrira.yixun.uploadapk;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.AdRewardManager;
import com.zenrira.yixun.curl.ApiClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * Dialog that changes the user's nickname (POST /api/user/profile) and shows the new one in the
 * given view.
 */
public class ApkUpdater {
    private final Activity activity;
    private final TextView nameView;
    /**
     * Optional hook run after a successful change.
     */
    private final Runnable onUpdated;

    /** onUpdated, when not null, runs after the nickname has changed. */
    public ApkUpdater(Activity activity, TextView nameView, Runnable onUpdated) {
        this.activity = activity;
        this.nameView = nameView;
        this.onUpdated = onUpdated;
    }

    public void show() {
        EditText input = new EditText(activity);
        // The negative button is given a null listener, so it only closes the dialog.
        input.setHint("请输入新昵称");
        new AlertDialog.Builder(activity)
                .setTitle("修改昵称")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> update(input.getText().toString().trim()))
                .show();
    }

    /**
     * The name arrives already trimmed by show.
     */
    private void update(String nickname) {
        // A name of only spaces trims to nothing and is refused before any request is sent.
        if (nickname.isEmpty()) {
            CommonUtils.showToast(activity, "昵称不能为空");
            return;
        }
        ApiClient.post("/api/user/profile", new FormBody.Builder().add("nickname", nickname).build(), new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                JsonObject json = new Gson().fromJson(response, JsonObject.class);
                // Only code 1 counts as a change. Any other code still shows the server's msg but
                // leaves the view as it was.
                boolean changed = json.get("code").getAsInt() == 1;
                String msg = json.get("msg").getAsString();
                // Both the toast and the view change go through runOnUiThread, whatever thread the
                // callback comes on.
                activity.runOnUiThread(() -> {
                    CommonUtils.showToast(activity, msg);
                    if (changed) {
                        nameView.setText(String.format("昵称: %s", nickname));
                        // Asks for fresh user info so other screens see the new nickname.
                        AdRewardManager.fetchUserInfo();
                        if (onUpdated != null) onUpdated.run();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows a generic busy message and leaves the name unchanged.
                activity.runOnUiThread(() -> CommonUtils.showToast(activity, "系统繁忙"));
            }
        });
    }
}
