// Stand-in for the ByteDance (CSJ) ad SDK: the manager of a full-screen ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationFullScreenManager extends MediationBaseManager {
}
