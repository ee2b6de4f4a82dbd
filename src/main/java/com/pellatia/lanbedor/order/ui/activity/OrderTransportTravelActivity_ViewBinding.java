/*
 * Wires OrderTransportTravelActivity's layout. Fourteen of the activity's fields are filled from
 * views found by id, and five views get click handlers that all forward to the activity's onClick.
 * Four of the clickable views also fill a field; the fifth, iv_movecenter, is bound only for its
 * click. The five clickable views are kept here so unbind can detach their listeners after nulling
 * the activity's fields. A missing id or wrong view type throws during construction, and a second
 * unbind throws IllegalStateException.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pellatia.lanbedor.order.R;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.library.widget.slidehelper.SlideView;

/**
 * Binds OrderTransportTravelActivity's views and listeners by id (written in the style of the butterknife-generated
 * bindings; no annotation processor runs).
 */
public class OrderTransportTravelActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check there relies on it.
     */
    private OrderTransportTravelActivity target;

    /**
     * Held only so unbind can remove listeners; the activity's view fields are nulled separately.
     */
    private View ivNaviView;
    private View ivCustomerPhoneView;
    private View paymentCodeView;
    private View waitPatTvView;
    private View ivMovecenterView;

    @UiThread
    public OrderTransportTravelActivity_ViewBinding(OrderTransportTravelActivity target) {
        // Finds views under the window's decor view, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderTransportTravelActivity_ViewBinding(final OrderTransportTravelActivity target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are separate steps because this view needs both a typed field and a
        // click listener on the same instance.
        view = Utils.findRequiredView(source, R.id.iv_navi, "field 'ivNavi' and method 'onClick'");
        target.ivNavi = Utils.castView(view, R.id.iv_navi, "field 'ivNavi'", ImageView.class);
        ivNaviView = view;
        // All five handlers call the same onClick, so the activity has to tell views apart by id.
        // The debouncing listener drops a click that arrives before the previous click's re-enable
        // post runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views are bound without listeners, so no reference to them is kept here.
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
        target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tvStartLocation'", TextView.class);
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
        target.tvSeatPrice = Utils.findRequiredViewAsType(source, R.id.tv_seat_price, "field 'tvSeatPrice'", TextView.class);
        target.tvEndLocation = Utils.findRequiredViewAsType(source, R.id.tv_end_location, "field 'tvEndLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_customer_phone, "field 'ivCustomerPhone' and method 'onClick'");
        target.ivCustomerPhone = Utils.castView(view, R.id.iv_customer_phone, "field 'ivCustomerPhone'", ImageView.class);
        ivCustomerPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as the library SlideView type; a different class under this id fails the cast
        // during construction.
        target.travelSlideview = Utils.findRequiredViewAsType(source, R.id.travel_slideview, "field 'travelSlideview'", SlideView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.tvStartDiff = Utils.findRequiredViewAsType(source, R.id.tv_start_diff, "field 'tvStartDiff'", TextView.class);
        target.tvEndDiff = Utils.findRequiredViewAsType(source, R.id.tv_end_diff, "field 'tvEndDiff'", TextView.class);
        target.tvLineTime = Utils.findRequiredViewAsType(source, R.id.tv_line_time, "field 'tvLineTime'", TextView.class);
        // The field names here keep the underscores of the activity's own fields.
        view = Utils.findRequiredView(source, R.id.payment_code, "field 'payment_code' and method 'onClick'");
        target.payment_code = Utils.castView(view, R.id.payment_code, "field 'payment_code'", TextView.class);
        paymentCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wait_pat_tv, "field 'wait_pat_tv' and method 'onClick'");
        target.wait_pat_tv = Utils.castView(view, R.id.wait_pat_tv, "field 'wait_pat_tv'", TextView.class);
        waitPatTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The activity has no field for this view; it only gets the shared click handler.
        view = Utils.findRequiredView(source, R.id.iv_movecenter, "method 'onClick'");
        ivMovecenterView = view;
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
        OrderTransportTravelActivity target = this.target;
        // Fails fast on a second call, when the view references below are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest so any later unbind trips the guard.
        this.target = null;

        target.ivNavi = null;
        target.topLayout = null;
        target.tvStartLocation = null;
        target.ivUserHead = null;
        target.tvSeatPrice = null;
        target.tvEndLocation = null;
        target.ivCustomerPhone = null;
        target.travelSlideview = null;
        target.tvUserPhone = null;
        target.tvStartDiff = null;
        target.tvEndDiff = null;
        target.tvLineTime = null;
        target.payment_code = null;
        target.wait_pat_tv = null;

        // Each listener is removed before its reference is dropped, so the views stop holding
        // handlers that reach the activity after unbind.
        ivNaviView.setOnClickListener(null);
        ivNaviView = null;
        ivCustomerPhoneView.setOnClickListener(null);
        ivCustomerPhoneView = null;
        paymentCodeView.setOnClickListener(null);
        paymentCodeView = null;
        waitPatTvView.setOnClickListener(null);
        waitPatTvView = null;
        ivMovecenterView.setOnClickListener(null);
        ivMovecenterView = null;
    }
}
