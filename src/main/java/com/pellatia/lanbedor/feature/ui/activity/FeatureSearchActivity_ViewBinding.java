/*
 * Connects FeatureSearchActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each required view by id, assigns it to the activity's field and attaches
 * listeners: a TextWatcher that forwards onTextChanged, and click listeners that send three views
 * to the activity's onClick. The views that get listeners are kept so unbind can detach each one
 * and null every field. unbind works once; a second call throws.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.feature.R;

public class FeatureSearchActivity_ViewBinding implements Unbinder {
  private FeatureSearchActivity target;

  private View view2131493073;

  private TextWatcher view2131493073TextWatcher;

  private View view2131493356;

  private View view2131493599;

  private View view2131493206;

  @UiThread
  public FeatureSearchActivity_ViewBinding(FeatureSearchActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureSearchActivity_ViewBinding(final FeatureSearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once with a message naming the field and the method when the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.et_search_content, "field 'et_search_content' and method 'onTextChanged'");
    target.et_search_content = Utils.castView(view, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    view2131493073 = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    view2131493073TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131493073TextWatcher);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    view2131493356 = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClick'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    view2131493599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This field only gets a view; no listener is attached to it.
    target.ll_location_adaptive = Utils.findRequiredViewAsType(source, R.id.ll_location_adaptive, "field 'll_location_adaptive'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_city_select, "field 'll_city_select' and method 'onClick'");
    target.ll_city_select = Utils.castView(view, R.id.ll_city_select, "field 'll_city_select'", LinearLayout.class);
    view2131493206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_city_select = Utils.findRequiredViewAsType(source, R.id.tv_city_select, "field 'tv_city_select'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureSearchActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_content = null;
    target.right_btn = null;
    target.tv_clear = null;
    target.ll_location_adaptive = null;
    target.ll_city_select = null;
    target.tv_city_select = null;
    target.tv_tip = null;

    ((TextView) view2131493073).removeTextChangedListener(view2131493073TextWatcher);
    view2131493073TextWatcher = null;
    view2131493073 = null;
    view2131493356.setOnClickListener(null);
    view2131493356 = null;
    view2131493599.setOnClickListener(null);
    view2131493599 = null;
    view2131493206.setOnClickListener(null);
    view2131493206 = null;
  }
}
