/*
 * Hosts five swipeable pages under a bar of five tab buttons, and runs a chain of ads and a
 * consent dialog at startup. initData collects the tab layouts, five texts and five icons into
 * index-aligned lists. initViews builds the pages, sets up the pager and starts the startup chain,
 * and initEvents connects tab clicks and page changes to selectTab. Clicks and swipes both end in
 * selectTab, which recolours the bar, and a change of page also requests an ad keyed by the new
 * index. Back, stop and destroy are forwarded to ActivityTracker.
 */
package com.zy.gs.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zy.gs.R;
import com.zy.gs.adapter.FragAdapter;
import com.zy.gs.base.BasicBaseActivity;
import com.zy.gs.fragment.FdFragment;
import com.zy.gs.fragment.HomeFragment;
import com.zy.gs.fragment.MyFragment;
import com.zy.gs.fragment.SrFragment;
import com.zy.gs.fragment.ZxFragment;

import java.util.ArrayList;
import java.util.List;

import app.ads.callback.AdResultCallback;
import app.ads.callback.EventCallback;

import welvevan.AdLoader;
import welvevan.ToastHelper;

import app.ads.action.ActionCallback;

import tracker.ActivityTracker;

public class HomeActivity extends BasicBaseActivity {

    public ViewPager viewPager;

    public LinearLayout tabLayout1,tabLayout2,tabLayout3,tabLayout4,tabLayout5;

    /**
     * Index i of tabTexts and tabIcons belongs to page i; selectTab needs both lists to hold
     * exactly five views in this order.
     */
    public List<TextView> tabTexts;

    public List<ImageView> tabIcons;

    public List<Fragment> fragments;

    /**
     * Index of the last page an ad was requested for. It starts at 0, the page shown first, so
     * opening the screen requests no tab ad.
     */
    public int currentTab = 0;

    /**
     * Set to true in initViews once the pager is set up and the tracker initialised.
     */
    public boolean initialized = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initData() {
        viewPager = findViewById(R.id.viewPager);
        tabLayout1 = findViewById(R.id.linearTab1);
        tabLayout2 = findViewById(R.id.linearTab2);
        tabLayout3 = findViewById(R.id.linearTab3);
        tabLayout4 = findViewById(R.id.linearTab4);
        tabLayout5 = findViewById(R.id.linearTab5);
        tabTexts = new ArrayList<>();
        tabIcons = new ArrayList<>();
        tabTexts.add(findViewById(R.id.tvTab1));
        tabTexts.add(findViewById(R.id.tvTab2));
        tabTexts.add(findViewById(R.id.tvTab3));
        tabTexts.add(findViewById(R.id.tvTab4));
        tabTexts.add(findViewById(R.id.tvTab5));
        tabIcons.add(findViewById(R.id.ivTab1));
        tabIcons.add(findViewById(R.id.ivTab2));
        tabIcons.add(findViewById(R.id.ivTab3));
        tabIcons.add(findViewById(R.id.ivTab4));
        tabIcons.add(findViewById(R.id.ivTab5));
    }

    @Override
    public void initViews() {
        fragments = new ArrayList<>();
        // The loop runs six times but only indices 0 to 4 add a page, so the list ends with five
        // fragments in tab order.
        for(int i=0;i<6;i++) {
            if(i == 0) {
                HomeFragment fragment = new HomeFragment();
                fragments.add(fragment);
            } else if(i == 1) {
                SrFragment fragment = new SrFragment();
                fragments.add(fragment);
            } else if(i == 2) {
                FdFragment fragment = new FdFragment();
                fragments.add(fragment);
            } else if(i == 3) {
                ZxFragment fragment = new ZxFragment();
                fragments.add(fragment);
            } else if(i == 4) {
                MyFragment fragment = new MyFragment();
                fragments.add(fragment);
            }
        }
        FragAdapter fragAdapter = new FragAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(fragAdapter);
        // A limit equal to the page count keeps every page loaded once created, so swiping does
        // not destroy and rebuild pages.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The tracker is initialised before the ad chain, whose last step calls
        // ActivityTracker.showDialog.
        ActivityTracker.init();
        initialized = true;
        // Each step starts only inside the previous step's callback: the switch ad, then two
        // loading ads, then the dialog. onFinished moves on whether success is true or false.
        AdLoader.showAdBySwitchWithCallback(this, "page_home", new AdResultCallback() {
            @Override
            public void onFinished(boolean success) {
                ToastHelper.showLoadingAd(HomeActivity.this, "page_home", new ActionCallback() {
                    @Override
                    public void onComplete() {
                        ToastHelper.showLoadingAd(HomeActivity.this, "page_home", new ActionCallback() {
                            @Override
                            public void onComplete() {
                                // The privacy policy opens WebActivity with type 1 and the user
                                // agreement with type 0; declining closes this activity, and
                                // onComplete does nothing.
                                ActivityTracker.showDialog(HomeActivity.this, new EventCallback() {
                                    @Override
                                    public void onOpenPrivacyPolicy() {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type",1);
                                        openActivity(WebActivity.class,bundle);
                                    }

                                    @Override
                                    public void onOpenUserAgreement() {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type",0);
                                        openActivity(WebActivity.class,bundle);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onDisagree() {
                                        HomeActivity.this.finish();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void initEvents() {
        tabLayout1.setOnClickListener(this);
        tabLayout2.setOnClickListener(this);
        tabLayout3.setOnClickListener(this);
        tabLayout4.setOnClickListener(this);
        tabLayout5.setOnClickListener(this);
        // Fires for swipes and also for tab clicks, since setCurrentItem in selectTab changes the
        // page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                // Runs before the currentTab check, so the bar is recoloured even when no ad is
                // requested.
                selectTab(index);
                // For example, moving from page 0 to page 2 sets currentTab to 2 and requests the
                // ad "tab2"; selecting page 2 again requests nothing.
                if(currentTab != index) {
                    currentTab = index;
                    AdLoader.showAd(HomeActivity.this,"tab" + currentTab);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 选择tab
     */
    public final void selectTab(int index) {
        // Setting a new index triggers onPageSelected, which calls selectTab again with the same
        // index; that second setCurrentItem does not change the page, so the repeat ends there.
        viewPager.setCurrentItem(index);
        // The selected tab's text gets color_3d5efe and the other four get color_999999.
        for(int i=0;i<5;i++) {
            tabTexts.get(i).setTextColor(ContextCompat.getColor(this,index == i ? R.color.color_3d5efe : R.color.color_999999));
        }
        // The selected tab gets the single-digit drawable (icon_tab1 to icon_tab5) and the rest
        // get the doubled-digit one; an index outside 0 to 4 recolours the texts but leaves the
        // icons as they were.
        if(index == 0) {
            tabIcons.get(0).setBackgroundResource(R.drawable.icon_tab1);
            tabIcons.get(1).setBackgroundResource(R.drawable.icon_tab22);
            tabIcons.get(2).setBackgroundResource(R.drawable.icon_tab33);
            tabIcons.get(3).setBackgroundResource(R.drawable.icon_tab44);
            tabIcons.get(4).setBackgroundResource(R.drawable.icon_tab55);
        } else if(index == 1) {
            tabIcons.get(0).setBackgroundResource(R.drawable.icon_tab11);
            tabIcons.get(1).setBackgroundResource(R.drawable.icon_tab2);
            tabIcons.get(2).setBackgroundResource(R.drawable.icon_tab33);
            tabIcons.get(3).setBackgroundResource(R.drawable.icon_tab44);
            tabIcons.get(4).setBackgroundResource(R.drawable.icon_tab55);
        } else if(index == 2) {
            tabIcons.get(0).setBackgroundResource(R.drawable.icon_tab11);
            tabIcons.get(1).setBackgroundResource(R.drawable.icon_tab22);
            tabIcons.get(2).setBackgroundResource(R.drawable.icon_tab3);
            tabIcons.get(3).setBackgroundResource(R.drawable.icon_tab44);
            tabIcons.get(4).setBackgroundResource(R.drawable.icon_tab55);
        } else if(index == 3) {
            tabIcons.get(0).setBackgroundResource(R.drawable.icon_tab11);
            tabIcons.get(1).setBackgroundResource(R.drawable.icon_tab22);
            tabIcons.get(2).setBackgroundResource(R.drawable.icon_tab33);
            tabIcons.get(3).setBackgroundResource(R.drawable.icon_tab4);
            tabIcons.get(4).setBackgroundResource(R.drawable.icon_tab55);
        } else if(index == 4) {
            tabIcons.get(0).setBackgroundResource(R.drawable.icon_tab11);
            tabIcons.get(1).setBackgroundResource(R.drawable.icon_tab22);
            tabIcons.get(2).setBackgroundResource(R.drawable.icon_tab33);
            tabIcons.get(3).setBackgroundResource(R.drawable.icon_tab44);
            tabIcons.get(4).setBackgroundResource(R.drawable.icon_tab5);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; only the five tab layouts are matched here, and
        // other ids fall through.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.linearTab1:
                selectTab(0);
                break;
            case R.id.linearTab2:
                selectTab(1);
                break;
            case R.id.linearTab3:
                selectTab(2);
                break;
            case R.id.linearTab4:
                selectTab(3);
                break;
            case R.id.linearTab5:
                selectTab(4);
                break;
            default:break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether back leaves the screen depends on
        // ActivityTracker.handleBack.
        ActivityTracker.handleBack(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tracker is notified after the base class teardown has run.
        ActivityTracker.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityTracker.onStop();
    }

}
