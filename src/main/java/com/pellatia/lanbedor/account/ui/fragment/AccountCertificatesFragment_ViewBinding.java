/*
 * Connects AccountCertificatesFragment's annotated fields to views found by id in the inflated
 * root, and forwards taps on the next button to its onClick. The constructor fills the fields and
 * installs the listener. unbind clears the fields and the listener, and it may run only once.
 */
package com.pellatia.lanbedor.account.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.account.R;

public class AccountCertificatesFragment_ViewBinding implements Unbinder {
  private AccountCertificatesFragment target;

  private View certificatesNextView;

  /**
   * Each lookup is required: a missing id or a view of the wrong type throws, and the message
   * names the field.
   */
  @UiThread
  public AccountCertificatesFragment_ViewBinding(final AccountCertificatesFragment target,
      View source) {
    this.target = target;

    target.driverLicense = Utils.findRequiredViewAsType(source, R.id.driver_license, "field 'driverLicense'", ImageView.class);
    target.drivingLicense = Utils.findRequiredViewAsType(source, R.id.driving_license, "field 'drivingLicense'", ImageView.class);
    target.boardingCertificate = Utils.findRequiredViewAsType(source, R.id.boarding_certificate, "field 'boardingCertificate'", ImageView.class);
    target.personalCar = Utils.findRequiredViewAsType(source, R.id.personal_car, "field 'personalCar'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.certificates_next, "field 'certificatesNext' and method 'onClick'");
    target.certificatesNext = Utils.castView(view, R.id.certificates_next, "field 'certificatesNext'", TextView.class);
    // Kept so that unbind can remove the listener after the fragment's field has been nulled.
    certificatesNextView = view;
    // Debounced, so a burst of taps reaches onClick as a single tap.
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
    AccountCertificatesFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.driverLicense = null;
    target.drivingLicense = null;
    target.boardingCertificate = null;
    target.personalCar = null;
    target.certificatesNext = null;

    certificatesNextView.setOnClickListener(null);
    certificatesNextView = null;
  }
}
