/*
 * Wires FeatureSetMoneyActivity's views to its fields and handlers. The constructor finds the top
 * bar, the money EditText and the OK button under the given root view, and assigns the first two
 * to the activity. Every text change in the money field goes to moneyChanged, and debounced clicks
 * on the OK button go to onClick. The binding keeps the money view, its watcher and the button so
 * that unbind can detach both listeners and clear the activity's fields, and unbind may run only
 * once.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureSetMoneyActivity_ViewBinding implements Unbinder {
  private FeatureSetMoneyActivity target;

  private View etMoneyView;

  private TextWatcher etMoneyTextWatcher;

  private View btnOkView;

  @UiThread
  public FeatureSetMoneyActivity_ViewBinding(FeatureSetMoneyActivity target) {
    // Uses the window's decor view as the search root, so it only works after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureSetMoneyActivity_ViewBinding(final FeatureSetMoneyActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is absent or the view has the wrong type, so a
    // layout without these ids fails here.
    target.top = Utils.findRequiredViewAsType(source, R.id.qrcode_top, "field 'top'", TopLayout.class);
    view = Utils.findRequiredView(source, R.id.et_money, "field 'etMoney' and method 'moneyChanged'");
    target.etMoney = Utils.castView(view, R.id.et_money, "field 'etMoney'", EditText.class);
    etMoneyView = view;
    // Only onTextChanged is forwarded, with its four arguments in the same order; the before and
    // after callbacks are left empty.
    etMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.moneyChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etMoneyTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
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
    FeatureSetMoneyActivity target = this.target;
    // Clearing target first means a second unbind call lands on this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.etMoney = null;

    ((TextView) etMoneyView).removeTextChangedListener(etMoneyTextWatcher);
    etMoneyTextWatcher = null;
    etMoneyView = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
