// Stand-in for the novel SDK's entry point (com.bytedance.sdk.nov.api.NovSdk). The app only initialises it (and
// nothing calls that), so init has nothing to set up.
package com.bytedance.sdk.nov.api;

import android.content.Context;

public class NovSdk {
    public static void init(Context context, String configName, NovSdkConfig config) {
    }
}
