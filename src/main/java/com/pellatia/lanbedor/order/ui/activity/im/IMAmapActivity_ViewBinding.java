/*
 * Wires IMAmapActivity's layout. Twelve activity fields are filled from views found by id, and six
 * views get listeners: five forward clicks to onClick and the search box forwards text changes to
 * onTextChanged. The views with listeners are kept here so unbind can remove each listener from
 * the same view, including the exact watcher instance, after nulling the fields. A missing id or
 * wrong view type throws during construction, and a second unbind throws IllegalStateException.
 */
package com.pellatia.lanbedor.order.ui.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pellatia.lanbedor.order.R;

/**
 * Binds IMAmapActivity's views and listeners by id (written in the style of the butterknife-generated
 * bindings; no annotation processor runs).
 */
public class IMAmapActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the unbind guard depends on it.
     */
    private IMAmapActivity target;

    private View ivBackView;
    /**
     * The search box gets only a text watcher and no click listener, so unbind removes the watcher
     * and never calls setOnClickListener on this view.
     */
    private View editSearchView;
    private View ivMovecenterView;
    private View tvSearchView;
    private View tvSendView;
    private View ivFinishView;
    /**
     * Stored so the identical instance can be passed to removeTextChangedListener.
     */
    private TextWatcher editSearchTextWatcher;

    @UiThread
    public IMAmapActivity_ViewBinding(IMAmapActivity target) {
        // Searches under the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IMAmapActivity_ViewBinding(final IMAmapActivity target, View source) {
        this.target = target;

        View view;
        // Layout containers are bound without listeners, so no separate reference is kept for
        // them.
        target.llMap = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", LinearLayout.class);
        target.ivPin = Utils.findRequiredViewAsType(source, R.id.iv_pin, "field 'ivPin'", ImageView.class);
        target.rlMapMsg = Utils.findRequiredViewAsType(source, R.id.rl_map_msg, "field 'rlMapMsg'", RelativeLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Every click handler here calls the same onClick, which must branch on the view's id. The
        // debouncing listener drops a click that arrives before the previous click's re-enable
        // post runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onTextChanged'");
        target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
        editSearchView = view;
        // Only onTextChanged is forwarded, with its arguments unchanged; the before and after
        // callbacks are empty.
        editSearchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(editSearchTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_movecenter, "field 'ivMoveCenter' and method 'onClick'");
        target.ivMoveCenter = Utils.castView(view, R.id.iv_movecenter, "field 'ivMoveCenter'", ImageView.class);
        ivMovecenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlMessageMap = Utils.findRequiredViewAsType(source, R.id.rl_message_map, "field 'rlMessageMap'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        // Cast to ImageView, so the layout must declare an ImageView or a subclass under this id,
        // or construction throws.
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", ImageView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both lists are bound as ListView, and the cast fails during construction if the layout
        // declares another type under either id.
        target.recyclerMap = Utils.findRequiredViewAsType(source, R.id.recycler_map, "field 'recyclerMap'", ListView.class);
        target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", ListView.class);
        // Bound for its click only, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
        ivFinishView = view;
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
        IMAmapActivity target = this.target;
        // A second call throws before touching the view references, which are already null by
        // then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a later call trips the guard even if a step below
        // fails.
        this.target = null;

        target.llMap = null;
        target.ivPin = null;
        target.rlMapMsg = null;
        target.llSearch = null;
        target.ivBack = null;
        target.editSearch = null;
        target.ivMoveCenter = null;
        target.rlMessageMap = null;
        target.tvSearch = null;
        target.tvSend = null;
        target.recyclerMap = null;
        target.lvSearch = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ((TextView) editSearchView).removeTextChangedListener(editSearchTextWatcher);
        editSearchTextWatcher = null;
        editSearchView = null;
        ivMovecenterView.setOnClickListener(null);
        ivMovecenterView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        ivFinishView.setOnClickListener(null);
        ivFinishView = null;
    }
}
