package com.sztle.admodule;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sztle.admodule.bean.RequestAdEntity;

import java.util.ArrayList;
import java.util.List;

import welvevan.AdLog;
import welvevan.AppState;

/**
 * Starts the ad SDK and holds its ad manager and the record of ad requests. Ads can show only once
 * the SDK has started, and only while the ad switch is on.
 */
public class AdManager {
    public static final String TAG = "AdManager";
    public static boolean started = false;
    // 每次真实发起的广告请求
    public static final List<RequestAdEntity> requests = new ArrayList<>();

    /**
     * Starts the SDK once; later calls do nothing after a successful start.
     */
    public static void init(Context context, boolean debug) {
        if (started) return;
        TTAdSdk.init(context, new TTAdConfig.Builder().debug(debug).build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                started = true;
                AdLog.log(TAG, "start success");
            }

            @Override
            public void fail(int code, String msg) {
                AdLog.log(TAG, "start fail:" + code + ":" + msg);
            }
        });
    }

    public static boolean isAdEnabled() {
        return AppState.enabled;
    }

    public static boolean canShowAd() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static void recordRequest(RequestAdEntity entity) {
        requests.add(entity);
    }
}
