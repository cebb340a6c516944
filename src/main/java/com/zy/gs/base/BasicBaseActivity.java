/*
 * Base for the app's activities. onCreate sets the layout, makes the status bar translucent, turns
 * off system-window fitting on the content root, runs the subclass hooks in order and then shows a
 * page ad, and onResume shows a banner. As the click listener, it filters rapid repeat clicks by
 * setting the view's id to 0 and restoring the real id once the interval has passed or another
 * view is clicked. It also offers helpers to open activities and to push views below the status
 * bar.
 */
package com.zy.gs.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.zy.gs.page.HomeActivity;
import com.zy.gs.page.SplashActivity;
import com.zy.gs.utils.StatusBarUtils;

import welvevan.AdLoader;
import welvevan.BannerShower;

public abstract class BasicBaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * A value of -1 means no click has been recorded yet.
     */
    public int lastClickedId = -1; // 保存最后点击的View ID
    public long lastClickTime = 0; // 保存最后点击的时间
    public View lastClickedView;
    public BroadcastReceiver receiver;
    /**
     * The interval is in milliseconds and is compared against System.currentTimeMillis
     * differences.
     */
    public static final int FAST_CLICK_INTERVAL = 600; // 点击间隔阈值
    public void showPageAd() {
        // The splash and home screens never show the page ad, and every other activity passes its
        // local class name as the ad key.
        if (this instanceof SplashActivity) {
            return;
        }
        if (this instanceof HomeActivity) {
            return;
        }
        AdLoader.showAd(this,getLocalClassName());
    }
    /**
     * 设置布局
     */
    public abstract int getLayoutId();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化布局
     */
    public abstract void initViews();

    public abstract void initEvents();

    public void avoidFastClick(View view) {
        // The first click only records the view, its id and the time.
        if (lastClickedId == -1) {
            lastClickedView = view;
            lastClickTime = System.currentTimeMillis();
            lastClickedId = view.getId();
        } else {
            if (view.getId() == lastClickedId) {
                // Example: a second click on the same view 300 ms later is under 600, so the
                // view's id becomes 0, while after 700 ms only the time is refreshed.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_INTERVAL) {
                    // 忽略当前重复快速点击
                    view.setId(0);
                } else {
                    // 更新最后点击的时间，以计时下一个快速点击时间的拦截
                    lastClickTime = System.currentTimeMillis();
                }
            } else {
                // An id of 0 marks a view blocked earlier. Its real id comes back only after more
                // than 600 ms since the last recorded click, and until then it stays 0.
                if (view.getId() == 0) {
                    // 检查该View是否为被拦截过的View
                    if (System.currentTimeMillis() - lastClickTime > FAST_CLICK_INTERVAL) {
                        // 如果两次点击间隔时间超过阈值，允许本次点击，更新最后点击时间，恢复当前View ID
                        lastClickTime = System.currentTimeMillis();
                        view.setId(lastClickedId);
                    }
                } else {
                    // 显然，当前View不是最后一个被点击的View
                    lastClickTime = System.currentTimeMillis();
                    // 恢复上一个点击的View ID
                    lastClickedView.setId(lastClickedId);
                    // 记录当前View
                    lastClickedView = view;
                    // This reads the id after any restore above, so it is the view's current id.
                    lastClickedId = view.getId();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        avoidFastClick(v);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    public void showBanner() {
        if (this instanceof SplashActivity) {
            return;
        }
        // Subclasses must assign adContainer, or no banner is shown.
        if (adContainer == null) return;
        BannerShower.showBanner(this, adContainer, getLocalClassName());
    }

    public FrameLayout adContainer;

    public void setContentFitsWindows(Activity activity, boolean isContentFitsWindow) {
        // The first child of android.R.id.content is the inflated layout root, if any, so this
        // only has an effect after setContentView.
        ViewGroup contentGroup = activity.findViewById(android.R.id.content);
        View childView = contentGroup.getChildAt(0);
        if (childView != null) {
            childView.setFitsSystemWindows(isContentFitsWindow);
        }
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this,cls);
        // A null bundle starts the activity with no extras.
        if(bundle!=null){
            intent.putExtras(bundle);
        }
        startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A layout id of 0 skips setContentView, which leaves the subclass to set its content.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        //设置状态栏透明
        StatusBarUtils.setTranslucentStatus(this);
        // This runs after setContentView so the content root exists. With layout 0 there is no
        // child, and the call does nothing.
        setContentFitsWindows(this, false);
        StatusBarUtils.setDarkStatusIcon(this, false);

        // Data is initialised before views, and views before their listeners. The page ad shows
        // last, except for the splash and home screens.
        initData();
        initViews();
        initEvents();
        showPageAd();
    }


    @Override
    public void onResume() {
        super.onResume();
        showBanner();
    }

    public void setMarginTop(View v) {
        // Throws ClassCastException unless v sits in a LinearLayout, and each call adds the status
        // bar height to the top margin again.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
        lp.topMargin += StatusBarUtils.getStatusBarHeight(this.getApplicationContext());
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
