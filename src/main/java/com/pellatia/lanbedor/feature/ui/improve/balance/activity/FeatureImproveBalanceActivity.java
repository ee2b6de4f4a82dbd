/*
 * Hosts the balance-detail screen: a header showing the balance, with a pager fragment below that
 * holds the records. initWidget sets up the header for the user role and attaches the pager
 * fragment, and initData then registers a listener on it. Each time the list loads, the listener
 * puts the returned total into the header and, for taxi drivers only, shows or hides the deposit
 * tip.
 */
package com.pellatia.lanbedor.feature.ui.improve.balance.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatia.library.base.BaseMvpImproveActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.ui.improve.balance.interf.BalanceResultCallBackListener;
import com.pellatia.lanbedor.feature.ui.improve.balance.viewpager.BalanceImproveViewPagerFragment;

/**
 * @describe 余额明细界面
 */

public class FeatureImproveBalanceActivity extends BaseMvpImproveActivity  {


    @BindView(R2.id.tv_my_monery)
    TextView mTvMyMonery;

    @BindView(R2.id.tv_cash)
    TextView mTvCash;

    @BindView(R2.id.tv_cash_tips)
    TextView mTvCashTips;

    @BindView(R2.id.tv_my_monery_title)
    TextView mTvHeaderMoneryTitle;

    private BalanceImproveViewPagerFragment mBalanceViewPagerFragment = null;

    @Override
    protected BaseMvpPresenter createPresenter() {
        // No presenter is created; the data comes from the pager fragment's own presenters.
        return null;
    }

    @Override
    protected TopLayout topLayout() {
        // Returns no TopLayout, so the base class gets no top bar from this activity.
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feature_improve_balance;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The header is set up before the fragment is added, so its role-specific layout is in
        // place before any result can reach it.
        loadHeaderLayoutByUserRole(DeviceInfo.isTaxiDriver());
        mBalanceViewPagerFragment = BalanceImproveViewPagerFragment.newInstance();
        // Keeps a reference to the fragment because initData registers the result listener on it.
        addFragment(R.id.container, mBalanceViewPagerFragment);
    }

    @Override
    protected void initData() {
        super.initData();
        // mBalanceViewPagerFragment is assigned in initWidget, so this needs initWidget to have
        // run first.
        mBalanceViewPagerFragment.setListener(new BalanceResultCallBackListener() {
            @Override
            public void balanceTotalCountResult(final long balanceAll,final int depositMoney,final String depositMoneyStr) {
                Log.i("TAG", depositMoney+"=================" +depositMoneyStr);
                // The tip is shown only when the user is a taxi driver, depositMoney is positive
                // and the text is non-empty; e.g. depositMoney 0 or an empty string hides it and
                // keeps its space.
                if (DeviceInfo.isTaxiDriver()) {
                    if (depositMoney > 0){
                        if (!TextUtils.isEmpty(depositMoneyStr)) {
                            mTvCashTips.setText(depositMoneyStr);
                            mTvCashTips.setVisibility(View.VISIBLE);
                        }else {
                            mTvCashTips.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        mTvCashTips.setVisibility(View.INVISIBLE);
                    }
                }
                // The total is updated for every user role, whether or not the tip branch ran.
                mTvMyMonery.setText(StandardDataUtils.standardPrice(1, balanceAll));
            }
        });
    }

    /**
     * 根据用户的角色 更改 Header 布局
     */
    private void loadHeaderLayoutByUserRole(boolean isTaxitFlag) {
        // For taxi drivers the cash view is removed and the title and tip are centred; other users
        // keep the cash and tip views' space but cannot see them.
        if (isTaxitFlag) {
            mTvCash.setVisibility(View.GONE);
            mTvHeaderMoneryTitle.setText("可提现余额 (元)");
            mTvHeaderMoneryTitle.setGravity(Gravity.CENTER);
            mTvCashTips.setGravity(Gravity.CENTER);
        } else {
            mTvCash.setVisibility(View.INVISIBLE);
            mTvCashTips.setVisibility(View.INVISIBLE);
        }
    }
}
