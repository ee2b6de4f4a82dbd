/*
 * Builds a two-page pager of day income fragments that share one selected time passed in through
 * the fragment arguments. newInstance stores the time under the select_time key, and
 * onBindViewBefore reads it back into selectTime before getFragments builds the pages. The pages
 * are created with type 1 and type 2 and the same selectTime. Page titles come from a string array
 * resource, and no presenter is created.
 */
package com.pellatia.lanbedor.feature.ui.improve.income.viewpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.base.BasePagerFragment;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.ui.improve.income.fragment.IncomeImproveDayFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包交易明细
 */

public class IncomeDayImproveViewPagerFragment extends BasePagerFragment {

    public  static IncomeDayImproveViewPagerFragment newInstance(long select_time){
        IncomeDayImproveViewPagerFragment improveViewPagerFragment = new IncomeDayImproveViewPagerFragment();
        Bundle bundle=new Bundle();
        bundle.putLong("select_time",select_time);
        improveViewPagerFragment.setArguments(bundle);
        return improveViewPagerFragment;
    }


    /**
     * Stays 0 when the fragment has no arguments, and both pages then receive 0.
     */
    private long selectTime=0;

    @Override
    protected void onBindViewBefore(View view) {
        super.onBindViewBefore(view);
        // Must run before getFragments, otherwise the pages would be built with the default 0
        // instead of the passed time.
        Bundle arguments = getArguments();
        if (arguments!=null){
            selectTime=arguments.getLong("select_time");
        }
    }

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> data=new ArrayList<Fragment>();
        data.add(IncomeImproveDayFragment.newInstance(1,selectTime));
        data.add(IncomeImproveDayFragment.newInstance(2,selectTime));
        return data;



    }

    @Override
    protected String[] getTitles() {
        return mContext.getResources().getStringArray(R.array.feature_income_day_menus);
    }

    /**
     * Empty override, so this pager adds no work of its own when a page is selected.
     */
    @Override
    protected void refreshDataWhenSelect() {
    }

    @Override
    protected BaseMvpPresenter createPresener() {
        // Returns null because this pager uses no presenter of its own.
        return null;
    }



    @Override
    protected void setupTabView() {
        super.setupTabView();

    }
}
