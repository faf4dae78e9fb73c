/*
 * Handles the WeChat SDK callbacks sent to this screen. onCreate and onNewIntent pass the intent
 * to the IWXAPI, which calls back onReq or onResp. Only a successful authorisation that arrives
 * while bindAfterLogin is 1 posts its code to the backend, and the screen closes once the server
 * answers. Every other request or response closes the screen at once. onResp clears the static
 * flag before binding, so one request for authorisation leads to at most one bind.
 */
package com.yxrj.quyingshijie.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenrira.yixun.curl.AdRewardManager;
import com.zenrira.yixun.curl.ApiClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * WeChat's result screen for SendAuth. When bindAfterLogin is 1 the authorisation code binds
 * WeChat to the signed-in account.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set to 1 by AlipayWithdrawlankActivity before it asks WeChat for authorisation.
     */
    public static int bindAfterLogin = 0;
    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having run
     * first.
     */
    private IWXAPI wxApi;

    private void bindWeixin(String code) {
        // Both callbacks post their UI work through runOnUiThread, and both end by finishing, so
        // the screen stays open until the server replies.
        ApiClient.post("/api/user/bind_weixin", new FormBody.Builder().add("code", code).build(), new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                JsonObject rj = new Gson().fromJson(response, JsonObject.class);
                // The server's msg is shown whatever the outcome of the bind, because no status
                // field is read.
                String msg = rj.get("msg").getAsString();
                // The refreshed userinfo carries binding_weixin for the withdraw screen.
                AdRewardManager.fetchUserInfo();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(WXEntryActivity.this::finish);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same app id as the one AlipayWithdrawlankActivity registers.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // handleIntent returns false when the intent is not one the SDK can dispatch, and the
        // empty screen then closes instead of staying open.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest delivery before the SDK reads it.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // All three must hold: the response is an authorisation, WeChat reports ERR_OK, and a bind
        // was requested. For example, a cancelled authorisation (non-zero errCode) or a share
        // response goes to finish.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK && bindAfterLogin == 1) {
            bindAfterLogin = 0;
            bindWeixin(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }
}
