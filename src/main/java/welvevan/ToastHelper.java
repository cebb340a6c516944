/*
 * Shows a feed ad behind a loading toast, and shows short toasts with a custom view. At most one
 * custom toast is kept, in a static field. The feed path pauses AdLoader's timer ad while the feed
 * ad runs and restarts it afterwards.
 */
package welvevan;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import app.ads.action.ActionCallback;
import app.ads.callback.AdResultCallback;
import app.ads.interstitial.FeedAds;
import app.event.ReportEvent;
import app.report.ReportClient;
import app.toast.ToastUtils;
import com.sztle.admodule.AdManager;
import com.sztle.admodule.bean.AdReportInfo;
import com.sztle.admodule.databinding.ToastViewBinding;

public class ToastHelper {
    /**
     * The custom toast currently shown. Each showToast call cancels and replaces it.
     */
    public static Toast toast;
    /**
     * callback.onComplete is sent when ads are disabled or cannot be shown, and again after the
     * feed ad finishes, so callers can go on either way. A null or destroyed activity returns
     * without calling it.
     */
    public static void showLoadingAd(Activity activity, String placementId, ActionCallback callback) {
        if (activity == null || activity.isDestroyed()){ return; }
        if (!AdManager.isAdEnabled()) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        if (!AdManager.canShowAd()) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        ToastUtils.show("加载中，请稍后...");
        // The countdown is cancelled so the timer ad cannot fire while the feed ad is up. It
        // restarts when the feed ad finishes, whether or not it completed.
        AdLoader.cancelCountdown();
        FeedAds.show(activity, new AdResultCallback() {
            @Override
            public void onFinished(boolean completed) {
                AdLoader.startCountdown();
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onEcpm(String value) {
                ReportClient.report(ReportEvent.FEED, new AdReportInfo(value, placementId));
            }
        });
    }

    public static void showToast(Activity activity, String msg){
        if (activity == null || activity.isDestroyed()){ return; }
        // The previous toast is cancelled first, so only one custom toast is on screen.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        // Each call inflates a fresh view. The message is set before show, and the toast is
        // centered with no offset and uses the short duration.
        ToastViewBinding binding = ToastViewBinding.inflate(LayoutInflater.from(activity));
        toast = new Toast(activity);
        toast.setView(binding.getRoot());
        toast.setGravity(Gravity.CENTER, 0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        binding.tvMessage.setText(msg);
        toast.show();
    }
}
