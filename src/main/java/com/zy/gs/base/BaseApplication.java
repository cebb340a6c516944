/*
 * Sets up app-wide state when the process starts. It stores the application context, initialises
 * ActivityTracker and configures AutoSize. It also registers lifecycle callbacks that count
 * started activities to tell when the app goes to the background and when it comes back. Coming
 * back to any activity other than the splash screen may relaunch SplashActivity with a wake-up
 * extra, if ActivityTracker allows it. The static fields are shared with the rest of the app
 * through plain accessors.
 */
package com.zy.gs.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zy.gs.bean.JsListBean;
import com.zy.gs.page.SplashActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

import tracker.ActivityTracker;

public class BaseApplication extends Application {
    public static List<JsListBean> jsListBeans;
    /**
     * Set to the application itself in onCreate, so it lasts as long as the process, and it is
     * null before then.
     */
    public static Context appContext;
    /**
     * Number of activities between onStart and onStop, and reaching zero marks the app as
     * backgrounded.
     */
    public static int activityCount = 0;
    /**
     * Becomes true when the last started activity stops, and turns false again only when a
     * BasicBaseActivity starts.
     */
    public static boolean inBackground = false;
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        Map<String, Object> config = new HashMap<>();
        config.put(ActivityTracker.KEY_CHANNEL, "huawei");
        config.put(ActivityTracker.KEY_DEBUG, Boolean.FALSE);
        ActivityTracker.init(this, config);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Only subclasses of BasicBaseActivity are reported to the tracker on resume.
                if (activity instanceof BasicBaseActivity) {
                    ActivityTracker.onActivityResumed(activity);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                activityCount++;

                // The background flag is cleared further down, after this check, so when the app
                // returns it still reads true here and the splash decision sees the previous
                // state.
                if (isInBackground() && !(activity instanceof SplashActivity)) {
                    if (ActivityTracker.shouldShowSplash()) {
                        Intent intent = new Intent(activity, SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Marks this splash launch as coming from a return to the foreground
                        // rather than from a cold start.
                        intent.putExtra("isFromAwake",true);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(0, 0); // 避免进入动画
                    }
                }

                // Activities that do not extend BasicBaseActivity leave the background flag set,
                // so it stays true until one that does extend it starts.
                if (activity instanceof BasicBaseActivity) {
                    setInBackground(false);
                    ActivityTracker.setAppInBackground(false);
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                activityCount--;
                // The count is reset to zero if stops outnumber starts, so the next start brings
                // it back to one.
                if (activityCount <= 0) {
                    setInBackground(true);
                    activityCount = 0;
                    ActivityTracker.setAppInBackground(true);
                }
            }


            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }


            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }


            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }
        });
        // Makes AutoSize adapt fragments as well and ignore the system font scale. Both adapt
        // listeners do nothing.
        AutoSizeConfig.getInstance().setCustomFragment(true).setExcludeFontScale(true).setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {
            }
        });
    }

    public static boolean isInBackground() {
        return inBackground;
    }

    public static void setInBackground(boolean inBackground) {
        BaseApplication.inBackground = inBackground;
    }

    public static int getActivityCount() {
        return activityCount;
    }

    public static void setActivityCount(int activityCount) {
        BaseApplication.activityCount = activityCount;
    }
}
