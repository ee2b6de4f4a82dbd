/*
 * Hosts three BalanceImproveFragment pages, with indexes 0, 1 and 2, and titles from the
 * feature_balance_menus string array. The fragment also acts as the pages'
 * BalanceResultCallBackListener. Each balanceTotalCountResult it receives is relayed unchanged to
 * a listener set from outside through setListener.
 */
package com.pellatia.lanbedor.feature.ui.improve.balance.viewpager;

import android.support.v4.app.Fragment;

import com.pellatia.library.base.BasePagerFragment;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.ui.improve.balance.fragment.BalanceImproveFragment;
import com.pellatia.lanbedor.feature.ui.improve.balance.interf.BalanceResultCallBackListener;

import java.util.ArrayList;
import java.util.List;

public class BalanceImproveViewPagerFragment extends BasePagerFragment implements BalanceResultCallBackListener {
    /**
     * Outer receiver of relayed results; while it is null, results that arrive are dropped by the
     * null check in balanceTotalCountResult.
     */
    private BalanceResultCallBackListener listener;

    public static BalanceImproveViewPagerFragment newInstance() {
        BalanceImproveViewPagerFragment fragment = new BalanceImproveViewPagerFragment();
        return fragment;
    }

    @Override
    protected List<Fragment> getFragments() {
        // Every page gets this fragment as its callback, so results from all three pages funnel
        // through balanceTotalCountResult below.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BalanceImproveFragment.newInstance(0, this));
        fragments.add(BalanceImproveFragment.newInstance(1, this));
        fragments.add(BalanceImproveFragment.newInstance(2, this));
        return fragments;
    }

    @Override
    protected void setupTabView() {
        super.setupTabView();
    }

    @Override
    protected void refreshDataWhenSelect() {
        //do nothing
    }

    @Override
    protected String[] getTitles() {
        return mContext.getResources().getStringArray(R.array.feature_balance_menus);
    }

    public BalanceResultCallBackListener getListener() {
        return listener;
    }

    public void setListener(BalanceResultCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public void balanceTotalCountResult(long balanceAll, int descMonery, String descMoneryStr) {
        if (getListener() != null)
            getListener().balanceTotalCountResult(balanceAll, descMonery, descMoneryStr);
    }
}
