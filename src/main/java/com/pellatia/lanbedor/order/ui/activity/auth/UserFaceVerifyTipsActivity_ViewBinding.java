/*
 * Connects UserFaceVerifyTipsActivity to its layout. The constructor finds the top bar, start
 * button and name label in a root view, stores them in the activity's fields, and wires the start
 * button to onViewClicked through a debouncing click listener. unbind reverses this by clearing
 * the fields and the listener; a second unbind throws because target is already null.
 */
package com.pellatia.lanbedor.order.ui.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;

public class UserFaceVerifyTipsActivity_ViewBinding implements Unbinder {
    private UserFaceVerifyTipsActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View startScanView;

    @UiThread
    public UserFaceVerifyTipsActivity_ViewBinding(UserFaceVerifyTipsActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserFaceVerifyTipsActivity_ViewBinding(final UserFaceVerifyTipsActivity target, View source) {
        this.target = target;

        target.mTlFacetipTop = Utils.findRequiredViewAsType(source, R.id.tl_facetip_top, "field 'mTlFacetipTop'", TopLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_start_scan, "field 'mTvStartScan' and method 'onViewClicked'");
        target.mTvStartScan = Utils.castView(view, R.id.tv_start_scan, "field 'mTvStartScan'", TextView.class);
        startScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mUName = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mUName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserFaceVerifyTipsActivity target = this.target;
        // A null target marks the bindings as already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlFacetipTop = null;
        target.mTvStartScan = null;
        target.mUName = null;

        startScanView.setOnClickListener(null);
        startScanView = null;
    }
}
