/*
 * Receives WeChat payment results. onCreate and onNewIntent pass the intent to the IWXAPI, which
 * calls onResp. A pay response with ERR_OK opens PaymentSuccesseActivity, and any other pay
 * response shows a toast before the screen closes. Non-pay responses and every incoming request
 * only close the screen.
 */
package com.yxrj.quyingshijie.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenrira.yixun.activity.PaymentSuccesseActivity;
import com.zenrira.yixun.common.CommonUtils;

/**
 * WeChat's result screen for PayReq. A paid order opens the payment confirmation; anything else
 * only shows a toast.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * VipFragment copies payType into payResultMessage just before it sends the pay request.
     */
    public static String payType;
    public static String payResultMessage;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same app id as the one VipFragment passes to createWXAPI.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates getIntent to the latest intent before the SDK dispatches it again.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // PaymentSuccesseActivity refreshes the user itself.
                CommonUtils.navigate(this, PaymentSuccesseActivity.class, true);
                return;
            }
            // ERR_USER_CANCEL gets "支付已取消". Every other non-zero errCode, such as a general
            // failure, gets "支付失败".
            Toast.makeText(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败", Toast.LENGTH_SHORT).show();
        }
        // Also reached by responses whose type is not a payment.
        finish();
    }
}
