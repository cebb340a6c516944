/*
 * Binds one RecyclerView row for each year of a loan repayment schedule. Each row shows the year's
 * ordinal and its calendar year, plus that year's total payment formatted as yuan.
 */
package com.zy.gs.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gs.R;

import app.finance.LoanCalculator;
import app.finance.MoneyFormatter;

import java.util.List;

public class HkAdapter extends BaseQuickAdapter<LoanCalculator.YearSummary, BaseViewHolder> {
    public HkAdapter(int layoutResId, @Nullable List<LoanCalculator.YearSummary> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LoanCalculator.YearSummary item) {
        TextView tvYear = helper.getView(R.id.tvYear);
        TextView tvPay = helper.getView(R.id.tvPay);
        // The ordinal comes from the row position rather than from the item, so row 0 reads 第1年
        // followed by the item's own year in brackets.
        tvYear.setText("第" + (helper.getAdapterPosition() + 1) + "年(" + item.getYear() + "年）");
        // The total is turned into text by string concatenation before formatAmount gets it.
        tvPay.setText("年度支出(元)：" + MoneyFormatter.formatAmount(item.getTotalPayment() + "") + "元");
    }
}
