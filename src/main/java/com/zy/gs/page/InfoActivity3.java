/*
 * Collects a home's area and unit price, plus four two-way answers in the second tab, and passes
 * them all as strings to GfActivity. Both text fields and every answer row call freshButton, which
 * recomputes canNext and the button color from what the current tab requires. The tabs also show
 * or hide the rows holding the extra answers through freshLinear. Tapping the calculate button
 * shows an ad via ToastHelper, and its completion callback navigates only if canNext holds and
 * neither field is exactly "0".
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
import android.widget.Toast;

import com.zy.gs.R;
import com.zy.gs.base.BasicBaseActivity;

import java.util.ArrayList;
import java.util.List;

import welvevan.ToastHelper;

import app.ads.action.ActionCallback;

public class InfoActivity3 extends BasicBaseActivity implements View.OnClickListener {
    //0只需面积和单价，1还需选择全部房屋情况
    private int type = 0;
    //是否数值全
    private boolean canNext = false;
    //数值
    private String houseType = "",holdingPeriod = "",firstPurchase = "",onlyHome = "";
    /**
     * et1 holds the area and et2 the unit price. Both are read live in freshButton and in the tap
     * callback rather than cached.
     */
    private EditText et1, et2;
    private TextView tvJs;
    /**
     * Check marks in pairs: indices 0/1, 2/3, 4/5 and 6/7 belong to the four questions. Picking
     * one side hides the other, so at most one mark per pair is visible.
     */
    private List<View> iv;
    /**
     * Eight rows in the same order as iv; freshLinear shows all of them for type 1 and hides all
     * of them for type 0.
     */
    private List<View> linear;
    @Override
    public int getLayoutId() {
        return R.layout.activity_info3;
    }
    @Override
    public void initViews() {
    }
    @Override
    public void initData() {
        adContainer = findViewById(R.id.ad_container);
        et1 = findViewById(R.id.et1);
        et2 = findViewById(R.id.et2);
        tvJs = findViewById(R.id.tvJs);
        iv = new ArrayList<>();
        iv.add(findViewById(R.id.ivSe1));
        iv.add(findViewById(R.id.ivSe11));
        iv.add(findViewById(R.id.ivSe2));
        iv.add(findViewById(R.id.ivSe22));
        iv.add(findViewById(R.id.ivSe3));
        iv.add(findViewById(R.id.ivSe33));
        iv.add(findViewById(R.id.ivSe4));
        iv.add(findViewById(R.id.ivSe44));
        linear = new ArrayList<>();
        linear.add(findViewById(R.id.linear1));
        linear.add(findViewById(R.id.linear11));
        linear.add(findViewById(R.id.linear2));
        linear.add(findViewById(R.id.linear22));
        linear.add(findViewById(R.id.linear3));
        linear.add(findViewById(R.id.linear33));
        linear.add(findViewById(R.id.linear4));
        linear.add(findViewById(R.id.linear44));
        // All eight answer rows route to this activity's onClick, which sets the matching answer
        // and flips its marks.
        findViewById(R.id.rely1).setOnClickListener(this);
        findViewById(R.id.rely11).setOnClickListener(this);
        findViewById(R.id.rely2).setOnClickListener(this);
        findViewById(R.id.rely22).setOnClickListener(this);
        findViewById(R.id.rely3).setOnClickListener(this);
        findViewById(R.id.rely33).setOnClickListener(this);
        findViewById(R.id.rely4).setOnClickListener(this);
        findViewById(R.id.rely44).setOnClickListener(this);
        // Kept as locals; the anonymous listeners below capture them, which works because they are
        // never reassigned.
        TextView tvTab1 = findViewById(R.id.tvTab1);
        TextView tvTab2 = findViewById(R.id.tvTab2);
        findViewById(R.id.ivL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoActivity3.this.finish();
            }
        });
        tvTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTab1.setBackgroundResource(R.drawable.icon_home4);
                tvTab2.setBackgroundResource(0);
                tvTab1.setTypeface(null, Typeface.BOLD);
                tvTab2.setTypeface(null, Typeface.NORMAL);
                type = 0;
                // freshButton recomputes canNext right after. The four answers and the check marks
                // are kept, so returning to tab 1 restores earlier answers without reselecting.
                canNext = false;
                freshLinear();
                freshButton();
            }
        });
        tvTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTab2.setBackgroundResource(R.drawable.icon_home4);
                tvTab1.setBackgroundResource(0);
                tvTab2.setTypeface(null, Typeface.BOLD);
                tvTab1.setTypeface(null, Typeface.NORMAL);
                // Type 1 makes the four answers required. A button that was blue with only area
                // and price filled turns grey until every pair has a selection.
                type = 1;
                canNext = false;
                freshLinear();
                freshButton();
            }
        });
        //房屋面积
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked on each edit; the "0" check waits until the button is
                // tapped.
                freshButton();
            }
        });
        //房屋单价
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                freshButton();
            }
        });
        tvJs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad plays on every tap whatever the input state; canNext is read only once
                // the ad flow completes.
                ToastHelper.showLoadingAd(InfoActivity3.this, "info3",new ActionCallback() {
                    @Override
                    public void onComplete() {
                        if (canNext){
                            // The comparison is exact, so only the single character "0" is
                            // rejected. For example, "00" or "0.0" pass through to GfActivity.
                            if (et1.getText().toString().equals("0")){
                                Toast.makeText(InfoActivity3.this, "请输入正确的房屋面积", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (et2.getText().toString().equals("0")){
                                Toast.makeText(InfoActivity3.this, "请输入正确的房屋单价", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent intent = new Intent(InfoActivity3.this, GfActivity.class);
                            // Values travel unparsed: "price" carries et2's text and "pm" carries
                            // et1's. The four answers are sent in both tabs, so in type 0 they may
                            // be empty strings or leftovers from an earlier visit to tab 1.
                            intent.putExtra("type",type);
                            intent.putExtra("price",et2.getText().toString());
                            intent.putExtra("pm",et1.getText().toString());
                            intent.putExtra("type1",houseType);
                            intent.putExtra("type2",holdingPeriod);
                            intent.putExtra("type3",firstPurchase);
                            intent.putExtra("type4",onlyHome);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }
    @Override
    public void onClick(View v) {
        // super.onClick runs before the switch, so any click handling in BasicBaseActivity also
        // happens for every click here.
        super.onClick(v);
        switch (v.getId()){
            // Each case sets one answer to a fixed label and flips its pair of marks. For example,
            // tapping rely22 shows iv[3], hides iv[2] and sets holdingPeriod to "未满5年". A repeat
            // tap on the same side leaves the state unchanged.
            case R.id.rely1:
                iv.get(0).setVisibility(View.VISIBLE);
                iv.get(1).setVisibility(View.GONE);
                houseType = "普通住宅";
                freshButton();
                break;
            case R.id.rely11:
                iv.get(1).setVisibility(View.VISIBLE);
                iv.get(0).setVisibility(View.GONE);
                houseType = "非普通住宅";
                freshButton();
                break;
            case R.id.rely2:
                iv.get(2).setVisibility(View.VISIBLE);
                iv.get(3).setVisibility(View.GONE);
                holdingPeriod = "满5年";
                freshButton();
                break;
            case R.id.rely22:
                iv.get(3).setVisibility(View.VISIBLE);
                iv.get(2).setVisibility(View.GONE);
                holdingPeriod = "未满5年";
                freshButton();
                break;
            case R.id.rely3:
                iv.get(4).setVisibility(View.VISIBLE);
                iv.get(5).setVisibility(View.GONE);
                firstPurchase = "是首次购买";
                freshButton();
                break;
            case R.id.rely33:
                iv.get(5).setVisibility(View.VISIBLE);
                iv.get(4).setVisibility(View.GONE);
                firstPurchase = "不是首次购买";
                freshButton();
                break;
            case R.id.rely4:
                iv.get(6).setVisibility(View.VISIBLE);
                iv.get(7).setVisibility(View.GONE);
                onlyHome = "是唯一住房";
                freshButton();
                break;
            case R.id.rely44:
                iv.get(7).setVisibility(View.VISIBLE);
                iv.get(6).setVisibility(View.GONE);
                onlyHome = "不是唯一住房";
                freshButton();
                break;
        }
    }
    /**
     * canNext is cleared up front and set true only when the current tab's inputs are all
     * non-empty. Type 0 needs the two text fields; type 1 also needs the four answers. Values are
     * checked only for emptiness, not for being numbers.
     */
    private void freshButton(){
        canNext = false;
        if (type == 0){
            if (TextUtils.isEmpty(et1.getText())||TextUtils.isEmpty(et2.getText())){
                tvJs.setBackgroundResource(R.drawable.bg_c0c8d1_c22);
                canNext = false;
            }else {
                tvJs.setBackgroundResource(R.drawable.bg_3d5efe_c22);
                canNext = true;
            }
        }else {
            if (TextUtils.isEmpty(et1.getText())||
                    TextUtils.isEmpty(et2.getText())||
                    TextUtils.isEmpty(houseType)||
                    TextUtils.isEmpty(holdingPeriod)||
                    TextUtils.isEmpty(firstPurchase)||
                    TextUtils.isEmpty(onlyHome)){
                tvJs.setBackgroundResource(R.drawable.bg_c0c8d1_c22);
                canNext = false;
            }else {
                tvJs.setBackgroundResource(R.drawable.bg_3d5efe_c22);
                canNext = true;
            }
        }
    }
    /**
     * Visibility depends only on type. Hiding the rows does not clear the answers or check marks
     * inside them.
     */
    private void freshLinear(){
        if (type == 0){
            for (int i = 0; i < linear.size(); i++) {
                linear.get(i).setVisibility(View.GONE);
            }
        }else {
            for (int i = 0; i < linear.size(); i++) {
                linear.get(i).setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void initEvents() {}
}
