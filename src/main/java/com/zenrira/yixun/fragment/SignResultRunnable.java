/*
 * Applies a sign-in answer using the fragment and day held by its SignRequestCallback. Code 1
 * means accepted: the success dialog is shown, consecutiveDays becomes the claimed day, and the
 * days up to it are recolored. Any other code is a refusal, including the 0 sent on network
 * failure.
 */
package com.zenrira.yixun.fragment;

import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.AdRewardManager;

// 在主线程处理签到结果
class SignResultRunnable implements Runnable {
    final SignRequestCallback callback;
    final int code;
    final String msg;

    SignResultRunnable(SignRequestCallback callback, int code, String msg) {
        this.callback = callback;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (code == 1) {
            callback.fragment.signinSuccessDialog.show();
            callback.fragment.consecutiveDays = callback.day;
            callback.fragment.updateSigninColors(callback.day);
            // 签到成功刷新用户信息获取金币
            AdRewardManager.fetchUserInfo();
        } else {
            // The day was not recorded, so the status text goes back to the days already signed.
            callback.fragment.signinStatusText.setText("已经连续签到" + callback.fragment.consecutiveDays + "天");
            // The refusal toast is msg alone, or msg with shortVideoNum appended; for example, msg
            // "X" with shortVideoNum 3 shows "X3".
            if (callback.fragment.shortVideoNum == 0) {
                CommonUtils.showToast(callback.fragment.getActivity(), msg);
            } else {
                CommonUtils.showToast(callback.fragment.getActivity(), msg + callback.fragment.shortVideoNum);
            }
        }
    }
}
