// Stand-in for the novel SDK's start-up config (com.bytedance.sdk.nov.api.NovSdkConfig); the flag is not kept.
package com.bytedance.sdk.nov.api;

public class NovSdkConfig {

    public static class Builder {
        public Builder debug(boolean debug) {
            return this;
        }

        public NovSdkConfig build() {
            return new NovSdkConfig();
        }
    }
}
