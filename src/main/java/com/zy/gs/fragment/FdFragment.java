/*
 * Builds a mortgage calculator form with three tabs: commercial loan, provident-fund loan and a
 * combined loan. switchTab shows or hides rows for the chosen tab. The pickers and input dialogs
 * write their choices into TextViews, and nearly every change then calls refreshSubmitState.
 * refreshSubmitState requires a field only when its row is visible, so it must run after switchTab
 * has set visibility. The submit handler in loadData reads the shown texts, turns a house price
 * into a loan amount when needed, and passes everything as Intent extras to HkInfoActivity; it
 * uses views that initView assigns, so initView must have run first.
 */
package com.zy.gs.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.dialog.CalendarDialog;
import app.dialog.InputDialog;
import app.dialog.ListPickerDialog;

import com.zy.gs.R;
import com.zy.gs.base.BaseLazyFragment;
import com.zy.gs.page.HkInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 房贷计算页面
 */
public class FdFragment extends BaseLazyFragment implements View.OnClickListener {

    //提交查询
    private TextView submitButton;

    //格距分开
    private View year1Divider;

    //格距分开
    private View lvTypeDivider;

    //格距分开
    private View lvType1Divider;

    //格距分开
    private View dDivider;

    //公积金按揭年数布局
    private LinearLayout gjjAjLayout;

    //公积金按揭年数选择布局
    private LinearLayout year1Layout;

    //利率算法-格距分开
    private View lvDivider;

    //利率算法选择布局
    private View lvLayout;

    //利率算法布局
    private LinearLayout lvLayout1;

    //商贷利率布局
    private View lvTypeLayout;

    //公积金利率布局
    private View lvType1Layout;

    //格距分开
    private View fsDivider;


    //组合模式下隐藏的布局
    private LinearLayout fsLayout;

    //贷款总额或房屋总价标题
    private TextView loanTitleText;

    //选项卡1
    private TextView tab1Text;

    //选项卡2
    private TextView tab2Text;

    //选项卡3
    private TextView tab3Text;

    //贷款总额
    private EditText loanAmountInput;

    //公积金贷款总额
    private EditText gjjAmountInput;

    //公积金贷款总额布局
    private LinearLayout dLayout;

    //选项卡类型 0=商贷 1=公积金贷款 2=组合贷款
    private int tabType = 0;

    //计算方式 0=根据贷款金额计算 1=根据房屋总价计算
    private int payType = 0;

    //利率算法(基准利率/LPR利率)
    private TextView rateMethodText;

    //公积金按揭年数
    private TextView year1Text;

    //按揭年数
    private TextView yearText;

    //计算方式
    private TextView calcTypeText;

    //商贷利率
    private TextView sdLvText;

    //公积金利率
    private TextView gjjRateText;

    //成数布局
    private LinearLayout csLayout;

    //根据总价计算-成数
    private TextView csText;

    //可以点击
    private boolean canSubmit = false;

    //首次还款日
    private TextView dayText;

    //首次还款日picker
    private CalendarDialog dayPicker;

    //计算方式picker
    private ListPickerDialog calcTypePicker;

    //利率算法picker
    private ListPickerDialog rateMethodPicker;

    //按揭年数picker
    private ListPickerDialog yearPicker;

    //公积金按揭年数picker
    private ListPickerDialog year1Picker;

    //商贷利率picker
    private ListPickerDialog sdRatePicker;

    // 成数picker
    private ListPickerDialog csPicker;

    //公积金利率picker
    private ListPickerDialog gjjRatePicker;

    // 自定义利率输入框
    private InputDialog sdRateDialog;

    // 自定义利率输入框
    private InputDialog gjjRateDialog;

    //切换tab
    private void switchTab(int index) {
        // tabType is stored before any view changes. The submit handler reads it later to pick
        // which fields to send, and the visibility set below decides which fields
        // refreshSubmitState requires.
        tabType = index;
        // Tab 0 shows the rate-method row and the commercial rate row. It hides the provident-fund
        // rate row, the fund amount row and the fund years row.
        if (tabType == 0) {
            // 选项卡1被选中
            loanTitleText.setText("贷款总额（万元）");
            // fsLayout is shown on tabs 0 and 1 and hidden only in combined mode.
            fsLayout.setVisibility(View.VISIBLE);
            fsDivider.setVisibility(View.VISIBLE);
            //调整标题
            mortgageTitleText.setText("按揭年数");
            yearText.setHint("请选择按揭年数");
            //背景更换
            tab1Text.setBackgroundResource(R.drawable.icon_home4);
            // Resource id 0 clears any background left from an earlier tab, so only the selected
            // tab keeps its highlight drawable.
            tab2Text.setBackgroundResource(0);
            tab3Text.setBackgroundResource(0);
            // A null typeface with a style keeps the default family and only switches weight, so
            // the selected tab is bold and the others are normal.
            tab1Text.setTypeface(null, Typeface.BOLD);
            tab2Text.setTypeface(null, Typeface.NORMAL);
            tab3Text.setTypeface(null, Typeface.NORMAL);
            //显示商贷利率
            lvLayout.setVisibility(View.VISIBLE);
            lvDivider.setVisibility(View.VISIBLE);
            lvLayout1.setVisibility(View.VISIBLE);
            lvTypeLayout.setVisibility(View.VISIBLE);
            lvType1Layout.setVisibility(View.GONE);
            lvTypeDivider.setVisibility(View.VISIBLE);
            lvType1Divider.setVisibility(View.GONE);

            //隐藏公积金贷款总额布局
            dLayout.setVisibility(View.GONE);
            dDivider.setVisibility(View.GONE);

            //隐藏公积金按揭年数
            gjjAjLayout.setVisibility(View.GONE);
            year1Divider.setVisibility(View.GONE);
        } else if (tabType == 1) {
            // 选项卡2被选中
            loanTitleText.setText("贷款总额（万元）");
            fsLayout.setVisibility(View.VISIBLE);
            fsDivider.setVisibility(View.VISIBLE);
            //调整标题
            mortgageTitleText.setText("按揭年数");
            yearText.setHint("请选择按揭年数");
            //背景更换
            tab1Text.setBackgroundResource(0);
            tab2Text.setBackgroundResource(R.drawable.bg_ffffff_10_2);
            tab3Text.setBackgroundResource(0);
            tab1Text.setTypeface(null, Typeface.NORMAL);
            tab2Text.setTypeface(null, Typeface.BOLD);
            tab3Text.setTypeface(null, Typeface.NORMAL);
            //隐藏商贷利率，显示公积金利率
            lvLayout.setVisibility(View.GONE);
            lvDivider.setVisibility(View.GONE);
            lvLayout1.setVisibility(View.GONE);
            lvTypeLayout.setVisibility(View.GONE);
            lvType1Layout.setVisibility(View.VISIBLE);
            lvTypeDivider.setVisibility(View.GONE);
            lvType1Divider.setVisibility(View.VISIBLE);

            //隐藏公积金贷款总额布局
            dLayout.setVisibility(View.GONE);
            dDivider.setVisibility(View.GONE);
            //隐藏公积金按揭年数
            gjjAjLayout.setVisibility(View.GONE);
            year1Divider.setVisibility(View.GONE);
        } else if (tabType == 2) {
            //商贷公积金组合
            loanTitleText.setText("商贷贷款总额（万元）");
            // payType and calcTypeText are not reset here, so a house-price choice made on tab 0
            // or 1 stays in place and is still sent as payType from the combined tab.
            fsLayout.setVisibility(View.GONE);
            fsDivider.setVisibility(View.GONE);
            //调整标题
            mortgageTitleText.setText("商贷按揭年数");
            yearText.setHint("请选择商贷按揭年数");
            //背景更换
            tab1Text.setBackgroundResource(0);
            tab2Text.setBackgroundResource(0);
            tab3Text.setBackgroundResource(R.drawable.icon_home5);
            tab1Text.setTypeface(null, Typeface.NORMAL);
            tab2Text.setTypeface(null, Typeface.NORMAL);
            tab3Text.setTypeface(null, Typeface.BOLD);
            //隐藏利率算法
            lvLayout.setVisibility(View.GONE);
            lvDivider.setVisibility(View.GONE);
            lvLayout1.setVisibility(View.GONE);
            //显示商贷利率和公积金利率
            lvTypeLayout.setVisibility(View.VISIBLE);
            lvType1Layout.setVisibility(View.VISIBLE);
            lvTypeDivider.setVisibility(View.VISIBLE);
            lvType1Divider.setVisibility(View.VISIBLE);

            //显示公积金贷款总额布局
            dLayout.setVisibility(View.VISIBLE);
            dDivider.setVisibility(View.VISIBLE);

            //显示公积金按揭年数
            gjjAjLayout.setVisibility(View.VISIBLE);
            year1Divider.setVisibility(View.VISIBLE);
        }
    }

    //按揭年数标题
    private TextView mortgageTitleText;

    //初始化视图
    @Override
    public void initView(View view) {
        // Each option list is built once here and captured by the click listeners below, which
        // pass the same list to their picker on every tap.
        List<String> rateMethods = new ArrayList<>();
        List<String> calcTypes = new ArrayList<>();
        List<String> yearOptions = new ArrayList<>();
        List<String> ratioOptions = new ArrayList<>();
        //计算方式
        calcTypes.add("根据贷款金额计算");
        calcTypes.add("根据房屋总价计算");
        //利率算法
        rateMethods.add("基准利率");
        rateMethods.add("LPR利率");
        //按揭年数选项
        for (int a = 1; a <= 30; a++) {
            yearOptions.add(a + "年(" + (a * 12) + "期)");
        }
        //成数选项
        for (int a = 1; a <= 9; a++) {
            ratioOptions.add(a + "成");
        }
        submitButton = view.findViewById(R.id.tvB);
        year1Divider = view.findViewById(R.id.viewYear1);
        gjjAjLayout = view.findViewById(R.id.linearGjjAj);
        year1Layout = view.findViewById(R.id.linearYear1);
        dLayout = view.findViewById(R.id.linearD);
        dDivider = view.findViewById(R.id.viewD);
        lvLayout1 = view.findViewById(R.id.linearLv1);
        fsLayout = view.findViewById(R.id.linearFs);
        fsDivider = view.findViewById(R.id.viewFs);
        yearText = view.findViewById(R.id.tvYear);
        csLayout = view.findViewById(R.id.linearCs);
        loanTitleText = view.findViewById(R.id.tvD);
        mortgageTitleText = view.findViewById(R.id.tvAj);
        loanAmountInput = view.findViewById(R.id.etD);
        gjjAmountInput = view.findViewById(R.id.etGjjD);
        calcTypeText = view.findViewById(R.id.tvJs);
        rateMethodText = view.findViewById(R.id.tvLv);
        year1Text = view.findViewById(R.id.tvYear1);

        tab1Text = view.findViewById(R.id.tvFdTab1);
        tab2Text = view.findViewById(R.id.tvFdTab2);
        tab3Text = view.findViewById(R.id.tvFdTab3);
        sdLvText = view.findViewById(R.id.tvSdLv);
        dayText = view.findViewById(R.id.tvDay);
        csText = view.findViewById(R.id.tvCs);
        gjjRateText = view.findViewById(R.id.tvGjj);
        lvLayout = view.findViewById(R.id.linearLv);
        lvDivider = view.findViewById(R.id.viewLv);
        lvType1Layout = view.findViewById(R.id.linearLvType1);
        lvTypeLayout = view.findViewById(R.id.linearLvType);
        lvType1Divider = view.findViewById(R.id.viewLvType1);
        lvTypeDivider = view.findViewById(R.id.viewLvType);

        //切换到选项卡1
        tab1Text.setOnClickListener(v -> {
            switchTab(0);
            refreshSubmitState();
        });
        //切换到选项卡2
        tab2Text.setOnClickListener(v -> {
            switchTab(1);
            refreshSubmitState();
        });
        //切换到选项卡3
        tab3Text.setOnClickListener(v -> {
            switchTab(2);
            refreshSubmitState();
        });
        //默认显示选项卡1
        switchTab(0);
        //选择计算方式
        findView(R.id.linearJs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker and its listener are created on the first tap and reused after that,
                // so the listener's captured references stay the same for the life of the
                // fragment.
                if (calcTypePicker == null)
                    calcTypePicker = new ListPickerDialog(new ListPickerDialog.ListListener() {
                        @Override
                        public void onSelected(String selects) {
                            // The label must match exactly. Any other choice falls into
                            // house-price mode, where the ratio row appears and the amount field
                            // is relabelled as the house price. No refresh is needed because none
                            // of the fields refreshSubmitState checks change here.
                            if (selects.equals("根据贷款金额计算")) {
                                payType = 0;
                                loanTitleText.setText("贷款总额（万元）");
                                loanAmountInput.setHint("请输入贷款总额");
                                csLayout.setVisibility(View.GONE);
                            } else {
                                payType = 1;
                                loanTitleText.setText("房屋总价（万元）");
                                loanAmountInput.setHint("请输入房屋总价");
                                csLayout.setVisibility(View.VISIBLE);
                            }
                            calcTypeText.setText(selects);
                        }
                    });
                // All list pickers share the same fragment tag. Items are handed over after show,
                // on every open.
                calcTypePicker.show(getActivity().getFragmentManager(), "bottomYearDialog");
                calcTypePicker.setItems(calcTypes);
            }
        });
        //选择利率算法
        lvLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rateMethodPicker == null)
                    rateMethodPicker = new ListPickerDialog(new ListPickerDialog.ListListener() {
                        @Override
                        public void onSelected(String selects) {
                            // A new rate method clears the chosen commercial rate, because the
                            // list of commercial rates depends on the method. The refresh then
                            // disables submit while the commercial rate row is visible.
                            rateMethodText.setText(selects);
                            sdLvText.setText("");
                            refreshSubmitState();
                        }
                    });
                rateMethodPicker.show(getActivity().getFragmentManager(), "bottomYearDialog");
                rateMethodPicker.setItems(rateMethods);
            }
        });
        // 选择按揭年数
        findView(R.id.linearYear).setOnClickListener(v -> {
            // The commercial years and fund years pickers share yearOptions, so both offer the
            // same 1 to 30 year labels.
            if (yearPicker == null)
                yearPicker = new ListPickerDialog(new ListPickerDialog.ListListener() {
                    @Override
                    public void onSelected(String selects) {
                        yearText.setText(selects);
                        refreshSubmitState();
                    }
                });
            yearPicker.show(getActivity().getFragmentManager(), "bottomYearDialog");
            yearPicker.setItems(yearOptions);
        });
        // 选择公积金按揭年数
        findView(R.id.linearYear1).setOnClickListener(v -> {
            if (year1Picker == null)
                year1Picker = new ListPickerDialog(new ListPickerDialog.ListListener() {
                    @Override
                    public void onSelected(String selects) {
                        year1Text.setText(selects);
                        refreshSubmitState();
                    }
                });
            year1Picker.show(getActivity().getFragmentManager(), "bottomYearDialog");
            year1Picker.setItems(yearOptions);
        });
        // 选择首次还款日
        findView(R.id.linearDay).setOnClickListener(v -> {
            // The date comes back as a string and is stored as shown. The submit handler sends it
            // unchanged as the day extra.
            if (dayPicker == null)
                dayPicker = new CalendarDialog(new CalendarDialog.DateListener() {
                    @Override
                    public void onSelected(String selects) {
                        dayText.setText(selects);
                        refreshSubmitState();
                    }
                });
            dayPicker.show(getActivity().getFragmentManager(), "bottomYearDialog");
        });
        //选择商贷利率
        findView(R.id.linearSd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the rate-method row is visible, a method must be chosen before a commercial
                // rate, because the list built below depends on it. On the combined tab the row is
                // gone, so this check is skipped.
                if (lvLayout1.getVisibility() == View.VISIBLE && TextUtils.isEmpty(rateMethodText.getText().toString())) {
                    Toast.makeText(getActivity(), "请选择利率算法", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (sdRatePicker == null) {
                    sdRatePicker = new ListPickerDialog(new ListPickerDialog.ListListener() {
                        @Override
                        public void onSelected(String selects) {
                            // The custom entry's label ends in "%", so contains is used rather
                            // than equals. The typed text gets "%" appended; for example, input
                            // 4.2 shows as "4.2%". Nothing here checks that the input is numeric.
                            if (selects.contains("自定义利率设置")) {
                                if (sdRateDialog == null) {
                                    sdRateDialog = new InputDialog(new InputDialog.InputListener() {
                                        @Override
                                        public void onSelected(String text) {
                                            sdLvText.setText(text + "%");
                                            refreshSubmitState();
                                        }
                                    });
                                }
                                sdRateDialog.show(getActivity().getFragmentManager(), "centerEtDialog");
                                sdRateDialog.setTitle("自定义利率");
                            } else {
                                // Preset entries already include the percent sign, so they are
                                // copied to sdLvText unchanged.
                                sdLvText.setText(selects);
                                refreshSubmitState();
                            }
                        }
                    });
                }
                // The rate list is rebuilt on every tap, after show. Changing the rate method
                // between taps therefore changes the choices without recreating the picker.
                sdRatePicker.show(getActivity().getFragmentManager(), "bottomYearDialog");
                // The branch checks the displayed method label. "LPR利率" picks the first list,
                // while "基准利率" or an empty label picks the second.
                if (rateMethodText.getText().toString().contains("LPR")) {
                    List<String> rates = new ArrayList<>();
                    rates.add("自定义利率设置%");
                    rates.add("4.50%");
                    rates.add("4.55%");
                    rates.add("4.60%");
                    rates.add("4.65%");
                    rates.add("4.70%");
                    rates.add("4.75%");
                    rates.add("4.80%");
                    sdRatePicker.setItems(rates);
                } else {
                    List<String> rates = new ArrayList<>();
                    rates.add("自定义利率设置%");
                    rates.add("4.90%");
                    rates.add("6.37%");
                    rates.add("5.88%");
                    rates.add("5.39%");
                    rates.add("5.15%");
                    rates.add("4.66%");
                    rates.add("4.41%");
                    rates.add("3.92%");
                    rates.add("3.43%");
                    sdRatePicker.setItems(rates);
                }
            }
        });
        //选择公积金利率
        findView(R.id.linearGjj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gjjRatePicker == null) {
                    gjjRatePicker = new ListPickerDialog(new ListPickerDialog.ListListener() {
                        @Override
                        public void onSelected(String selects) {
                            // Works like the commercial rate handler: the custom entry opens an
                            // input dialog whose text gets "%" appended, and any preset label is
                            // copied as it is.
                            if (selects.contains("自定义利率设置")) {
                                if (gjjRateDialog == null) {
                                    gjjRateDialog = new InputDialog(new InputDialog.InputListener() {
                                        @Override
                                        public void onSelected(String text) {
                                            gjjRateText.setText(text + "%");
                                            refreshSubmitState();
                                        }
                                    });
                                }
                                gjjRateDialog.show(getActivity().getFragmentManager(), "centerEtDialog");
                                gjjRateDialog.setTitle("自定义利率");
                            } else {
                                gjjRateText.setText(selects);
                                refreshSubmitState();
                            }
                        }
                    });
                }
                gjjRatePicker.show(getActivity().getFragmentManager(), "bottomYearDialog");
                // The fund rate list is fixed and does not depend on the rate method. Unlike the
                // commercial rate, it needs no earlier choice.
                List<String> rates = new ArrayList<>();
                rates.add("自定义利率设置%");
                rates.add("2.28%");
                rates.add("2.60%");
                rates.add("2.93%");
                rates.add("3.25%");
                rates.add("3.58%");
                rates.add("3.90%");
                rates.add("4.23%");
                gjjRatePicker.setItems(rates);
            }
        });
        //选择成数
        csLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen ratio is checked only in the submit handler, because
                // refreshSubmitState does not look at csText.
                if (csPicker == null)
                    csPicker = new ListPickerDialog(new ListPickerDialog.ListListener() {
                        @Override
                        public void onSelected(String selects) {
                            csText.setText(selects);
                            refreshSubmitState();
                        }
                    });
                csPicker.show(getActivity().getFragmentManager(), "bottomYearDialog");
                csPicker.setItems(ratioOptions);
            }
        });
    }

    @Override
    public void loadData() {
        // canSubmit holds the result of the last refreshSubmitState call. It is not recomputed on
        // click, apart from the extra ratio check below.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSubmit) {
                    Intent intent = new Intent(getActivity(), HkInfoActivity.class);
                    // On the combined tab this field holds the commercial part of the loan. The
                    // fund part is read from gjjAmountInput further down.
                    String priceText = loanAmountInput.getText().toString();
                    String yearsText = yearText.getText().toString();
                    String rateText = "";
                    // Tabs 0 and 1 share the house-price conversion and first read the commercial
                    // rate. Tab 1 then replaces that rate with the fund rate.
                    if (tabType == 0 || tabType == 1) {
                        //商贷，以及公积金贷款（按房屋总价计算时同样换算贷款额，利率在下面换成公积金利率）
                        if (calcTypeText.getText().equals("根据房屋总价计算")) {
                            String csValue = csText.getText().toString();
                            // 成数 is not part of refreshSubmitState, so canSubmit can be true
                            // without it; it is checked here instead, and only for tabs 0 and 1
                            // in house-price mode.
                            if (TextUtils.isEmpty(csValue)) {
                                Toast.makeText(getActivity(), "请填写完整", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Takes the single leading digit of a label such as "7成".
                            String ratioDigit = csValue.substring(0, 1);
                            // The amount text must parse as a whole number here. Text like "95.5"
                            // makes parseInt throw NumberFormatException.
                            int price = Integer.parseInt(priceText);
                            int ratio = Integer.parseInt(ratioDigit);
                            // Converts the house price into the loan amount in 万元, keeping the
                            // fraction. For example, price 100 at 7成 gives 100 * 7 / 10.0 = 70.0,
                            // and price 95 at 7成 gives 665 / 10.0 = 66.5.
                            priceText = "" + (price * ratio / 10.0);
                        }
                        // For tab 1 this value is overwritten just below, so only tab 0 ends up
                        // sending the commercial rate.
                        rateText = sdLvText.getText().toString();
                    }
                    // Tab 2 sends two sets of loan data. price, years and rate carry the
                    // commercial part, and price1, rate1 and years1 carry the fund part. Tab 2
                    // never applies the house-price conversion.
                    if (tabType == 1) {
                        //公积金贷款
                        rateText = gjjRateText.getText().toString();
                    } else if (tabType == 2) {
                        //公积金贷款总额
                        intent.putExtra("price1", gjjAmountInput.getText().toString());
                        //商贷利率
                        rateText = sdLvText.getText().toString();
                        //公积金利率
                        intent.putExtra("rate1", gjjRateText.getText().toString());
                        //公积金年份
                        intent.putExtra("years1", year1Text.getText().toString());
                    }
                    //贷款总额
                    intent.putExtra("price", priceText);
                    //年限
                    intent.putExtra("years", yearsText);
                    //利率
                    intent.putExtra("rate", rateText);
                    //首次还款日
                    intent.putExtra("day", dayText.getText().toString());
                    //计算方式
                    intent.putExtra("payType", payType);
                    //选项卡索引
                    intent.putExtra("index", tabType);
                    // The extras carry display text as it is, such as "4.90%", "5年(60期)" and the
                    // picked date string. payType and index go as ints.
                    startActivity(intent);
                } else {
                    // Reached whenever the last refresh found a required field empty, for example
                    // after a rate method change cleared the commercial rate.
                    Toast.makeText(getActivity(), "请填写完整", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Re-checks on every edit so the button's look and canSubmit follow the amount field. Only
        // afterTextChanged does any work.
        loanAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState();
            }
        });

        // The fund amount matters only while its row is visible, which is on the combined tab. On
        // other tabs refreshSubmitState treats it as satisfied whatever it holds.
        gjjAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment; every view id used in initView must exist in it.
        return R.layout.fragment_fd;
    }

    /**
     * Clicks are handled by listeners set on each view in initView, so this interface method has
     * nothing to do.
     */
    @Override
    public void onClick(View v) {
    }

    //刷新提交按钮状态
    private void refreshSubmitState() {
        // Each of these five flags is required only while its row is visible; a hidden row counts
        // as satisfied. For example, on tab 1 the commercial rate, rate method, fund years and
        // fund amount rows are gone, so those four flags are true and only the fund rate needs a
        // value.
        boolean chooseGjjRate = false;
        boolean chooseLvRate = false;
        boolean isLvFs = false;
        boolean isGjjYear = false;
        boolean isGjjLoanPrice = false;
        if (lvType1Layout.getVisibility() == View.VISIBLE) {
            chooseGjjRate = !TextUtils.isEmpty(gjjRateText.getText());
        } else {
            chooseGjjRate = true;
        }
        if (lvTypeLayout.getVisibility() == View.VISIBLE) {
            chooseLvRate = !TextUtils.isEmpty(sdLvText.getText());
        } else {
            chooseLvRate = true;
        }
        if (lvLayout1.getVisibility() == View.VISIBLE) {
            isLvFs = !TextUtils.isEmpty(rateMethodText.getText());
        } else {
            isLvFs = true;
        }
        if (gjjAjLayout.getVisibility() == View.VISIBLE) {
            isGjjYear = !TextUtils.isEmpty(year1Text.getText());
        } else {
            isGjjYear = true;
        }
        if (dLayout.getVisibility() == View.VISIBLE) {
            isGjjLoanPrice = !TextUtils.isEmpty(gjjAmountInput.getText());
        } else {
            isGjjLoanPrice = true;
        }
        // Loan amount, years and first payment day are required on every tab. On tab 2, for
        // example, submit also needs the commercial rate, fund rate, fund years and fund amount,
        // but not the rate method, because that row is hidden.
        if (!TextUtils.isEmpty(loanAmountInput.getText().toString()) &&
                !TextUtils.isEmpty(yearText.getText().toString()) &&
                !TextUtils.isEmpty(dayText.getText().toString()) &&
                chooseLvRate &&
                isGjjLoanPrice &&
                isLvFs &&
                isGjjYear &&
                chooseGjjRate) {
            // The background shows the state and canSubmit records it. Only the flag decides
            // whether the click opens the result page.
            submitButton.setBackgroundResource(R.drawable.bg_3d5efe_c22);
            canSubmit = true;
        } else {
            submitButton.setBackgroundResource(R.drawable.bg_c0c8d1_c22);
            canSubmit = false;
        }
    }
}
