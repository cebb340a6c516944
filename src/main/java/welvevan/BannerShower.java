/*
 * Shows a banner in the given container through BannerAds when AdManager.canShowAd allows it. Each
 * eCPM value passed back is reported under the banner event with the caller's placement id.
 */
package welvevan;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ads.callback.AdResultCallback;
import app.ads.interstitial.BannerAds;
import app.event.ReportEvent;
import app.report.ReportClient;
import com.sztle.admodule.AdManager;
import com.sztle.admodule.bean.AdReportInfo;

public class BannerShower {
    public static void showBanner(Activity activity, FrameLayout container, String placementId) {
        if (!AdManager.canShowAd()) { return; }
        BannerAds.show(activity, container, new AdResultCallback() {
            @Override
            public void onEcpm(String value) {
                ReportClient.report(ReportEvent.BANNER, new AdReportInfo(value,placementId));
            }
        });
    }
}
