// Stand-in for the short-drama SDK's start-up config (com.bytedance.sdk.djx.DJXSdkConfig). The stand-in has no
// debug output or new-user offers, so the flags are not kept.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {

    public static class Builder {
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder newUser(boolean newUser) {
            return this;
        }

        public DJXSdkConfig build() {
            return new DJXSdkConfig();
        }
    }
}
