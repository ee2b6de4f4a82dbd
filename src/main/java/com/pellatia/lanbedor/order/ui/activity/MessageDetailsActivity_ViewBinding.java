/*
 * Performs the view binding that ButterKnife.bind runs for MessageDetailsActivity. The constructor
 * looks up each annotated view in the given root and writes it into the activity's package-visible
 * fields, and unbind sets those fields back to null. The activity stores this object as its
 * Unbinder and calls unbind from onDestroy.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
    private MessageDetailsActivity target;

    @UiThread
    public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the layout or the view has a different type.
        target.contractTop = Utils.findRequiredViewAsType(source, R.id.contract_top, "field 'contractTop'", TopLayout.class);
        target.mMessageTitle = Utils.findRequiredViewAsType(source, R.id.message_tv_title, "field 'mMessageTitle'", TextView.class);
        target.mMessageDetails = Utils.findRequiredViewAsType(source, R.id.message_tv_details, "field 'mMessageDetails'", TextView.class);
        target.mMessageDesc = Utils.findRequiredViewAsType(source, R.id.message_tv_desc, "field 'mMessageDesc'", TextView.class);
        target.mMessageTimer = Utils.findRequiredViewAsType(source, R.id.message_tv_timer, "field 'mMessageTimer'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.item_img_event, "field 'image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDetailsActivity target = this.target;
        // A second unbind call stops here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contractTop = null;
        target.mMessageTitle = null;
        target.mMessageDetails = null;
        target.mMessageDesc = null;
        target.mMessageTimer = null;
        target.image = null;
    }
}
