/*
 * Builds a deduction calculator screen with seven categories, each with a row of option icons. The
 * last icon in each row stands for a custom amount typed into a lazily created InputDialog, and
 * medical's row holds only that icon. Tapping a preset icon or confirming a dialog goes through
 * updateAmount. It stores the parsed amount in that category's field, shows it with two decimals
 * and rewrites the total from all seven fields; selectOption then marks the chosen icon. Leaving
 * by the back arrow or the back key hands the total text back to the caller.
 */
package com.zy.gs.page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.dialog.InputDialog;

import com.zy.gs.R;
import com.zy.gs.base.BasicBaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class KcActivity extends BasicBaseActivity implements View.OnClickListener {
    /**
     * Each *Input view shows the text last confirmed in that category's dialog, and the text is
     * read again when the category's custom icon is tapped. Each *View view shows that category's
     * formatted amount.
     */
    public TextView childEducationInput;
    /**
     * Each InputDialog field stays null until its input view is first tapped; it is then created
     * once and reused for every later tap.
     */
    public InputDialog childEducationDialog;
    public TextView childEducationView;
    public InputDialog continuingEducationDialog;
    public TextView continuingEducationInput;
    public TextView continuingEducationView;
    public InputDialog elderSupportDialog;
    public TextView elderSupportInput;
    public TextView elderSupportView;
    public TextView infantCareInput;
    public InputDialog infantCareDialog;
    public TextView infantCareView;
    public InputDialog interestDialog;
    public TextView interestInput;
    public TextView interestView;
    /**
     * Amount fields start at 0.0, so a category never chosen adds nothing to the total. Each field
     * holds the unrounded parsed value, while the screen shows it rounded to two decimals.
     */
    public double medicalAmount = 0.0d;
    public InputDialog medicalDialog;
    public TextView medicalInput;
    public TextView medicalView;
    public TextView rentInput;
    public InputDialog rentDialog;
    public double rentAmount = 0.0d;
    public double interestAmount = 0.0d;
    public double continuingEducationAmount = 0.0d;
    public double elderSupportAmount = 0.0d;
    public double infantCareAmount = 0.0d;
    public double childEducationAmount = 0.0d;
    /**
     * Each option list holds that category's icons in on-screen order, with the custom icon last;
     * selectOption compares against these exact view references.
     */
    public List<View> rentOptions;
    public TextView rentView;
    /**
     * Holds the formatted sum, and its text, not the numeric fields, is what both exit paths send
     * back.
     */
    public TextView totalView;

    // Index picks the category: 0 rent, 1 interest, 2 continuing education,
    // 3 elder support, 4 infant care, 5 child education, 6 medical.
    public final void updateAmount(int category, String amount) {
        // amount must parse as a double, or NumberFormatException is thrown before any field changes.
        // "#0.00" gives two decimals, no grouping and half-even rounding, e.g. 1500 becomes
        // "1500.00" and 0.5 becomes "0.50". The separator follows the default locale.
        String formatted = new DecimalFormat("#0.00").format(Double.parseDouble(amount));
        // Each branch parses the string again instead of reusing the formatted text, so the field
        // keeps full precision: 333.333 is stored as 333.333 and shown as 333.33. A category
        // outside 0 to 6 changes no field but still rewrites the total.
        if (category == 0) {
            this.rentAmount = Double.parseDouble(amount);
            this.rentView.setText(formatted);
        } else if (category == 1) {
            this.interestAmount = Double.parseDouble(amount);
            this.interestView.setText(formatted);
        } else if (category == 2) {
            this.continuingEducationAmount = Double.parseDouble(amount);
            this.continuingEducationView.setText(formatted);
        } else if (category == 3) {
            this.elderSupportAmount = Double.parseDouble(amount);
            this.elderSupportView.setText(formatted);
        } else if (category == 4) {
            this.infantCareAmount = Double.parseDouble(amount);
            this.infantCareView.setText(formatted);
        } else if (category == 5) {
            this.childEducationAmount = Double.parseDouble(amount);
            this.childEducationView.setText(formatted);
        } else if (category == 6) {
            this.medicalAmount = Double.parseDouble(amount);
            this.medicalView.setText(formatted);
        }
        // The total is summed from all seven fields on every call rather than adjusted by a
        // difference, so choosing a category again replaces its old amount. Rent 1500 then 800
        // with interest 1000 gives 1800.00, not 3300.00.
        this.totalView.setText(new DecimalFormat("#0.00").format(this.rentAmount + this.interestAmount + this.continuingEducationAmount + this.elderSupportAmount + this.infantCareAmount + this.childEducationAmount + this.medicalAmount));
    }

    public List<View> continuingEducationOptions;
    public List<View> elderSupportOptions;
    public List<View> childEducationOptions;
    public List<View> medicalOptions;
    public List<View> interestOptions;
    public List<View> infantCareOptions;

    /**
     * Gives view icon_true and every other entry icon_false. The match is by reference, so a view
     * not in list leaves the whole row showing icon_false, and an empty list changes nothing.
     */
    public final void selectOption(View view, List<View> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setBackgroundResource(list.get(i) == view ? R.drawable.icon_true : R.drawable.icon_false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kc;
    }

    @Override
    public void initData() {
        // initViews loops over the option lists built here, so this must run before it. adContainer
        // is the inherited ad container.
        this.adContainer = findViewById(R.id.ad_container);
        // Each category uses a pair of ids: the plain one is the amount display, and the one
        // ending in 1 is the tappable input text; tvKsr is the total.
        this.rentView = findViewById(R.id.tvZj);
        this.totalView = findViewById(R.id.tvKsr);
        this.rentInput = findViewById(R.id.tvZj1);
        this.interestView = findViewById(R.id.tvLx);
        this.interestInput = findViewById(R.id.tvLx1);
        this.continuingEducationView = findViewById(R.id.tvJy);
        this.continuingEducationInput = findViewById(R.id.tvJy1);
        this.elderSupportView = findViewById(R.id.tvLr);
        this.elderSupportInput = findViewById(R.id.tvLr1);
        this.infantCareView = findViewById(R.id.tvYy);
        this.infantCareInput = findViewById(R.id.tvYy1);
        this.childEducationView = findViewById(R.id.tvZJy);
        this.childEducationInput = findViewById(R.id.tvZJy1);
        this.medicalView = findViewById(R.id.tvYl);
        this.medicalInput = findViewById(R.id.tvYl1);
        // The lists are built in icon order, and their sizes give the row lengths, from four for
        // rent down to one for medical.
        this.interestOptions = new ArrayList<>();
        this.interestOptions.add(findViewById(R.id.ivLx1));
        this.interestOptions.add(findViewById(R.id.ivLx2));
        this.interestOptions.add(findViewById(R.id.ivLx3));
        this.rentOptions = new ArrayList<>();
        this.rentOptions.add(findViewById(R.id.ivZj1));
        this.rentOptions.add(findViewById(R.id.ivZj2));
        this.rentOptions.add(findViewById(R.id.ivZj3));
        this.rentOptions.add(findViewById(R.id.ivZj4));
        this.continuingEducationOptions = new ArrayList<>();
        this.continuingEducationOptions.add(findViewById(R.id.ivJy1));
        this.continuingEducationOptions.add(findViewById(R.id.ivJy2));
        this.continuingEducationOptions.add(findViewById(R.id.ivJy3));
        this.elderSupportOptions = new ArrayList<>();
        this.elderSupportOptions.add(findViewById(R.id.ivLr1));
        this.elderSupportOptions.add(findViewById(R.id.ivLr2));
        this.infantCareOptions = new ArrayList<>();
        this.infantCareOptions.add(findViewById(R.id.ivYy1));
        this.infantCareOptions.add(findViewById(R.id.ivYy2));
        this.childEducationOptions = new ArrayList<>();
        this.childEducationOptions.add(findViewById(R.id.ivZjy1));
        this.childEducationOptions.add(findViewById(R.id.ivZjy2));
        this.medicalOptions = new ArrayList<>();
        // Medical gets a one-entry list so that selectOption and the listener loops treat it like
        // the other rows.
        this.medicalOptions.add(findViewById(R.id.ivYl1));
    }

    @Override
    public void initViews() {
        // The back arrow sends the same result as onBackPressed: the total text under the key
        // result with result code 200, then it closes the screen.
        findViewById(R.id.ivL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getTotalView reads the field when the arrow is tapped, so the latest displayed
                // total is the one sent.
                String total = KcActivity.getTotalView(KcActivity.this).getText().toString();
                Intent intent = new Intent();
                intent.putExtra("result", total);
                KcActivity.this.setResult(200, intent);
                KcActivity.this.finish();
            }
        });
        // Every option icon shares this activity as its listener, so every preset and custom tap
        // lands in onClick, which tells them apart by view id.
        for (int i = 0; i < this.rentOptions.size(); i++) {
            this.rentOptions.get(i).setOnClickListener(this);
        }
        for (int i2 = 0; i2 < this.interestOptions.size(); i2++) {
            this.interestOptions.get(i2).setOnClickListener(this);
        }
        for (int i3 = 0; i3 < this.continuingEducationOptions.size(); i3++) {
            this.continuingEducationOptions.get(i3).setOnClickListener(this);
        }
        for (int i4 = 0; i4 < this.elderSupportOptions.size(); i4++) {
            this.elderSupportOptions.get(i4).setOnClickListener(this);
        }
        for (int i5 = 0; i5 < this.infantCareOptions.size(); i5++) {
            this.infantCareOptions.get(i5).setOnClickListener(this);
        }
        for (int i6 = 0; i6 < this.childEducationOptions.size(); i6++) {
            this.childEducationOptions.get(i6).setOnClickListener(this);
        }
        for (int i7 = 0; i7 < this.medicalOptions.size(); i7++) {
            this.medicalOptions.get(i7).setOnClickListener(this);
        }
        this.rentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creating the dialog only when the field is null keeps one instance per category
                // across taps. Its listener is bound to category 0 and to the rent custom icon.
                if (KcActivity.getRentDialog(KcActivity.this) == null) {
                    KcActivity.setRentDialog(KcActivity.this, new InputDialog(new InputDialog.InputListener() {
                        @Override
                        public void onSelected(String str) {
                            // On confirm, the typed text is kept in rentInput so a later tap on
                            // ivZj4 reuses it. The amount is then applied and ivZj4 highlighted,
                            // just as if the icon had been tapped.
                            KcActivity.getRentInput(KcActivity.this).setText(str);
                            KcActivity.updateAmountOf(KcActivity.this, 0, str);
                            KcActivity.selectOptionOf(KcActivity.this, KcActivity.this.findViewById(R.id.ivZj4), KcActivity.getRentOptions(KcActivity.this));
                        }
                    }));
                }
                // show is called on every tap with the same tag, and the title is set after show
                // each time.
                KcActivity.getRentDialog(KcActivity.this).show(KcActivity.this.getFragmentManager(), "centerEtDialog");
                KcActivity.getRentDialog(KcActivity.this).setTitle("住房租金");
            }
        });
        // The remaining six handlers repeat the rent pattern, each with its own dialog field,
        // category index, input view and custom icon: ivLx3, ivJy3, ivLr2, ivYy2, ivZjy2 and
        // ivYl1.
        this.interestInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KcActivity.getInterestDialog(KcActivity.this) == null) {
                    KcActivity.setInterestDialog(KcActivity.this, new InputDialog(new InputDialog.InputListener() {
                        @Override
                        public void onSelected(String str) {
                            KcActivity.getInterestInput(KcActivity.this).setText(str);
                            KcActivity.updateAmountOf(KcActivity.this, 1, str);
                            KcActivity.selectOptionOf(KcActivity.this, KcActivity.this.findViewById(R.id.ivLx3), KcActivity.getInterestOptions(KcActivity.this));
                        }
                    }));
                }
                KcActivity.getInterestDialog(KcActivity.this).show(KcActivity.this.getFragmentManager(), "centerEtDialog");
                KcActivity.getInterestDialog(KcActivity.this).setTitle("住房贷款利息");
            }
        });
        this.continuingEducationInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KcActivity.getContinuingEducationDialog(KcActivity.this) == null) {
                    KcActivity.setContinuingEducationDialog(KcActivity.this, new InputDialog(new InputDialog.InputListener() {
                        @Override
                        public void onSelected(String str) {
                            KcActivity.getContinuingEducationInput(KcActivity.this).setText(str);
                            KcActivity.updateAmountOf(KcActivity.this, 2, str);
                            KcActivity.selectOptionOf(KcActivity.this, KcActivity.this.findViewById(R.id.ivJy3), KcActivity.getContinuingEducationOptions(KcActivity.this));
                        }
                    }));
                }
                KcActivity.getContinuingEducationDialog(KcActivity.this).show(KcActivity.this.getFragmentManager(), "centerEtDialog");
                KcActivity.getContinuingEducationDialog(KcActivity.this).setTitle("继续教育");
            }
        });
        this.elderSupportInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KcActivity.getElderSupportDialog(KcActivity.this) == null) {
                    KcActivity.setElderSupportDialog(KcActivity.this, new InputDialog(new InputDialog.InputListener() {
                        @Override
                        public void onSelected(String str) {
                            KcActivity.getElderSupportInput(KcActivity.this).setText(str);
                            KcActivity.updateAmountOf(KcActivity.this, 3, str);
                            KcActivity.selectOptionOf(KcActivity.this, KcActivity.this.findViewById(R.id.ivLr2), KcActivity.getElderSupportOptions(KcActivity.this));
                        }
                    }));
                }
                KcActivity.getElderSupportDialog(KcActivity.this).show(KcActivity.this.getFragmentManager(), "centerEtDialog");
                KcActivity.getElderSupportDialog(KcActivity.this).setTitle("赡养老人");
            }
        });
        this.infantCareInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KcActivity.getInfantCareDialog(KcActivity.this) == null) {
                    KcActivity.setInfantCareDialog(KcActivity.this, new InputDialog(new InputDialog.InputListener() {
                        @Override
                        public void onSelected(String str) {
                            KcActivity.getInfantCareInput(KcActivity.this).setText(str);
                            KcActivity.updateAmountOf(KcActivity.this, 4, str);
                            KcActivity.selectOptionOf(KcActivity.this, KcActivity.this.findViewById(R.id.ivYy2), KcActivity.getInfantCareOptions(KcActivity.this));
                        }
                    }));
                }
                KcActivity.getInfantCareDialog(KcActivity.this).show(KcActivity.this.getFragmentManager(), "centerEtDialog");
                KcActivity.getInfantCareDialog(KcActivity.this).setTitle("3岁以下婴幼儿照护");
            }
        });
        this.childEducationInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KcActivity.getChildEducationDialog(KcActivity.this) == null) {
                    KcActivity.setChildEducationDialog(KcActivity.this, new InputDialog(new InputDialog.InputListener() {
                        @Override
                        public void onSelected(String str) {
                            KcActivity.getChildEducationInput(KcActivity.this).setText(str);
                            KcActivity.updateAmountOf(KcActivity.this, 5, str);
                            KcActivity.selectOptionOf(KcActivity.this, KcActivity.this.findViewById(R.id.ivZjy2), KcActivity.getChildEducationOptions(KcActivity.this));
                        }
                    }));
                }
                KcActivity.getChildEducationDialog(KcActivity.this).show(KcActivity.this.getFragmentManager(), "centerEtDialog");
                KcActivity.getChildEducationDialog(KcActivity.this).setTitle("子女教育");
            }
        });
        this.medicalInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KcActivity.getMedicalDialog(KcActivity.this) == null) {
                    KcActivity.setMedicalDialog(KcActivity.this, new InputDialog(new InputDialog.InputListener() {
                        @Override
                        public void onSelected(String str) {
                            KcActivity.getMedicalInput(KcActivity.this).setText(str);
                            // Medical has no preset icon, so its amount always comes from
                            // medicalInput's text, either here or when ivYl1 is tapped.
                            KcActivity.updateAmountOf(KcActivity.this, 6, str);
                            KcActivity.selectOptionOf(KcActivity.this, KcActivity.this.findViewById(R.id.ivYl1), KcActivity.getMedicalOptions(KcActivity.this));
                        }
                    }));
                }
                KcActivity.getMedicalDialog(KcActivity.this).show(KcActivity.this.getFragmentManager(), "centerEtDialog");
                KcActivity.getMedicalDialog(KcActivity.this).setTitle("大病医疗");
            }
        });
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void onBackPressed() {
        // The total is read as displayed text, so the caller receives a string such as 2500.00
        // rather than a number. Before any category is chosen, it is whatever text the layout gave
        // totalView.
        String total = this.totalView.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("result", total);
        setResult(200, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The ids are split over four nested switches whose default branches pass on to the next
        // one. The effect is a single lookup, and an id found in none of them returns with nothing
        // changed.
        switch (view.getId()) {
            case R.id.ivJy1:
                updateAmount(2, "400.00");
                selectOption(view, this.continuingEducationOptions);
                return;
            case R.id.ivJy2:
                updateAmount(2, "300.00");
                selectOption(view, this.continuingEducationOptions);
                return;
            case R.id.ivJy3:
                // A custom icon uses the text last confirmed in that category's dialog. With no
                // text it sets the category to 0.00, so tapping it clears any preset amount.
                if (!TextUtils.isEmpty(this.continuingEducationInput.getText().toString())) {
                    updateAmount(2, this.continuingEducationInput.getText().toString());
                } else {
                    updateAmount(2, "0.00");
                }
                selectOption(view, this.continuingEducationOptions);
                return;
            default:
                switch (view.getId()) {
                    case R.id.ivLr1:
                        updateAmount(3, "3000.00");
                        selectOption(view, this.elderSupportOptions);
                        return;
                    case R.id.ivLr2:
                        if (!TextUtils.isEmpty(this.elderSupportInput.getText().toString())) {
                            updateAmount(3, this.elderSupportInput.getText().toString());
                        } else {
                            updateAmount(3, "0.00");
                        }
                        selectOption(view, this.elderSupportOptions);
                        return;
                    case R.id.ivLx1:
                        // Interest presets pass strings without decimals, and updateAmount still
                        // displays them as 1000.00 and 500.00.
                        updateAmount(1, "1000");
                        selectOption(view, this.interestOptions);
                        return;
                    case R.id.ivLx2:
                        updateAmount(1, "500");
                        selectOption(view, this.interestOptions);
                        return;
                    case R.id.ivLx3:
                        if (!TextUtils.isEmpty(this.interestInput.getText().toString())) {
                            updateAmount(1, this.interestInput.getText().toString());
                        } else {
                            // The interest fallback is the string 0 rather than 0.00; both parse
                            // to zero and display as 0.00.
                            updateAmount(1, "0");
                        }
                        selectOption(view, this.interestOptions);
                        return;
                    default:
                        switch (view.getId()) {
                            case R.id.ivYl1:
                                if (!TextUtils.isEmpty(this.medicalInput.getText().toString())) {
                                    updateAmount(6, this.medicalInput.getText().toString());
                                } else {
                                    updateAmount(6, "0.00");
                                }
                                selectOption(view, this.medicalOptions);
                                return;
                            case R.id.ivYy1:
                                // A preset tap never reads the input text. A value confirmed
                                // earlier in the dialog stays visible in the input view but is not
                                // counted until the custom icon is tapped again.
                                updateAmount(4, "2000.00");
                                selectOption(view, this.infantCareOptions);
                                return;
                            case R.id.ivYy2:
                                if (!TextUtils.isEmpty(this.infantCareInput.getText().toString())) {
                                    updateAmount(4, this.infantCareInput.getText().toString());
                                } else {
                                    updateAmount(4, "0.00");
                                }
                                selectOption(view, this.infantCareOptions);
                                return;
                            default:
                                switch (view.getId()) {
                                    case R.id.ivZj1:
                                        // Worked example: tapping ivZj1 then ivLx2, with nothing
                                        // else chosen, stores 1500 and 500 and shows the total
                                        // 2000.00.
                                        updateAmount(0, "1500.00");
                                        selectOption(view, this.rentOptions);
                                        return;
                                    case R.id.ivZj2:
                                        updateAmount(0, "1100.00");
                                        selectOption(view, this.rentOptions);
                                        return;
                                    case R.id.ivZj3:
                                        updateAmount(0, "800.00");
                                        selectOption(view, this.rentOptions);
                                        return;
                                    case R.id.ivZj4:
                                        // Rent's custom icon ivZj4 is the fourth entry in
                                        // rentOptions, after the three presets 1500.00, 1100.00
                                        // and 800.00.
                                        if (!TextUtils.isEmpty(this.rentInput.getText().toString())) {
                                            updateAmount(0, this.rentInput.getText().toString());
                                        } else {
                                            updateAmount(0, "0.00");
                                        }
                                        selectOption(view, this.rentOptions);
                                        return;
                                    case R.id.ivZjy1:
                                        updateAmount(5, "2000.00");
                                        selectOption(view, this.childEducationOptions);
                                        return;
                                    case R.id.ivZjy2:
                                        if (!TextUtils.isEmpty(this.childEducationInput.getText().toString())) {
                                            updateAmount(5, this.childEducationInput.getText().toString());
                                        } else {
                                            updateAmount(5, "0.00");
                                        }
                                        selectOption(view, this.childEducationOptions);
                                        return;
                                    default:
                                        return;
                                }
                        }
                }
        }
    }

    /**
     * These static accessors read or write the instance field at call time. The listeners in
     * initViews go through them, so they see dialogs created by earlier taps and the lists built
     * by initData.
     */
    public static List getMedicalOptions(KcActivity kcActivity) {
        return kcActivity.medicalOptions;
    }

    public static List getInfantCareOptions(KcActivity kcActivity) {
        return kcActivity.infantCareOptions;
    }

    public static List getChildEducationOptions(KcActivity kcActivity) {
        return kcActivity.childEducationOptions;
    }

    public static List getRentOptions(KcActivity kcActivity) {
        return kcActivity.rentOptions;
    }

    public static void setRentDialog(KcActivity kcActivity, InputDialog inputDialog) {
        kcActivity.rentDialog = inputDialog;
    }

    public static void setInterestDialog(KcActivity kcActivity, InputDialog inputDialog) {
        kcActivity.interestDialog = inputDialog;
    }

    public static void setContinuingEducationDialog(KcActivity kcActivity, InputDialog inputDialog) {
        kcActivity.continuingEducationDialog = inputDialog;
    }

    public static void setElderSupportDialog(KcActivity kcActivity, InputDialog inputDialog) {
        kcActivity.elderSupportDialog = inputDialog;
    }

    public static void setInfantCareDialog(KcActivity kcActivity, InputDialog inputDialog) {
        kcActivity.infantCareDialog = inputDialog;
    }

    public static void setChildEducationDialog(KcActivity kcActivity, InputDialog inputDialog) {
        kcActivity.childEducationDialog = inputDialog;
    }

    public static void setMedicalDialog(KcActivity kcActivity, InputDialog inputDialog) {
        kcActivity.medicalDialog = inputDialog;
    }

    /**
     * Forwards to the instance method, so a dialog callback updates amounts and icons exactly as a
     * tap handled in onClick does.
     */
    public static void updateAmountOf(KcActivity kcActivity, int i, String str) {
        kcActivity.updateAmount(i, str);
    }

    public static void selectOptionOf(KcActivity kcActivity, View view, List list) {
        kcActivity.selectOption(view, list);
    }

    public static InputDialog getRentDialog(KcActivity kcActivity) {
        return kcActivity.rentDialog;
    }

    public static InputDialog getInterestDialog(KcActivity kcActivity) {
        return kcActivity.interestDialog;
    }

    public static InputDialog getContinuingEducationDialog(KcActivity kcActivity) {
        return kcActivity.continuingEducationDialog;
    }

    public static InputDialog getElderSupportDialog(KcActivity kcActivity) {
        return kcActivity.elderSupportDialog;
    }

    public static InputDialog getInfantCareDialog(KcActivity kcActivity) {
        return kcActivity.infantCareDialog;
    }

    public static InputDialog getChildEducationDialog(KcActivity kcActivity) {
        return kcActivity.childEducationDialog;
    }

    public static InputDialog getMedicalDialog(KcActivity kcActivity) {
        return kcActivity.medicalDialog;
    }

    public static TextView getContinuingEducationInput(KcActivity kcActivity) {
        return kcActivity.continuingEducationInput;
    }

    public static TextView getTotalView(KcActivity kcActivity) {
        return kcActivity.totalView;
    }

    public static TextView getElderSupportInput(KcActivity kcActivity) {
        return kcActivity.elderSupportInput;
    }

    public static TextView getInterestInput(KcActivity kcActivity) {
        return kcActivity.interestInput;
    }

    public static TextView getMedicalInput(KcActivity kcActivity) {
        return kcActivity.medicalInput;
    }

    public static TextView getInfantCareInput(KcActivity kcActivity) {
        return kcActivity.infantCareInput;
    }

    public static TextView getChildEducationInput(KcActivity kcActivity) {
        return kcActivity.childEducationInput;
    }

    public static TextView getRentInput(KcActivity kcActivity) {
        return kcActivity.rentInput;
    }

    public static List getContinuingEducationOptions(KcActivity kcActivity) {
        return kcActivity.continuingEducationOptions;
    }

    public static List getElderSupportOptions(KcActivity kcActivity) {
        return kcActivity.elderSupportOptions;
    }

    public static List getInterestOptions(KcActivity kcActivity) {
        return kcActivity.interestOptions;
    }
}
