// Stand-in for the short-video SDK's start-up config (com.bytedance.sdk.dp.DPSdkConfig); the flags are not kept.
package com.bytedance.sdk.dp;

public class DPSdkConfig {

    public static class Builder {
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder newUser(boolean newUser) {
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig();
        }
    }
}
