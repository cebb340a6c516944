/*
 * Holds two static settings, each with a getter and setter: an enabled switch that defaults to
 * true, and the current activity.
 */
package welvevan;

import android.app.Activity;

public class AppState {
    public static boolean enabled=true;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled){
        AppState.enabled=enabled;
    }
    public static Activity currentActivity;
    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

}
