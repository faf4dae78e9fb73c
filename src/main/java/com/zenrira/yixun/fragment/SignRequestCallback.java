package com.zenrira.yixun.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.curl.ApiClient;
import com.unity3d.scar.adapter.common.Utils;

import java.io.IOException;

import okhttp3.Call;

// 请求结果回调
class SignRequestCallback implements ApiClient.ResponseCallback {
    /**
     * Held so the UI-thread runnable can reach the fragment's dialog and views.
     */
    final SigninUserFragment fragment;
    final int day;

    SignRequestCallback(SigninUserFragment fragment, int day) {
        this.fragment = fragment;
        this.day = day;
    }

    @Override
    public void onSuccess(String responseBody) {
        // Both "code" and "msg" must be present. JsonObject.get returns null for a missing key,
        // and the getAs call then throws.
        JsonObject json = new Gson().fromJson(responseBody, JsonObject.class);
        int code = json.get("code").getAsInt();
        String msg = json.get("msg").getAsString();

        // Parsing happens here, but dialogs, views and toasts are touched only on the UI thread.
        Utils.runOnUiThread(new SignResultRunnable(this, code, msg));
    }

    /**
     * On a network failure the user gets the failure toast, and the status text goes back to the
     * days already signed, as for a refused claim.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        Utils.runOnUiThread(new SignResultRunnable(this, 0, "网络请求失败"));
    }
}
