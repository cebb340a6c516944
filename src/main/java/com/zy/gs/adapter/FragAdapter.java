/*
 * Supplies a ViewPager with pages from a caller-supplied list of fragments through
 * FragmentStatePagerAdapter, where the page count is the list size and page i is the fragment at
 * index i.
 */
package com.zy.gs.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    public FragAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fragments = list;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
