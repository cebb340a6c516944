package com.zy.gs.page;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zy.gs.base.BasicBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import welvevan.AppState;

/**
 * Shared steps of the screen tests. Ads are switched off: the loading ad then completes at once
 * and no interstitial gets in the way.
 */
public abstract class Screens {
    @Before
    public void adsOff() {
        AppState.setEnabled(false);
    }

    @After
    public void adsOn() {
        AppState.setEnabled(true);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps as if after a pause: the fast-click guard reads the real clock, so its last click time
     * is moved back instead.
     */
    public static void tap(View view) {
        if (view.getContext() instanceof BasicBaseActivity) {
            ((BasicBaseActivity) view.getContext()).lastClickTime -= 1000;
        }
        view.performClick();
        idle();
    }

    public static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static double number(View root, int id) {
        return Double.parseDouble(text(root, id).replace("%", ""));
    }

    /** The view of the android.app dialog shown under tag. */
    public static View dialog(Activity activity, String tag) {
        idle();
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getView();
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /** The root view of the tab's fragment. */
    public static View tab(HomeActivity home, int index) {
        home.selectTab(index);
        idle();
        return home.fragments.get(index).getView();
    }
}
