/*
 * Drives HomeActivity's five tabs by tapping and swiping, checks the rows of the news tab, and
 * checks the Mine tab's links to feedback and to two bundled documents, as well as LinkSpan
 * opening a web screen. The Screens helpers run the main looper after each action, so every
 * assertion sees the settled state.
 */
package com.zy.gs.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zy.gs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.finance.LinkSpan;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends Screens {

    /**
     * A tab counts as selected when the pager shows its page and only its label uses color_3d5efe
     * while the other four use color_999999; the loop is fixed at five tabs.
     */
    private static void assertSelected(HomeActivity home, int index) {
        assertEquals(index, home.viewPager.getCurrentItem());
        for (int i = 0; i < 5; i++) {
            int color = ContextCompat.getColor(home, i == index ? R.color.color_3d5efe : R.color.color_999999);
            assertEquals(color, home.tabTexts.get(i).getCurrentTextColor());
        }
    }

    /**
     * Builds one left drag from 90% to 10% of the width in ten moves of 8%, 10 ms apart, lifting
     * at 110 ms. On a 720 px pager it starts at 648, moves 57.6 px per step and ends at 72.
     */
    private static void swipeLeft(View pager) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f, x = pager.getWidth() * 0.9f;
        // Every event shares downTime t, so they form a single gesture.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * pager.getWidth() * 0.08f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - pager.getWidth() * 0.8f, y, 0));
        idle();
    }

    @Test
    public void fiveTabsTappedAndSwiped() {
        HomeActivity home = home();
        assertEquals(5, home.viewPager.getAdapter().getCount());
        assertSelected(home, 0);
        tap(home.tabLayout3);
        assertSelected(home, 2);
        tap(home.tabLayout5);
        assertSelected(home, 4);
        tap(home.tabLayout1);
        assertSelected(home, 0);
        // One left swipe from the first page moves to page 1.
        swipeLeft(home.viewPager);
        assertSelected(home, 1);
    }

    @Test
    public void newsTabListsTheShippedEntries() {
        // Index 3 is the news tab; tab() selects it and returns its fragment's root view.
        View zx = tab(home(), 3);
        RecyclerView list = zx.findViewById(R.id.recycler);
        assertEquals(6, list.getAdapter().getItemCount());
        // The first row exists only because the list was laid out while the looper ran.
        View first = list.getChildAt(0);
        assertEquals("工资个税怎么算？一文看懂累计预扣法", text(first, R.id.tvTitle));
        assertEquals("2025-03-02", text(first, R.id.tvDay));
    }

    @Test
    public void mineOpensFeedbackAndBothDocuments() throws Exception {
        HomeActivity home = home();
        View my = tab(home, 4);
        tap(my, R.id.linearFk);
        // Only the started intent's target is checked here; the feedback screen itself is tested
        // in its own flow test.
        assertEquals(FkActivity.class.getName(), next(home).getComponent().getClassName());

        tap(my, R.id.linearXy);
        WebActivity agreement = open(next(home));
        assertEquals("用户协议", text(agreement.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(agreement.webView).getLastLoadedUrl());
        assertTrue(asset(agreement, "user_agreement.html").contains("用户协议"));

        tap(my, R.id.linearYs);
        WebActivity policy = open(next(home));
        assertEquals("隐私政策", text(policy.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(policy.webView).getLastLoadedUrl());
        assertTrue(asset(policy, "privacy_policy.html").contains("隐私政策"));

        // The back icon finishes the page.
        tap(policy.findViewById(R.id.ivL));
        assertTrue(policy.isFinishing());
    }

    @Test
    public void linkSpanOpensItsAddressUnderItsTitle() throws Exception {
        HomeActivity home = home();
        // onClick is called directly; the started intent is then found on home, the activity that
        // owns the view passed in.
        new LinkSpan("https://example.com/help", "帮助").onClick(home.viewPager);
        WebActivity web = open(next(home));
        assertEquals("帮助", text(web.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("https://example.com/help", shadowOf(web.webView).getLastLoadedUrl());
    }

    private static String asset(WebActivity activity, String name) throws Exception {
        try (InputStream in = activity.getAssets().open(name)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token; an empty file would throw NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
