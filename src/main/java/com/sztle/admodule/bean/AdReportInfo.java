package com.sztle.admodule.bean;

/**
 * One eCPM report: the shown ad's eCPM and the placement it showed for.
 */
public class AdReportInfo {
    public String ecpm;
    public String placementId;

    public AdReportInfo(String ecpm, String placementId) {
        this.ecpm = ecpm;
        this.placementId = placementId;
    }
}
