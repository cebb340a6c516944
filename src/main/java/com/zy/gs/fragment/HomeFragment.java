/*
 * Collects a salary, a total and an optional deduction, and opens InfoActivity with them as string
 * extras. Text watchers copy each field into a String field as it changes. The two contribution
 * fields are summed into the total field, and that field's own watcher then re-runs the button
 * check. The deduction can also be filled from KcActivity, which is launched for result. The
 * selected tab decides whether the picked month count or a fixed 12 is sent as "num".
 */
package com.zy.gs.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zy.gs.R;
import com.zy.gs.base.BaseLazyFragment;
import com.zy.gs.page.InfoActivity;
import com.zy.gs.page.KcActivity;

import app.dialog.MonthPickerDialog;

import welvevan.ToastHelper;

import app.ads.action.ActionCallback;

/**
 * Salary-calculator input screen. Salary and total are required, deduction is optional, and the
 * payment period applies only on tab 1. The submit button is styled and enabled through
 * updateCalcState.
 */
public class HomeFragment extends BaseLazyFragment implements View.OnClickListener {

    public MonthPickerDialog qxDialog;
    /**
     * Default period sent on tab 1 if the picker is never used; the picker's listener overwrites
     * it with the parsed selection.
     */
    public int months = 3;
    /**
     * Either 1 or 2, set only by the tab click handlers, so it starts at 1 whatever the layout
     * first highlights.
     */
    public int tabIndex = 1;
    public EditText totalField;
    public EditText deductionField;
    public EditText socialField;
    public EditText fundField;
    public TextView submitView;
    /**
     * Kept in step with the button background by updateCalcState. It is read when the loading
     * callback completes, not at tap time, so the inputs at that moment decide.
     */
    public boolean canCalculate;
    /**
     * salary, total and deduction stay null until their field is first edited; TextUtils.isEmpty
     * treats null the same as an empty string.
     */
    public String salary;
    public String total;
    public String deduction;

    @Override
    public void initView(View view) {
        adContainer = view.findViewById(R.id.ad_container);
        final TextView qxText = view.findViewById(R.id.tvQx);
        final TextView tab1View = view.findViewById(R.id.tvHomeTab1);
        final TextView tab2View = view.findViewById(R.id.tvHomeTab2);
        final View qxLayout = view.findViewById(R.id.linearQx);
        submitView = view.findViewById(R.id.tvJs);
        EditText salaryInput = view.findViewById(R.id.et1);
        totalField = view.findViewById(R.id.et2);
        deductionField = view.findViewById(R.id.et3);
        socialField = view.findViewById(R.id.etSb);
        fundField = view.findViewById(R.id.etGjj);
        final View jsView = view.findViewById(R.id.linearJsView);
        final ImageView jsIcon = view.findViewById(R.id.ivJs);

        // 年限选择
        qxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created once and reused. Its listener captures qxText, so later selections keep
                // writing to months and this label.
                if (qxDialog == null) {
                    qxDialog = new MonthPickerDialog(new MonthPickerDialog.MonthListener() {
                        @Override
                        public void onSelected(String s) {
                            // The picker hands back its choice as a string. It is parsed to int
                            // for submission, while the label shows the raw string after the fixed
                            // prefix.
                            months = Integer.parseInt(s);
                            qxText.setText("缴纳期限：" + s);
                        }
                    });
                }
                qxDialog.show(getActivity().getFragmentManager(), "bottomQxDialog");
            }
        });

        // Toggles the expandable section and swaps its icon: icon_home66 while the section is
        // hidden, icon_home6 while it is shown.
        view.findViewById(R.id.linearJs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jsView.getVisibility() == View.VISIBLE) {
                    jsView.setVisibility(View.GONE);
                    jsIcon.setBackgroundResource(R.drawable.icon_home66);
                } else {
                    jsIcon.setBackgroundResource(R.drawable.icon_home6);
                    jsView.setVisibility(View.VISIBLE);
                }
            }
        });

        view.findViewById(R.id.linearKc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), KcActivity.class);
                // Request code 300 must match the check in onActivityResult, or the returned value
                // never reaches the deduction field.
                startActivityForResult(intent, 300);
            }
        });

        salaryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                salary = s.toString();
                updateCalcState();
            }
        });

        totalField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                total = s.toString();
                updateCalcState();
            }
        });

        deductionField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deduction does not call updateCalcState because it is optional. An empty
                // deduction is sent as "0" on submit.
                deduction = s.toString();
            }
        });

        TextWatcher sumWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                recalculateTotal();
            }
        };
        // One watcher serves both contribution fields, so editing either recomputes the sum. The
        // sum is written into totalField, which fires that field's watcher and so updates total
        // and the button state. Any value typed directly into the total is replaced on the next
        // contribution edit.
        socialField.addTextChangedListener(sumWatcher);
        fundField.addTextChangedListener(sumWatcher);

        tab1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabIndex = 1;
                tab1View.setBackgroundResource(R.drawable.icon_home4);
                tab2View.setBackgroundResource(0);
                tab1View.setTypeface(null, Typeface.BOLD);
                tab2View.setTypeface(null, Typeface.NORMAL);
                // Tab 1 shows the period picker, and its months value is what gets submitted.
                qxLayout.setVisibility(View.VISIBLE);
            }
        });

        tab2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabIndex = 2;
                tab2View.setBackgroundResource(R.drawable.icon_home5);
                tab1View.setBackgroundResource(0);
                tab2View.setTypeface(null, Typeface.BOLD);
                tab1View.setTypeface(null, Typeface.NORMAL);
                // Tab 2 hides the picker. On submit, a fixed 12 is sent instead of months.
                qxLayout.setVisibility(View.GONE);
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading ad runs on every tap, even with required inputs missing. The form is
                // checked and InfoActivity opened only inside onComplete.
                ToastHelper.showLoadingAd(getActivity(), "jisuan", new ActionCallback() {
                    @Override
                    public void onComplete() {
                        // Example: salary "8000" with an empty total leaves canCalculate false, so
                        // the ad plays but nothing opens.
                        if (!canCalculate) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), InfoActivity.class);
                        // Amounts are passed as the raw strings that were typed, not as parsed
                        // numbers. Only "num" is an int.
                        intent.putExtra("price1", salary);
                        intent.putExtra("price2", total);
                        intent.putExtra("price3", TextUtils.isEmpty(deduction) ? "0" : deduction);
                        // "num" is the selected months on tab 1, and always 12 on tab 2.
                        intent.putExtra("num", tabIndex == 1 ? months : 12);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 for request 300 is used. Writing to deductionField triggers its
        // watcher, which updates deduction.
        if (requestCode == 300 && resultCode == 200) {
            // Whatever string comes back under "result" is shown and later sent unchanged; if it
            // is empty, "0" is sent on submit.
            String result = data.getStringExtra("result");
            deductionField.setText(result);
        }
    }

    /**
     * Adds social and fund as doubles, skipping any field that is empty or unparseable, then
     * truncates toward zero. Example: "1200.5" and "800" give 2000.5, shown as "2000"; "abc" and
     * "800" give "800". Two empty fields give "0", which still counts as a filled total. By Java's
     * cast rules, sums beyond int range clamp to Integer.MAX_VALUE or MIN_VALUE.
     */
    public final void recalculateTotal() {
        String socialStr = socialField.getText().toString();
        String fundStr = fundField.getText().toString();
        double sum = 0;
        try {
            if (!socialStr.isEmpty()) sum += Double.parseDouble(socialStr);
        } catch (NumberFormatException e) {
        }
        try {
            if (!fundStr.isEmpty()) sum += Double.parseDouble(fundStr);
        } catch (NumberFormatException e) {
        }
        int totalInt = (int) sum;
        totalField.setText(String.valueOf(totalInt));
    }

    public final void updateCalcState() {
        // The first background marks the disabled state and the second the enabled one.
        // canCalculate is set in the same branch, so the look and the submit check always agree.
        if (TextUtils.isEmpty(salary) || TextUtils.isEmpty(total)) {
            submitView.setBackgroundResource(R.drawable.bg_c0c8d1_c22);
            canCalculate = false;
        } else {
            submitView.setBackgroundResource(R.drawable.bg_3d5efe_c22);
            canCalculate = true;
        }
    }
}
