// Stand-in for the short-video SDK's entry point (com.bytedance.sdk.dp.DPSdk). The app only initialises it (and
// nothing calls that), so init has nothing to set up.
package com.bytedance.sdk.dp;

import android.content.Context;

public class DPSdk {
    public static void init(Context context, String configName, DPSdkConfig config) {
    }
}
