/*
 * Reads salary, insurance, deduction and a month count from the intent, runs
 * IncomeTaxCalculator.calculate once, writes the result into fixed text views and lets the back
 * icon close the screen.
 */
package com.zy.gs.page;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zy.gs.R;
import com.zy.gs.base.BasicBaseActivity;

import app.finance.IncomeTaxCalculator;
import app.finance.IncomeTaxResult;

public class InfoActivity extends BasicBaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    public void initViews() {
        adContainer = findViewById(R.id.ad_container);
        TextView tvSl = findViewById(R.id.tvSl);
        TextView tvSs = findViewById(R.id.tvSs);
        TextView tvGs1 = findViewById(R.id.tvGs1);
        TextView tvGs2 = findViewById(R.id.tvGs2);
        TextView tvGs = findViewById(R.id.tvGs);
        TextView tvGs3 = findViewById(R.id.tvGs3);
        TextView tvSr = findViewById(R.id.tvSr);
        Intent intent = getIntent();
        String salaryText = intent.getStringExtra("price1");
        String insuranceText = intent.getStringExtra("price2");
        String deductionText = intent.getStringExtra("price3");
        // months is 3 when "num" is absent.
        int months = intent.getIntExtra("num",3);

        // parseDouble throws on a missing or non-numeric extra. All parsing and calculation runs
        // in initViews, after initData.
        double monthlySalary = Double.parseDouble(salaryText);
        // The arguments go in the order salary, months, insurance, deduction.
        IncomeTaxResult result = IncomeTaxCalculator.calculate(
                monthlySalary,
                months,
                Double.parseDouble(insuranceText),
                Double.parseDouble(deductionText)
        );
        // Values are shown by default string conversion; tvGs and tvGs3 both show the tax, and
        // tvGs1 and tvGs2 both show the monthly salary.
        tvSr.setText(result.getIncome() + "");
        tvGs.setText(result.getTax()+"");
        tvGs3.setText(result.getTax()+"");
        tvGs1.setText(monthlySalary+"");
        tvGs2.setText(monthlySalary+"");
        // The tax rate gets a percent sign appended, and the quick deduction is shown as it is.
        tvSl.setText(result.getTaxRate() + "%");
        tvSs.setText(result.getQuickDeduction() + "");
        // ivL is the only view given a listener here; it finishes the activity.
        findViewById(R.id.ivL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {

    }
}
