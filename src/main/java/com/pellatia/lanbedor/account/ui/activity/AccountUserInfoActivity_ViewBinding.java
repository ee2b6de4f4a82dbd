/*
 * Butter Knife binding for AccountUserInfoActivity. The constructor looks up views by resource id
 * under a root view, casts them to the expected widget types, assigns them to the activity's
 * fields, and attaches a debounced click handler to the audit_fix view that forwards to the
 * activity's onClick. unbind() then nulls every field the constructor set and detaches that click
 * listener. The binding keeps a reference to the activity between these two calls, and unbind()
 * may run only once per binding.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.widget.AccountCircleView;
import com.pellatia.lanbedor.account.widget.AccountProgressImageView;

public class AccountUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, so null here means the
   * bindings were already cleared.
   */
  private AccountUserInfoActivity target;

  /**
   * Raw audit_fix view, kept so unbind() can remove its click listener after target.auditFix has
   * already been nulled.
   */
  private View auditFixView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * window. The activity's content view must already be set, or the required lookups fail.
   */
  @UiThread
  public AccountUserInfoActivity_ViewBinding(AccountUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if its id is not found under source, and each typed lookup
   * throws if the view is not of the given class. The quoted description is used only in that
   * error message. The first failure aborts the constructor, leaving target set and the fields
   * assigned before it in place.
   */
  @UiThread
  public AccountUserInfoActivity_ViewBinding(final AccountUserInfoActivity target, View source) {
    this.target = target;

    // Holds the view that is both a field and a click target, so it is looked up once and then
    // cast and wired.
    View view;
    target.headArrow = Utils.findRequiredViewAsType(source, R.id.baseinfo_head_arrow, "field 'headArrow'", ImageView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.baseinfo_head, "field 'headImg'", AccountProgressImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.baseinfo_name, "field 'nameView'", EditText.class);
    target.cardIdView = Utils.findRequiredViewAsType(source, R.id.baseinfo_idnumber, "field 'cardIdView'", EditText.class);
    target.getcarddateArrow = Utils.findRequiredViewAsType(source, R.id.baseinfo_getcarddate_arrow, "field 'getcarddateArrow'", ImageView.class);
    target.getcarddateView = Utils.findRequiredViewAsType(source, R.id.baseinfo_getcarddate, "field 'getcarddateView'", TextView.class);
    target.carPlateNumber = Utils.findRequiredViewAsType(source, R.id.baseinfo_carnumber, "field 'carPlateNumber'", TextView.class);
    target.carPlate = Utils.findRequiredViewAsType(source, R.id.baseinfo_carplate, "field 'carPlate'", TextView.class);
    target.carbrandArrow = Utils.findRequiredViewAsType(source, R.id.baseinfo_carbrand_arrow, "field 'carbrandArrow'", ImageView.class);
    target.carBrand = Utils.findRequiredViewAsType(source, R.id.baseinfo_carbrand, "field 'carBrand'", TextView.class);
    target.carcolorDisplayArrow = Utils.findRequiredViewAsType(source, R.id.baseinfo_carcolor_display_arrow, "field 'carcolorDisplayArrow'", ImageView.class);
    target.carColor = Utils.findRequiredViewAsType(source, R.id.baseinfo_carcolor, "field 'carColor'", TextView.class);
    // Cast to the account module's custom circle widget, not a plain View.
    target.carColorDisplay = Utils.findRequiredViewAsType(source, R.id.baseinfo_carcolor_display, "field 'carColorDisplay'", AccountCircleView.class);
    target.serviceStation = Utils.findRequiredViewAsType(source, R.id.baseinfo_service_station, "field 'serviceStation'", TextView.class);
    target.serviceStationArrow = Utils.findRequiredViewAsType(source, R.id.baseinfo_service_station_arrow, "field 'serviceStationArrow'", ImageView.class);
    target.serviceStationLayout = Utils.findRequiredViewAsType(source, R.id.baseinfo_service_station_layout, "field 'serviceStationLayout'", RelativeLayout.class);
    target.taxiView = Utils.findRequiredViewAsType(source, R.id.perfectinfo_taxi, "field 'taxiView'", TextView.class);
    target.taxiLayout = Utils.findRequiredViewAsType(source, R.id.baseinfo_taxi_layout, "field 'taxiLayout'", RelativeLayout.class);
    target.workCardIdView = Utils.findRequiredViewAsType(source, R.id.perfectinfo_workcardid, "field 'workCardIdView'", EditText.class);
    target.workCardIdLayout = Utils.findRequiredViewAsType(source, R.id.perfectinfo_workcardid_layout, "field 'workCardIdLayout'", RelativeLayout.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.perfectinfo_next, "field 'next'", TextView.class);
    target.drivercardImg = Utils.findRequiredViewAsType(source, R.id.cardinfo_drivercard, "field 'drivercardImg'", ImageView.class);
    target.travelcardImg = Utils.findRequiredViewAsType(source, R.id.cardinfo_travelcard, "field 'travelcardImg'", ImageView.class);
    target.wordCardImg = Utils.findRequiredViewAsType(source, R.id.cardinfo_wordcard, "field 'wordCardImg'", ImageView.class);
    target.wordCardLayout = Utils.findRequiredViewAsType(source, R.id.cardinfo_wordcard_layout, "field 'wordCardLayout'", RelativeLayout.class);
    target.groupphotoImg = Utils.findRequiredViewAsType(source, R.id.cardinfo_groupphoto, "field 'groupphotoImg'", ImageView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.cardinfo_submit, "field 'submit'", TextView.class);
    target.taxiArrow = Utils.findRequiredViewAsType(source, R.id.perfectinfo_taxi_arrow, "field 'taxiArrow'", ImageView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.baseinfo_state, "field 'state'", TextView.class);
    target.infoTop = Utils.findRequiredViewAsType(source, R.id.userinfo_top, "field 'infoTop'", TopLayout.class);
    target.baseinfoCardidLayout = Utils.findRequiredViewAsType(source, R.id.baseinfo_cardid_layout, "field 'baseinfoCardidLayout'", RelativeLayout.class);
    // Bound without a type, so any view class at this id is accepted as long as the id exists.
    target.baseinfoSpace = Utils.findRequiredView(source, R.id.baseinfo_space, "field 'baseinfoSpace'");
    target.baseinfoCarbrandLayout = Utils.findRequiredViewAsType(source, R.id.baseinfo_carbrand_layout, "field 'baseinfoCarbrandLayout'", RelativeLayout.class);
    target.baseinfoCarcolorLayout = Utils.findRequiredViewAsType(source, R.id.baseinfo_carcolor_layout, "field 'baseinfoCarcolorLayout'", RelativeLayout.class);
    target.baseinfoSpace2 = Utils.findRequiredView(source, R.id.baseinfo_space2, "field 'baseinfoSpace2'");
    target.perfectinfoBaseinfo = Utils.findRequiredViewAsType(source, R.id.perfectinfo_baseinfo, "field 'perfectinfoBaseinfo'", LinearLayout.class);
    target.cardinfoDrivercardLayout = Utils.findRequiredViewAsType(source, R.id.cardinfo_drivercard_layout, "field 'cardinfoDrivercardLayout'", RelativeLayout.class);
    target.cardinfoTravelcardLayout = Utils.findRequiredViewAsType(source, R.id.cardinfo_travelcard_layout, "field 'cardinfoTravelcardLayout'", RelativeLayout.class);
    target.cardinfoGroupphotoLayout = Utils.findRequiredViewAsType(source, R.id.cardinfo_groupphoto_layout, "field 'cardinfoGroupphotoLayout'", RelativeLayout.class);
    target.perfectinfoCardinfo = Utils.findRequiredViewAsType(source, R.id.perfectinfo_cardinfo, "field 'perfectinfoCardinfo'", LinearLayout.class);
    target.auditState = Utils.findRequiredViewAsType(source, R.id.audit_state, "field 'auditState'", TextView.class);
    target.auditReason = Utils.findRequiredViewAsType(source, R.id.audit_reason, "field 'auditReason'", TextView.class);
    // Fetched untyped first because the same view serves the auditFix field and the click binding.
    // The description names both for the error message.
    view = Utils.findRequiredView(source, R.id.audit_fix, "field 'auditFix' and method 'onClick'");
    // castView checks that the already-found view is a TextView and throws otherwise.
    target.auditFix = Utils.castView(view, R.id.audit_fix, "field 'auditFix'", TextView.class);
    // Stored so the listener can still be reached after unbind() nulls target.auditFix.
    auditFixView = view;
    // The debouncing listener ignores further clicks until the main thread runs its reset, so a
    // quick double tap calls doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through unchanged to the activity's onClick.
        target.onClick(p0);
      }
    });
    target.auditFailLayout = Utils.findRequiredViewAsType(source, R.id.layout_audit_fail, "field 'auditFailLayout'", LinearLayout.class);
    // Also untyped, like the spacer views, so its class is not checked.
    target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
  }

  /**
   * Subclasses that override this must call through. Calling it a second time on the same binding
   * throws instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the fields are nulled. The null check
    // against the field is what detects a repeated unbind().
    AccountUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call hits the exception above even if the clearing below were
    // interrupted.
    this.target = null;

    // Nulling each field drops the activity's references to its views. The list matches the
    // assignments in the constructor one for one, so any field added there must be added here too.
    target.headArrow = null;
    target.headImg = null;
    target.nameView = null;
    target.cardIdView = null;
    target.getcarddateArrow = null;
    target.getcarddateView = null;
    target.carPlateNumber = null;
    target.carPlate = null;
    target.carbrandArrow = null;
    target.carBrand = null;
    target.carcolorDisplayArrow = null;
    target.carColor = null;
    target.carColorDisplay = null;
    target.serviceStation = null;
    target.serviceStationArrow = null;
    target.serviceStationLayout = null;
    target.taxiView = null;
    target.taxiLayout = null;
    target.workCardIdView = null;
    target.workCardIdLayout = null;
    target.next = null;
    target.drivercardImg = null;
    target.travelcardImg = null;
    target.wordCardImg = null;
    target.wordCardLayout = null;
    target.groupphotoImg = null;
    target.submit = null;
    target.taxiArrow = null;
    target.state = null;
    target.infoTop = null;
    target.baseinfoCardidLayout = null;
    target.baseinfoSpace = null;
    target.baseinfoCarbrandLayout = null;
    target.baseinfoCarcolorLayout = null;
    target.baseinfoSpace2 = null;
    target.perfectinfoBaseinfo = null;
    target.cardinfoDrivercardLayout = null;
    target.cardinfoTravelcardLayout = null;
    target.cardinfoGroupphotoLayout = null;
    target.perfectinfoCardinfo = null;
    target.auditState = null;
    target.auditReason = null;
    target.auditFix = null;
    target.auditFailLayout = null;
    target.layoutContent = null;
    target.networkLayout = null;

    // The anonymous listener captures target, so it is detached through the stored view because
    // the auditFix field is already null at this point.
    auditFixView.setOnClickListener(null);
    // Drops the binding's own reference to the view. The binding is not reusable after this.
    auditFixView = null;
  }
}
