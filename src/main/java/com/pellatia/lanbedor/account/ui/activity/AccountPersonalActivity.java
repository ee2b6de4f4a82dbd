/*
 * Shows a two-tab personal-info screen whose ViewPager hosts a basic-info fragment and a
 * certificates fragment, and asks the presenter for the account's personal info as soon as it is
 * created. The presenter answers through reqInfoSuccess or reqFailed, which swap between the pager
 * and a network error tip; the tip's reconnect button repeats the same request. Tab styling is
 * applied by hand to custom tab views. The activity is an EventBus subscriber from onCreate to
 * onDestroy and closes itself when a message tagged finish_personal_activity arrives.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.adapter.AccountHomePagerAdapter;
import com.pellatia.lanbedor.account.bean.respbean.AccountPersonalInfoResp;
import com.pellatia.lanbedor.account.presenter.AccountPersonalPresenter;
import com.pellatia.lanbedor.account.ui.fragment.AccountBaseInfoFragment;
import com.pellatia.lanbedor.account.ui.fragment.AccountCertificatesFragment;
import com.pellatia.lanbedor.account.view.AccountPersonalView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountPersonalActivity extends BaseMvpActivity<AccountPersonalPresenter> implements AccountPersonalView{

    /**
     * Read once from the "click_head_in" intent extra (false when absent) and passed unchanged to
     * every info request, including reconnect retries.
     */
    private boolean isHeadIn=false;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Tab labels: index i labels tab i and the fragment at the same index in fragmentList, so both
     * must keep the same length and order.
     */
    private String[] titles = new String[]{"基础信息", "证件信息"};
    @BindView(R.id.infoTop)
    TopLayout infoTop;
    @BindView(R.id.networkLayout)
    NetworkLayout networkLayout;
    private AccountHomePagerAdapter pagerAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_personal);
        ButterKnife.bind(this);
        // Must be read before getInfo, which sends this flag with the first request.
        isHeadIn=getIntent().getBooleanExtra("click_head_in",false);
        initView();
        getInfo();
        // Paired with the unregister in onDestroy so the bus does not keep a reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);

    }

    /**
     * Fire-and-forget: the outcome comes back only through reqInfoSuccess or reqFailed.
     */
    private void getInfo() {
        mPresenter.getPersonalInfo(this,isHeadIn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected AccountPersonalPresenter createPresenter() {
        return new AccountPersonalPresenter();
    }

    private void initView() {
        fragmentList.add(AccountBaseInfoFragment.newInstance());
        fragmentList.add(AccountCertificatesFragment.newInstance());
        pagerAdapter=new AccountHomePagerAdapter(getSupportFragmentManager(),titles,fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        // Creates the tabs from the adapter's titles, so the getTabAt calls in the loop below only
        // work after this line.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on the item_top_tab custom view installed by the loop below; a tab
                // without it would make getCustomView return null here.
                ImageView ivTabBottom = tab.getCustomView().findViewById(R.id.ivTabBottom);
                ivTabBottom.setImageResource(R.drawable.bg_orange_personal_shape);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_title)).setTextColor(ContextCompat.getColor(mActivity,R.color.color_333333));
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ImageView ivTabBottom = tab.getCustomView().findViewById(R.id.ivTabBottom);
                ivTabBottom.setImageResource(R.color.transparent_color);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_title)).setTextColor(ContextCompat.getColor(mActivity,R.color.color_999999));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Tab 0 is already selected when the custom views are installed, so its selected look is
        // set by hand here; the listener only styles later changes.
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.getTabAt(i).setCustomView(R.layout.item_top_tab);
            TextView tv = mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_title);
            tv.setText(titles[i]);
            if (i == 0) {
                tv.setTextColor(ContextCompat.getColor(mActivity,R.color.color_333333));
                ImageView ivTabBottom = mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.ivTabBottom);
                ivTabBottom.setImageResource(R.drawable.bg_orange_personal_shape);
            }
        }

        networkLayout.init(mActivity);
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no network the retry is skipped and only a toast is shown, leaving the
                // error tip in place.
                if (!NetWorkUtils.isNetWorkEnable(mActivity)){
                    showToast(getResources().getString(R.string.network_error));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                getInfo();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void reqInfoSuccess(AccountPersonalInfoResp personalInfoResp) {
        // Success and failure toggle the same two views in opposite directions.
        networkLayout.dismissTip();
        mViewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void reqFailed() {
        networkLayout.showNetworkTip();
        mViewPager.setVisibility(View.GONE);
    }

    @Override
    protected TopLayout topLayout() {
        return infoTop;
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread; null messages, empty tags
     * and any other tag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg messageEvent) {
        if (messageEvent == null || TextUtils.isEmpty(messageEvent.getTag())) {
            return;
        }
        String tag = messageEvent.getTag();
        if (TextUtils.equals(tag, "finish_personal_activity")){
            finish();
        }

    }
}
