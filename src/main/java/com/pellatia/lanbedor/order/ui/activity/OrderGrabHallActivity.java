/*
 * Hosts the order pool screen: startActivity launches this activity, onCreate inflates its layout,
 * and initView puts a new OrderPoolFragment into the content container. Both topLayout and
 * createPresenter return null, so this class supplies neither a title bar nor a presenter to its
 * base.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.presenter.OrderPoolPresenter;
import com.pellatia.lanbedor.order.ui.fragment.OrderPoolFragment;

/**
 * 入口:抢单
 */
public class OrderGrabHallActivity extends BaseMvpActivity {


    public static void startActivity(Context context){
        Intent intent = new Intent(context, OrderGrabHallActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @Override
    protected OrderPoolPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView runs, because the fragment transaction looks up
        // content_container in it.
        setContentView(R.layout.activity_order_grab);
        initView();
    }

    private void initView(){
        OrderPoolFragment orderHallFragment = OrderPoolFragment.newInstance();
        // Replace removes whatever the container already holds, so each run of onCreate leaves one
        // pool fragment in it.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_container, orderHallFragment).commit();
    }
}
