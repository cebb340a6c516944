/*
 * Runs one feed ad from request to close. After the same guard and slot setup as the banner, it
 * loads a native express ad, makes a Dialog for it and gives the first ad two listeners before
 * rendering it. The dislike callback is the close path: it dismisses the dialog, destroys the ad
 * and reports finish(true). The interaction listener shows the dialog once rendering succeeds and
 * reports the eCPM when the ad shows. The Dialog and the ad are created on each load and captured
 * by both listeners, which is how the close handler reaches a dialog that is only shown later.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sztle.admodule.AdManager;
import com.sztle.admodule.bean.RequestAdEntity;

import java.util.List;

import app.ads.callback.AdResultCallback;
import app.util.ViewUtils;
import welvevan.AdLog;

/**
 * Loads a feed ad and shows it in a dialog over the activity; finish(true) comes when the ad is
 * closed. As with the interstitials, the ad switch is checked first, onEcpm fires on show and a
 * failure gives finish(false).
 */
public class FeedAds {
    public static final String TAG = "FeedAds";
    // 信息流广告位
    public static final String CODE_ID = "103100005";

    public static void show(Activity activity, AdResultCallback callback) {
        // With no activity, or with the ad switch off, the flow stops with finish(false) before
        // any request is recorded.
        if (activity == null || !AdManager.isAdEnabled()) {
            if (callback != null) callback.finish(false);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CODE_ID)
                .setImageAcceptedSize(ViewUtils.getScreenWidth(activity), 0)
                .build();
        // Type 3 is a feed request; it is recorded before loading, so failed loads count as well.
        AdManager.recordRequest(new RequestAdEntity(3));
        TTAdNative mTTAdNative = AdManager.getAdManager().createAdNative(activity);
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.log(TAG, "onError = " + message);
                // A load failure goes to onResult(false), not to finish.
                if (callback != null) callback.onResult(false);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    if (callback != null) callback.onResult(false);
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                // The dialog is made before rendering so the dislike callback can capture it; it
                // stays empty and hidden until onRenderSuccess.
                Dialog dialog = new Dialog(activity);
                // The dislike callback is tied to this activity; choosing an entry in it lands in
                // onSelected, which is the only place finish(true) is sent.
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // 用户关闭广告
                        AdLog.log(TAG, "onClose");
                        // The dialog is dismissed, then the ad it holds is destroyed, and only
                        // then is the caller told the ad is done.
                        dialog.dismiss();
                        ad.destroy();
                        if (callback != null) callback.finish(true);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AdLog.log(TAG, "onAdShow");
                        if (callback != null) callback.onEcpm(ad.getMediationManager().getShowEcpm().getEcpm());
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        AdLog.log(TAG, "onRenderFail = " + msg);
                        // A render failure ends with finish(false); the dialog was never shown, so
                        // there is nothing to dismiss.
                        if (callback != null) callback.finish(false);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The screen may have closed while the ad loaded.
                        if (activity.isFinishing()) {
                            // In this case the dialog is never shown, and the caller hears
                            // finish(false), just as for a render failure.
                            if (callback != null) callback.finish(false);
                            return;
                        }
                        // The view is detached first because setContentView adds it to the
                        // dialog's own content container.
                        ViewUtils.removeFromParent(view);
                        dialog.setContentView(view);
                        dialog.show();
                    }
                });
                // Rendering passes control to the interaction listener: success shows the dialog
                // and failure reports finish(false).
                ad.render();
            }
        });
    }
}
