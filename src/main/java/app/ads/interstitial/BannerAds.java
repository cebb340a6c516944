/*
 * One static call runs the whole banner flow: it checks its inputs, builds a slot as wide as the
 * screen, records the request, asks the ad SDK for an express banner, then renders the first ad
 * returned. Results reach the caller only through AdResultCallback, from inside the SDK's
 * listeners, so show returns before any of them fire. Each call that passes the guard appends to
 * AdManager.requests, a list the other ad loaders also add to.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sztle.admodule.AdManager;
import com.sztle.admodule.bean.RequestAdEntity;

import java.util.List;

import app.ads.callback.AdResultCallback;
import app.util.ViewUtils;
import welvevan.AdLog;

/**
 * Loads one express banner per call and puts its view into the container, replacing what was
 * there. As with the interstitials, the ad switch is checked first, onEcpm fires on show and a
 * failure gives finish(false).
 */
public class BannerAds {
    public static final String TAG = "BannerAds";
    // 横幅广告位
    public static final String CODE_ID = "103100004";

    public static void show(Activity activity, FrameLayout container, AdResultCallback callback) {
        // A null activity or container, or the ad switch off, ends at once with finish(false); no
        // request is recorded and the SDK is never called.
        if (activity == null || container == null || !AdManager.isAdEnabled()) {
            if (callback != null) callback.finish(false);
            return;
        }
        // The width is the screen width in pixels; the height is given as 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CODE_ID)
                .setImageAcceptedSize(ViewUtils.getScreenWidth(activity), 0)
                .build();
        // Type 2 is a banner in RequestAdEntity's numbering; the request is recorded before
        // loading, so loads that fail are counted too.
        AdManager.recordRequest(new RequestAdEntity(2));
        TTAdNative mTTAdNative = AdManager.getAdManager().createAdNative(activity);
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.log(TAG, "onError = " + message);
                if (callback != null) callback.onResult(false);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list is reported through onResult(false), the same path as
                // onError, not through finish.
                if (ads == null || ads.isEmpty()) {
                    if (callback != null) callback.onResult(false);
                    return;
                }
                // Only the first ad is used; any others in the list are never rendered.
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AdLog.log(TAG, "onAdShow");
                        // The eCPM is read from the ad's mediation manager at the moment the ad
                        // shows.
                        if (callback != null) callback.onEcpm(ad.getMediationManager().getShowEcpm().getEcpm());
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        AdLog.log(TAG, "onRenderFail = " + msg);
                        if (callback != null) callback.finish(false);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The view is detached from any earlier parent before it is added, because
                        // addView rejects a view that already has a parent.
                        ViewUtils.removeFromParent(view);
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                // Nothing is placed in the container until onRenderSuccess runs; onRenderFail ends
                // with finish(false) instead.
                ad.render();
            }
        });
    }
}
