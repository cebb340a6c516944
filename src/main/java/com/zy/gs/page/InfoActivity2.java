/*
 * Collects one amount for a chosen income kind and passes it to InfoActivity4. The "from" extra
 * picks the title, label and hint text. Two tabs switch between pre-tax and after-tax mode, which
 * also changes the hint. Each edit of the field stores the text and recolors the calculate button.
 * Tapping that button shows an ad through ToastHelper, and InfoActivity4 opens only if, when the
 * ad callback completes, the field is non-empty.
 */
package com.zy.gs.page;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zy.gs.R;
import com.zy.gs.base.BasicBaseActivity;

import welvevan.ToastHelper;

import app.ads.action.ActionCallback;

public class InfoActivity2 extends BasicBaseActivity implements View.OnClickListener {

    //0年终奖，1劳务报酬，2偶然所得，3股息红利
    private int fromType;
    private TextView tvTitle;
    private TextView tvTXT,tvTXT1,tvTXT2;
    //税前／税后 0税前，1税后
    private int type = 0;
    /**
     * The page's only input field; the text watcher below copies its contents into amountText
     * after every change.
     */
    private EditText et1;
    //输入值
    private String amountText ;
    private String str2;
    /**
     * Tracks whether amountText is non-empty. It is set only in freshButton and read in the ad
     * callback to decide whether to navigate.
     */
    private boolean hadInput ;
    //切换标签、立即计算
    private TextView  tvTab1,tvTab2,tvJs;
    @Override
    public int getLayoutId() {
        return R.layout.activity_info2;
    }
    @Override
    public void initViews() {
    }
    @Override
    public void initData() {
        // adContainer is a field of the base class, not of this activity; it is looked up here
        // along with the page's own views.
        adContainer = findViewById(R.id.ad_container);
        tvTitle = findViewById(R.id.tvTitle);
        tvTab1 = findViewById(R.id.tvTab1);
        tvTab2 = findViewById(R.id.tvTab2);
        tvTXT = findViewById(R.id.tvTxt);
        tvTXT1 = findViewById(R.id.tvTXT1);
        tvTXT2 = findViewById(R.id.tvTXT2);
        et1 = findViewById(R.id.et1);
        tvJs = findViewById(R.id.tvJs);
        findViewById(R.id.ivL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoActivity2.this.finish();
            }
        });
        // A missing extra defaults to 0, the year-end bonus layout. freshTitles is called only
        // after every view above is found, because it writes to them.
        fromType = getIntent().getIntExtra("from",0);
        freshTitles(fromType);
        tvTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTab1.setBackgroundResource(R.drawable.icon_home4);
                // Background 0 clears the other tab's highlight. The two tab handlers mirror each
                // other, so only one tab looks selected at a time.
                tvTab2.setBackgroundResource(0);
                tvTab1.setTypeface(null, Typeface.BOLD);
                tvTab2.setTypeface(null, Typeface.NORMAL);
                type = 0;
                // Rerunning freshTitles only changes the hint to match the new type; the title and
                // label come out the same as before.
                freshTitles(fromType);
            }
        });
        tvTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTab2.setBackgroundResource(R.drawable.icon_home4);
                tvTab1.setBackgroundResource(0);
                tvTab2.setTypeface(null, Typeface.BOLD);
                tvTab1.setTypeface(null, Typeface.NORMAL);
                type = 1;
                freshTitles(fromType);
            }
        });
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is stored raw and untrimmed, so a field holding only spaces still
                // counts as input for hadInput.
                amountText = s.toString();
                freshButton();
            }
        });
        tvJs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is shown on every tap, even with an empty field. The input check happens
                // only in onComplete, so nothing opens until the ad flow calls back.
                ToastHelper.showLoadingAd(InfoActivity2.this, "info2",new ActionCallback() {
                    @Override
                    public void onComplete() {
                        if (hadInput){
                            Intent intent = new Intent(InfoActivity2.this, InfoActivity4.class);
                            // The amount travels as the unparsed string, e.g. "12000". The "type"
                            // extra carries 0 for pre-tax and 1 for after-tax.
                            intent.putExtra("price1",amountText);
                            intent.putExtra("from",fromType);
                            intent.putExtra("type",type);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }
    /**
     * Keeps the button's look and hadInput in step: blue and true for any non-empty text, grey and
     * false for "" or for null, which amountText holds before the first edit.
     */
    private void freshButton(){
        if (!TextUtils.isEmpty(amountText)){
            tvJs.setBackgroundResource(R.drawable.bg_3d5efe_c22);
            hadInput = true;
        }else {
            tvJs.setBackgroundResource(R.drawable.bg_c0c8d1_c22);
            hadInput = false;
        }
    }
    /**
     * Only the values 0 to 3 change anything; any other value leaves the layout's own texts. Kinds
     * 2 and 3 hide tvTXT1 and tvTXT2, while kinds 0 and 1 never touch their visibility. type must
     * already be set, because it picks the pre-tax or after-tax hint.
     */
    private void freshTitles(int from){
        if (from == 0){
            tvTitle.setText("年终奖计算");
            tvTXT.setText("年终奖金额（元）");
            if (type == 0){
                et1.setHint("请输入税前年终奖金额");
            }else {
                et1.setHint("请输入税后年终奖金额");
            }

        }else if (from == 1){
            tvTitle.setText("劳务报酬计算");
            tvTXT.setText("劳务报酬（元）");
            if (type == 0){
                et1.setHint("请输入税前劳务报酬");
            }else {
                et1.setHint("请输入税后劳务报酬");
            }
        }else if (from == 2){
            tvTitle.setText("偶然所得计算");
            tvTXT.setText("偶然收入所得（元）");
            tvTXT1.setVisibility(View.GONE);
            tvTXT2.setVisibility(View.GONE);
            if (type == 0){
                et1.setHint("请输入偶然所得税前所得");
            }else {
                et1.setHint("请输入偶然所得税后所得");
            }
        }else if (from == 3){
            tvTitle.setText("股息红利计算");
            tvTXT.setText("利息、股息、红利所得（元）");
            tvTXT1.setVisibility(View.GONE);
            tvTXT2.setVisibility(View.GONE);
            if (type == 0){
                et1.setHint("请输入利息、股息、红利税前所得");
            }else {
                et1.setHint("请输入利息、股息、红利税后所得");
            }
        }
    }


    @Override
    public void initEvents() {
    }
}
