/*
 * Performs the ButterKnife binding for OrderBusCarDetailActivity. The constructor finds each
 * annotated view in the root and casts it into the activity's field. It also attaches click
 * listeners to the publish button and the recenter icon; both forward to the activity's onClick,
 * which tells the two views apart by id. unbind sets every field back to null and detaches those
 * two listeners.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;

public class OrderBusCarDetailActivity_ViewBinding implements Unbinder {
    private OrderBusCarDetailActivity target;

    /**
     * These are held separately so unbind can still remove the listeners after the activity's
     * fields have been cleared.
     */
    private View tvPublishlineView;
    private View ivMovecenterView;

    @UiThread
    public OrderBusCarDetailActivity_ViewBinding(OrderBusCarDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderBusCarDetailActivity_ViewBinding(final OrderBusCarDetailActivity target, View source) {
        this.target = target;

        target.orderMapLayout = Utils.findRequiredViewAsType(source, R.id.order_map_layout, "field 'orderMapLayout'", FrameLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.toplayout, "field 'topLayout'", TopLayout.class);
        target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tvStartLocation'", TextView.class);
        target.tvEndLocation = Utils.findRequiredViewAsType(source, R.id.tv_end_location, "field 'tvEndLocation'", TextView.class);
        // Uses findRequiredView and then castView, rather than a single call, because the raw view
        // is also needed to attach the listener.
        View view = Utils.findRequiredView(source, R.id.tv_publishline, "field 'tvPublishline' and method 'onClick'");
        target.tvPublishline = Utils.castView(view, R.id.tv_publishline, "field 'tvPublishline'", TextView.class);
        tvPublishlineView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run the
        // re-enable it posts after a click, so a rapid double tap is handled only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSeatPrice = Utils.findRequiredViewAsType(source, R.id.tv_seat_price, "field 'tvSeatPrice'", TextView.class);
        target.tvLineTime = Utils.findRequiredViewAsType(source, R.id.tv_line_time, "field 'tvLineTime'", TextView.class);
        target.tvLineNum = Utils.findRequiredViewAsType(source, R.id.tv_seat_num, "field 'tvLineNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_movecenter, "field 'ivMovecenter' and method 'onClick'");
        target.ivMovecenter = Utils.castView(view, R.id.iv_movecenter, "field 'ivMovecenter'", ImageView.class);
        ivMovecenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSeatTip = Utils.findRequiredViewAsType(source, R.id.tv_seat_tip, "field 'tvSeatTip'", TextView.class);
        target.llConfirmMessage = Utils.findRequiredViewAsType(source, R.id.ll_confirm_message, "field 'llConfirmMessage'", LinearLayout.class);
        target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderBusCarDetailActivity target = this.target;
        // Guards against a second unbind, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderMapLayout = null;
        target.topLayout = null;
        target.tvStartLocation = null;
        target.tvEndLocation = null;
        target.tvPublishline = null;
        target.tvSeatPrice = null;
        target.tvLineTime = null;
        target.tvLineNum = null;
        target.ivMovecenter = null;
        target.tvSeatTip = null;
        target.llConfirmMessage = null;
        target.rootview = null;

        // Removing the listeners drops their captured reference to the activity.
        tvPublishlineView.setOnClickListener(null);
        tvPublishlineView = null;
        ivMovecenterView.setOnClickListener(null);
        ivMovecenterView = null;
    }
}
