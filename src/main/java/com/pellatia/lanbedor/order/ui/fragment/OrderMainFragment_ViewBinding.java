/*
 * Looks up OrderMainFragment's views in the inflated layout by id and stores twelve of them in the
 * fragment's fields, among them the view pager, the refresh layout and the performance texts. It
 * sends clicks on nine views to the fragment's single onClick(View). Only fragment_order_grab is
 * both a field and a click target; the other eight clickable views are looked up just for their
 * listeners. The constructor binds everything at once, and unbind reverses it once. A later unbind
 * call throws.
 */
package com.pellatia.lanbedor.order.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.widget.OrderNoScrollViewPager;

/**
 * Binds OrderMainFragment's views and listeners by id (written in the style of the butterknife-generated
 * bindings; no annotation processor runs).
 */
public class OrderMainFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. unbind sets it to null, which makes a repeated unbind call fail.
     */
    private OrderMainFragment target;

    /**
     * One entry per view with a click listener, kept only so unbind can detach the listener.
     * Field-only views such as refreshLayout are not kept here.
     */
    private View fragmentOrderGrabView;
    private View fragmentOrderRemapView;
    private View fragmentTodayOrderView;
    private View mainIncomeLayoutView;
    private View fragmentOrderView;
    private View fragmentWalletView;
    private View llOrderSettingView;
    private View llPerformanceLayoutView;
    private View llTodayPerformanceView;

    /**
     * Call on the UI thread with the root of the inflated layout. Every lookup is required: a
     * missing id, or a view of another class than the one given, throws an exception that quotes
     * the description string.
     */
    @UiThread
    public OrderMainFragment_ViewBinding(final OrderMainFragment target, View source) {
        this.target = target;

        View view;
        // The pager is cast to OrderNoScrollViewPager, so the layout must declare that class for
        // vp_order_main, not a plain ViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_order_main, "field 'mViewPager'", OrderNoScrollViewPager.class);
        target.mOrderLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_tiles, "field 'mOrderLinearLayout'", LinearLayout.class);
        // findRequiredView then castView is used when the same view needs both a field and a
        // listener. One lookup serves both.
        view = Utils.findRequiredView(source, R.id.fragment_order_grab, "field 'fragment_order_grab' and method 'onClick'");
        target.fragment_order_grab = Utils.castView(view, R.id.fragment_order_grab, "field 'fragment_order_grab'", LinearLayout.class);
        fragmentOrderGrabView = view;
        // Every listener forwards to the same onClick. Debouncing drops taps that arrive before it
        // re-enables itself on a later main-thread turn, across all debounced views at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field names differ from the ids here and below, for example tv_online_time feeds
        // onlineTime. Match by id when renaming layout entries.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.resetBtn = Utils.findRequiredViewAsType(source, R.id.resetBtn, "field 'resetBtn'", LinearLayout.class);
        target.onlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'onlineTime'", TextView.class);
        target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'tvDayNum'", TextView.class);
        target.tvDayIncome = Utils.findRequiredViewAsType(source, R.id.tv_day_income, "field 'tvDayIncome'", TextView.class);
        target.todayPerformance = Utils.findRequiredViewAsType(source, R.id.tv_today_performance, "field 'todayPerformance'", TextView.class);
        target.allPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance_all, "field 'allPerformance'", TextView.class);
        // The clickable views from here on have no field in the fragment. Removing one from the
        // layout still breaks binding because the lookup is required.
        view = Utils.findRequiredView(source, R.id.fragment_order_remap, "method 'onClick'");
        fragmentOrderRemapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_today_order, "method 'onClick'");
        fragmentTodayOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_income_layout, "method 'onClick'");
        mainIncomeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_order, "method 'onClick'");
        fragmentOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_wallet, "method 'onClick'");
        fragmentWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order_setting, "method 'onClick'");
        llOrderSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_performance_layout, "method 'onClick'");
        llPerformanceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_today_performance, "method 'onClick'");
        llTodayPerformanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this one, or fields and listeners stay bound.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderMainFragment target = this.target;
        // Guards against a double unbind; the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twelve fields set in the constructor are nulled so the fragment stops holding the
        // view tree after its views are destroyed.
        target.mViewPager = null;
        target.mOrderLinearLayout = null;
        target.fragment_order_grab = null;
        target.refreshLayout = null;
        target.appBarLayout = null;
        target.rlTitle = null;
        target.resetBtn = null;
        target.onlineTime = null;
        target.tvDayNum = null;
        target.tvDayIncome = null;
        target.todayPerformance = null;
        target.allPerformance = null;

        // Listeners are cleared through the kept views because each listener keeps a reference to
        // the fragment. Then the view references themselves are dropped.
        fragmentOrderGrabView.setOnClickListener(null);
        fragmentOrderGrabView = null;
        fragmentOrderRemapView.setOnClickListener(null);
        fragmentOrderRemapView = null;
        fragmentTodayOrderView.setOnClickListener(null);
        fragmentTodayOrderView = null;
        mainIncomeLayoutView.setOnClickListener(null);
        mainIncomeLayoutView = null;
        fragmentOrderView.setOnClickListener(null);
        fragmentOrderView = null;
        fragmentWalletView.setOnClickListener(null);
        fragmentWalletView = null;
        llOrderSettingView.setOnClickListener(null);
        llOrderSettingView = null;
        llPerformanceLayoutView.setOnClickListener(null);
        llPerformanceLayoutView = null;
        llTodayPerformanceView.setOnClickListener(null);
        llTodayPerformanceView = null;
    }
}
