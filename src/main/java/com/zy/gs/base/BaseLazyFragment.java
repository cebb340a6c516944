/*
 * Base for fragments that inflate a layout from getLayoutId and pass the root view to initView
 * once the view exists. loadData runs after the activity is created, unless a subclass has marked
 * the fragment as loaded. Each resume shows the banner, keyed by the fragment's tag.
 * setUserVisibleHint only records the visibility flag, and nothing in this class reads it.
 */
package com.zy.gs.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import welvevan.BannerShower;

/**
 * 懒加载Fragment
 */

public abstract class BaseLazyFragment extends Fragment {

    public Context context;
    /**
     * Stays false unless a subclass calls setLoaded(true), so loadData runs every time
     * onActivityCreated does, including after the view is recreated.
     */
    public boolean isLoaded;
    public boolean isVisibleToUser;
    public FrameLayout adContainer;
    public View rootView;

    /**
     * Shows the banner in adContainer, keyed by this fragment's tag. Does nothing until a subclass
     * assigns adContainer.
     */
    public void showBanner() {
        if (adContainer == null) return;
        BannerShower.showBanner(getActivity(), adContainer, getTag());
    }

    /**
     * 返回Fragment的布局id
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件
     */

    public abstract void initView(View rootView);

    /**
     * 需要重写，数据的加载
     */
    public abstract void loadData();

    /**
     * 生命周期方法，未加载过时在此加载数据
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isLoaded) {
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container's layout params are not
        // applied to the root.
        rootView = inflater.inflate(getLayoutId(), null);
        // Both context and rootView stay null until the first onCreateView, and findView depends
        // on rootView.
        context = getActivity();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showBanner();
    }

    /**
     * 生命周期方法，在Fragment布局创建后调用
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView returns, so initView gets the same view that was stored in
        // rootView.
        initView(view);
    }

    /**
     * 生命周期方法，在ViewPager中Fragment对用户的可见状态变化时调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * 设置是否已加载，已加载时不再加载数据
     */
    public void setLoaded(boolean loaded) {
        this.isLoaded = loaded;
    }

    /**
     * 根据id查找控件
     */
    public View findView(int resId) {
        // Throws NullPointerException if it is called before onCreateView has set rootView.
        return rootView.findViewById(resId);
    }
}
