// Stand-in for the ByteDance (CSJ) ad SDK: an ad is ready from its load until it is shown or destroyed.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    public boolean ready = true;

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return new MediationAdEcpmInfo();
    }
}
