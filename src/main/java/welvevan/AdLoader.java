/*
 * Shows interstitial ads from two sources, FirstInterstitialAd and SecondInterstitialAd. It
 * chooses between them with the shared showSecondNext flag and falls back to the other source when
 * a show does not complete. After a completed show, a shared six-second CountDownTimer calls
 * showAd again for the top activity, but only while the app is in the foreground. So completed
 * shows keep scheduling new ones. showAd and its three variants cancel the pending countdown
 * first. The WithCallback variants also pass a completion result to the caller, and the switch
 * variants show both sources one after the other.
 */
package welvevan;

import android.app.Activity;
import android.os.CountDownTimer;

import app.ads.callback.AdResultCallback;
import app.ads.interstitial.FirstInterstitialAd;
import app.ads.interstitial.SecondInterstitialAd;
import app.event.ReportEvent;
import tracker.ActivityTracker;
import app.report.ReportClient;
import com.sztle.admodule.AdManager;
import com.sztle.admodule.bean.AdReportInfo;

public class AdLoader {
    // 为 false 时下一次先展示 FirstInterstitialAd，否则先展示 SecondInterstitialAd
    public static boolean showSecondNext = false;
    /**
     * Holds at most one pending countdown. Non-null means a countdown is scheduled, or has
     * finished without being cancelled. cancelCountdown clears it so that startCountdown can
     * create another.
     */
    public static CountDownTimer countdownTimer;

    public static void cancelCountdown(){
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
    // 两种插屏广告交替展示，展示失败时改用另一种
    public static void showAd(Activity activity, String placementId) {
        // A null or destroyed activity returns before the countdown is cancelled.
        if (activity == null || activity.isDestroyed()){ return; }
        // The countdown is cancelled before the canShowAd and isAdEnabled checks, so even a
        // refused call stops the pending timer ad.
        cancelCountdown();
        if (!AdManager.canShowAd()) { return; }
        if (!AdManager.isAdEnabled()) { return; }

        // The flag is flipped before the request. Example: false becomes true and
        // FirstInterstitialAd is shown; if that completes, the next call shows
        // SecondInterstitialAd.
        if (!showSecondNext){
            showSecondNext = true;
            FirstInterstitialAd.requestAndShow(activity, new AdResultCallback() {
                @Override
                public void onFinished(boolean completed) {
                    if (!completed) {
                        // The fallback path sets showSecondNext to false and has no finish handler.
                        // No countdown follows it, and the chain stops there.
                        startSecondInterstitialAd(activity, placementId);
                    } else {
                        // Only a completed show of the first choice restarts the countdown.
                        startCountdown();
                    }
                }

                @Override
                public void onEcpm(String value) {
                    // Each eCPM value is reported with this source's event and the caller's
                    // placement id.
                    ReportClient.report(ReportEvent.FIRST_INTERSTITIAL, new AdReportInfo(value, placementId));
                }
            });
        } else {
            // If this fails, the fallback through startFirstInterstitialAd shows
            // FirstInterstitialAd and sets showSecondNext back to true.
            showSecondNext = false;
            SecondInterstitialAd.requestAndShow(activity, new AdResultCallback() {
                @Override
                public void onFinished(boolean completed) {
                    if (!completed) {
                        startFirstInterstitialAd(activity, placementId);
                    } else {
                        startCountdown();
                    }
                }

                @Override
                public void onEcpm(String value) {
                    ReportClient.report(ReportEvent.SECOND_INTERSTITIAL, new AdReportInfo(value, placementId));
                }
            });
        }
    }

    /**
     * Works like showAd, but callback gets false when ads are disabled or cannot be shown, and
     * true after a completed show. Otherwise it gets the fallback's result. A null or destroyed
     * activity returns without calling it.
     */
    public static void showAdWithCallback(Activity activity, String placementId, AdResultCallback callback) {
        if (activity == null || activity.isDestroyed()){ return; }
        cancelCountdown();
        // Here isAdEnabled is checked before canShowAd, the reverse of showAd's order. Both
        // failures answer the caller the same way.
        if (!AdManager.isAdEnabled()){
            if (callback != null) {
                callback.onFinished(false);
            }
            return;
        }
        if (!AdManager.canShowAd()) {
            if (callback != null) {
                callback.onFinished(false);
            }
            return;
        }
        if (!showSecondNext){
            showSecondNext = true;
            FirstInterstitialAd.requestAndShow(activity, new AdResultCallback() {
                @Override
                public void onFinished(boolean completed) {
                    if (!completed) {
                        // The fallback passes its own completed value to callback and starts no
                        // countdown.
                        startSecondInterstitialAdWithCallback(activity, placementId, callback);
                    } else {
                        startCountdown();
                        if (callback != null) {
                            callback.onFinished(true);
                        }
                    }
                }

                @Override
                public void onEcpm(String value) {
                    ReportClient.report(ReportEvent.FIRST_INTERSTITIAL, new AdReportInfo(value, placementId));
                }
            });
        } else {
            showSecondNext = false;
            SecondInterstitialAd.requestAndShow(activity, new AdResultCallback() {
                @Override
                public void onFinished(boolean completed) {
                    if (!completed) {
                        startFirstInterstitialAdWithCallback(activity, placementId, callback);
                    } else {
                        startCountdown();
                        if (callback != null) {
                            callback.onFinished(true);
                        }
                    }
                }

                @Override
                public void onEcpm(String value) {
                    ReportClient.report(ReportEvent.SECOND_INTERSTITIAL, new AdReportInfo(value, placementId));
                }
            });
        }
    }

    /**
     * Shows both sources back to back. SecondInterstitialAd goes first if it is ready, otherwise
     * FirstInterstitialAd does. The other source follows once the first finishes, whether or not
     * it completed, and the countdown starts after the second one finishes.
     */
    public static void showAdBySwitch(Activity activity, String placementId) {
        if (activity == null || activity.isDestroyed()){ return; }
        cancelCountdown();
        if (!AdManager.isAdEnabled()){ return; }
        if (!AdManager.canShowAd()) { return; }
        if (SecondInterstitialAd.isAdReady()){
            // Trace: this path sets the flag false, then the chained first-source call sets it
            // true, so the next showAd picks SecondInterstitialAd. The other path ends with the
            // flag false.
            showSecondNext = false;
            SecondInterstitialAd.requestAndShow(activity, new AdResultCallback() {
                @Override
                public void onFinished(boolean completed) {
                    // On a destroyed activity the chained call returns early, so its callback
                    // never runs and startCountdown is not called.
                    startFirstInterstitialAdWithCallback(activity, placementId, new AdResultCallback() {
                        @Override
                        public void onFinished(boolean completed) {
                            startCountdown();
                        }
                    });
                }
                @Override
                public void onEcpm(String value) {
                    ReportClient.report(ReportEvent.SECOND_INTERSTITIAL, new AdReportInfo(value, placementId));
                }
            });
        } else {
            showSecondNext = true;
            FirstInterstitialAd.requestAndShow(activity, new AdResultCallback() {
                @Override
                public void onFinished(boolean completed) {
                    startSecondInterstitialAdWithCallback(activity, placementId, new AdResultCallback() {
                        @Override
                        public void onFinished(boolean completed) {
                            startCountdown();
                        }
                    });
                }
                @Override
                public void onEcpm(String value) {
                    ReportClient.report(ReportEvent.FIRST_INTERSTITIAL, new AdReportInfo(value, placementId));
                }
            });
        }
    }

    /**
     * Uses the same order as showAdBySwitch. callback gets false from the guards and otherwise
     * only the completed value of the second show.
     */
    public static void showAdBySwitchWithCallback(Activity activity, String placementId, AdResultCallback callback) {
        if (activity == null || activity.isDestroyed()){ return; }
        cancelCountdown();
        if (!AdManager.isAdEnabled()){
            if (callback != null) {
                callback.onFinished(false);
            }
            return;
        }
        if (!AdManager.canShowAd()) {
            if (callback != null) {
                callback.onFinished(false);
            }
            return;
        }
        if (SecondInterstitialAd.isAdReady()){
            showSecondNext = false;
            SecondInterstitialAd.requestAndShow(activity, new AdResultCallback() {
                @Override
                public void onFinished(boolean completed) {
                    startFirstInterstitialAdWithCallback(activity, placementId, new AdResultCallback() {
                        @Override
                        public void onFinished(boolean completed) {
                            if (callback != null) callback.onFinished(completed);
                            AdLoader.startCountdown();
                        }
                    });
                }
                @Override
                public void onEcpm(String value) {
                    ReportClient.report(ReportEvent.SECOND_INTERSTITIAL, new AdReportInfo(value, placementId));
                }
            });
        } else {
            showSecondNext = true;
            FirstInterstitialAd.requestAndShow(activity, new AdResultCallback() {
                @Override
                public void onFinished(boolean completed) {
                    startSecondInterstitialAdWithCallback(activity, placementId, new AdResultCallback() {
                        @Override
                        public void onFinished(boolean completed) {
                            startCountdown();
                            if (callback != null) {
                                callback.onFinished(completed);
                            }
                        }
                    });
                }

                @Override
                public void onEcpm(String value) {
                    ReportClient.report(ReportEvent.FIRST_INTERSTITIAL, new AdReportInfo(value, placementId));
                }
            });
        }
    }

    /**
     * Shows FirstInterstitialAd and sets showSecondNext to true, so the next showAd picks
     * SecondInterstitialAd. It has no finish handler, so nothing follows it.
     */
    public static void loadFirstInterstitialAd(Activity activity, String placementId) {
        if (activity == null || activity.isDestroyed()){ return; }
        showSecondNext = true;
        FirstInterstitialAd.requestAndShow(activity, new AdResultCallback() {
            @Override
            public void onEcpm(String value) {
                ReportClient.report(ReportEvent.FIRST_INTERSTITIAL, new AdReportInfo(value, placementId));
            }
        });
    }

    /**
     * Shows FirstInterstitialAd, sets showSecondNext true, and passes the show's completed value
     * to callback. On a null or destroyed activity nothing is shown and callback is not called.
     */
    public static void loadFirstInterstitialAdWithCallback(Activity activity, String placementId, AdResultCallback callback) {
        if (activity == null || activity.isDestroyed()){ return; }
        showSecondNext = true;
        FirstInterstitialAd.requestAndShow(activity, new AdResultCallback() {
            @Override
            public void onFinished(boolean completed) {
                if (callback != null) {
                    callback.onFinished(completed);
                }
            }

            @Override
            public void onEcpm(String value) {
                ReportClient.report(ReportEvent.FIRST_INTERSTITIAL, new AdReportInfo(value, placementId));
            }
        });
    }

    /**
     * The start methods only delegate to the matching load method.
     */
    public static void startFirstInterstitialAd(Activity activity, String placementId) {
        loadFirstInterstitialAd(activity, placementId);
    }

    public static void startFirstInterstitialAdWithCallback(Activity activity, String placementId, AdResultCallback callback){
        loadFirstInterstitialAdWithCallback(activity, placementId, callback);
    }

    /**
     * Shows SecondInterstitialAd and sets showSecondNext to false, so the next showAd picks
     * FirstInterstitialAd.
     */
    public static void loadSecondInterstitialAd(Activity activity, String placementId) {
        if (activity == null || activity.isDestroyed()){ return; }
        showSecondNext = false;
        SecondInterstitialAd.requestAndShow(activity, new AdResultCallback() {
            @Override
            public void onEcpm(String value) {
                ReportClient.report(ReportEvent.SECOND_INTERSTITIAL, new AdReportInfo(value, placementId));
            }
        });
    }

    /**
     * Mirrors loadFirstInterstitialAdWithCallback for SecondInterstitialAd, but sets
     * showSecondNext to false.
     */
    public static void loadSecondInterstitialAdWithCallback(Activity activity, String placementId, AdResultCallback callback) {
        if (activity == null || activity.isDestroyed()){ return; }
        showSecondNext = false;
        SecondInterstitialAd.requestAndShow(activity, new AdResultCallback() {
            @Override
            public void onFinished(boolean completed) {
                if (callback != null) {
                    callback.onFinished(completed);
                }
            }

            @Override
            public void onEcpm(String value) {
                ReportClient.report(ReportEvent.SECOND_INTERSTITIAL, new AdReportInfo(value, placementId));
            }
        });
    }

    public static void startSecondInterstitialAd(Activity activity, String placementId) {
        loadSecondInterstitialAd(activity, placementId);
    }

    public static void startSecondInterstitialAdWithCallback(Activity activity, String placementId, AdResultCallback callback) {
        loadSecondInterstitialAdWithCallback(activity, placementId, callback);
    }

    /**
     * Creates and starts a timer only when none is held. Calls made during a pending countdown
     * neither restart it nor extend it.
     */
    public static void startCountdown() {
        if (countdownTimer == null) {
            // The countdown runs 6000 ms in total with 1000 ms ticks. The ticks do nothing; only
            // onFinish acts.
            countdownTimer = new CountDownTimer(6000, 1000) {
                @Override
                public void onTick(long l) {
                }
                @Override
                public void onFinish() {
                    // In the background, onFinish returns and countdownTimer stays set. No new
                    // countdown is created until something calls cancelCountdown.
                    if (!ActivityTracker.isForeground()) return;
                    // showAd cancels and clears this timer first, then starts a new one if its
                    // show completes. This gives a repeating cycle under the placement id timerAd.
                    showAd(ActivityTracker.getTopActivity(), "timerAd");
                }
            };
            countdownTimer.start();
        }
    }
}
