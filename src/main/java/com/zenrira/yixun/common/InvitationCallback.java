/*
 * Receives the invitation-name reply for createInvitationPoster while holding the background, QR
 * bitmap and code text it needs. On code 1 it reads data.Invitation_name and posts
 * InvitationRunnable to the UI thread, where the poster is drawn and saved; failures are only
 * logged.
 */
package com.zenrira.yixun.common;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.curl.ApiClient;
import com.unity3d.scar.adapter.common.Utils;

import java.io.IOException;

import okhttp3.Call;

final class InvitationCallback implements ApiClient.ResponseCallback {
    final Bitmap backgroundBitmap;
    final Bitmap qrBitmap;
    final String inviteText;

    InvitationCallback(Bitmap backgroundBitmap, Bitmap qrBitmap, String inviteText) {
        this.backgroundBitmap = backgroundBitmap;
        this.qrBitmap = qrBitmap;
        this.inviteText = inviteText;
    }

    @Override
    public void onSuccess(String responseBody) {
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
        int code = jsonObject.get("code").getAsInt();
        String msg = jsonObject.get("msg").getAsString();
        // An error answer has no name: no poster is saved, as when the request fails.
        if (code != 1) {
            return;
        }
        JsonObject dataJson = jsonObject.getAsJsonObject("data");
        // The key is "Invitation_name" with a capital I.
        String invitationName = dataJson.get("Invitation_name").getAsString();

        // Drawing is handed to the UI thread instead of running on whichever thread delivers this
        // reply.
        Utils.runOnUiThread( new InvitationRunnable(this,invitationName));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("TAG", "获取邀请名称失败", e);
    }
}
