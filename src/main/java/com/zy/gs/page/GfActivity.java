/*
 * Shows a cost breakdown in one of two modes, chosen by the int extra "type". Type 0, which is
 * also the default when the extra is absent, runs InsuranceCalculator on the pm and price strings.
 * Any other value runs HousingFeeCalculator with pm as area, price as unit price and four label
 * extras as flags. Each branch shows its own rows and hides the other branch's rows, then writes
 * every amount as a string through MoneyFormatter. All of this happens once in initData; the other
 * lifecycle hooks are empty.
 */
package com.zy.gs.page;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zy.gs.R;
import com.zy.gs.base.BasicBaseActivity;

import app.finance.InsuranceCalculator;
import app.finance.HousingFeeCalculator;
import app.finance.MoneyFormatter;

import java.math.BigDecimal;

public class GfActivity extends BasicBaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_gf;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        String price = intent.getStringExtra("price");
        String pm = intent.getStringExtra("pm");
        String type1 = intent.getStringExtra("type1");
        String type2 = intent.getStringExtra("type2");
        String type3 = intent.getStringExtra("type3");
        String type4 = intent.getStringExtra("type4");

        adContainer = findViewById(R.id.ad_container);

        final View gzfLayout = findViewById(R.id.linearGzf);
        final View wtLayout = findViewById(R.id.linearWT);
        final View mmLayout = findViewById(R.id.linearMM);
        final View yyLayout = findViewById(R.id.linearYY);
        final View grLayout = findViewById(R.id.linearGr);
        final View gbLayout = findViewById(R.id.linearGB);
        final View zhLayout = findViewById(R.id.linearZH);

        final TextView srText = findViewById(R.id.tvSr);
        final TextView gsText = findViewById(R.id.tvGs);
        final TextView gs1Text = findViewById(R.id.tvGs1);
        final TextView gs2Text = findViewById(R.id.tvGs2);
        final TextView qsText = findViewById(R.id.tvQs);
        final TextView gzText = findViewById(R.id.tvGz);
        final TextView wtText = findViewById(R.id.tvWt);
        final TextView mmText = findViewById(R.id.tvMM);
        final TextView yhuaText = findViewById(R.id.tvYhua);
        final TextView gs3Text = findViewById(R.id.tvGs3);

        final TextView yyText = findViewById(R.id.tvYY);
        final TextView grText = findViewById(R.id.tvGR);
        final TextView gbText = findViewById(R.id.tvGB);
        final TextView zhText = findViewById(R.id.tvZH);

        findViewById(R.id.ivL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GfActivity.this.finish();
            }
        });

        // gzf, WT and MM rows belong to this branch, and YY, GR, GB and ZH rows to the other. Each
        // branch sets all seven, so no row keeps its layout default.
        if (type == 0) {
            gzfLayout.setVisibility(View.VISIBLE);
            wtLayout.setVisibility(View.VISIBLE);
            mmLayout.setVisibility(View.VISIBLE);
            yyLayout.setVisibility(View.GONE);
            grLayout.setVisibility(View.GONE);
            gbLayout.setVisibility(View.GONE);
            zhLayout.setVisibility(View.GONE);

            InsuranceCalculator.InsuranceBreakdown breakdown = InsuranceCalculator.calculate(pm, price);
            double base = Double.parseDouble(breakdown.getBase().toString());
            // The headline figure is the breakdown total plus the base. Example: base 5000 and
            // total 800 show 5800 in tvSr and tvGs3, 800 in tvGs, and 5000 in both tvGs1 and
            // tvGs2.
            double total = Double.parseDouble(breakdown.getTotal().toString()) + base;
            // Appending "" turns each double into Java's Double.toString form, such as 5800.0,
            // before formatAmount sees it; other values pass their own toString text.
            srText.setText(MoneyFormatter.formatAmount(total + ""));
            gsText.setText(MoneyFormatter.formatAmount(breakdown.getTotal() + ""));
            gs1Text.setText(MoneyFormatter.formatAmount(base + ""));
            gs2Text.setText(MoneyFormatter.formatAmount(base + ""));
            yhuaText.setText(MoneyFormatter.formatAmount(breakdown.getUnemployment() + ""));
            qsText.setText(MoneyFormatter.formatAmount(breakdown.getMedical() + ""));
            gzText.setText(MoneyFormatter.formatAmount(breakdown.getFixedFee() + ""));
            wtText.setText(MoneyFormatter.formatAmount(breakdown.getAccident() + ""));
            mmText.setText(MoneyFormatter.formatAmount(breakdown.getMaternity() + ""));
            gs3Text.setText(MoneyFormatter.formatAmount(total + ""));
        } else {
            gzfLayout.setVisibility(View.GONE);
            wtLayout.setVisibility(View.GONE);
            mmLayout.setVisibility(View.GONE);
            yyLayout.setVisibility(View.VISIBLE);
            grLayout.setVisibility(View.VISIBLE);
            gbLayout.setVisibility(View.VISIBLE);
            zhLayout.setVisibility(View.VISIBLE);

            HousingFeeCalculator.FeeInput feeInput = new HousingFeeCalculator.FeeInput();
            // new BigDecimal throws on null or non-numeric text, so pm and price must be numeric
            // strings in this branch.
            feeInput.area = new BigDecimal(pm);
            feeInput.unitPrice = new BigDecimal(price);
            // Each flag is true only on an exact match with its label text; a missing extra or any
            // other wording leaves it false.
            feeInput.isNonStandard = "非普通住宅".equals(type1);
            feeInput.isExempt = "满5年".equals(type2);
            feeInput.isLongHeld = "是首次购买".equals(type3);
            feeInput.isFamilyTransfer = "是唯一住房".equals(type4);
            HousingFeeCalculator.FeeResult result = HousingFeeCalculator.calculate(feeInput);
            double totalPrice = Double.parseDouble(result.getTotalPrice().toString());
            // Same pattern as the insurance branch: the shown total is the total fee plus the
            // total price, and the total price is repeated in tvGs1 and tvGs2.
            double total = Double.parseDouble(result.getTotalFee().toString()) + totalPrice;
            srText.setText(MoneyFormatter.formatAmount(total + ""));
            gsText.setText(MoneyFormatter.formatAmount(result.getTotalFee() + ""));
            gs1Text.setText(MoneyFormatter.formatAmount(totalPrice + ""));
            gs2Text.setText(MoneyFormatter.formatAmount(totalPrice + ""));
            // This row is computed here, not by the calculator: 0.0005 of the total price, so a
            // total price of 1,000,000 gives 500.
            yhuaText.setText(MoneyFormatter.formatAmount(totalPrice * 0.0005 + ""));
            qsText.setText(MoneyFormatter.formatAmount(result.getTransferTax() + ""));

            yyText.setText(MoneyFormatter.formatAmount(result.getSurcharge() + ""));
            grText.setText(MoneyFormatter.formatAmount(result.getDeedFee() + ""));
            gbText.setText(MoneyFormatter.formatAmount(result.getProcessingFee() + ""));
            zhText.setText(MoneyFormatter.formatAmount(result.getBrokerage() + ""));

            gs3Text.setText(MoneyFormatter.formatAmount(total + ""));
        }
    }

    /**
     * Nothing is wired here; the back button and all values are set in initData.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {

    }

}
