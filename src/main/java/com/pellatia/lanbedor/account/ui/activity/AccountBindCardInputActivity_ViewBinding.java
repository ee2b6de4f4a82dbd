/*
 * Wires an AccountBindCardInputActivity to its layout. The constructor looks up five required
 * views by id and stores them in the activity's fields. It routes clicks on the bind-card view to
 * the activity's onClick and text edits in the card-number field to cardNumberChanged. The two
 * listened-to views and the watcher are kept in fields so unbind can detach exactly those
 * listeners and null every field.
 */
package com.pellatia.lanbedor.account.ui.activity;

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
import com.pellatia.lanbedor.account.R;

public class AccountBindCardInputActivity_ViewBinding implements Unbinder {
  private AccountBindCardInputActivity target;

  private View view7f0c02ad;

  private View view7f0c00ca;

  private TextWatcher view7f0c00caTextWatcher;

  @UiThread
  public AccountBindCardInputActivity_ViewBinding(AccountBindCardInputActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindCardInputActivity_ViewBinding(final AccountBindCardInputActivity target,
      View source) {
    this.target = target;

    View view;
    target.top = Utils.findRequiredViewAsType(source, R.id.bind_card_top, "field 'top'", TopLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvNotSupportBankTips = Utils.findRequiredViewAsType(source, R.id.tv_not_support_bank_tips, "field 'tvNotSupportBankTips'", TextView.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error; castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_bind_card, "field 'tvBindCard' and method 'onClick'");
    target.tvBindCard = Utils.castView(view, R.id.tv_bind_card, "field 'tvBindCard'", TextView.class);
    view7f0c02ad = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_bank_card_number, "field 'etBankCardNumber' and method 'cardNumberChanged'");
    target.etBankCardNumber = Utils.castView(view, R.id.et_bank_card_number, "field 'etBankCardNumber'", EditText.class);
    view7f0c00ca = view;
    // Only onTextChanged forwards to the activity, passing the text, start, before and count
    // values unchanged; the other two callbacks do nothing.
    view7f0c00caTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.cardNumberChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0c00caTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBindCardInputActivity target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.tvBankName = null;
    target.tvNotSupportBankTips = null;
    target.tvBindCard = null;
    target.etBankCardNumber = null;

    view7f0c02ad.setOnClickListener(null);
    view7f0c02ad = null;
    ((TextView) view7f0c00ca).removeTextChangedListener(view7f0c00caTextWatcher);
    view7f0c00caTextWatcher = null;
    view7f0c00ca = null;
  }
}
