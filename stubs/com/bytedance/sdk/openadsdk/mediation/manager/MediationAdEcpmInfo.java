// Stand-in for the ByteDance (CSJ) ad SDK: the eCPM details of a shown ad, fixed plain values.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    public String getEcpm() { return "100"; }
    public String getSdkName() { return "pangle"; }
    public String getCustomSdkName() { return ""; }
    public String getSlotId() { return ""; }
    public int getReqBiddingType() { return 0; }
    public String getErrorMsg() { return ""; }
    public String getRequestId() { return ""; }
    public String getRitType() { return ""; }
    public String getAbTestId() { return ""; }
    public String getScenarioId() { return ""; }
    public String getSegmentId() { return ""; }
    public String getChannel() { return ""; }
    public String getSubChannel() { return ""; }
    public String getCustomData() { return ""; }
}
