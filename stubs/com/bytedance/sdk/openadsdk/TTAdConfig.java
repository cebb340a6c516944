// Stand-in for the ByteDance (CSJ) ad SDK: the SDK's start-up settings; the stand-in ignores them.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        public Builder debug(boolean debug) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
