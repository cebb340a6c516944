/*
 * Checks under Robolectric how each toast style lays out its message: the shared show call, a
 * layout-based factory, an offset factory wrapping another factory, and the helper that shows a
 * toast for an activity. Each test reads back the last toast that ShadowToast recorded and
 * compares its text, gravity, offsets and margins with what was configured.
 */
package app.toast;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.core.app.ApplicationProvider;

import com.zy.gs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import style.ViewFactory;
import ui.view.LayoutViewFactory;
import ui.view.OffsetViewFactory;
import welvevan.ToastHelper;

@RunWith(RobolectricTestRunner.class)
public class ToastStylesTest {
    /**
     * The application context, which the local show helper uses to inflate factory views and build
     * toasts.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void showDrawsTheMessageStyle() {
        ToastUtils.show("加载中，请稍后...");

        Toast toast = ShadowToast.getLatestToast();
        // The default style's text is looked up under the platform message id, not an app id.
        TextView message = toast.getView().findViewById(android.R.id.message);
        assertEquals("加载中，请稍后...", message.getText().toString());
        assertEquals(Gravity.CENTER, toast.getGravity());
        assertEquals(0, toast.getYOffset());
    }

    @Test
    public void layoutAndOffsetStylesPlaceTheirViews() {
        // Arguments are layout, gravity, x and y offset, so the assertions below expect TOP and a
        // y offset of 120.
        LayoutViewFactory layout = new LayoutViewFactory(R.layout.toast_view, Gravity.TOP, 0, 120);
        Toast toast = show(layout, R.id.tvMessage, "布局");
        assertEquals("布局", ((TextView) toast.getView().findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(Gravity.TOP, toast.getGravity());
        assertEquals(120, toast.getYOffset());

        // The offset style keeps the delegate's view but replaces its placement.
        OffsetViewFactory offset = new OffsetViewFactory(layout, Gravity.BOTTOM, 10, 200, 0.1f, 0.05f);
        // The view is still inflated from toast_view, so tvMessage is found, but the placement is
        // BOTTOM, 10, 200 with margins 0.1 and 0.05 instead of TOP, 0, 120.
        toast = show(offset, R.id.tvMessage, "偏移");
        assertEquals("偏移", ((TextView) toast.getView().findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(Gravity.BOTTOM, toast.getGravity());
        assertEquals(10, toast.getXOffset());
        assertEquals(200, toast.getYOffset());
        // A zero delta means the margins must come back exactly as passed.
        assertEquals(0.1f, toast.getHorizontalMargin(), 0f);
        assertEquals(0.05f, toast.getVerticalMargin(), 0f);
    }

    @Test
    public void showToastUsesTheBoundLayout() {
        // A fully set-up activity, because showToast takes an activity rather than the application
        // context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToastHelper.showToast(activity, "已保存");

        Toast toast = ShadowToast.getLatestToast();
        assertEquals("已保存", ((TextView) toast.getView().findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(Gravity.CENTER, toast.getGravity());
    }

    /**
     * Does what a caller of a factory does: inflate its view, set the text on the TextView under
     * textId, then copy gravity, offsets and margins onto a new toast before showing it. The view
     * must hold a TextView under textId, or the cast or setText call fails.
     */
    private Toast show(ViewFactory<?> factory, int textId, String text) {
        View view = factory.createView(context);
        ((TextView) view.findViewById(textId)).setText(text);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(factory.getGravity(), factory.getXOffset(), factory.getYOffset());
        toast.setMargin(factory.getHorizontalMargin(), factory.getVerticalMargin());
        toast.show();
        return ShadowToast.getLatestToast();
    }
}
