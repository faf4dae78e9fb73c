// Stand-in for the Alipay SDK's PayTask (the Alipay SDK is not served by the registry here). There
// is no wallet to pay with, so every payment answers unpaid: resultStatus 6001 (cancelled). Only a
// test may set the answer of the next payment through answerNextPayment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextAnswer;

    public PayTask(Activity activity) {
    }

    public static synchronized void answerNextPayment(Map<String, String> answer) {
        nextAnswer = answer;
    }

    /** Blocking, like the real call: run it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        synchronized (PayTask.class) {
            if (nextAnswer != null) {
                Map<String, String> answer = nextAnswer;
                nextAnswer = null;
                return answer;
            }
        }
        // orderInfo and showPayLoading are ignored here, while the Alipay SDK pays the order that
        // orderInfo describes.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
