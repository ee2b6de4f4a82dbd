/*
 * Shows why the driver's account failed review and lets the driver go back to fix their details.
 * onCreate inflates the layout and binds its views. It then fills in the state name and the reason
 * from the static DeviceInfo audit fields, but only for the AUDIT_FAIL and AUDIT_MODIFY states.
 * Any other state leaves the layout's default texts in place. Tapping the fix view opens
 * AccountCompleteInfoActivity with the "click_fix_in" flag set to true, then closes this screen.
 */
package com.pellatia.lanbedor.account.ui.activity.auth;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.dirverenum.AccountAuditStateEnum;
import com.pellatia.lanbedor.account.presenter.AccountCompleteInfoPresenter;

public class AccountNotApprovedActivity extends BaseMvpActivity {


  @BindView(R2.id.audit_state)
  TextView mAuditState;
  @BindView(R2.id.audit_reason)
  TextView mAuditReason;
  @BindView(R2.id.audit_fix)
  TextView mAuditFix;
  @BindView(R2.id.layout_audit_fail)
  LinearLayout mLayoutAuditFail;
  @BindView(R2.id.complete_top)
  TopLayout mCompleteTop;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.account_activity_not_approved);
    // Binding has to come after setContentView, because the view lookups search the inflated
    // window; called earlier, the annotated fields would stay null and the text updates below
    // would throw.
    ButterKnife.bind(this);

    mCompleteTop.setTitleText("个人资料");
    // Only these two states carry a reason worth showing; valueof is reached only for a state
    // already matched to an enum value.
    if(DeviceInfo.auditState == AccountAuditStateEnum.AUDIT_FAIL.getValue() || DeviceInfo.auditState == AccountAuditStateEnum.AUDIT_MODIFY.getValue()){
      mAuditReason.setText(DeviceInfo.auditReason);
      mAuditState.setText(AccountAuditStateEnum.valueof(DeviceInfo.auditState).getName());
    }
  }

  @Override
  protected AccountCompleteInfoPresenter createPresenter() {
    return new AccountCompleteInfoPresenter();
  }

  @Override
  protected TopLayout topLayout() {
    return mCompleteTop;
  }

  @OnClick(R2.id.audit_fix)
  public void onViewClicked() {
    ActivityUtil.create(this).go(AccountCompleteInfoActivity.class).put("click_fix_in",true).start();
    // Finishing here means pressing back on the info screen skips this page instead of showing a
    // stale review result.
    finish();
  }
}
