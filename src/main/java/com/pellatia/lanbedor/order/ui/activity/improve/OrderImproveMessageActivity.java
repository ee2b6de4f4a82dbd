/*
 * Shows the message centre screen: once initWidget runs, the bound top bar gets a back button and
 * the "消息中心" title, and a new OrderMessageFragment is added to the container view.
 */
package com.pellatia.lanbedor.order.ui.activity.improve;

import butterknife.BindView;

import com.pellatia.library.base.BaseMvpImproveActivity;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.ui.fragment.OrderMessageFragment;

/**
 * description: 消息中心
 */
public class OrderImproveMessageActivity extends BaseMvpImproveActivity {

    @BindView(R2.id.base_toplayout)
    TopLayout mBaseTopLayout;

    @Override
    protected int getContentView() {
        return R.layout.order_activity_improve_base;
    }

    /**
     * The bound top bar is not handed back here; initWidget sets up mBaseTopLayout directly
     * instead.
     */
    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mBaseTopLayout.setShowBack(true);
        mBaseTopLayout.setTitleText("消息中心");

        OrderMessageFragment orderMessageFragment = new OrderMessageFragment();
        addFragment(R.id.container, orderMessageFragment);
    }

}
