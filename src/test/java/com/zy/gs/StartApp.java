/*
 * Runs the app the way a device would: start() launches the manifest's launcher activity, then
 * advances the main looper in 100 ms steps. After each step it takes every activity start that was
 * requested and moves the shown controller to it. Finally it prints the visible texts and draws
 * the screen and any open dialogs into one bitmap. The config fixes a 360x640 dp screen at xhdpi
 * with native graphics, so drawing produces real pixels.
 */
package com.zy.gs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README), not a test: starts the launcher activity that the manifest names,
 * lets the app run for a few seconds of app time (-Dseconds=N, 3 by default), following the activities
 * it starts, then prints the activity showing with its visible texts and saves the screen as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Animation frames come only as app time passes below, as on a device.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // Found from the manifest's launcher entry; without one this is null and launch fails.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> shown = launch(intent);
        // With the default of 3 seconds, 3000 ms runs as 30 steps of 100 ms; -Dseconds=0 runs no
        // steps, leaving the first activity shown.
        for (long ms = Long.getLong("seconds", 3) * 1000; ms > 0; ms -= 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Drains every start requested during the step, in order, so a chain of launches
            // within one step ends on the last one.
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                // An implicit intent, such as a chooser, names no class that could be built here,
                // so it is only printed and the shown activity stays.
                if (intent.getComponent() == null) {
                    System.out.println("Started outside the app: " + intent);
                    continue;
                }
                // The order follows the system lifecycle: the old screen pauses, the new one is
                // created and resumed, and only then is the old one stopped.
                ActivityController<? extends Activity> last = shown;
                last.pause();
                shown = launch(intent);
                last.stop();
                // Only a screen that finished itself is destroyed; others stay stopped, as in a
                // back stack.
                if (last.get().isFinishing()) last.destroy();
            }
        }
        Activity activity = shown.get();
        System.out.println("Showing: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        // The decor already has its layout size; at xhdpi, 360x640 dp gives 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            View view = dialog.getWindow().getDecorView();
            System.out.println("Dialog " + dialog.getClass().getName() + ":");
            printTexts(view);
            // Lays a translucent black layer over everything drawn so far, so the dialog stands
            // out above a dimmed screen.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Centers the dialog: on a 720 px wide bitmap, a 600 px wide dialog is shifted 60 px
            // right.
            canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        // The default path is relative to the working directory; -Dscreen=path changes it.
        File png = new File(System.getProperty("screen", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png);
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Prints the texts (or else the hints, in brackets) of the visible TextViews under the view. */
    private static void printTexts(View view) {
        // An INVISIBLE or GONE view is skipped together with its whole subtree, since its children
        // are not shown either.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text is printed when present; empty text falls back to the hint in brackets, and
            // with no hint nothing is printed.
            if (text.length() > 0) System.out.println("  " + text.getText());
            else if (text.getHint() != null) System.out.println("  [" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
