/*
 * Loads and shows one full-screen splash ad through the ad SDK, and keeps the loaded ad and its
 * load status in static fields that every method shares. preload fetches an ad ahead of time and
 * reports to the static callback. loadAndShow either shows a ready ad or loads one and shows it
 * when it arrives. displaySplash puts the ad's view into a container and clears the ad when it
 * closes. The loading flag keeps one load in flight: a preload call made during a load only
 * replaces the static callback, and a loadAndShow call is refused with finish(false).
 */
package app.ads.interstitial;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.sztle.admodule.AdManager;
import com.sztle.admodule.R;
import com.sztle.admodule.bean.RequestAdEntity;

import app.ads.callback.AdResultCallback;
import app.ads.callback.SimpleCallback;
import com.zy.gs.base.BaseApplication;
import welvevan.AdLog;
import app.util.ViewUtils;

public class SplashShower {
    public static final String TAG = "SplashShower";
    /**
     * The one loaded ad. It is null before a load succeeds, while a load runs, and after a shown
     * ad closes.
     */
    public static CSJSplashAd ad;
    /**
     * True from the moment a load starts until the SDK reports success or failure. Both preload
     * and loadAndShow check it so they don't start a second load.
     */
    public static boolean loading;
    /**
     * Set false when a load starts and true when it ends, whether it succeeded or failed. isDone
     * reads it.
     */
    public static boolean loadDone;
    /**
     * Listener for preload results. The preload listener reads this field when the load completes,
     * so it notifies the latest listener stored at that time, which may not be the one passed with
     * the request.
     */
    public static SimpleCallback callback;
    /**
     * Returns the shown eCPM from the ad's mediation manager. It returns an empty string when
     * there is no ad or the ad has no manager.
     */
    public static String getEcpm() {
        if (ad == null) {
            return "";
        }
        MediationBaseManager manager = ad.getMediationManager();
        if (manager != null) {
            return manager.getShowEcpm().getEcpm();
        }
        return "";
    }

    public static CSJSplashAd getAd() {
        return ad;
    }

    /**
     * Each setter returns the value it was given. The load listeners call setAd by class name
     * because their parameter named ad hides this field.
     */
    public static CSJSplashAd setAd(CSJSplashAd ad) {
        SplashShower.ad = ad;
        return ad;
    }

    public static boolean setLoading(boolean loading) {
        SplashShower.loading = loading;
        return loading;
    }

    public static boolean setLoadDone(boolean loadDone) {
        SplashShower.loadDone = loadDone;
        return loadDone;
    }

    public static SimpleCallback getCallback() {
        return callback;
    }

    /**
     * True only when no ad is held and the last load has ended. Examples: a failed load leaves ad
     * null and loadDone true, so this is true; a shown ad that closed and was cleared also gives
     * true. A held ad gives false, and so does the initial state, where loadDone is false.
     */
    public static boolean isDone() {
        if (ad != null) {
            return false;
        }
        return loadDone;
    }

    /**
     * Readiness needs all three: an ad, its mediation manager, and that manager's isReady. A load
     * in progress sets ad to null, so this stays false until the load succeeds.
     */
    public static boolean isAdReady() {
        if (ad == null) {
            return false;
        }
        if (ad.getMediationManager() == null) {
            return false;
        }
        return (ad.getMediationManager().isReady());
    }

    /**
     * Starts a background load without showing anything. The listener is stored before any check,
     * so even a call that returns at once replaces the previous listener.
     */
    public static void preload(Activity activity, SimpleCallback listener){
        if (activity == null) return;
        callback = listener;
        // An ad that is already ready is reported at once, without a new request.
        if (isAdReady()) {
            if (callback != null){
                callback.onLoaded();
            }
            return;
        }
        // 如果另一个地方在加载广告，则跳过当前加载请求
        if (loading) {
            // The new listener is still stored, so a preload already in flight will notify it. A
            // load started by loadAndShow does not read this field.
            return;
        }
        // Counts the request with AdManager. Requests skipped by the checks above are not counted.
        AdManager.recordRequest(new RequestAdEntity(0));
        // The slot asks for an image sized to the activity's full screen width and height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(BaseApplication.appContext.getString(R.string.splash_code_2_id))
                .setImageAcceptedSize(ViewUtils.getScreenWidth(activity), ViewUtils.getScreenHeight(activity))
                .build();
        TTAdNative mTTAdNative = AdManager.getAdManager().createAdNative(activity);
        // State is set before the asynchronous call, so any call that arrives meanwhile hits the
        // loading guard. ad is cleared so that isAdReady and isDone both read false until the
        // result arrives.
        loading = true;
        loadDone = false;
        ad = null;
        // 3500 is passed as loadSplashAd's timeout argument. The result arrives in one of the
        // listener methods below.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                SplashShower.setAd(ad);
                setLoading(false);
                setLoadDone(true);
                if (SplashShower.getCallback() != null) {
                    SplashShower.getCallback().onLoaded();
                }
                AdLog.log(TAG, "onSplashLoadSuccess:");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // On failure ad stays null, so isDone becomes true and isAdReady stays false.
                setLoading(false);
                setLoadDone(true);
                if (SplashShower.getCallback() != null) {
                    SplashShower.getCallback().onLoadFailed();
                }
                AdLog.log(TAG, "onSplashLoadFail:" + csjAdError.getCode() + ":" + csjAdError.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
            }


            // A render failure is only logged. No callback is told, and the stored ad is kept.
            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                AdLog.log(TAG, "onSplashRenderFail:" + csjAdError.getCode() + ":" + csjAdError.getMsg());
            }
        }, 3500);

    }

    /**
     * Shows a splash in container, loading one first if none is ready. The parameter callback
     * hides the static field, so a preload listener is never notified from here. callback gets
     * finish(false) when activity or container is null, when ads are disabled, or when another
     * load is running.
     */
    public static void loadAndShow(Activity activity, ViewGroup container, AdResultCallback callback) {
        if (activity == null || container == null) {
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
            displaySplash(container, callback);
            return;
        }
        // 如果另一个地方在加载广告，则跳过当前加载请求
        if (loading) {
            if (callback != null) {
                callback.finish(false);
            }
            return;
        }
        AdManager.recordRequest(new RequestAdEntity(0));
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(BaseApplication.appContext.getString(R.string.splash_code_2_id))
                .setImageAcceptedSize(ViewUtils.getScreenWidth(activity), ViewUtils.getScreenHeight(activity))
                .build();
        TTAdNative mTTAdNative = AdManager.getAdManager().createAdNative(activity);
        loading = true;
        loadDone = false;
        ad = null;
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                SplashShower.setAd(ad);
                setLoading(false);
                setLoadDone(true);
                // The activity is checked again because it may have been destroyed during the
                // load. In that case the ad is kept for a later displaySplash, but onResult(true)
                // is still sent.
                if (activity != null && !activity.isDestroyed()){
                    SplashShower.displaySplash(container, callback);
                }
                if (callback != null) {
                    callback.onResult(true);
                }
                AdLog.log(TAG, "onSplashLoadSuccess:");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // A failed load only sends onResult(false); finish is not called on this path.
                setLoading(false);
                setLoadDone(true);
                if (callback != null) {
                    callback.onResult(false);
                }
                AdLog.log(TAG, "onSplashLoadFail:" + csjAdError.getCode() + ":" + csjAdError.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
            }


            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                AdLog.log(TAG, "onSplashRenderFail:" + csjAdError.getCode() + ":" + csjAdError.getMsg());
            }
        }, 3500);
    }

    /**
     * Attaches the ready ad's view to container. Both guards send finish(false), and when the
     * shown ad later closes, finish(true) is sent.
     */
    public static void displaySplash(ViewGroup container, AdResultCallback callback) {
        if (!AdManager.isAdEnabled()) {
            if (callback != null) {
                callback.finish(false);
            }
            return;
        }
        if (!isAdReady()){
            if (callback != null) {
                callback.finish(false);
            }
            return;
        }
        // The listener is set before the view is added, so the show event reaches it.
        // onSplashAdShow sends the eCPM as read at that moment.
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                if (callback != null) {
                    callback.onEcpm(getEcpm());
                }
                AdLog.log(TAG, "onSplashAdShow:");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                // On close the container is hidden and finish(true) is sent. The closed ad's
                // manager is then destroyed, and the field cleared if it still holds that ad, so
                // isAdReady turns false and the next show needs a new load. An ad preloaded while
                // this one showed stays.
                container.setVisibility(View.GONE);
                if (callback != null) {
                    callback.finish(true);
                }
                ad.getMediationManager().destroy();
                if (getAd() == ad){
                    setAd(null);
                }
            }
        });
        // A previous close may have hidden the container, so it is made visible again.
        if (container.getVisibility() != View.VISIBLE){
            container.setVisibility(View.VISIBLE);
        }
        View mSplashView = ad.getSplashView();
        // The splash view is taken out of any old parent and the container is emptied before the
        // add. Android's addView throws for a child that already has a parent, and only this view
        // should remain in the container.
        ViewUtils.removeFromParent(mSplashView);
        container.removeAllViews();
        container.addView(mSplashView);
    }
}
