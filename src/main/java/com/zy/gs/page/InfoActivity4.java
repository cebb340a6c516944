/*
 * Shows the result screen of a tax calculation for one amount. initData binds the views, reads the
 * amount, the income category (fromType) and the direction (incomeType) from the launching Intent,
 * then calls showResult once. showResult first labels the two income fields by direction, then
 * runs one of four category branches. Each branch sets formula text, shows or hides the rate-table
 * and note views, runs the matching app.finance calculator and writes income, tax, rate and quick
 * deduction into the shared TextViews. The fields hold the views and inputs that initData fills,
 * so showResult must run after it.
 */
package com.zy.gs.page;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.gs.R;
import com.zy.gs.base.BasicBaseActivity;
import com.zy.gs.bean.LaborIncomeTaxResult;

import app.finance.LaborTaxCalculator;
import app.finance.SalaryTaxCalculator;
import app.finance.SalaryTaxCalculator.SalaryTaxResult;
import app.finance.TaxBracketCalculator;
import app.finance.TaxBracketCalculator.TaxBracketResult;
import app.finance.TaxGrossCalculator;
import app.finance.TaxGrossCalculator.TaxGrossResult;

public class InfoActivity4 extends BasicBaseActivity implements View.OnClickListener {

    /**
     * Whole-number amount entered earlier, parsed from the "price1" extra. It is treated as gross
     * income when incomeType is 0 and as net income when it is 1.
     */
    public int price;
    //0：年终奖 1：劳务报酬 2：偶然所得 3：利息、股息、红利
    public int fromType;
    //0：计算税后收入 1：计算税前收入
    public int incomeType;

    /**
     * Headline result: the computed net income when incomeType is 0, the computed gross income
     * otherwise.
     */
    public TextView tvSr;
    /**
     * tvGs and tvGs3 receive the same tax amount in every branch.
     */
    public TextView tvGs;
    public TextView tvGs1;
    /**
     * tvGs1 and tvGs2 echo the entered price, except in the gross-from-net paths of categories 0,
     * 2 and 3, where they show the net value returned by the calculator.
     */
    public TextView tvGs2;
    public TextView tvGs3;
    /**
     * Labels that showResult swaps so they match the direction in incomeType.
     */
    public TextView tvi1;
    public TextView tvi2;
    public TextView tvi3;
    /**
     * Hidden only by the interest/dividend branch.
     */
    public LinearLayout linearb;
    /**
     * tvSl shows the rate as a percentage and tvSs shows the quick deduction.
     */
    public TextView tvSl;
    public TextView tvSs;
    public TextView tvBz;


    /**
     * Formula title and formula lines; tvTxt111 and tvTxt1111 are made visible only by the
     * labor-remuneration branch.
     */
    public TextView tvTxt1;
    public TextView tvTxt11;
    public TextView tvTxt111;
    public TextView tvTxt1111;

    /**
     * Heading and image of the rate-table section; iv22 is hidden for categories 2 and 3.
     */
    public TextView tvTxt2;
    public ImageView iv22;
    /**
     * Bound to R.id.linearSs; it is shown for categories 0 and 1 and hidden for 2 and 3.
     */
    public LinearLayout quickDeductionRow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_info4;
    }


    @Override
    public void initViews() {
    }

    @Override
    public void initEvents() {
    }


    @Override
    public void initData() {
        adContainer = findViewById(R.id.ad_container);


        tvSl = findViewById(R.id.tvSl);
        tvSs = findViewById(R.id.tvSs);
        tvi1 = findViewById(R.id.tvi1);
        tvi2 = findViewById(R.id.tvi2);
        tvi3 = findViewById(R.id.tvi3);
        tvGs1 = findViewById(R.id.tvGs1);
        tvGs2 = findViewById(R.id.tvGs2);
        tvGs = findViewById(R.id.tvGs);
        tvGs3 = findViewById(R.id.tvGs3);
        linearb = findViewById(R.id.linearb);
        tvSr = findViewById(R.id.tvSr);
        tvBz = findViewById(R.id.tvBz);


        tvTxt1 = findViewById(R.id.tvTxt1);
        tvTxt11 = findViewById(R.id.tvTxt11);
        tvTxt111 = findViewById(R.id.tvTxt111);
        tvTxt1111 = findViewById(R.id.tvTxt1111);

        tvTxt2 = findViewById(R.id.tvTxt2);
        iv22 = findViewById(R.id.iv22);

        quickDeductionRow = findViewById(R.id.linearSs);

        //取出Intent中附加的数据
        Intent intent = getIntent();
        // Integer.parseInt throws NumberFormatException when "price1" is absent (null) or not a
        // whole-number string such as "1000.5", so the caller must pass an integer string.
        price = Integer.parseInt(intent.getStringExtra("price1"));
        // Both extras default to 0 when absent, which selects the year-end bonus category and the
        // gross-to-net direction.
        fromType = intent.getIntExtra("from", 0);
        //0 结算净收入，1结算税前收入
        incomeType = intent.getIntExtra("type", 0);

        // showResult reads incomeType from the field, so both extras must be stored before this
        // call; its parameter shadows the fromType field with the same value.
        showResult(fromType);

    }

    /**
     * The direction labels are set first, then one category branch runs. A fromType outside 0 to 3
     * sets only those labels and writes no result values.
     */
    public final void showResult(int fromType) {
        if (incomeType == 0) {
            tvi1.setText("税后收入（元）");
            tvi2.setText("税前收入（元）");
            tvi3.setText("税前");
        } else {
            tvi1.setText("税前收入（元）");
            tvi2.setText("税后收入（元）");
            tvi3.setText("税后");
        }
        if (fromType == 0) {

            //年终奖
            tvTxt1.setText("年终奖计算公式：");
            tvTxt11.setText("应纳税额=税前年终奖*使用税率-速算扣除数");
            tvTxt2.setText("年终奖税率表");
            iv22.setBackgroundResource(R.drawable.icon_sl);

            quickDeductionRow.setVisibility(View.VISIBLE);


            // Both directions are computed whatever incomeType is.
            SalaryTaxResult result1 = SalaryTaxCalculator.netFromGross(price);
            System.out.println("税后收入: " + result1.getNet());
            System.out.println("应纳税款: " + result1.getTax());
            System.out.println("税率: " + result1.getRate());
            System.out.println("速算扣除数: " + result1.getDeduction());

            SalaryTaxResult result2 = SalaryTaxCalculator.grossFromNet(price);
            System.out.println("税前收入: " + result2.getGross());
            System.out.println("应纳税款: " + result2.getTax());
            System.out.println("税率: " + result2.getRate());
            System.out.println("速算扣除数: " + result2.getDeduction());


            // With incomeType 0, price is gross: tvSr gets the net value and tvGs1/tvGs2 echo
            // price. Otherwise price is net, and result2 supplies both the gross and the net
            // values.
            if (incomeType == 0) {
                tvSr.setText(result1.getNet() + "");
                tvGs.setText(result1.getTax() + "");
                tvGs3.setText(result1.getTax() + "");
                tvGs1.setText(price + "");
                tvGs2.setText(price + "");
                // The rate is multiplied by 100 before display; if it is the double 0.25, the text
                // becomes "25.0%".
                tvSl.setText((result1.getRate() * 100) + "%");
                tvSs.setText(result1.getDeduction() + "");
            } else {
                tvSr.setText(result2.getGross() + "");
                tvGs.setText(result2.getTax() + "");
                tvGs3.setText(result2.getTax() + "");
                tvGs1.setText(result2.getNet() + "");
                tvGs2.setText(result2.getNet() + "");
                tvSl.setText((result2.getRate() * 100) + "%");
                tvSs.setText(result2.getDeduction() + "");
            }

        } else if (fromType == 1) {

            //劳务报酬
            tvTxt1.setText("劳务报酬计算公式：");
            tvTxt11.setText("应纳税所得额=劳务报酬所得(不超过4000元)-800元");
            tvTxt2.setText("劳务报酬税率表");
            iv22.setBackgroundResource(R.drawable.icon_sl1);

            // These two formula lines are made visible only here.
            tvTxt111.setVisibility(View.VISIBLE);
            tvTxt1111.setVisibility(View.VISIBLE);


            quickDeductionRow.setVisibility(View.VISIBLE);


            // calculate(price) runs for both directions, but its values are used only when
            // incomeType is 0.
            LaborIncomeTaxResult result = LaborTaxCalculator.calculate(price);
            double postTax = result.getPostTaxIncome();
            double tax = result.getTaxAmount();
            double rate = result.getTaxRate();
            double quickDeduction = result.getQuickDeduction();

            if (incomeType == 0) {
                tvSr.setText(postTax + "");
                tvGs.setText(tax + "");
                tvGs3.setText(tax + "");
                tvGs1.setText(price + "");
                tvGs2.setText(price + "");
                tvSl.setText((rate * 100) + "%");
                tvSs.setText(quickDeduction + "");
            } else {
                // The net-to-gross direction uses TaxBracketCalculator. tvGs1/tvGs2 still show the
                // entered price rather than a value returned by the calculator.
                TaxBracketResult result1 = TaxBracketCalculator.calculateTax(price);
                double preTax = result1.getGrossIncome();
                double bracketTax = result1.getTaxAmount();
                double bracketRate = result1.getTaxRate();
                double bracketQuickDeduction = result1.getQuickDeduction();
                tvSr.setText(preTax + "");
                tvGs.setText(bracketTax + "");
                tvGs3.setText(bracketTax + "");
                tvGs1.setText(price + "");
                tvGs2.setText(price + "");
                tvSl.setText(bracketRate + "%");
                tvSs.setText(bracketQuickDeduction + "");
            }

        } else if (fromType == 2) {

            //偶然所得
            tvTxt1.setText("偶然所得计算公式：");
            tvTxt11.setText("应纳税额=税前收入*税率（20%）");
            tvTxt2.setText("备注");
            tvBz.setVisibility(View.VISIBLE);
            quickDeductionRow.setVisibility(View.GONE);
            iv22.setVisibility(View.GONE);
            // 按税前收入计算税后收入和应纳税款
            TaxGrossResult result1 = TaxGrossCalculator.calcFromPreTax(price);
            System.out.println("税前10000元计算结果：");
            System.out.println(String.format("税后收入: %.2f", result1.getAfterTax()));
            System.out.println(String.format("应纳税款: %.2f", result1.getTax()));

            // 按税后收入反推税前收入和应纳税款
            TaxGrossResult result2 = TaxGrossCalculator.calcFromAfterTax(price);

            // Same field mapping as the year-end bonus branch. tvSs is still filled even though
            // its row is hidden.
            if (incomeType == 0) {
                tvSr.setText(result1.getAfterTax() + "");
                tvGs.setText(result1.getTax() + "");
                tvGs3.setText(result1.getTax() + "");
                tvGs1.setText(price + "");
                tvGs2.setText(price + "");
                tvSl.setText((result1.getRate() * 100) + "%");
                tvSs.setText(result1.getDeduction() + "");
            } else {
                tvSr.setText(result2.getPreTax() + "");
                tvGs.setText(result2.getTax() + "");
                tvGs3.setText(result2.getTax() + "");
                tvGs1.setText(result2.getAfterTax() + "");
                tvGs2.setText(result2.getAfterTax() + "");
                tvSl.setText((result2.getRate() * 100) + "%");
                tvSs.setText(result2.getDeduction() + "");
            }

        } else if (fromType == 3) {


            //利息、股息、红利
            tvTxt1.setText("利息、股息、红利所得计算公式：");
            tvTxt11.setText("应纳税额=税前收入*税率（20%）");
            tvBz.setVisibility(View.GONE);
            quickDeductionRow.setVisibility(View.GONE);
            iv22.setVisibility(View.GONE);
            linearb.setVisibility(View.GONE);
            // 按税前收入计算税后收入和应纳税款
            TaxGrossResult result1 = TaxGrossCalculator.calcFromPreTax(price);
            System.out.println("税前10000元计算结果：");
            System.out.println(String.format("税后收入: %.2f", result1.getAfterTax()));
            System.out.println(String.format("应纳税款: %.2f", result1.getTax()));

            // 按税后收入反推税前收入和应纳税款
            TaxGrossResult result2 = TaxGrossCalculator.calcFromAfterTax(price);
            System.out.println("\n税后8000元计算结果：");
            System.out.println(String.format("税前收入: %.2f", result2.getPreTax()));
            System.out.println(String.format("应纳税款: %.2f", result2.getTax()));

            // Same mapping as the windfall branch: result1 for gross-to-net and result2 for
            // net-to-gross.
            if (incomeType == 0) {
                tvSr.setText(result1.getAfterTax() + "");
                tvGs.setText(result1.getTax() + "");
                tvGs3.setText(result1.getTax() + "");
                tvGs1.setText(price + "");
                tvGs2.setText(price + "");
                tvSl.setText((result1.getRate() * 100) + "%");
                tvSs.setText(result1.getDeduction() + "");
            } else {
                tvSr.setText(result2.getPreTax() + "");
                tvGs.setText(result2.getTax() + "");
                tvGs3.setText(result2.getTax() + "");
                tvGs1.setText(result2.getAfterTax() + "");
                tvGs2.setText(result2.getAfterTax() + "");
                tvSl.setText((result2.getRate() * 100) + "%");
                tvSs.setText(result2.getDeduction() + "");
            }

        }
    }


}
