/*
 * Fills MessageNotifyFragment's annotated view fields from its inflated layout, and routes
 * txt_unread clicks to onClick through a debouncing listener. unbind nulls those fields and
 * removes the listener; a second call throws IllegalStateException.
 */
package com.pellatia.lanbedor.order.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.lanbedor.order.R;

public class MessageNotifyFragment_ViewBinding implements Unbinder {
  private MessageNotifyFragment target;

  private View txtUnreadView;

  @UiThread
  public MessageNotifyFragment_ViewBinding(final MessageNotifyFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its view id is missing from the layout or has the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.balance_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", NetworkLayout.class);
    target.mMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'mMessageList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_unread, "field 'txt_unread' and method 'onClick'");
    target.txt_unread = Utils.castView(view, R.id.txt_unread, "field 'txt_unread'", TextView.class);
    // Kept so that unbind can remove the click listener after the fragment's field is cleared.
    txtUnreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNotifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so that a repeated unbind hits the check above.
    this.target = null;

    target.refreshLayout = null;
    target.layoutNoData = null;
    target.mMessageList = null;
    target.txt_unread = null;

    txtUnreadView.setOnClickListener(null);
    txtUnreadView = null;
  }
}
