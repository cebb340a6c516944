/*
 * Walks the mortgage form on the home screen's third tab through its list pickers, date picker and
 * custom-rate dialog, then checks the repayment screen `HkInfoActivity` that it starts. `tvFdTab2`
 * and `tvFdTab3` switch to provident-fund and combined loans, and `tvB` submits. A null `next`
 * intent together with the "请填写完整" toast marks an incomplete form. Expected payments for the
 * provident and combined loans are built with `LoanCalculator` and `MoneyFormatter`, so those
 * checks test the screen's wiring rather than fixed figures. The last test feeds `HkInfoActivity`
 * a combined-loan intent directly.
 */
package com.zy.gs.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import com.zy.gs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.finance.LoanCalculator;
import app.finance.MoneyFormatter;

@RunWith(RobolectricTestRunner.class)
public class MortgageFlowTest extends Screens {

    /** Opens the picker behind row and taps its entry at index. */
    private static void pick(HomeActivity home, View form, int row, int index) {
        tap(form, row);
        // All the list pickers, not just the year list, are shown under the tag
        // "bottomYearDialog". `dialog` idles first so the fragment is attached.
        ViewGroup list = dialog(home, "bottomYearDialog").findViewById(R.id.linearList);
        // Index is zero-based, so 29 picks the thirtieth entry.
        tap(list.getChildAt(index));
    }

    private static void pickDay(HomeActivity home, View form, int year, int month, int day) {
        tap(form, R.id.linearDay);
        View calendar = dialog(home, "bottomYearDialog");
        Calendar date = Calendar.getInstance();
        // `Calendar` months count from zero, hence `month - 1`. The form shows the date unpadded,
        // as in "2025-1-15".
        date.set(year, month - 1, day);
        ((CalendarView) calendar.findViewById(R.id.calendarView)).setDate(date.getTimeInMillis());
        tap(calendar, R.id.tvOk);
    }

    private static void customRate(HomeActivity home, String rate) {
        // Custom rates are typed into the dialog tagged "centerEtDialog". Its title confirms it is
        // the rate dialog.
        View input = dialog(home, "centerEtDialog");
        assertEquals("自定义利率", text(input, R.id.tvTitle));
        type(input, R.id.etInput, rate);
        tap(input, R.id.tvOk);
    }

    private static Intent submit(HomeActivity home, View form) {
        // Returns null when the form refuses to submit.
        tap(form, R.id.tvB);
        return next(home);
    }

    private static double monthly(double amount, double rate, int years) {
        // The schedule starts today and only the monthly payment is read. `false` selects the
        // equal-instalment schedule, the form's first result tab; `true` gives equal principal.
        return LoanCalculator.buildSchedule(amount, rate, years, Calendar.getInstance(), false).getMonthlyPayment();
    }

    @Test
    public void threeLoanTypesWithEveryPicker() throws Exception {
        HomeActivity home = home();
        View form = tab(home, 2);
        // Even a fully empty form shows the toast rather than starting a screen.
        assertNull(submit(home, form));
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());

        // Commercial: amount, rate method, years, first payment day, rate.
        type(form, R.id.etD, "100");
        pick(home, form, R.id.linearLv, 0);
        assertEquals("基准利率", text(form, R.id.tvLv));
        pick(home, form, R.id.linearYear, 29);
        assertEquals("30年(360期)", text(form, R.id.tvYear));
        pickDay(home, form, 2025, 1, 15);
        assertEquals("2025-1-15", text(form, R.id.tvDay));
        // Rate list entry 1 under the 基准利率 method gives 4.90%.
        pick(home, form, R.id.linearSd, 1);
        Intent intent = submit(home, form);
        assertEquals("4.90%", intent.getStringExtra("rate"));
        HkInfoActivity result = open(intent);
        View screen = result.getWindow().getDecorView();
        // 100 万元 is 1,000,000. Over 360 equal instalments at 4.90% a year that is 5307.27 a month.
        assertEquals("5307.27", text(screen, R.id.tvPrice));
        // 贷款总额 is the amount lent, not the total repaid.
        assertEquals("贷款总额：100.00万元", text(screen, R.id.tvM));
        // The first payment falls in January 2025, so 360 payments span 30 calendar years.
        assertEquals(30, result.adapter.getData().size());
        assertEquals(2025, result.adapter.getData().get(0).getYear());
        assertEquals("第1年(2025年）", text(((ViewGroup) screen.findViewById(R.id.recycler)).getChildAt(0), R.id.tvYear));
        tap(screen, R.id.tvTab2);
        // Equal principal: 2777.78 principal plus 4083.33 interest in the first month.
        assertEquals("6861.11", text(screen, R.id.tvPrice));
        assertEquals("贷款总额：100.00万元", text(screen, R.id.tvM));

        // A custom rate typed in, after the LPR method cleared the rate.
        pick(home, form, R.id.linearLv, 1);
        assertEquals("", text(form, R.id.tvSdLv));
        // Entry 0 of the rate list opens the custom-rate dialog.
        pick(home, form, R.id.linearSd, 0);
        customRate(home, "4.2");
        assertEquals("4.2%", text(form, R.id.tvSdLv));
        // The typed rate is sent with a percent sign appended.
        assertEquals("4.2%", submit(home, form).getStringExtra("rate"));

        // Provident fund: its own rate list, custom entry included.
        tap(form, R.id.tvFdTab2);
        // The amount and years carry over from the commercial tab, so only the provident rate is
        // missing.
        assertNull(submit(home, form));
        pick(home, form, R.id.linearGjj, 0);
        customRate(home, "3.1");
        // A later pick replaces the custom 3.1, so entry 4's 3.25% is what is sent.
        pick(home, form, R.id.linearGjj, 4);
        intent = submit(home, form);
        // `index` names the loan tab: 1 for provident fund, 2 for combined.
        assertEquals(1, intent.getIntExtra("index", -1));
        assertEquals("3.25%", intent.getStringExtra("rate"));
        screen = open(intent).getWindow().getDecorView();
        // `MoneyFormatter` gets the double as a string, matching how the expected text is
        // formatted.
        assertEquals(MoneyFormatter.formatAmount(monthly(100, 3.25, 30) + ""), text(screen, R.id.tvPrice));
        assertEquals("贷款总额：100.00万元", text(screen, R.id.tvM));

        // Combined: a provident fund amount and years as well; both loans are summed.
        tap(form, R.id.tvFdTab3);
        // The combined tab refuses until the provident part has its own amount and years.
        assertNull(submit(home, form));
        type(form, R.id.etGjjD, "50");
        // Entry 9 of the second year list is 10 years of 120 payments.
        pick(home, form, R.id.linearYear1, 9);
        intent = submit(home, form);
        assertEquals(2, intent.getIntExtra("index", -1));
        assertEquals("50", intent.getStringExtra("price1"));
        assertEquals("10年(120期)", intent.getStringExtra("years1"));
        screen = open(intent).getWindow().getDecorView();
        // The commercial half keeps the 4.2% custom rate and 30 years from the first tab. The
        // provident half keeps 3.25% from the second tab and adds the 10 years picked here.
        double sum = monthly(100, 4.2, 30) + monthly(50, 3.25, 10);
        assertEquals(MoneyFormatter.formatAmount(sum + ""), text(screen, R.id.tvPrice));
        // 100 + 50 万元.
        assertEquals("贷款总额：150.00万元", text(screen, R.id.tvM));
    }

    @Test
    public void commercialRateNeedsTheRateMethodFirst() {
        HomeActivity home = home();
        View form = tab(home, 2);
        tap(form, R.id.linearSd);
        // Without a rate method the rate list does not open; only the toast appears.
        assertEquals("请选择利率算法", ShadowToast.getTextOfLatestToast());
        assertNull(home.getFragmentManager().findFragmentByTag("bottomYearDialog"));
        // The combined tab hides the method row, so its rate list opens directly.
        tap(form, R.id.tvFdTab3);
        pick(home, form, R.id.linearSd, 2);
        // Entry 2 of the combined tab's commercial rate list is 6.37%.
        assertEquals("6.37%", text(form, R.id.tvSdLv));
    }

    @Test
    public void housePriceModeLendsTheChosenShare() throws Exception {
        HomeActivity home = home();
        View form = tab(home, 2);
        // Entry 1 of the `linearJs` list switches the amount field from loan amount to house total
        // price.
        pick(home, form, R.id.linearJs, 1);
        assertEquals("房屋总价（万元）", text(form, R.id.tvD));
        type(form, R.id.etD, "95");
        pick(home, form, R.id.linearLv, 0);
        pick(home, form, R.id.linearYear, 19);
        pickDay(home, form, 2025, 3, 1);
        pick(home, form, R.id.linearSd, 1);
        // Everything else is filled, so the refusal comes from the missing lending share in
        // `linearCs`.
        assertNull(submit(home, form));
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        // Entry 6 is the share that makes 95 lend 66.5, that is 7/10.
        pick(home, form, R.id.linearCs, 6);
        Intent intent = submit(home, form);
        // 95 x 7 / 10 in 万元, the half kept.
        assertEquals("66.5", intent.getStringExtra("price"));
        // `payType` 1 is sent for the house-price mode picked above.
        assertEquals(1, intent.getIntExtra("payType", -1));
        assertEquals("贷款总额：66.50万元", text(open(intent).getWindow().getDecorView(), R.id.tvM));

        // The provident fund tab lends the same share of the house price.
        tap(form, R.id.tvFdTab2);
        // The provident tab needs its own `linearJs` pick, but the share picked on the commercial
        // tab carries over.
        pick(home, form, R.id.linearJs, 1);
        pick(home, form, R.id.linearGjj, 4);
        assertEquals("66.5", submit(home, form).getStringExtra("price"));
    }

    @Test
    public void combinedLoanKeepsTheLongerYearListAndSumsEachYear() throws Exception {
        // The commercial part is 50 for 10 years at 4.90%; the provident part is 100 for 20 years.
        // `years1` and `rate1` are bare numbers while `years` and `rate` carry the form's labels,
        // and the screen reads both kinds.
        Intent intent = new Intent().setClassName("com.zy.gs", HkInfoActivity.class.getName())
                .putExtra("index", 2).putExtra("day", "2025-1-15")
                .putExtra("price", "50").putExtra("years", "10年(120期)").putExtra("rate", "4.90%")
                .putExtra("price1", "100").putExtra("years1", "20").putExtra("rate1", "3.25");
        HkInfoActivity result = open(intent);
        Calendar start = Calendar.getInstance();
        // This matches the "2025-1-15" day extra, so the library schedules start where the
        // screen's do.
        start.set(2025, Calendar.JANUARY, 15);
        LoanCalculator.LoanResult shorter = LoanCalculator.buildSchedule(50, 4.9, 10, start, false);
        LoanCalculator.LoanResult longer = LoanCalculator.buildSchedule(100, 3.25, 20, start, false);
        // The row count follows the longer 20-year loan, not the 10-year one.
        assertEquals(20, result.adapter.getData().size());
        // Each year's row adds the two loans' totals for that year.
        double firstYear = shorter.getYearSummaries().get(0).getTotalPayment() + longer.getYearSummaries().get(0).getTotalPayment();
        assertEquals(firstYear, result.adapter.getData().get(0).getTotalPayment(), 0.01);

        tap(result.findViewById(R.id.tvTab2));
        // `true` gives equal-principal schedules, matching the second result tab. The two first
        // months are summed.
        double firstMonth = LoanCalculator.buildSchedule(50, 4.9, 10, start, true).getSchedule().get(0).getTotalPayment()
                + LoanCalculator.buildSchedule(100, 3.25, 20, start, true).getSchedule().get(0).getTotalPayment();
        assertEquals(MoneyFormatter.formatAmount(firstMonth + ""), text(result.getWindow().getDecorView(), R.id.tvPrice));
        assertEquals("贷款总额：150.00万元", text(result.getWindow().getDecorView(), R.id.tvM));

        // A day without dashes leaves the first payment at the current date.
        result = open(intent.putExtra("day", ""));
        // The expected year is read at run time, so this holds in any year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), result.adapter.getData().get(0).getYear());
    }
}
