/*
 * Fills the restaurant expense activity's eight view fields from a root view and sends taps on the
 * pay button to its no-argument onClick(). The constructor finds each required view by id and
 * casts it to the field's type. It keeps the pay view so that unbind can detach its listener.
 * unbind nulls the target first, then clears every field, then removes the listener, and a second
 * call throws.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.lanbedor.order.R;

public class RestaurantExpenseDetailsActivity_ViewBinding implements Unbinder {
  private RestaurantExpenseDetailsActivity target;

  private View viewExpensePay;

  @UiThread
  public RestaurantExpenseDetailsActivity_ViewBinding(RestaurantExpenseDetailsActivity target) {
    // Searches from the decor view, so the layout must already be set; the activity binds after
    // setContentView for that reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestaurantExpenseDetailsActivity_ViewBinding(final RestaurantExpenseDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mealPriceTv = Utils.findRequiredViewAsType(source, R.id.meal_price_tv, "field 'mealPriceTv'", TextView.class);
    target.companySubsidizedTv = Utils.findRequiredViewAsType(source, R.id.company_subsidized_tv, "field 'companySubsidizedTv'", TextView.class);
    target.mealsTv = Utils.findRequiredViewAsType(source, R.id.meals_tv, "field 'mealsTv'", TextView.class);
    target.companySubsidyTv = Utils.findRequiredViewAsType(source, R.id.company_subsidy_tv, "field 'companySubsidyTv'", TextView.class);
    // The pay view is both a field and a click source, so it is found once as a View, cast into
    // expensePay and kept for unbind.
    view = Utils.findRequiredView(source, R.id.expense_pay, "field 'expensePay' and method 'onClick'");
    target.expensePay = Utils.castView(view, R.id.expense_pay, "field 'expensePay'", TextView.class);
    viewExpensePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is discarded because the activity's handler takes no argument.
        target.onClick();
      }
    });
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    target.restaurant_container = Utils.findRequiredViewAsType(source, R.id.restaurant_container, "field 'restaurant_container'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantExpenseDetailsActivity target = this.target;
    // Throwing here stops a double unbind from going unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mealPriceTv = null;
    target.companySubsidizedTv = null;
    target.mealsTv = null;
    target.companySubsidyTv = null;
    target.expensePay = null;
    target.networkLayout = null;
    target.restaurant_container = null;
    target.title = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    viewExpensePay.setOnClickListener(null);
    viewExpensePay = null;
  }
}
