/*
 * Abstract fragment that lays out a TabLayout over a ViewPager and fills the pager with pages a
 * subclass supplies. initWidget finds both views and reads getFragments() once, keeping the list
 * in mFragments. It hands that list and getTitles() to a FragmentPagerAdapter on the child
 * fragment manager, then calls setupTabView so the tabs take their titles from that adapter.
 * Subclasses supply the pages, the titles and a refresh hook, and the presenter stays null unless
 * overridden.
 */
package com.pellatia.library.base;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pellatia.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs over a ViewPager of child fragments: getFragments() gives the pages, getTitles() their
 * tab titles (same order). refreshDataWhenSelect() runs whenever a page is selected.
 */
public abstract class BasePagerFragment extends BaseMvpFragment<BaseMvpPresenter> {
    protected TabLayout mTabLayout;
    protected ViewPager mViewPager;
    protected List<Fragment> mFragments = new ArrayList<>();

    protected abstract List<Fragment> getFragments();

    protected abstract String[] getTitles();

    protected abstract void refreshDataWhenSelect();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_pager;
    }

    /**
     * Pager fragments have no presenter unless a subclass gives one.
     */
    @Override
    protected BaseMvpPresenter createPresener() {
        return null;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mTabLayout = (TabLayout) root.findViewById(R.id.base_pager_tab);
        mViewPager = (ViewPager) root.findViewById(R.id.base_pager_viewpager);
        List<Fragment> fragments = getFragments();
        // A null list becomes an empty one, so size() and the adapter's getCount() never hit null;
        // the result is a pager with no pages.
        mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        final String[] titles = getTitles();
        // Keeps every page alive offscreen, so switching tabs does not recreate fragments; with 3
        // pages the limit is 3, and an empty list still passes 1.
        mViewPager.setOffscreenPageLimit(Math.max(1, mFragments.size()));
        mViewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), mFragments, titles));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The hook gets no position, so a subclass that needs the current page must read
                // mViewPager itself.
                refreshDataWhenSelect();
            }
        });
        // Must run after setAdapter, because setupWithViewPager builds the tabs from the adapter's
        // page titles.
        setupTabView();
    }

    /**
     * Links the tabs to the pager; override to restyle the tabs (call super first).
     */
    protected void setupTabView() {
        if (mTabLayout != null && mViewPager != null) {
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    private static class PagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;
        private final String[] titles;

        PagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the subclass's own instances, so the list must hold distinct fragments in
            // page order.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles match pages by index, and a missing or short array gives an empty title; for
            // example, 3 pages with 2 titles leave the third tab blank.
            return titles != null && position < titles.length ? titles[position] : "";
        }
    }
}
