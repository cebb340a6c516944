/*
 * Drives the house-purchase fee screens under Robolectric, using the Screens helpers. The first
 * test starts from the home screen's second tab. It opens the input form, fills it in, and checks
 * the fee screen that the form starts. A null `next` intent means the form refused to go on. The
 * second test opens the fee screen `GfActivity` directly with a fixed area, unit price and set of
 * answers.
 */
package com.zy.gs.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.zy.gs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.finance.InsuranceCalculator;

@RunWith(RobolectricTestRunner.class)
public class HousePurchaseFlowTest extends Screens {

    @Test
    public void bothTabsAndTheZeroRefusal() throws Exception {
        HomeActivity home = home();
        // The `linear3` row on the second home tab opens the form, and `next(home)` hands back the
        // intent it started.
        tap(tab(home, 1), R.id.linear3);
        InfoActivity3 input = open(next(home));
        View form = input.getWindow().getDecorView();

        // Tab 0: area and unit price only.
        type(form, R.id.et1, "100");
        tap(form, R.id.tvJs);
        // With only the area typed, the form starts nothing.
        assertNull(next(input));
        type(form, R.id.et2, "20000");
        tap(form, R.id.tvJs);
        View fees = open(next(input)).getWindow().getDecorView();
        assertEquals(View.VISIBLE, fees.findViewById(R.id.linearGzf).getVisibility());
        assertEquals(View.GONE, fees.findViewById(R.id.linearYY).getVisibility());
        // 100 m2 at 20000 is 2,000,000, shown with two decimals.
        assertEquals("2000000.00", text(fees, R.id.tvGs1));
        double total = InsuranceCalculator.calculate("100", "20000").getTotal().doubleValue();
        // The expected total comes from `InsuranceCalculator` itself, so this checks that `tvSr`
        // adds it to the price rather than checking its rates.
        assertEquals(2000000 + total, number(fees, R.id.tvSr), 0.001);

        // Tab 1: also one answer to each of the four questions.
        tap(form, R.id.tvTab2);
        assertEquals(View.VISIBLE, form.findViewById(R.id.linear1).getVisibility());
        tap(form, R.id.rely11);
        tap(form, R.id.rely22);
        tap(form, R.id.rely33);
        // Only three of the four questions are answered, so the form is still refused.
        tap(form, R.id.tvJs);
        assertNull(next(input));
        tap(form, R.id.rely44);
        tap(form, R.id.tvJs);
        Intent intent = next(input);
        // The `rely44` answer reaches the fee screen as the `type4` extra.
        assertEquals("不是唯一住房", intent.getStringExtra("type4"));
        fees = open(intent).getWindow().getDecorView();
        assertEquals(View.VISIBLE, fees.findViewById(R.id.linearYY).getVisibility());
        assertEquals("2000000.00", text(fees, R.id.tvGs1));

        // "0" is refused with a toast.
        type(form, R.id.et1, "0");
        // The form is still on tab 1 here, so an area of zero is refused before the answers
        // matter.
        tap(form, R.id.tvJs);
        assertEquals("请输入正确的房屋面积", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et1, "100");
        type(form, R.id.et2, "0");
        tap(form, R.id.tvJs);
        assertEquals("请输入正确的房屋单价", ShadowToast.getTextOfLatestToast());
        // `next` removes each started intent as it returns it, so null here means neither zero
        // input started a screen.
        assertNull(next(input));
    }

    /**
     * Opens the fee screen for tab 1 (type 1) with 100 m2 at 30000 and the four given answers,
     * skipping the form.
     */
    private static View fees(String type1, String type2, String type3, String type4) throws Exception {
        Intent intent = new Intent().setClassName("com.zy.gs", GfActivity.class.getName())
                .putExtra("type", 1).putExtra("pm", "100").putExtra("price", "30000")
                .putExtra("type1", type1).putExtra("type2", type2)
                .putExtra("type3", type3).putExtra("type4", type4);
        return open(intent).getWindow().getDecorView();
    }

    @Test
    public void eachAnswerSwitchesItsFee() throws Exception {
        // 100 m2 at 30000 is 3,000,000; over 90 m2 the deed tax base rate is 1.5%.
        View yes = fees("普通住宅", "满5年", "是首次购买", "是唯一住房");
        assertEquals("45000.00", text(yes, R.id.tvQs));
        assertEquals("0.00", text(yes, R.id.tvYY));
        assertEquals("0.00", text(yes, R.id.tvGR));
        // Brokerage is charged for an ordinary home (普通住宅) only.
        assertEquals("300000.00", text(yes, R.id.tvZH));
        // 80 is added to the deed tax and brokerage: 45000 + 300000 + 80 = 345080.
        assertEquals("80.00", text(yes, R.id.tvGB));
        assertEquals("345080.00", text(yes, R.id.tvGs));
        assertEquals("1500.00", text(yes, R.id.tvYhua));

        View no = fees("非普通住宅", "未满5年", "不是首次购买", "不是唯一住房");
        // 90000 is 3% of 3,000,000, twice the 1.5% of the first case.
        assertEquals("90000.00", text(no, R.id.tvQs));
        // 168000 is 5.6% of 3,000,000.
        assertEquals("168000.00", text(no, R.id.tvYY));
        // 30000 is 1% of 3,000,000.
        assertEquals("30000.00", text(no, R.id.tvGR));
        assertEquals("0.00", text(no, R.id.tvZH));
        // 90000 + 168000 + 30000 + 80 = 288080, with no brokerage for 非普通住宅.
        assertEquals("288080.00", text(no, R.id.tvGs));
        // The price plus the fees: 3,000,000 + 288080.
        assertEquals("3288080.00", text(no, R.id.tvSr));
    }
}
