/*
 * Feeds a ViewPager from a fixed list of fragments, with titles taken from a parallel array. It
 * uses FragmentStatePagerAdapter, which can destroy off-screen fragments and keep only their saved
 * state.
 */
package com.pellatia.lanbedor.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the home screen: one fragment per title.
 */
public class OrderHomePagerAdapter extends FragmentStatePagerAdapter {

    private final String[] titles;
    private final List<Fragment> fragments;

    public OrderHomePagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are optional per page: a null array or a position past its end gives an empty
        // title. For example, 3 fragments with 2 titles show an empty third tab.
        return titles != null && position < titles.length ? titles[position] : "";
    }
}
