/*
 * Binds AccountCompleteInfoActivity's nine view fields from its layout. It routes clicks on the
 * four section entries and on the complete-info button to the activity's onViewClicked, which
 * tells them apart by view id. The top bar, the two hint texts and the state tip are only looked
 * up. The five clickable views are also remembered in view fields so unbind can remove their
 * listeners. ButterKnife.bind(this) in the activity's onCreate creates this binding, with the
 * decor view as root; after unbind every bound field on the activity is null.
 */
package com.pellatia.lanbedor.account.ui.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;

/**
 * @desc 完善资料
 */

public class AccountCompleteInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    private AccountCompleteInfoActivity target;

    private View view7f0c02ac;
    private View view7f0c02d5;
    private View view7f0c02fc;
    private View view7f0c02e4;
    private View view7f0c0066;

    @UiThread
    public AccountCompleteInfoActivity_ViewBinding(AccountCompleteInfoActivity target) {
        // Delegates with the decor view, the same root that ButterKnife.bind(Activity) searches.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountCompleteInfoActivity_ViewBinding(final AccountCompleteInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or of the wrong class, so the activity never
        // sees a null view once binding succeeds.
        target.mCompleteTop = Utils.findRequiredViewAsType(source, R.id.complete_top, "field 'mCompleteTop'", TopLayout.class);
        target.mTv1BasicInfo = Utils.findRequiredViewAsType(source, R.id.tv1_basic_info, "field 'mTv1BasicInfo'", TextView.class);
        target.mTv2BasicInfo = Utils.findRequiredViewAsType(source, R.id.tv2_basic_info, "field 'mTv2BasicInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_basic_info, "field 'mTvBasicInfo' and method 'onViewClicked'");
        target.mTvBasicInfo = Utils.castView(view, R.id.tv_basic_info, "field 'mTvBasicInfo'", TextView.class);
        view7f0c02ac = view;
        // The same handler serves all five clickable views. The listener passes the clicked view
        // through so onViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_license_info, "field 'mTvLicenseInfo' and method 'onViewClicked'");
        target.mTvLicenseInfo = Utils.castView(view, R.id.tv_license_info, "field 'mTvLicenseInfo'", TextView.class);
        view7f0c02d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vehicle_info, "field 'mTvVehicleInfo' and method 'onViewClicked'");
        target.mTvVehicleInfo = Utils.castView(view, R.id.tv_vehicle_info, "field 'mTvVehicleInfo'", TextView.class);
        view7f0c02fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_other_info, "field 'mTvOtherInfo' and method 'onViewClicked'");
        target.mTvOtherInfo = Utils.castView(view, R.id.tv_other_info, "field 'mTvOtherInfo'", TextView.class);
        view7f0c02e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_complete_info, "field 'mBtCompleteInfo' and method 'onViewClicked'");
        target.mBtCompleteInfo = Utils.castView(view, R.id.bt_complete_info, "field 'mBtCompleteInfo'", Button.class);
        view7f0c0066 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mStateTip has no click binding, so no view field is kept for it.
        target.mStateTip = Utils.findRequiredViewAsType(source, R.id.state_tip, "field 'mStateTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountCompleteInfoActivity target = this.target;
        // Guards against unbinding twice, since the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCompleteTop = null;
        target.mTv1BasicInfo = null;
        target.mTv2BasicInfo = null;
        target.mTvBasicInfo = null;
        target.mTvLicenseInfo = null;
        target.mTvVehicleInfo = null;
        target.mTvOtherInfo = null;
        target.mBtCompleteInfo = null;
        target.mStateTip = null;

        // Only the five views that received listeners need this step. Clearing the listeners
        // breaks the link from those views back to the activity captured by the listener closures.
        view7f0c02ac.setOnClickListener(null);
        view7f0c02ac = null;
        view7f0c02d5.setOnClickListener(null);
        view7f0c02d5 = null;
        view7f0c02fc.setOnClickListener(null);
        view7f0c02fc = null;
        view7f0c02e4.setOnClickListener(null);
        view7f0c02e4 = null;
        view7f0c0066.setOnClickListener(null);
        view7f0c0066 = null;
    }
}
