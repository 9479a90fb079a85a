/*
 * Supplies a ViewPager with fragments taken by position from a list the caller hands in, with the
 * page count equal to the list's size.
 */
package com.quataren.aosi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the main screen, one fragment per bottom tab.
 */
public class TabBarPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list itself is kept, so its order is the page order.
     */
    private final List<Fragment> fragmentList;

    public TabBarPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
