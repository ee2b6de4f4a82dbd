/*
 * Hosts a tabbed pager of three travel-order list fragments on top of BasePagerFragment, which
 * gets the fragments and their tab titles through the overridden hooks. Callers can pick the
 * visible tab, and the switch happens after a short delay.
 */
package com.pellatia.lanbedor.feature.ui.improve.order.viewpager;

import android.support.v4.app.Fragment;

import com.pellatia.library.base.BasePagerFragment;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.ui.improve.order.fragment.FeatureImproveTravelOrderFragment;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FeatureTravelOrderViewPagerFragment extends BasePagerFragment {

    public static FeatureTravelOrderViewPagerFragment newInstance() {
        return new FeatureTravelOrderViewPagerFragment();
    }

    @Override
    protected List<Fragment> getFragments() {
        // List order sets the tab positions, so indexes given to setPagerIndex follow it: 0 is the
        // fragment built with 2, 1 with 4, and 2 with 3.
        List<Fragment> list = new ArrayList<>();
        list.add(FeatureImproveTravelOrderFragment.newInstance(2));
        list.add(FeatureImproveTravelOrderFragment.newInstance(4));
        list.add(FeatureImproveTravelOrderFragment.newInstance(3));
        return list;
    }

    /**
     * 设置当前选择项
     *
     * @param pagerIndex
     */
    public void setPagerIndex(final int pagerIndex) {
        // The switch waits 500 ms on a timer and is skipped if mViewPager is still null at that
        // point; the empty error consumer discards any error from the timer.
        RxJavaUtils.delay(500L, TimeUnit.MILLISECONDS, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(pagerIndex);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    @Override
    protected void setupTabView() {
        super.setupTabView();
    }

    @Override
    protected String[] getTitles() {
        return mContext.getResources().getStringArray(R.array.feature_travel_order_menus);
    }

    @Override
    protected void refreshDataWhenSelect() {
    }

}
