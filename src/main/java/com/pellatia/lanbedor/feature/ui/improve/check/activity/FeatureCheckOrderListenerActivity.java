/*
 * Hosts the pre-order check screen. It shows an OrderCheckingFragment in the content container and
 * registers itself as that fragment's completion listener. When the run ends with at least one
 * failed item, it swaps in an OrderCheckCompleteFragment that lists those failures. The failure
 * list travels from the checking fragment to the complete fragment as a serializable bundle
 * argument.
 */
package com.pellatia.lanbedor.feature.ui.improve.check.activity;

import android.os.Bundle;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.CheckOrderItem;
import com.pellatia.lanbedor.feature.ui.improve.check.fragment.OrderCheckCompleteFragment;
import com.pellatia.lanbedor.feature.ui.improve.check.fragment.OrderCheckingFragment;

import java.util.ArrayList;

/**
 * 接单前检测
 */
public class FeatureCheckOrderListenerActivity extends BaseMvpActivity implements OrderCheckingFragment.OrderCheckStatusListener {

    private OrderCheckingFragment featureCheckingOrderFragment;
    private OrderCheckCompleteFragment orderCheckCompleteFragment;
    private TopLayout topLayout;

    @Override
    protected BaseMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected TopLayout topLayout() {
        return topLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_checklistener);
        initView();
    }

    private void initView() {
        topLayout = (TopLayout) findViewById(R.id.contract_top);
        featureCheckingOrderFragment=new OrderCheckingFragment();
        // Must be set before the fragment's run ends, since the fragment reports completion only
        // through this listener.
        featureCheckingOrderFragment.setOrderCheckStatusListener(this);
        orderCheckCompleteFragment = new OrderCheckCompleteFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_container, featureCheckingOrderFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void checkComplete(ArrayList<CheckOrderItem> failedOrderItems) {
        // With no failures nothing is replaced, so the checking fragment stays on screen showing
        // its finished state.
        if (!failedOrderItems.isEmpty()) {
            Bundle bundle = new Bundle();
            // The key must match the one OrderCheckCompleteFragment reads in initData. ArrayList
            // is Serializable, so the whole list fits in the bundle.
            bundle.putSerializable("FAILED_LIST", failedOrderItems);
            orderCheckCompleteFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fragment_enter_anim, R.anim.fragment_enter_anim, R.anim.fragment_enter_anim, R.anim.fragment_enter_anim)
                    .replace(R.id.content_container, orderCheckCompleteFragment)
                    .commitAllowingStateLoss();
        }
    }
}
