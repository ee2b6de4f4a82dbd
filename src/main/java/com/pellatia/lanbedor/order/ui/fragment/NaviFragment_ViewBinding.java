/*
 * Looks up NaviFragment's views in the inflated layout by id and stores ten of them in the
 * fragment's fields. It also sends clicks on eight views to the fragment's single onClick(View),
 * which receives the clicked view. The constructor does all the binding at once. unbind undoes it
 * exactly once: it clears the fragment's fields, then removes each click listener through the
 * views kept in this class's private fields.
 */
package com.pellatia.lanbedor.order.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pellatia.lanbedor.order.R;

/**
 * Binds NaviFragment's views and listeners by id (written in the style of the butterknife-generated
 * bindings; no annotation processor runs).
 */
public class NaviFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It becomes null once unbind has run, and that null is how a second
     * unbind call is detected.
     */
    private NaviFragment target;

    /**
     * Views that got a click listener, kept so unbind can remove each one. Views bound only to a
     * fragment field need no entry here.
     */
    private View orderMsgInfoTvView;
    private View fullViewView;
    private View exitTvView;
    private View selectNaviTvView;
    private View plusZoomView;
    private View downZoomView;
    private View reportIvView;
    private View switchNviContainerView;

    /**
     * Must run on the UI thread after the layout holding every id below is inflated. Each lookup
     * is required and throws, naming the field or method, when its view is absent or has another
     * type.
     */
    @UiThread
    public NaviFragment_ViewBinding(final NaviFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used only in that error message. It names both the field and
        // the onClick binding, so a missing id points at both.
        view = Utils.findRequiredView(source, R.id.order_msg_info_tv, "field 'orderMsgInfoTv' and method 'onClick'");
        target.orderMsgInfoTv = Utils.castView(view, R.id.order_msg_info_tv, "field 'orderMsgInfoTv'", TextView.class);
        orderMsgInfoTvView = view;
        // DebouncingOnClickListener drops further clicks, on this or any other debounced view,
        // until it re-enables itself on a later main-thread turn. A fast double tap therefore
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.setting_ui_container = Utils.findRequiredViewAsType(source, R.id.setting_ui_container, "field 'setting_ui_container'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.full_view, "field 'full_view' and method 'onClick'");
        target.full_view = Utils.castView(view, R.id.full_view, "field 'full_view'", ImageView.class);
        fullViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_tv, "field 'exit_tv' and method 'onClick'");
        target.exit_tv = Utils.castView(view, R.id.exit_tv, "field 'exit_tv'", TextView.class);
        exitTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.zoom_container = Utils.findRequiredViewAsType(source, R.id.zoom_container, "field 'zoom_container'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.select_navi_tv, "field 'select_navi_tv' and method 'onClick'");
        target.select_navi_tv = Utils.castView(view, R.id.select_navi_tv, "field 'select_navi_tv'", TextView.class);
        selectNaviTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.switch_nvi_tv = Utils.findRequiredViewAsType(source, R.id.switch_nvi_tv, "field 'switch_nvi_tv'", TextView.class);
        // Id plus_zoom feeds field plus_zoom_tv, and down_zoom feeds down_zoom_tv. The id and
        // field names differ, so search by id when changing the layout.
        view = Utils.findRequiredView(source, R.id.plus_zoom, "field 'plus_zoom_tv' and method 'onClick'");
        target.plus_zoom_tv = Utils.castView(view, R.id.plus_zoom, "field 'plus_zoom_tv'", TextView.class);
        plusZoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.down_zoom, "field 'down_zoom_tv' and method 'onClick'");
        target.down_zoom_tv = Utils.castView(view, R.id.down_zoom, "field 'down_zoom_tv'", TextView.class);
        downZoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_iv, "field 'report_iv' and method 'onClick'");
        target.report_iv = Utils.castView(view, R.id.report_iv, "field 'report_iv'", ImageView.class);
        reportIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // switch_nvi_container has no fragment field; it is looked up only to receive clicks.
        // switch_nvi_tv was bound as a field without a listener above.
        view = Utils.findRequiredView(source, R.id.switch_nvi_container, "method 'onClick'");
        switchNviContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * A subclass overriding unbind must call this one so the fields and listeners are still
     * released.
     */
    @Override
    @CallSuper
    public void unbind() {
        NaviFragment target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so this binding no longer holds the fragment and any later
        // unbind call hits the check above.
        this.target = null;

        // Nulling the fragment's view fields lets the view tree be collected while the fragment
        // object lives on. Any late access fails with a NullPointerException.
        target.orderMsgInfoTv = null;
        target.setting_ui_container = null;
        target.full_view = null;
        target.exit_tv = null;
        target.zoom_container = null;
        target.select_navi_tv = null;
        target.switch_nvi_tv = null;
        target.plus_zoom_tv = null;
        target.down_zoom_tv = null;
        target.report_iv = null;

        // Each anonymous listener holds the fragment, so the listeners are removed before the view
        // references are dropped.
        orderMsgInfoTvView.setOnClickListener(null);
        orderMsgInfoTvView = null;
        fullViewView.setOnClickListener(null);
        fullViewView = null;
        exitTvView.setOnClickListener(null);
        exitTvView = null;
        selectNaviTvView.setOnClickListener(null);
        selectNaviTvView = null;
        plusZoomView.setOnClickListener(null);
        plusZoomView = null;
        downZoomView.setOnClickListener(null);
        downZoomView = null;
        reportIvView.setOnClickListener(null);
        reportIvView = null;
        switchNviContainerView.setOnClickListener(null);
        switchNviContainerView = null;
    }
}
