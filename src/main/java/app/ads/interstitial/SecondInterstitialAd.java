/*
 * Second interstitial slot, working like the first but with its own static ad, pendingAd, loading
 * flag and last show time, and loading from a separate slot id resource. preloadAd only loads, and
 * stores the ad when the SDK reports it cached. requestAndShow loads and, once the ad is cached,
 * destroys both slots' pending ads before showing through displayAd. showAd marks the shown ad
 * pending and records the time; destroyPendingAdDelayed later destroys it, deferring 1000 ms when
 * a show was under a second ago. preloadAd reports every early exit through onResult.
 */
package app.ads.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.sztle.admodule.AdManager;
import com.sztle.admodule.R;
import com.sztle.admodule.bean.RequestAdEntity;
import com.sztle.admodule.oututils.ThreadUtils;

import app.ads.callback.AdResultCallback;
import com.zy.gs.base.BaseApplication;
import welvevan.AdLog;

public class SecondInterstitialAd {
    public static final String TAG = "FullInterstitialSecondShower";
    /**
     * pendingAd is the ad last shown; it is kept until a new ad caches or shows and then destroyed.
     */
    public static TTFullScreenVideoAd pendingAd;
    /**
     * Stays 0 until the first onAdShow, so before any show the immediate destroy branch runs.
     */
    public static long lastShowTime = 0;
    /**
     * The ad that isAdReady and showAd use; it is set only from the two cached callbacks.
     */
    public static TTFullScreenVideoAd ad;
    /**
     * Guards against overlapping loads; onError and onFullScreenVideoAdLoad clear it, but the
     * cached callback does not.
     */
    public static boolean loading = false;

    /**
     * Always clears pendingAd immediately; within 1000 ms of the last show, the destroy of its
     * manager is posted to run later instead of now.
     */
    public static void destroyPendingAdDelayed() {
        long now = System.currentTimeMillis();
        // Defers the destroy by 1000 ms if an ad showed under 1000 ms ago: shown at t=0, called at
        // t=400, destroy runs at t=1400. The task destroys the ad pending now, not one that becomes
        // pending in the meantime.
        if (now - lastShowTime < 1000) {
            final MediationFullScreenManager mediationManager = pendingAd != null ? pendingAd.getMediationManager() : null;
            pendingAd = null;
            // The task is posted even when no manager was captured; its null check then turns it
            // into a no-op.
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mediationManager != null) {
                        mediationManager.destroy();
                    }
                }
            }, 1000);
        } else {
            destroyPendingAd();
        }
    }

    /**
     * Destroys the pending ad's manager synchronously; pendingAd is cleared even when the manager
     * is null, and a null pendingAd does nothing.
     */
    public static void destroyPendingAd() {
        if (pendingAd != null) {
            MediationFullScreenManager mediationManager = pendingAd.getMediationManager();
            if (mediationManager != null) {
                mediationManager.destroy();
            }
            pendingAd = null;
        }
    }

    /**
     * 提供外部判断广告是否缓存就绪的方法
     */
    public static boolean isAdReady() {
        // Not ready whenever the ad or its mediation manager is null; otherwise the manager's
        // isReady decides.
        if (ad != null) {
            MediationFullScreenManager mFullScreenManager = ad.getMediationManager();
            if (mFullScreenManager != null) {
                return mFullScreenManager.isReady();
            }
        }
        return false;
    }

    /**
     * Loads the second slot without showing it; the ad is stored only when the SDK reports it
     * cached. The ad switch is not checked here.
     */
    public static void preloadAd(Activity activity, final AdResultCallback callback) {
        if (activity == null) {
            // In the base callback, onResult(false) ends the flow through onFinished(false).
            if (callback != null) callback.onResult(false);
            return;
        }
        if (isAdReady()) {
            if (callback != null) callback.onResult(true);
            return;
        }
        if (loading) {
            if (callback != null) callback.onResult(false);
            return;
        }

        String codeId = BaseApplication.appContext.getString(R.string.interstitial_code_2_id);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.1f)
                        .setBidNotify(true)
                        .build())
                .build();

        TTAdNative mTTAdNative = AdManager.getAdManager().createAdNative(activity);
        AdManager.recordRequest(new RequestAdEntity(1));
        // Set after recordRequest and before the load call; any request arriving before a load
        // callback clears it returns onResult(false) or finish(false).
        loading = true;
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.log(TAG, "onError = " + message);
                setLoading(false);
                if (callback != null) callback.onResult(false);
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd fullScreenVideoAd) {
                AdLog.log(TAG, "onFullScreenVideoLoaded");
                // Load success reports onResult(true) but stores nothing; the new ad is stored
                // only once the cached callback runs.
                if (callback != null) callback.onResult(true);
                setLoading(false);
            }

            @Override
            public void onFullScreenVideoCached() {
                AdLog.log(TAG, "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {
                AdLog.log(TAG, "onFullScreenVideoCached");
                // Stores the ad without destroying pendingAd, so the ad shown before stays pending
                // until the next show or a requestAndShow cache.
                setAd(fullScreenVideoAd);
            }
        });
    }

    /**
     * Shows the stored ad; ads being disabled, a null activity or ad, or an ad that is not ready
     * each end with finish(false) and no show.
     */
    public static void showAd(Activity activity, final AdResultCallback callback) {
        if (!AdManager.isAdEnabled()) {
            if (callback != null) callback.finish(false);
            return;
        }

        if (activity == null || ad == null) {
            if (callback != null) callback.finish(false);
            AdLog.log(TAG, "FullScreenVideoAd is null");
            return;
        }

        if (!isAdReady()) {
            if (callback != null) callback.finish(false);
            AdLog.log(TAG, "ad not ready");
            return;
        }

        // A listener is installed for each show, so the close and eCPM events reach this call's
        // callback.
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                AdLog.log(TAG, "onAdShow");
                // The ad shown before is destroyed. The show time and pendingAd feed
                // destroyPendingAdDelayed; the shown ad becomes pending so the next cached or shown
                // ad destroys it.
                destroyPendingAdDelayed();
                setLastShowTime(System.currentTimeMillis());
                setPendingAd(getAd());
                // getEcpm falls back to an empty string when the ad or manager is missing.
                if (callback != null) callback.onEcpm(getEcpm());
                eCPM();
            }

            @Override
            public void onAdVideoBarClick() {
                AdLog.log(TAG, "onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                AdLog.log(TAG, "onAdClose");
                // Close is the only successful end of the flow: finish(true) reaches
                // onFinished(true).
                if (callback != null) callback.finish(true);
            }

            @Override
            public void onVideoComplete() {
                AdLog.log(TAG, "onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                AdLog.log(TAG, "onSkippedVideo");
            }
        });

        ad.showFullScreenVideoAd(activity);
    }

    /**
     * Logs every field of one eCPM record as a single multi-line entry; the record must not be
     * null.
     */
    public static void logEcpmInfo(MediationAdEcpmInfo ecpmInfo) {
        AdLog.log(TAG, "EcpmInfo: \n" +
                "SdkName: " + ecpmInfo.getSdkName() + ",\n" +
                "CustomSdkName: " + ecpmInfo.getCustomSdkName() + ",\n" +
                "SlotId: " + ecpmInfo.getSlotId() + ",\n" +
                "Ecpm: " + ecpmInfo.getEcpm() + ",\n" +
                "ReqBiddingType: " + ecpmInfo.getReqBiddingType() + ",\n" +
                "ErrorMsg: " + ecpmInfo.getErrorMsg() + ",\n" +
                "RequestId: " + ecpmInfo.getRequestId() + ",\n" +
                "RitType: " + ecpmInfo.getRitType() + ",\n" +
                "AbTestId: " + ecpmInfo.getAbTestId() + ",\n" +
                "ScenarioId: " + ecpmInfo.getScenarioId() + ",\n" +
                "SegmentId: " + ecpmInfo.getSegmentId() + ",\n" +
                "Channel: " + ecpmInfo.getChannel() + ",\n" +
                "SubChannel: " + ecpmInfo.getSubChannel() + ",\n" +
                "customData: " + ecpmInfo.getCustomData()
        );
    }

    public static void eCPM() {
        if (ad == null) return;
        MediationFullScreenManager mediationManager = ad.getMediationManager();
        if (mediationManager != null) {
            mediationManager.getShowEcpm();
        }
    }

    /**
     * Shows a ready ad at once; otherwise it starts a load and shows the ad when the cached
     * callback fires. A null activity, ads being disabled or a running load each end with
     * finish(false).
     */
    public static void requestAndShow(Activity activity, final AdResultCallback callback) {
        if (activity == null) {
            if (callback != null) callback.finish(false);
            return;
        }
        if (!AdManager.isAdEnabled()) {
            if (callback != null) callback.finish(false);
            return;
        }
        // 如果已经缓存好，直接展示
        if (isAdReady()) {
            showAd(activity, callback);
            return;
        }
        // Checked after readiness, so a ready ad is still shown while another load is running.
        if (loading) {
            if (callback != null) callback.finish(false);
            return;
        }
        // 开始加载并展示

        String codeId = BaseApplication.appContext.getString(R.string.interstitial_code_2_id);

        // The slot id comes from the second interstitial resource, the same one preloadAd uses;
        // the slot settings match preloadAd's.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.1f)
                        .setBidNotify(true)
                        .build())
                .build();

        TTAdNative mTTAdNative = AdManager.getAdManager().createAdNative(activity);
        AdManager.recordRequest(new RequestAdEntity(1));
        // Marks the load as running; onError and onFullScreenVideoAdLoad clear it again.
        loading = true;
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                setLoading(false);
                AdLog.log(TAG, "onError = " + message);
                // A failed load ends the flow: onResult(false) becomes onFinished(false).
                if (callback != null) callback.onResult(false);
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd fullScreenVideoAd) {
                setLoading(false);
                AdLog.log(TAG, "onFullScreenVideoLoaded");
                if (callback != null) callback.onResult(true);
            }

            @Override
            public void onFullScreenVideoCached() {
                AdLog.log(TAG, "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {
                AdLog.log(TAG, "onFullScreenVideoCached");
                // The previously shown ads of both slots are destroyed before the new ad replaces
                // ad, and each deferral is measured against its own slot's last show time.
                FirstInterstitialAd.destroyPendingAdDelayed();
                SecondInterstitialAd.destroyPendingAdDelayed();
                setAd(fullScreenVideoAd);
                // displayAd only forwards to showAd, which checks the ad switch and readiness
                // again before showing.
                displayAd(activity, callback);
            }
        });
    }

    public static void displayAd(Activity activity, AdResultCallback callback) {
        showAd(activity, callback);
    }

    public static TTFullScreenVideoAd getAd() {
        return ad;
    }

    /**
     * Only overwrites the field; the old shown ad is cleaned up through pendingAd.
     */
    public static TTFullScreenVideoAd setAd(TTFullScreenVideoAd ad) {
        SecondInterstitialAd.ad = ad;
        return SecondInterstitialAd.ad;
    }

    public static boolean setLoading(boolean loading) {
        SecondInterstitialAd.loading = loading;
        return SecondInterstitialAd.loading;
    }

    /**
     * Show eCPM string of the current ad, or an empty string when the ad or its manager is null.
     */
    public static String getEcpm() {
        if (ad == null) return "";
        MediationFullScreenManager mediationManager = ad.getMediationManager();
        if (mediationManager != null) {
            return mediationManager.getShowEcpm().getEcpm();
        }
        return "";
    }

    /**
     * onAdShow sets this to the ad just shown, so the next destroy call releases it.
     */
    public static TTFullScreenVideoAd setPendingAd(TTFullScreenVideoAd ad) {
        SecondInterstitialAd.pendingAd = ad;
        return SecondInterstitialAd.pendingAd;
    }

    /**
     * Stores the onAdShow time that destroyPendingAdDelayed compares against its 1000 ms window.
     */
    public static long setLastShowTime(long lastShowTime) {
        SecondInterstitialAd.lastShowTime = lastShowTime;
        return SecondInterstitialAd.lastShowTime;
    }

    /**
     * Immediate destroy, the same as destroyPendingAd.
     */
    public static void destroyPendingAdNow() {
        destroyPendingAd();
    }
}
