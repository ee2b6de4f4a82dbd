/*
 * Connects AccountBasicInfoActivity to its layout. The constructor looks up the top bar, the head,
 * front and back photo views, the two ID-card result texts and the upload button in the given root
 * view. It casts each one to its field type and stores it on the activity. The three photo views
 * and the upload button also get a debouncing click listener that forwards to the activity's
 * onViewClicked. Each of those four views is kept in its own view field so unbind can detach its
 * listener; unbind clears the activity fields and the listeners and may run only once.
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
import com.pellatia.lanbedor.account.widget.AccountProgressImageView;
import com.pellatia.lanbedor.account.widget.NiceImageView;

/**
 * @desc 基本信息
 */

public class AccountBasicInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; after that it is null, which is how the guard in unbind tells that the
     * bindings were already cleared.
     */
    private AccountBasicInfoActivity target;

    private View view7f0c0125;
    private View view7f0c0123;
    private View view7f0c011f;
    private View view7f0c0068;

    @UiThread
    public AccountBasicInfoActivity_ViewBinding(AccountBasicInfoActivity target) {
        // Uses the window's decor view as the search root, so every id below must be present
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountBasicInfoActivity_ViewBinding(final AccountBasicInfoActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw if the id is absent or the view has another type, and the
        // message names the field. A layout change therefore fails here, not later as a null
        // field.
        target.mTlBasicTop = Utils.findRequiredViewAsType(source, R.id.tl_basic_top, "field 'mTlBasicTop'", TopLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_head_photo, "field 'mIvHeadPhoto' and method 'onViewClicked'");
        target.mIvHeadPhoto = Utils.castView(view, R.id.iv_head_photo, "field 'mIvHeadPhoto'", AccountProgressImageView.class);
        view7f0c0125 = view;
        // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double
        // tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_frontside_photo, "field 'mIvFrontsidePhoto' and method 'onViewClicked'");
        target.mIvFrontsidePhoto = Utils.castView(view, R.id.iv_frontside_photo, "field 'mIvFrontsidePhoto'", NiceImageView.class);
        view7f0c0123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_backside_photo, "field 'mIvBacksidePhoto' and method 'onViewClicked'");
        target.mIvBacksidePhoto = Utils.castView(view, R.id.iv_backside_photo, "field 'mIvBacksidePhoto'", NiceImageView.class);
        view7f0c011f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTvIdcardResultUser = Utils.findRequiredViewAsType(source, R.id.tv_idcard_result_user, "field 'mTvIdcardResultUser'", TextView.class);
        target.mTvIdcardResultNum = Utils.findRequiredViewAsType(source, R.id.tv_idcard_result_num, "field 'mTvIdcardResultNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_upload_basic, "field 'mBtUploadBasic' and method 'onViewClicked'");
        target.mBtUploadBasic = Utils.castView(view, R.id.bt_upload_basic, "field 'mBtUploadBasic'", Button.class);
        view7f0c0068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountBasicInfoActivity target = this.target;
        // A second unbind call fails fast instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlBasicTop = null;
        target.mIvHeadPhoto = null;
        target.mIvFrontsidePhoto = null;
        target.mIvBacksidePhoto = null;
        target.mTvIdcardResultUser = null;
        target.mTvIdcardResultNum = null;
        target.mBtUploadBasic = null;

        // Listeners are detached, not just the references dropped, because the anonymous listeners
        // capture target and would otherwise keep the activity reachable from its views.
        view7f0c0125.setOnClickListener(null);
        view7f0c0125 = null;
        view7f0c0123.setOnClickListener(null);
        view7f0c0123 = null;
        view7f0c011f.setOnClickListener(null);
        view7f0c011f = null;
        view7f0c0068.setOnClickListener(null);
        view7f0c0068 = null;
    }
}
