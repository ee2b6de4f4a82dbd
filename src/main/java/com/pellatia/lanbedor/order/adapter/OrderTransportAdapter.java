/*
 * Serves a fixed list of fragments and a parallel title array to a ViewPager through
 * FragmentPagerAdapter, which keeps each created fragment in the FragmentManager.
 */
package com.pellatia.lanbedor.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tabs of the capacity-cooperation screen (待接订单 / 已接订单).
 */
public class OrderTransportAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final List<Fragment> fragments;

    public OrderTransportAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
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
        // A null titles array, or one shorter than the fragment list, yields an empty title for
        // the uncovered positions. For example, position 2 with two titles shows an empty tab.
        return titles != null && position < titles.length ? titles[position] : "";
    }
}
