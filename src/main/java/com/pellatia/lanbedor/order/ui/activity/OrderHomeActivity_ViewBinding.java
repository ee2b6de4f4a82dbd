/*
 * Binds views of the home activity's layout to the activity's fields by id, and sends clicks on
 * eight of them to the activity's single onClick through ButterKnife's debouncing listener. The
 * constructor looks every view up under one root view, and a required lookup throws if the id is
 * absent or the view has the wrong type. Each clickable view is also kept in a private field so
 * unbind can detach its listener. Unbind nulls the activity's fields and those views, and it may
 * run only once, because a second call throws.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.StatusLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.widget.IMNewMessageView;
import com.pellatia.lanbedor.order.widget.OrderNoScrollViewPager;
import com.pellatia.lanbedor.order.widget.OrderWorkStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderHomeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null means the bindings are already cleared.
     */
    private OrderHomeActivity target;

    /**
     * These eight fields hold the views that got click listeners, kept only so unbind can remove
     * those listeners.
     */
    private View viewBbf;
    private View view69e;
    private View viewE9c;
    private View view7d5;
    private View viewEf2;
    private View viewCd2;
    private View view0a1;
    private View view7df;

    @UiThread
    public OrderHomeActivity_ViewBinding(OrderHomeActivity target) {
        // Uses the window's decor view as the lookup root, so the activity must already have set
        // its content view or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderHomeActivity_ViewBinding(final OrderHomeActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs both a field assignment and a listener,
        // since the raw View is needed for setOnClickListener.
        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", OrderNoScrollViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mIndicator'", MagicIndicator.class);
        // The description names both the field and the method, and it only shows up in the
        // exception message when the lookup fails.
        view = Utils.findRequiredView(source, R.id.tv_start_work, "field 'workTv' and method 'onClick'");
        target.workTv = Utils.castView(view, R.id.tv_start_work, "field 'workTv'", OrderWorkStateView.class);
        viewBbf = view;
        // The debouncing listener drops repeated clicks that come in quick succession before it
        // calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners forward the clicked view to the same onClick, so that one
                // handler can tell them apart by the view it gets.
                target.onClick(p0);
            }
        });
        target.stateTip = Utils.findRequiredViewAsType(source, R.id.state_tip, "field 'stateTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_state_tip, "field 'layoutStateTip' and method 'onClick'");
        // No cast here, since layoutStateTip is bound as a plain View.
        target.layoutStateTip = view;
        view69e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_left, "field 'ivDeleteTipLeft' and method 'onClick'");
        target.ivDeleteTipLeft = Utils.castView(view, R.id.iv_delete_left, "field 'ivDeleteTipLeft'", ImageView.class);
        viewE9c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_right, "field 'ivDeleteTipRight' and method 'onClick'");
        target.ivDeleteTipRight = Utils.castView(view, R.id.iv_delete_right, "field 'ivDeleteTipRight'", ImageView.class);
        view7d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.barNext = Utils.findRequiredViewAsType(source, R.id.notification_bar_next, "field 'barNext'", ImageView.class);
        target.llStartWork = Utils.findRequiredViewAsType(source, R.id.ll_start_work, "field 'llStartWork'", LinearLayout.class);
        // Bound as a plain View with no listener.
        target.travelDetailMask = Utils.findRequiredView(source, R.id.travel_mask, "field 'travelDetailMask'");
        view = Utils.findRequiredView(source, R.id.tv_publish_line, "field 'tvPublishLine' and method 'onClick'");
        target.tvPublishLine = Utils.castView(view, R.id.tv_publish_line, "field 'tvPublishLine'", TextView.class);
        viewEf2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.im_new_message = Utils.findRequiredViewAsType(source, R.id.im_new_message, "field 'im_new_message'", IMNewMessageView.class);
        target.message_view = Utils.findRequiredView(source, R.id.message_view, "field 'message_view'");
        view = Utils.findRequiredView(source, R.id.tip_old, "field 'tip_old' and method 'onClick'");
        target.tip_old = Utils.castView(view, R.id.tip_old, "field 'tip_old'", TextView.class);
        viewCd2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
        // personal_center and message only get click handlers and no activity field, so only the
        // listener fields keep hold of them.
        view = Utils.findRequiredView(source, R.id.personal_center, "method 'onClick'");
        view0a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message, "method 'onClick'");
        view7df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderHomeActivity target = this.target;
        // A second unbind fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before any other step, so even a partly finished unbind marks the
        // binding as used.
        this.target = null;

        // Dropping these references stops the activity from holding its views once the bindings
        // are cleared.
        target.mViewPager = null;
        target.mIndicator = null;
        target.workTv = null;
        target.stateTip = null;
        target.layoutStateTip = null;
        target.ivDeleteTipLeft = null;
        target.ivDeleteTipRight = null;
        target.barNext = null;
        target.llStartWork = null;
        target.travelDetailMask = null;
        target.tvPublishLine = null;
        target.im_new_message = null;
        target.message_view = null;
        target.tip_old = null;
        target.statusLayout = null;

        // The listeners capture the activity, so they are removed to keep the views from keeping
        // it reachable.
        viewBbf.setOnClickListener(null);
        viewBbf = null;
        view69e.setOnClickListener(null);
        view69e = null;
        viewE9c.setOnClickListener(null);
        viewE9c = null;
        view7d5.setOnClickListener(null);
        view7d5 = null;
        viewEf2.setOnClickListener(null);
        viewEf2 = null;
        viewCd2.setOnClickListener(null);
        viewCd2 = null;
        view0a1.setOnClickListener(null);
        view0a1 = null;
        view7df.setOnClickListener(null);
        view7df = null;
    }
}
