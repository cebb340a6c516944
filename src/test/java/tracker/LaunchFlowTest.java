/*
 * Robolectric tests of app launch. They cover the consent prompt, the splash ad, the hand-over to
 * home and the splash relaunch on return from the background. Unlike the ad-chain tests, setUp
 * stores no consent, so each test is a first launch unless it calls agreedBefore itself. With
 * animation frames paused, the progress bar and timers advance only through idle, and shownPrompt
 * returns the latest PrivacyPrompt only while it is showing.
 */
package tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tracker.AdTestState.idle;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sztle.admodule.AdManager;
import com.zy.gs.R;
import com.zy.gs.page.HomeActivity;
import com.zy.gs.page.SplashActivity;
import com.zy.gs.page.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;


import app.report.ReportClient;
import privacy.PrivacyPrompt;

/** Launch, consent, the splash ad and the return from the background. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AdTestState.reset();
        // Animation frames then come only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        AdTestState.reset();
    }

    private static PrivacyPrompt shownPrompt() {
        // Any other latest dialog, or none, counts as no prompt.
        if (!(ShadowDialog.getLatestDialog() instanceof PrivacyPrompt)) return null;
        PrivacyPrompt prompt = (PrivacyPrompt) ShadowDialog.getLatestDialog();
        return prompt.isShowing() ? prompt : null;
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Bar, prompt, agree: consent is stored, the SDK starts, the splash ad shows, then home. */
    @Test
    public void firstLaunchAgreeShowsSplashAdThenHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After 2 s the bar has moved but no prompt is up yet. The 3500 ms that follows brings the
        // prompt.
        idle(2000);
        assertTrue(SplashActivity.getProgressBar(splash).getProgress() > 0);
        assertNull(shownPrompt());
        idle(3500);
        PrivacyPrompt prompt = shownPrompt();
        // Before agreeing, nothing is stored and AdManager refuses ads.
        assertFalse(ReportClient.isAgreed());
        assertFalse(AdManager.canShowAd());

        // The click stores consent and enables ads synchronously, since no idle comes before the
        // checks.
        prompt.binding.tvAgree.performClick();
        assertFalse(prompt.isShowing());
        assertTrue(ReportClient.isAgreed());
        assertTrue(AdManager.canShowAd());
        idle(500);
        FrameLayout container = splash.findViewById(R.id.ad_container);
        assertEquals("广告", ((TextView) container.getChildAt(0)).getText().toString());
        // The splash ad is on screen but has not closed, so home has not started.
        assertNull(nextStarted());

        // The stub splash ad closes 3 s after its view is taken. That close starts home and
        // finishes the splash.
        idle(3500);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Consent from an earlier launch: no prompt, straight to the bar, the ad and home. */
    @Test
    public void secondLaunchSkipsPrompt() {
        AdTestState.agreedBefore();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(500);
        assertNull(shownPrompt());
        // With consent from an earlier launch, 500 ms is enough for the ad to be in its container.
        assertEquals(1, ((FrameLayout) splash.findViewById(R.id.ad_container)).getChildCount());
        idle(3500);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 5500 ms is the time the first-launch test needs for the prompt to appear.
        idle(5500);
        shownPrompt().binding.tvDisagree.performClick();
        assertTrue(splash.isFinishing());
        assertFalse(ReportClient.isAgreed());
        // Declining starts nothing and stores nothing.
        assertNull(nextStarted());
    }

    /** The user agreement link opens WebActivity type 0, the privacy policy type 1; the prompt stays. */
    @Test
    public void promptLinksOpenTheDocuments() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(5500);
        TextView content = shownPrompt().binding.tvContent;
        Spanned text = (Spanned) content.getText();
        // Only two spans are used: the first is the user agreement and the second the privacy
        // policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        links[0].onClick(content);
        Intent agreement = nextStarted();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from type 0.
        assertEquals(0, agreement.getIntExtra("type", -1));
        links[1].onClick(content);
        assertEquals(1, nextStarted().getIntExtra("type", -1));
        // Opening the documents leaves the prompt showing.
        assertTrue(shownPrompt() != null);
    }

    /** A failed splash load ends the wait at once: home follows with no ad. */
    @Test
    public void failedSplashLoadStillReachesHome() {
        AdTestState.agreedBefore();
        TTAdSdk.failLoads = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(500);
        assertEquals(0, ((FrameLayout) splash.findViewById(R.id.ad_container)).getChildCount());
        // Within 500 ms home has started and the container stays empty, so the failed load does
        // not wait out the splash timeout.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Without consent the chain finds no ad to show and ends in the privacy prompt. */
    @Test
    public void homeStartUpChainEndsInPromptWithoutConsent() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Without consent, 100 ms is enough for the chain to reach the prompt.
        idle(100);
        shownPrompt().binding.tvDisagree.performClick();
        assertTrue(home.isFinishing());
    }

    /** Back from the background on another screen, the splash is relaunched with isFromAwake. */
    @Test
    public void returnFromBackgroundRelaunchesSplash() {
        AdTestState.agreedBefore();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(ActivityTracker.isForeground());
        // The tracker takes its foreground state and top activity from activity lifecycle events.
        assertEquals(home.get(), ActivityTracker.getTopActivity());
        home.pause().stop();
        assertFalse(ActivityTracker.isForeground());

        // restart brings the stopped screen back, and that return is expected to start
        // SplashActivity with isFromAwake set.
        home.restart();
        Intent intent = nextStarted();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isFromAwake", false));
        assertTrue(ActivityTracker.isForeground());
    }
}
