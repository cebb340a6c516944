package tracker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sztle.admodule.AdManager;
import com.zy.gs.base.BaseApplication;

import java.time.Duration;

import app.ads.interstitial.FirstInterstitialAd;
import app.ads.interstitial.SecondInterstitialAd;
import app.ads.interstitial.SplashShower;
import app.report.ReportClient;
import welvevan.AdLoader;
import welvevan.AppState;
import welvevan.FirstEnterState;

/** Puts the ad module's process-wide state back to a fresh start between tests. */
final class AdTestState {
    static void reset() {
        AppState.enabled = true;
        AppState.currentActivity = null;
        AdLoader.cancelCountdown();
        AdLoader.showSecondNext = false;
        FirstInterstitialAd.ad = null;
        FirstInterstitialAd.pendingAd = null;
        FirstInterstitialAd.loading = false;
        SecondInterstitialAd.ad = null;
        SecondInterstitialAd.pendingAd = null;
        SecondInterstitialAd.loading = false;
        SplashShower.ad = null;
        SplashShower.loading = false;
        SplashShower.loadDone = false;
        SplashShower.callback = null;
        TTAdSdk.failLoads = false;
        AdManager.started = false;
        AdManager.requests.clear();
        ReportClient.records.clear();
        ActivityTracker.inBackground = false;
        ActivityTracker.splashShown = false;
        ActivityTracker.splashFinished = false;
        BaseApplication.activityCount = 0;
        BaseApplication.inBackground = false;
    }

    /** What a user who agreed on an earlier launch has: the stored consent, and the SDK started. */
    static void agreedBefore() {
        FirstEnterState.markFirstEnter();
        ActivityTracker.init();
    }

    /** Lets app time pass in steps of 50 ms, so that animation frames come along the way. */
    static void idle(long millis) {
        for (long left = millis; left > 0; left -= 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, left)));
        }
    }
}
