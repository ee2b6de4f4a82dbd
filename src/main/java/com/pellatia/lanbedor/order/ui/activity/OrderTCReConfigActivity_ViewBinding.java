/*
 * Wires OrderTCReConfigActivity's layout. Eight views are looked up by id and stored in the
 * activity's fields with no listeners. Three further views, which have no field of their own, get
 * click handlers that all forward to orderReConfigClick. Only those three views are kept here, so
 * unbind can detach their listeners after nulling the eight fields. A missing id or wrong view
 * type throws during construction, and a second unbind throws IllegalStateException.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pellatia.lanbedor.order.R;
import com.pellatia.library.widget.TopLayout;

/**
 * Binds OrderTCReConfigActivity's views and listeners by id (written in the style of the butterknife-generated
 * bindings; no annotation processor runs).
 */
public class OrderTCReConfigActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; it serves as the guard against unbinding twice.
     */
    private OrderTCReConfigActivity target;

    /**
     * These references are kept only for unbind, because the activity holds no field for these
     * three views.
     */
    private View tvChangeCityView;
    private View tvModifyView;
    private View llTimeSelectView;

    @UiThread
    public OrderTCReConfigActivity_ViewBinding(OrderTCReConfigActivity target) {
        // Searches from the window's decor view, so setContentView must have run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderTCReConfigActivity_ViewBinding(final OrderTCReConfigActivity target, View source) {
        this.target = target;

        View view;
        target.mBaseTopLayout = Utils.findRequiredViewAsType(source, R.id.base_top_layout, "field 'mBaseTopLayout'", TopLayout.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'mTvCityName'", TextView.class);
        // Bound as CheckBox, so the layout must declare a CheckBox or a subclass under each of
        // these three ids, or construction throws.
        target.mRbRealTime = Utils.findRequiredViewAsType(source, R.id.rb_realtime, "field 'mRbRealTime'", CheckBox.class);
        target.mRbResecover = Utils.findRequiredViewAsType(source, R.id.rb_resecover, "field 'mRbResecover'", CheckBox.class);
        target.mRbCarpool = Utils.findRequiredViewAsType(source, R.id.rb_carpool, "field 'mRbCarpool'", CheckBox.class);
        target.mRgDay = Utils.findRequiredViewAsType(source, R.id.rg_day, "field 'mRgDay'", RadioGroup.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        // All three click views share orderReConfigClick, which has to branch on the clicked
        // view's id. The debouncing listener drops a click that arrives before the previous
        // click's re-enable post runs.
        view = Utils.findRequiredView(source, R.id.tv_change_city, "method 'orderReConfigClick'");
        tvChangeCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.orderReConfigClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify, "method 'orderReConfigClick'");
        tvModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.orderReConfigClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time_select, "method 'orderReConfigClick'");
        llTimeSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.orderReConfigClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderTCReConfigActivity target = this.target;
        // Throws on a second call rather than dereferencing the view references below, which are
        // already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBaseTopLayout = null;
        target.mTvStartTime = null;
        target.mTvCityName = null;
        target.mRbRealTime = null;
        target.mRbResecover = null;
        target.mRbCarpool = null;
        target.mRgDay = null;
        target.mTvEndTime = null;

        // Listeners are detached before the references are dropped; otherwise the views would keep
        // handlers that still reach the activity.
        tvChangeCityView.setOnClickListener(null);
        tvChangeCityView = null;
        tvModifyView.setOnClickListener(null);
        tvModifyView = null;
        llTimeSelectView.setOnClickListener(null);
        llTimeSelectView = null;
    }
}
