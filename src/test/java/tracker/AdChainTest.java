/*
 * Robolectric tests that open the app's screens and check which ads the ad module shows and
 * reports. They read ReportClient.records, whose entries have the form "TYPE,eCPM,place", and they
 * also inspect the views, dialogs and activity starts the screens leave behind. Each test starts
 * from AdTestState.reset plus agreedBefore, so consent is stored and ActivityTracker is started.
 * Time passes only through idle, so each chosen delay decides which main-looper callbacks have
 * fired.
 */
package tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tracker.AdTestState.idle;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sztle.admodule.AdManager;
import com.zy.gs.R;
import com.zy.gs.base.BaseLazyFragment;
import com.zy.gs.page.HomeActivity;
import com.zy.gs.page.InfoActivity2;
import com.zy.gs.page.InfoActivity3;
import com.zy.gs.page.InfoActivity4;
import com.zy.gs.page.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ads.interstitial.FirstInterstitialAd;
import app.report.ReportClient;
import privacy.PrivacyPrompt;
import welvevan.AdLoader;
import welvevan.AppState;

/** The ads around the screens, with consent given before. */
@RunWith(RobolectricTestRunner.class)
public class AdChainTest {
    /**
     * shadowOf(app) queues every activity start, and nextStartedClass reads from that queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reset comes before agreedBefore so that the stored consent and the tracker start are applied
     * to clean static state.
     */
    @Before
    public void setUp() {
        AdTestState.reset();
        AdTestState.agreedBefore();
    }

    /**
     * Resetting again keeps this class's consent and counters out of the next test class, which
     * expects a first launch.
     */
    @After
    public void tearDown() {
        AdTestState.reset();
    }

    /** The eCPM reports whose text contains the part, in order. */
    private static List<String> reports(String part) {
        // The match is on a substring, so "INTERSTITIAL" catches both the FIRST_ and SECOND_
        // entries, and "page_home" matches the place field.
        List<String> found = new ArrayList<>();
        for (String record : ReportClient.records) {
            if (record.contains(part)) found.add(record);
        }
        return found;
    }

    private String nextStartedClass() {
        // getNextStartedActivity removes the intent it returns, so null means no start since the
        // previous call.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void clickCalculate(InfoActivity2 activity, String amount) {
        ((EditText) activity.findViewById(R.id.et1)).setText(amount);
        activity.findViewById(R.id.tvJs).performClick();
    }

    /** Each result screen shows an interstitial as it opens, the two types in turn. */
    @Test
    public void resultScreensAlternateInterstitialTypes() {
        // 1500 ms covers the load, the show and the one-second close of the stub full-screen ad
        // before the next screen opens.
        Robolectric.buildActivity(InfoActivity2.class).setup();
        idle(1500);
        Robolectric.buildActivity(InfoActivity3.class).setup();
        idle(1500);
        // The second screen gets the other type, so the turn is kept in static state across
        // activities.
        assertEquals(List.of("FIRST_INTERSTITIAL,100,page.InfoActivity2",
                "SECOND_INTERSTITIAL,100,page.InfoActivity3"), reports("INTERSTITIAL"));
    }

    /** A type that cannot show (here: busy loading) falls back to the other type. */
    @Test
    public void busyTypeFallsBackToTheOther() {
        InfoActivity2 activity = Robolectric.buildActivity(InfoActivity2.class).setup().get();
        idle(1500);
        // Clearing the records leaves only the retry show to count.
        ReportClient.records.clear();
        // With showSecondNext false the first type would be due, and loading=true makes that type
        // unable to show.
        AdLoader.showSecondNext = false;
        FirstInterstitialAd.loading = true;
        AdLoader.showAd(activity, "retry");
        idle(1500);
        assertEquals(List.of("SECOND_INTERSTITIAL,100,retry"), reports("INTERSTITIAL"));
        // The fallback show is expected to leave the turn flag false.
        assertFalse(AdLoader.showSecondNext);
    }

    /** A closed interstitial starts the 6 s timer ad in front; in the background it does not show. */
    @Test
    public void timerAdShowsOnlyInFront() {
        ActivityController<InfoActivity2> screen = Robolectric.buildActivity(InfoActivity2.class).setup();
        idle(1500);
        assertEquals(1, reports("INTERSTITIAL").size());
        // The 6000 ms starts after the first ad has closed, so the timer has run its full 6 s.
        idle(6000);
        // The timer ad reports with place "timerAd" and type INTERSTITIAL.
        assertEquals(1, reports("timerAd").size());
        idle(1500);

        screen.pause().stop();
        assertFalse(ActivityTracker.isForeground());
        idle(8000);
        // Two INTERSTITIAL entries are expected: the entry ad plus the timer ad. A third would
        // mean the timer showed while the screen was in the background.
        assertEquals(2, reports("INTERSTITIAL").size());
    }

    /** Banners fill a screen's and a fragment's ad_container. */
    @Test
    public void bannersFillAdContainers() {
        InfoActivity2 info = Robolectric.buildActivity(InfoActivity2.class).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // 500 ms is enough here because stub express loads and renders answer with no delay.
        idle(500);
        FrameLayout screenSlot = info.findViewById(R.id.ad_container);
        assertEquals("广告", ((TextView) screenSlot.getChildAt(0)).getText().toString());
        // The fragment's slot is reached through its adContainer field rather than by view id.
        FrameLayout fragmentSlot = ((BaseLazyFragment) home.fragments.get(0)).adContainer;
        assertEquals(1, fragmentSlot.getChildCount());
        assertTrue(reports("BANNER").contains("BANNER,100,page.InfoActivity2"));
    }

    /** A calculation waits for the loading ad to close, then goes on. */
    @Test
    public void calculationWaitsForLoadingAd() {
        InfoActivity2 info = Robolectric.buildActivity(InfoActivity2.class).setup().get();
        idle(1500);
        // By this point the entry interstitial has closed, so the click is not blocked by it.
        clickCalculate(info, "10000");
        idle(100);
        Dialog feed = ShadowDialog.getLatestDialog();
        assertTrue(feed.isShowing());
        assertEquals(List.of("FEED,100,info2"), reports("FEED"));
        // No screen has started while the feed dialog is still up.
        assertNull(nextStartedClass());

        // The stub feed ad closes itself 1 s after render. Only after that close does the dialog
        // go away and InfoActivity4 start.
        idle(1000);
        assertFalse(feed.isShowing());
        assertEquals(InfoActivity4.class.getName(), nextStartedClass());
    }

    /** Home's start-up chain: the switch ad (both types), two loading ads, then showDialog. */
    @Test
    public void homeStartUpChainRunsInOrder() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // 5000 ms covers two interstitials and two feed ads, each closing after about 1 s, one
        // after the other.
        idle(5000);
        assertEquals(List.of("FIRST_INTERSTITIAL,100,page_home", "SECOND_INTERSTITIAL,100,page_home",
                "FEED,100,page_home", "FEED,100,page_home"), reports("page_home"));
        // With consent stored, the chain is expected to end without showing the privacy prompt.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivacyPrompt);
    }

    /** With the switch off no ad is requested, and launch and calculation go on. */
    @Test
    public void switchOffShowsNoAdAndFlowsGoOn() {
        AppState.setEnabled(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(100);
        // Within 100 ms the splash hands over to home, with no ad wait.
        assertEquals(HomeActivity.class.getName(), nextStartedClass());

        InfoActivity2 info = Robolectric.buildActivity(InfoActivity2.class).setup().get();
        idle(100);
        clickCalculate(info, "10000");
        // No idle comes between the click and this check, so the start happens during the click
        // itself.
        assertEquals(InfoActivity4.class.getName(), nextStartedClass());
        assertEquals(0, ((FrameLayout) info.findViewById(R.id.ad_container)).getChildCount());
        // AdManager.requests stays empty, so no load reached the SDK at all.
        assertTrue(AdManager.requests.isEmpty());
        assertTrue(ReportClient.records.isEmpty());
    }
}
