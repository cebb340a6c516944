/*
 * Checks the four other-income calculators reached from the home screen's second tab. Each one
 * goes through the form `InfoActivity2` and the result screen `InfoActivity4`. The form's first
 * tab takes a pre-tax amount and its second an after-tax one. `result` opens `InfoActivity4`
 * directly. Its `from` extra selects the income kind, paired here as 0 year-end bonus, 1 labour, 2
 * incidental and 3 dividends, and `type` is 0 for pre-tax and 1 for after-tax.
 */
package com.zy.gs.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zy.gs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherIncomeFlowTest extends Screens {

    /**
     * `price1` carries the amount as typed, a string.
     */
    private static View result(int from, int type, String amount) throws Exception {
        Intent intent = new Intent().setClassName("com.zy.gs", InfoActivity4.class.getName())
                .putExtra("price1", amount).putExtra("from", from).putExtra("type", type);
        return open(intent).getWindow().getDecorView();
    }

    @Test
    public void fourIncomesBeforeAndAfterTax() throws Exception {
        HomeActivity home = home();
        View menu = tab(home, 1);
        // row, title, pre-tax amount and its net, post-tax amount and its gross
        Object[][] rows = {
                {R.id.linear2, "年终奖计算", "120000", 108210.0, "108210", 120000.0},
                {R.id.linear1, "劳务报酬计算", "5000", 4200.0, "8400", 10000.0},
                {R.id.linear5, "偶然所得计算", "10000", 8000.0, "8000", 10000.0},
                {R.id.linear4, "股息红利计算", "10000", 8000.0, "8000", 10000.0},
        };
        // `next(home)` removes each intent it returns, so every row starts from the same menu
        // without seeing the previous row's screen.
        for (Object[] row : rows) {
            tap(menu, (Integer) row[0]);
            InfoActivity2 input = open(next(home));
            View form = input.getWindow().getDecorView();
            assertEquals(row[1], text(form, R.id.tvTitle));
            type(form, R.id.et1, (String) row[2]);
            tap(form, R.id.tvJs);
            View before = open(next(input)).getWindow().getDecorView();
            assertEquals("税后收入（元）", text(before, R.id.tvi1));
            assertEquals((Double) row[3], number(before, R.id.tvSr), 0.001);

            // The second tab reuses the same field, so the typed text is replaced and the hint
            // turns to the after-tax wording.
            tap(form, R.id.tvTab2);
            assertTrue(((EditText) form.findViewById(R.id.et1)).getHint().toString().contains("税后"));
            type(form, R.id.et1, (String) row[4]);
            tap(form, R.id.tvJs);
            View after = open(next(input)).getWindow().getDecorView();
            assertEquals("税前收入（元）", text(after, R.id.tvi1));
            assertEquals((Double) row[5], number(after, R.id.tvSr), 0.001);
            // The typed after-tax amount stands under 税后收入 and 金额.
            assertEquals(Double.parseDouble((String) row[4]), number(after, R.id.tvGs1), 0.001);
            assertEquals(Double.parseDouble((String) row[4]), number(after, R.id.tvGs2), 0.001);
        }
    }

    @Test
    public void amountIsRequired() throws Exception {
        InfoActivity2 input = open(new Intent(home(), InfoActivity2.class).putExtra("from", 1));
        View form = input.getWindow().getDecorView();
        type(form, R.id.et1, "3000");
        // Typing and then clearing leaves the field empty, and an empty amount starts nothing.
        type(form, R.id.et1, "");
        tap(form, R.id.tvJs);
        assertNull(next(input));
    }

    @Test
    public void yearEndBonusUsesTheMonthlyAverageBracket() throws Exception {
        // 120000 / 12 = 10000 a month: 10% less 210.
        View before = result(0, 0, "120000");
        // 120000 x 10% − 210 = 11790.
        assertEquals(11790, number(before, R.id.tvGs), 0.001);
        assertEquals(10, number(before, R.id.tvSl), 0.001);
        assertEquals(210, number(before, R.id.tvSs), 0.001);
        assertEquals(View.VISIBLE, before.findViewById(R.id.linearSs).getVisibility());
    }

    @Test
    public void laborBeforeTaxDeductsFirstAndAfterTaxInvertsTheBracket() throws Exception {
        // Pre-tax 30000: taxable 24000 at 30% less 2000.
        View before = result(1, 0, "30000");
        // The 24000 taxable comes from 30000 x 0.8.
        assertEquals(5200, number(before, R.id.tvGs), 0.001);
        assertEquals(30, number(before, R.id.tvSl), 0.001);
        assertEquals(2000, number(before, R.id.tvSs), 0.001);
        assertEquals(View.VISIBLE, before.findViewById(R.id.tvTxt111).getVisibility());
        View after = result(1, 1, "24800");
        // 24800 after tax inverts to 30000 gross, since 30000 − 5200 = 24800.
        assertEquals(30000, number(after, R.id.tvSr), 0.001);
        assertEquals(5200, number(after, R.id.tvGs), 0.001);
        assertEquals(30, number(after, R.id.tvSl), 0.001);
        // At or below 800 no tax is due.
        assertEquals(0, number(result(1, 1, "700"), R.id.tvGs), 0.001);
    }

    @Test
    public void incidentalAndDividendsAreFlatTwentyPercent() throws Exception {
        View incidental = result(2, 1, "8000");
        // 8000 after tax is 10000 gross; 20% of that is 2000.
        assertEquals(2000, number(incidental, R.id.tvGs), 0.001);
        assertEquals(20, number(incidental, R.id.tvSl), 0.001);
        assertEquals(View.VISIBLE, incidental.findViewById(R.id.tvBz).getVisibility());
        // A flat rate has no quick deduction, so `linearSs` is hidden.
        assertEquals(View.GONE, incidental.findViewById(R.id.linearSs).getVisibility());
        assertEquals(View.VISIBLE, incidental.findViewById(R.id.linearb).getVisibility());
        View dividends = result(3, 0, "10000");
        assertEquals(2000, number(dividends, R.id.tvGs), 0.001);
        // `tvBz` and `linearb` are shown for incidental income only.
        assertEquals(View.GONE, dividends.findViewById(R.id.tvBz).getVisibility());
        assertEquals(View.GONE, dividends.findViewById(R.id.linearb).getVisibility());
    }
}
