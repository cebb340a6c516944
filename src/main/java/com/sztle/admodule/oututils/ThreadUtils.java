package com.sztle.admodule.oututils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    /**
     * Runs the task on the main thread after the delay.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
