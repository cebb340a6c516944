/*
 * Shows a mortgage repayment summary and a per-year table, for one loan or for two loans combined,
 * from inputs passed as intent extras. initData binds the views, creates an adapter over an empty
 * list and wires the two tabs. initViews parses the extras into fields and draws tab 0. Each tab
 * click calls refreshTab, which passes the tab index to updateLoan; updateLoan runs
 * LoanCalculator.buildSchedule on the parsed fields, writes four summary texts and gives the year
 * summaries to the adapter. updateLoan uses the views bound in initData, so initData must run
 * before initViews.
 */
package com.zy.gs.page;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zy.gs.R;
import com.zy.gs.adapter.HkAdapter;
import com.zy.gs.base.BasicBaseActivity;

import app.finance.LoanCalculator;
import app.finance.MoneyFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HkInfoActivity extends BasicBaseActivity implements View.OnClickListener {

    public RecyclerView recyclerView;

    public HkAdapter adapter;

    /**
     * Summary texts written by updateLoan: priceText holds the headline per-period figure in plain
     * units, and the other three hold totals divided by 10000 with 万元 appended.
     */
    public TextView priceText,paymentText, totalLoanText, interestText;

    /**
     * productIndex 0 or 1 selects a single loan; any other value adds a second loan built from
     * secondPrice, secondRate and secondYears. payType is read from the intent, but updateLoan
     * branches on its own parameter.
     */
    public int secondPrice,years,secondYears,productIndex,payType;
    public double price,rate,secondRate;

    /**
     * Start date passed to every buildSchedule call; it stays at the current time unless "day"
     * splits into exactly three parts.
     */
    public Calendar calendar;

    public String []dateParts;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hk_info;
    }

    @Override
    public void initData() {
        TextView tvTab1 = findViewById(R.id.tvTab1);
        TextView tvTab2 = findViewById(R.id.tvTab2);
        adContainer = findViewById(R.id.ad_container);
        recyclerView = findViewById(R.id.recycler);
        paymentText = findViewById(R.id.tvPay);
        priceText = findViewById(R.id.tvPrice);
        totalLoanText = findViewById(R.id.tvM);
        interestText = findViewById(R.id.tvM1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        List<LoanCalculator.YearSummary> data = new ArrayList<>();
        // The list starts empty; updateLoan replaces it through setList on each refresh.
        adapter = new HkAdapter(R.layout.item_hk,data);
        recyclerView.setAdapter(adapter);
        // Only the tabs' look changes here; the chosen tab is not stored, and each click
        // recomputes the loan from the parsed fields.
        tvTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTab1.setBackgroundResource(R.drawable.icon_home4);
                tvTab2.setBackgroundResource(0);
                tvTab1.setTypeface(null, Typeface.BOLD);
                tvTab2.setTypeface(null, Typeface.NORMAL);
                refreshTab(0);
            }
        });
        tvTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTab2.setBackgroundResource(R.drawable.icon_home4);
                tvTab1.setBackgroundResource(0);
                tvTab2.setTypeface(null, Typeface.BOLD);
                tvTab1.setTypeface(null, Typeface.NORMAL);
                refreshTab(1);
            }
        });
    }

    @Override
    public void initViews() {
        // "price", "rate", "years" and "day" are used without a null check, so they must be
        // present; "price1", "rate1" and "years1" are optional.
        String price = getIntent().getStringExtra("price");
        String price1 = getIntent().getStringExtra("price1");
        String year = getIntent().getStringExtra("years");
        String year1 = getIntent().getStringExtra("years1");
        String rate = getIntent().getStringExtra("rate");
        String rate1 = getIntent().getStringExtra("rate1");
        String day = getIntent().getStringExtra("day");
        productIndex = getIntent().getIntExtra("index",0);
        payType = getIntent().getIntExtra("payType",0);
        calendar = Calendar.getInstance();
        if(day.contains("-")){
            dateParts = day.split("-");
        }
        // Calendar months count from 0, so a month part "3" becomes month index 2; each part must
        // be an integer or parseInt throws.
        if(dateParts != null && dateParts.length == 3){
            calendar.set(Integer.parseInt(dateParts[0]),Integer.parseInt(dateParts[1]) - 1,Integer.parseInt(dateParts[2]));
        }
        // The amount may have a fraction, as a house price times 成数 gives, e.g. "66.5".
        HkInfoActivity.this.price = Double.parseDouble(price);
        if(!TextUtils.isEmpty(price1)) {
            // Without "price1" secondPrice stays 0; when present it must be a whole number,
            // because Integer.parseInt reads it.
            secondPrice =  Integer.parseInt(price1);
        }
        HkInfoActivity.this.rate = 4.9;
        // A trailing percent sign is dropped, so "4.9%" and "4.9" both give 4.9; the value is
        // passed on without dividing by 100.
        if(rate.endsWith("%")){
            HkInfoActivity.this.rate = Double.parseDouble(rate.substring(0,rate.length() - 1));
        } else {
            HkInfoActivity.this.rate = Double.parseDouble(rate);
        }
        // Without "rate1" the second loan uses 4.9.
        this.secondRate = 4.9;
        if(!TextUtils.isEmpty(rate1)) {
            if(rate1.endsWith("%")){
                this.secondRate = Double.parseDouble(rate1.substring(0,rate1.length() - 1));
            } else {
                this.secondRate = Double.parseDouble(rate1);
            }
        }
        this.years = 1;
        // The text before the first 年 is the year count, e.g. "30年" gives 30.
        if(year.contains("年")) {
            this.years = Integer.parseInt(year.substring(0,year.indexOf("年")));
        } else {
            this.years = Integer.parseInt(year);
        }
        // Without "years1" the second loan runs for 1 year.
        this.secondYears = 1;
        if(!TextUtils.isEmpty(year1)){
            if(year1.contains("年")) {
                this.secondYears = Integer.parseInt(year1.substring(0,year1.indexOf("年")));
            } else {
                this.secondYears = Integer.parseInt(year1);
            }
        }
        // The screen opens on the tab 0 figures; no tab click is simulated, so the initial tab
        // styling comes from the layout.
        updateLoan(0);
    }

    @Override
    public void initEvents() {

    }

    /**
     * 刷新贷款信息
     * @param payType 当前选中的标签
     */
    public final void updateLoan(int payType) {
        // payType here is the parameter, which shadows the field: 0 passes false as
        // buildSchedule's last argument, and any other value passes true.
        if(productIndex == 0 || productIndex == 1) {
            //单笔贷款
            if(payType == 0) {
                LoanCalculator.LoanResult loanResult = LoanCalculator.buildSchedule(price, rate, years,calendar,false);
                // This is console output only; the screen texts below are set whatever this check
                // gives.
                if (loanResult.getMonthlyPayment() > 0) {
                    System.out.printf("每月固定还款: %.2f元\n", loanResult.getMonthlyPayment());
                }
                priceText.setText(MoneyFormatter.formatAmount(loanResult.getMonthlyPayment() + ""));
                // Totals are shown in units of 10000: a total payment of 1234567 is passed as
                // 123.4567, then 万元 is appended.
                paymentText.setText(MoneyFormatter.formatAmount(loanResult.getTotalPayment() / 10000.0 + "") + "万元");
                // The loan amount is derived as total payment minus total interest, not read from
                // price.
                totalLoanText.setText("贷款总额：" + MoneyFormatter.formatAmount((loanResult.getTotalPayment() - loanResult.getTotalInterest()) / 10000.0 + "") + "万元");
                interestText.setText("贷款利息：" + MoneyFormatter.formatAmount(loanResult.getTotalInterest() / 10000.0 + "") + "万元");
                List<LoanCalculator.YearSummary> datas = loanResult.getYearSummaries();
                adapter.setList(datas);
            } else {
                LoanCalculator.LoanResult loanResult = LoanCalculator.buildSchedule(price, rate, years,calendar,true);
                if(loanResult != null) {
                    // Here the headline is the first schedule entry's total payment, where tab 0
                    // uses getMonthlyPayment; the schedule needs at least one entry.
                    priceText.setText(MoneyFormatter.formatAmount(loanResult.getSchedule().get(0).getTotalPayment() + ""));
                    paymentText.setText(MoneyFormatter.formatAmount(loanResult.getTotalPayment() / 10000.0 + "") + "万元");
                    totalLoanText.setText("贷款总额：" + MoneyFormatter.formatAmount((loanResult.getTotalPayment() - loanResult.getTotalInterest()) / 10000.0 + "") + "万元");
                    interestText.setText("贷款利息：" + MoneyFormatter.formatAmount(loanResult.getTotalInterest() / 10000.0 + "") + "万元");
                    List<LoanCalculator.YearSummary> datas = loanResult.getYearSummaries();
                    adapter.setList(datas);
                }
            }
        } else {
            //两笔贷款合计
            if(payType == 0) {
                LoanCalculator.LoanResult loanResult = LoanCalculator.buildSchedule(price, rate, years,calendar,false);
                // The second loan uses the same start date as the first.
                LoanCalculator.LoanResult loanResult1 = LoanCalculator.buildSchedule(secondPrice, secondRate, secondYears,calendar,false);
                if(loanResult != null && loanResult1 != null) {
                    // Each figure is the sum of the two loans' values.
                    priceText.setText(MoneyFormatter.formatAmount((loanResult.getMonthlyPayment() + loanResult1.getMonthlyPayment()) + ""));
                    paymentText.setText(MoneyFormatter.formatAmount((loanResult.getTotalPayment() + loanResult1.getTotalPayment()) / 10000.0 + "") + "万元");
                    totalLoanText.setText("贷款总额：" + MoneyFormatter.formatAmount((loanResult.getTotalPayment() - loanResult.getTotalInterest() + loanResult1.getTotalPayment() - loanResult1.getTotalInterest()) / 10000.0 + "") + "万元");
                    interestText.setText("贷款利息：" + MoneyFormatter.formatAmount((loanResult.getTotalInterest() + loanResult1.getTotalInterest()) / 10000.0 + "") + "万元");
                    List<LoanCalculator.YearSummary> datas = loanResult.getYearSummaries();
                    List<LoanCalculator.YearSummary> datas1 = loanResult1.getYearSummaries();
                    // The longer year list is kept and shown. Entry i, while both lists have year
                    // i, gets the other loan's total for that year added, so it shows both loans.
                    // With equal lengths the first loan's list is used. Entries are changed in
                    // place on the lists the results returned.
                    if(datas.size() >= datas1.size()) {
                        for(int i=0;i<datas.size();i++) {
                            if(i < datas1.size()) {
                                datas.get(i).addTotalPayment(datas1.get(i).getTotalPayment());
                            }
                        }
                        adapter.setList(datas);
                    } else {
                        for(int i=0;i<datas1.size();i++) {
                            if(i < datas.size()) {
                                datas1.get(i).addTotalPayment(datas.get(i).getTotalPayment());
                            }
                        }
                        adapter.setList(datas1);
                    }
                }
            } else {
                LoanCalculator.LoanResult loanResult = LoanCalculator.buildSchedule(price, rate, years,calendar,true);
                LoanCalculator.LoanResult loanResult1 = LoanCalculator.buildSchedule(secondPrice, secondRate, secondYears,calendar,true);
                if(loanResult != null) {
                    // The headline sums the first schedule entry of each loan.
                    priceText.setText(MoneyFormatter.formatAmount((loanResult.getSchedule().get(0).getTotalPayment() + loanResult1.getSchedule().get(0).getTotalPayment()) + ""));
                    paymentText.setText(MoneyFormatter.formatAmount((loanResult.getTotalPayment() + loanResult1.getTotalPayment()) / 10000.0 + "") + "万元");
                    totalLoanText.setText("贷款总额：" + MoneyFormatter.formatAmount((loanResult.getTotalPayment() - loanResult.getTotalInterest() + loanResult1.getTotalPayment() - loanResult1.getTotalInterest()) / 10000.0 + "") + "万元");
                    interestText.setText("贷款利息：" + MoneyFormatter.formatAmount((loanResult.getTotalInterest() + loanResult1.getTotalInterest()) / 10000.0 + "") + "万元");
                    List<LoanCalculator.YearSummary> datas = loanResult.getYearSummaries();
                    List<LoanCalculator.YearSummary> datas1 = loanResult1.getYearSummaries();
                    // Same merge as tab 0. With 30 and 20 year entries, entries 0 to 19 of the
                    // first list gain the second loan's totals, entries 20 to 29 keep only the
                    // first loan's, and all 30 are shown.
                    if(datas.size() >= datas1.size()) {
                        for(int i=0;i<datas.size();i++) {
                            if(i < datas1.size()) {
                                datas.get(i).addTotalPayment(datas1.get(i).getTotalPayment());
                            }
                        }
                        adapter.setList(datas);
                    } else {
                        for(int i=0;i<datas1.size();i++) {
                            if(i < datas.size()) {
                                datas1.get(i).addTotalPayment(datas.get(i).getTotalPayment());
                            }
                        }
                        adapter.setList(datas1);
                    }
                }
            }
        }
    }

    /**
     * 刷新内容
     * @param index 当前选中的标签
     */
    private void refreshTab(int index) {
        // Recomputes every figure and the table for the given tab index.
        updateLoan(index);
    }

    @Override
    public void onClick(View view) {
        // Only delegates; the tab listeners set in initData are separate anonymous listeners.
        super.onClick(view);
    }
}
