/*
 * Loads and shows one full-screen interstitial slot through the ad SDK, keeping all state in
 * static fields so every caller shares one ad. requestAndShow and preloadAd build the same slot
 * request and set loading while it runs; a request made while loading ends with finish(false). An
 * ad counts as ready only when its mediation manager reports isReady. When an ad shows, it becomes
 * pendingAd and its time goes into lastShowTime; the next show, or a new ad cached by
 * requestAndShow, destroys that pending ad, deferred by 1000 ms when the last show was under a
 * second ago.
 */
package app.ads.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.sztle.admodule.AdManager;
import com.sztle.admodule.R;
import com.sztle.admodule.bean.RequestAdEntity;
import com.sztle.admodule.oututils.ThreadUtils;

import app.ads.callback.AdResultCallback;
import com.zy.gs.base.BaseApplication;
import welvevan.AdLog;

public class FirstInterstitialAd {
    public static final String TAG = "FullInterstitialShower";

    /**
     * Wall-clock millis of the last onAdShow; it is 0 before any show, so the first
     * destroyPendingAdDelayed takes the immediate branch.
     */
    public static long lastShowTime = 0;
    /**
     * Ad shown most recently, kept until the next show or cache destroys its mediation manager.
     */
    public static TTFullScreenVideoAd pendingAd;
    /**
     * Current ad that isAdReady, showAd and the eCPM readers work on; setAd replaces it from the
     * load and cached callbacks.
     */
    public static TTFullScreenVideoAd ad;
    public static TTFullScreenVideoAd cachedAd;
    /**
     * True from the start of a request until onError or onFullScreenVideoAdLoad clears it; while
     * it is true, new requests end with finish(false).
     */
    public static boolean loading = false;

    /**
     * Both branches clear pendingAd at once; only the destroy of its mediation manager is deferred
     * when the last show was under 1000 ms ago.
     */
    public static void destroyPendingAdDelayed() {
        long now = System.currentTimeMillis();
        // Same 1000 ms deferral: shown at t=0, called at t=300, destroy runs at t=1300. The task
        // destroys the ad pending now, not one that becomes pending in the meantime.
        if (now - lastShowTime < 1000) {
            final MediationFullScreenManager m = pendingAd != null ? pendingAd.getMediationManager() : null;
            // Clearing here means a second call within the window finds null and schedules nothing
            // more.
            pendingAd = null;
            if (m != null) {
                ThreadUtils.postDelayed(m::destroy, 1000);
            }
        } else {
            destroyPendingAd();
        }
    }

    /**
     * Destroys the pending ad's mediation manager synchronously and clears the reference; a null
     * pendingAd does nothing, and a null manager still clears it.
     */
    public static void destroyPendingAdNow() {
        if (FirstInterstitialAd.pendingAd != null) {
            MediationFullScreenManager m = FirstInterstitialAd.pendingAd.getMediationManager();
            if (m != null) {
                m.destroy();
            }
            FirstInterstitialAd.pendingAd = null;
        }
    }

    /**
     * 销毁上一广告对象
     */
    public static void destroyPendingAd() {
        // Always immediate; destroyPendingAdDelayed is the variant that can defer.
        destroyPendingAdNow();
    }

    /**
     * 提供外部判断广告是否缓存就绪的方法
     */
    public static boolean isAdReady() {
        // A missing ad or mediation manager counts as not ready; otherwise the manager's isReady
        // decides.
        if (ad != null) {
            MediationFullScreenManager mFullScreenManager = ad.getMediationManager();
            if (mFullScreenManager != null) {
                return mFullScreenManager.isReady();
            }
        }
        return false;
    }

    /**
     * Shows the ready ad if there is one; otherwise it loads a new ad and shows it once the SDK
     * reports the video cached. A null activity, ads being disabled or a load already running each
     * end with finish(false).
     */
    public static void requestAndShow(Activity activity, final AdResultCallback callback) {
        if (activity == null) {
            if (callback != null) {
                callback.finish(false);
            }
            return;
        }
        if (!AdManager.isAdEnabled()) {
            if (callback != null) {
                callback.finish(false);
            }
            return;
        }
        if (isAdReady()) {
            showAd(activity, callback); // 只展示，不load
            return;
        } else if (loading) {
            if (callback != null) {
                callback.finish(false);
            }
            return;
        }
        // preloadAd reads the same resource id, so both paths fill the same ad field.
        String codeId = BaseApplication.appContext.getString(R.string.interstitial_code_id);

        // Orientation 1, muted playback at volume 0.1 and bid notification enabled; preloadAd
        // builds an identical slot.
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
        // Set before the load call, so a requestAndShow or preloadAd that arrives meanwhile ends
        // with finish(false).
        loading = true;
        // Each load attempt is recorded with AdManager before its outcome is known.
        AdManager.recordRequest(new RequestAdEntity(1));
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                setLoading(false);
                AdLog.log(TAG, "onError = " + message);
                if (callback != null) {
                    // In the base callback, onResult(false) turns into onFinished(false), so the
                    // caller's flow ends here.
                    callback.onResult(false);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd fullScreenVideoAd) {
                // Load success only reports onResult(true) and clears loading; the ad is neither
                // stored nor shown until the cached callback arrives.
                if (callback != null) {
                    callback.onResult(true);
                }
                setLoading(false);
                AdLog.log(TAG, "onFullScreenVideoLoaded");
            }

            @Override
            public void onFullScreenVideoCached() {
                AdLog.log(TAG, "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {
                AdLog.log(TAG, "onFullScreenVideoCached");
                // The new ad replaces the old one: the pending ads of both slots are destroyed
                // first, then the new ad is stored and shown through showAd, which checks
                // readiness again.
                SecondInterstitialAd.destroyPendingAdDelayed();
                destroyPendingAdDelayed();
                setAd(fullScreenVideoAd);
                showAd(activity, callback);
            }
        });
    }

    /**
     * Loads an ad into the ad field without showing it. An ad that is already ready reports
     * onResult(true) with no request, and a running load ends with finish(false). The ad switch is
     * not checked here; showAd checks it later.
     */
    public static void preloadAd(Activity activity, final AdResultCallback callback) {
        if (activity == null) {
            if (callback != null) {
                callback.finish(false);
            }
            return;
        }
        if (isAdReady()) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;   // 已经缓存不重复请求
        } else if (loading) {
            if (callback != null) {
                callback.finish(false);
            }
            return;
        }
        String codeId = BaseApplication.appContext.getString(R.string.interstitial_code_id);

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
        loading = true;
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.log(TAG, "onError = " + message);
                if (callback != null) {
                    callback.onResult(false);
                }
                setLoading(false);
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd fullScreenVideoAd) {
                AdLog.log(TAG, "onFullScreenVideoLoaded");
                if (callback != null) {
                    callback.onResult(true);
                }
                // On this path the ad is stored on load as well as on caching, so isAdReady can
                // pick it up as soon as its manager is ready.
                setAd(fullScreenVideoAd);
                setLoading(false);
            }

            @Override
            public void onFullScreenVideoCached() {
                AdLog.log(TAG, "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {
                AdLog.log(TAG, "onFullScreenVideoCached");
                // Stores the ad again; no pending ad is destroyed and nothing is shown.
                setAd(fullScreenVideoAd);

            }
        });
    }

    /**
     * Shows the stored ad after checking the ad switch, the activity and readiness, and each
     * failed check ends with finish(false). Each call installs a new interaction listener, which
     * ties the show and close events to this callback.
     */
    public static void showAd(Activity activity, final AdResultCallback callback) {
        if (!AdManager.isAdEnabled()) {
            if (callback != null) {
                callback.finish(false);
            }
            return;
        }

        if (activity == null) {
            if (callback != null) {
                callback.finish(false);
            }
            AdLog.log(TAG, "FullScreenVideoAd is null");
            return;
        }

        if (!isAdReady()) {
            if (callback != null) {
                callback.finish(false);
            }
            AdLog.log(TAG, "ad not ready");
            return;
        }
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                AdLog.log(TAG, "onAdShow");
                // The ad shown before is destroyed; then the show time is recorded and this ad made
                // pending, so the next cached or shown ad destroys it.
                destroyPendingAdDelayed();
                setLastShowTime(System.currentTimeMillis());
                setPendingAd(getAd());
                if (callback != null) {
                    // getEcpm reads the show eCPM from the mediation manager and falls back to an
                    // empty string when the ad or manager is missing.
                    callback.onEcpm(getEcpm());
                }
                eCPM();
            }

            @Override
            public void onAdVideoBarClick() {
                AdLog.log(TAG, "onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                AdLog.log(TAG, "onAdClose");
                // Closing the ad is the successful end of the flow: finish(true) reaches
                // onFinished(true).
                if (callback != null) {
                    callback.finish(true);
                }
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
     * Writes every field of one eCPM record as a single multi-line log entry; showEcpm must not be
     * null.
     */
    public static void logEcpmInfo(MediationAdEcpmInfo showEcpm) {
        AdLog.log(TAG, "EcpmInfo: \n" +
                "SdkName: " + showEcpm.getSdkName() + ",\n" +
                "CustomSdkName: " + showEcpm.getCustomSdkName() + ",\n" +
                "SlotId: " + showEcpm.getSlotId() + ",\n" +
                "Ecpm: " + showEcpm.getEcpm() + ",\n" +
                "ReqBiddingType: " + showEcpm.getReqBiddingType() + ",\n" +
                "ErrorMsg: " + showEcpm.getErrorMsg() + ",\n" +
                "RequestId: " + showEcpm.getRequestId() + ",\n" +
                "RitType: " + showEcpm.getRitType() + ",\n" +
                "AbTestId: " + showEcpm.getAbTestId() + ",\n" +
                "ScenarioId: " + showEcpm.getScenarioId() + ",\n" +
                "SegmentId: " + showEcpm.getSegmentId() + ",\n" +
                "Channel: " + showEcpm.getChannel() + ",\n" +
                "SubChannel: " + showEcpm.getSubChannel() + ",\n" +
                "customData: " + showEcpm.getCustomData());
    }

    /**
     * Logs the show eCPM of the current ad and returns quietly when the ad, its manager or the
     * eCPM record is null.
     */
    public static void logShowEcpm() {
        if (ad == null) return;
        MediationBaseManager mediationManager = ad.getMediationManager();
        if (mediationManager != null) {
            MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
            if (showEcpm != null) {
                logEcpmInfo(showEcpm);
            }
        }
    }

    public static TTFullScreenVideoAd getAd() {
        return ad;
    }

    /**
     * setAd only overwrites the field; the shown ad is cleaned up through pendingAd instead. The
     * setters return the value they just stored.
     */
    public static TTFullScreenVideoAd setAd(TTFullScreenVideoAd ad) {
        FirstInterstitialAd.ad = ad;
        return FirstInterstitialAd.ad;
    }

    public static boolean setLoading(boolean loading) {
        FirstInterstitialAd.loading = loading;
        return FirstInterstitialAd.loading;
    }

    public static long setLastShowTime(long lastShowTime) {
        FirstInterstitialAd.lastShowTime = lastShowTime;
        return FirstInterstitialAd.lastShowTime;
    }

    public static TTFullScreenVideoAd setPendingAd(TTFullScreenVideoAd ad) {
        FirstInterstitialAd.pendingAd = ad;
        return FirstInterstitialAd.pendingAd;
    }

    /**
     * Returns the show eCPM string of the current ad from its mediation manager; a null ad or
     * manager gives an empty string.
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
     * Called by onAdShow after the callback receives the eCPM; it only delegates to logShowEcpm.
     */
    public static void eCPM() {
        logShowEcpm();
    }
}
