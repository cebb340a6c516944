package tracker;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import java.util.Map;

import ad.AdDisplayCallback;
import app.ads.callback.AdResultCallback;
import app.ads.callback.EventCallback;
import app.ads.callback.SimpleCallback;
import app.ads.interstitial.SplashShower;
import app.report.ReportClient;
import com.sztle.admodule.AdManager;
import privacy.PrivacyPrompt;
import welvevan.AdLoader;
import welvevan.AppState;

/**
 * Knows the channel, the top screen and whether the app is in front, starts the ad SDK once
 * consent is given, and runs the splash ad round for SplashActivity's loading bar.
 */
public class ActivityTracker {
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_DEBUG = "debug";

    public static Application application;
    public static String channel = "";
    public static boolean debug = false;
    public static boolean inBackground = false;
    // 本轮开屏广告：是否已展示、是否已结束（关闭或加载失败）
    public static boolean splashShown = false;
    public static boolean splashFinished = false;

    /**
     * Keeps the channel and the debug flag. A user who agreed before gets the ad SDK at once.
     */
    public static void init(Application app, Map<String, Object> config) {
        application = app;
        channel = (String) config.get(KEY_CHANNEL);
        debug = Boolean.TRUE.equals(config.get(KEY_DEBUG));
        init();
    }

    /**
     * Starts the ad SDK once consent is given; without it, and once started, it does nothing.
     */
    public static void init() {
        if (!ReportClient.isAgreed()) return;
        AdManager.init(application, debug);
    }

    public static void onActivityResumed(Activity activity) {
        AppState.setCurrentActivity(activity);
    }

    public static Activity getTopActivity() {
        return AppState.currentActivity;
    }

    public static void setAppInBackground(boolean background) {
        inBackground = background;
    }

    public static boolean isForeground() {
        return !inBackground;
    }

    /**
     * A splash ad is due on return from the background when the user has agreed and ads are on.
     */
    public static boolean shouldShowSplash() {
        return ReportClient.isAgreed() && AdManager.isAdEnabled();
    }

    /**
     * Starts a round: preloads the splash ad. With ads off there is nothing to wait for, and a
     * failed load (onLoadFailed) ends the round.
     */
    public static void prepare(Activity activity) {
        splashShown = false;
        splashFinished = false;
        if (!AdManager.isAdEnabled()) {
            splashFinished = true;
            return;
        }
        SplashShower.preload(activity, new SimpleCallback() {
            @Override
            public void onLoadFailed() {
                splashFinished = true;
            }
        });
    }

    /**
     * Called on every frame of the loading bar. A ready ad is shown once, with the bar paused;
     * its close reports onFinished, as does a round that ended without an ad.
     */
    public static void show(Activity activity, FrameLayout container, AdDisplayCallback callback) {
        if (!splashShown && SplashShower.isAdReady()) {
            splashShown = true;
            callback.onPaused();
            SplashShower.displaySplash(container, new AdResultCallback() {
                @Override
                public void onFinished(boolean isSuccess) {
                    splashFinished = true;
                    callback.onFinished();
                }
            });
        } else if (splashFinished) {
            callback.onFinished();
        }
    }

    public static boolean isFinished() {
        return splashFinished;
    }

    /**
     * Another round is granted only while the load still runs or its ad waits to be shown.
     */
    public static void retry() {
        if (!SplashShower.loading && !SplashShower.isAdReady()) {
            splashFinished = true;
        }
    }

    /**
     * The timed bar (no consent yet) may end early once a splash ad is ready.
     */
    public static boolean isReady(Activity activity) {
        return SplashShower.isAdReady();
    }

    /**
     * The round is over; the next splash (on return from the background) starts afresh.
     */
    public static void onSplashFinished(Activity activity) {
        splashShown = false;
        splashFinished = false;
    }

    /**
     * The privacy prompt when consent is missing, otherwise onComplete at once.
     */
    public static void showDialog(Activity activity, EventCallback callback) {
        if (!ReportClient.isAgreed()) {
            PrivacyPrompt.show(activity, callback);
        } else {
            callback.onComplete();
        }
    }

    public static void handleBack(Activity activity) {
        activity.finish();
    }

    /**
     * The timer ad stops with the home screen.
     */
    public static void onStop() {
        AdLoader.cancelCountdown();
    }

    public static void onDestroy() {
        AdLoader.cancelCountdown();
    }
}
