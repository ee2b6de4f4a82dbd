/*
 * Hosts either the travel order pager or a single today-order list in one container and titles the
 * top bar to match. initData reads is_today_order and PAGE_INDEX from the launching intent. When
 * the flag is false, it creates the pager and tells it which page to open. Otherwise it uses a
 * list fragment with type 1 and switches to the today title.
 */
package com.pellatia.lanbedor.feature.ui.improve.order.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.pellatia.library.base.BaseMvpImproveActivity;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.ui.improve.order.fragment.FeatureImproveTravelOrderFragment;
import com.pellatia.lanbedor.feature.ui.improve.order.viewpager.FeatureTravelOrderViewPagerFragment;

//行程订单列表（含当日订单和历史订单）
public class FeatureImproveTravelOrderActivity extends BaseMvpImproveActivity {
    @BindView(R2.id.base_toplayout)
    TopLayout baseTopLayout;//标题


    /**
     * These defaults select the pager branch at page 0 when the intent has no extras or reading it
     * throws.
     */
    private boolean isTodayOrder =false;
    private int pageIndex=0;
    @Override
    protected int getContentView() {return R.layout.activity_feature_improve_base_activity;
    }

    @Override
    protected void initData() {
        super.initData();





        try {
            Intent intent=getIntent();
            if (intent!=null){
                isTodayOrder=intent.getBooleanExtra("is_today_order", false);
                pageIndex = intent.getIntExtra("PAGE_INDEX",0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        String mTopTile = mActivity.getString(R.string.feature_order_travel_title);
        Fragment improveListFragment=null;
        if (!isTodayOrder) {
            FeatureTravelOrderViewPagerFragment viewPagerFragment= FeatureTravelOrderViewPagerFragment.newInstance();
            improveListFragment = viewPagerFragment;
            // The page index is set on the pager instance before it is added to the container.
            viewPagerFragment.setPagerIndex(pageIndex);
        }else {
            mTopTile = mActivity.getString(R.string.feature_order_today_title);
            improveListFragment = FeatureImproveTravelOrderFragment.newInstance(1);//当日订单
        }
        // baseTopLayout must already be bound here; the binding fills it from the base_toplayout
        // view.
        baseTopLayout.setTitleText(mTopTile);



        // Both branches assign a fragment, so exactly one non-null fragment is added here.
        addFragment(R.id.container, improveListFragment);

    }

    @Override
    protected com.pellatia.library.base.BaseMvpPresenter createPresenter() {
        return null;
    }



    @Override
    protected TopLayout topLayout() {
        return baseTopLayout;
    }
}
