/*
 * Exercises the salary tax form on the home screen's first tab and the tax screen it starts. The
 * form takes salary, social insurance and housing fund, whose sum fills `et2`. Special deductions
 * come back from `KcActivity` as a result with code 200 and a "result" string. A month picker sets
 * the period sent as `num`. The second tab hides the picker and sends twelve months. The last test
 * drives `KcActivity` alone, including its custom-amount dialog.
 */
package com.zy.gs.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zy.gs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalaryTaxFlowTest extends Screens {

    @Test
    public void salaryWithDeductionsAndMonthGivesTheMonthsTax() throws Exception {
        HomeActivity home = home();
        View form = tab(home, 0);
        type(form, R.id.et1, "20000");
        type(form, R.id.etSb, "2000");
        type(form, R.id.etGjj, "1000");
        // `et2` is filled from 2000 + 1000 as the two fields are typed.
        assertEquals("3000", text(form, R.id.et2));

        // Deductions: rent preset, elder support preset and a custom medical amount.
        tap(form, R.id.linearKc);
        // Peeking keeps the intent, so `receiveResult` can hand the result back against the same
        // request.
        Intent kcIntent = shadowOf(home).peekNextStartedActivityForResult().intent;
        KcActivity kc = open(kcIntent);
        View kcRoot = kc.getWindow().getDecorView();
        tap(kcRoot, R.id.ivZj1);
        tap(kcRoot, R.id.ivLr1);
        tap(kcRoot, R.id.tvYl1);
        View input = dialog(kc, "centerEtDialog");
        assertEquals("大病医疗", text(input, R.id.tvTitle));
        type(input, R.id.etInput, "800");
        tap(input, R.id.tvOk);
        assertEquals("800", text(kcRoot, R.id.tvYl1));
        // The two presets and the typed 800 total 5300.
        assertEquals("5300.00", text(kcRoot, R.id.tvKsr));
        kc.onBackPressed();
        assertEquals(200, shadowOf(kc).getResultCode());
        // Robolectric does not deliver activity results on its own, so the result is passed to the
        // home screen by hand.
        shadowOf(home).receiveResult(kcIntent, 200, shadowOf(kc).getResultIntent());
        idle();
        assertEquals("5300.00", text(form, R.id.et3));

        // Period from the month picker.
        tap(form, R.id.linearQx);
        ViewGroup months = dialog(home, "bottomQxDialog").findViewById(R.id.linearList);
        assertEquals(12, months.getChildCount());
        // Child 5 is the sixth month. The pick also closes the dialog.
        tap(months.getChildAt(5));
        assertEquals("缴纳期限：6", text(form, R.id.tvQx));
        assertNull(home.getFragmentManager().findFragmentByTag("bottomQxDialog"));

        tap(form, R.id.tvJs);
        Intent result = next(home);
        assertEquals(6, result.getIntExtra("num", 0));
        View info = open(result).getWindow().getDecorView();
        // Months 1..6 taxable 6 x (20000 - 5000 - 3000 - 5300) = 40200 at 10% less 2520: 1500;
        // months 1..5 owe 33500 x 3% = 1005, so June's tax is 495.
        assertEquals(16505, number(info, R.id.tvSr), 0.001);
        assertEquals(495, number(info, R.id.tvGs), 0.001);
        assertEquals(10, number(info, R.id.tvSl), 0.001);
        // 2520 is the quick deduction of the cumulative 10% bracket.
        assertEquals(2520, number(info, R.id.tvSs), 0.001);
    }

    @Test
    public void salaryAndTotalAreRequired() {
        HomeActivity home = home();
        View form = tab(home, 0);
        type(form, R.id.et3, "1000");
        type(form, R.id.etSb, "2000");
        tap(form, R.id.tvJs);
        // Deductions and insurance are filled but the salary is not, so nothing starts.
        assertNull(next(home));
        type(form, R.id.et1, "");
        type(form, R.id.et1, "8000");
        tap(form, R.id.tvJs);
        Intent intent = next(home);
        // The `price` extras carry the typed amounts as strings.
        assertEquals("8000", intent.getStringExtra("price1"));
        assertEquals("2000", intent.getStringExtra("price2"));
        assertEquals("1000", intent.getStringExtra("price3"));
        // Without the picker the period is the default 3.
        assertEquals(3, intent.getIntExtra("num", 0));
    }

    @Test
    public void secondTabHidesThePeriodAndSendsTwelveMonths() {
        HomeActivity home = home();
        View form = tab(home, 0);
        type(form, R.id.et1, "8000");
        // Typing 0 into `et2` directly stands in for the insurance total.
        type(form, R.id.et2, "0");
        tap(form, R.id.tvHomeTab2);
        // Without the period row the form sends twelve months.
        assertEquals(View.GONE, form.findViewById(R.id.linearQx).getVisibility());
        tap(form, R.id.tvJs);
        Intent intent = next(home);
        assertEquals(12, intent.getIntExtra("num", 0));
        assertEquals("0", intent.getStringExtra("price3"));
    }

    @Test
    public void customDeductionWithEmptyFieldCountsZeroAndBackKeyReturnsTotal() throws Exception {
        KcActivity kc = open(new Intent(home(), KcActivity.class));
        View root = kc.getWindow().getDecorView();
        tap(root, R.id.ivZj2);
        tap(root, R.id.ivLx1);
        // Tapping these two presets gives 2100.
        assertEquals("2100.00", text(root, R.id.tvKsr));
        tap(root, R.id.ivZj4);
        assertEquals("0.00", text(root, R.id.tvZj));
        // Clearing the `Zj` row removes 1100, leaving 2100 − 1100 = 1000.
        assertEquals("1000.00", text(root, R.id.tvKsr));
        // An empty custom amount hands nothing on and keeps the dialog open.
        tap(root, R.id.tvLx1);
        View input = dialog(kc, "centerEtDialog");
        // OK on an empty custom amount neither closes the dialog nor changes the total.
        tap(input, R.id.tvOk);
        assertNotNull(kc.getFragmentManager().findFragmentByTag("centerEtDialog"));
        assertEquals("1000.00", text(root, R.id.tvKsr));
        // The back icon `ivL` returns the total the same way the back key does.
        tap(root.findViewById(R.id.ivL));
        assertEquals(200, shadowOf(kc).getResultCode());
        assertEquals("1000.00", shadowOf(kc).getResultIntent().getStringExtra("result"));
    }
}
