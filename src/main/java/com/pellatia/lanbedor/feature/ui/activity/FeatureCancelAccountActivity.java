/*
 * Lets the signed-in user close their account in two steps: a tap on the cancel button asks
 * CancelAccountPresenter to check the preconditions, then the sendMsm callback opens an SMS
 * verification dialog whose confirmed code is sent with the current location in a cancellation
 * request. The cancelComplete callback sets isCancelSuc, which switches the screen to the success
 * panel and closes the dialog. From then on the hardware back key does nothing, and both the
 * title-bar back button and the success button log the user out before the activity finishes.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.enums.SmsCodeEnum;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.reqbean.CancelAccountReq;
import com.pellatia.lanbedor.feature.bean.reqbean.VerifiCodeReq;
import com.pellatia.lanbedor.feature.presenter.CancelAccountPresenter;
import com.pellatia.lanbedor.feature.utils.FeatureOutDataUtil;
import com.pellatia.lanbedor.feature.view.CancelAccountView;
import com.pellatia.lanbedor.feature.widget.FeatureVerificationDialog;

import java.util.ArrayList;
import java.util.List;

public class FeatureCancelAccountActivity extends BaseMvpActivity<CancelAccountPresenter> implements View.OnClickListener, CancelAccountView {

    private TopLayout accountTop;
    private TextView cancelAccount;
    private TextView cancelSuccess;
    private LinearLayout llDelete;
    private TextView tvKpi;
    private LinearLayout llCancelSuc;


    private TextView tvCancelPhone;

    /**
     * Set only by cancelComplete and never cleared; it decides whether leaving the screen must log
     * out first.
     */
    private boolean isCancelSuc;

    @Override
    protected CancelAccountPresenter createPresenter() {
        return new CancelAccountPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_cancelaccount);
        accountTop = (TopLayout) findViewById(R.id.account_top);
        cancelAccount = (TextView) findViewById(R.id.acount_cancel);
        cancelSuccess = (TextView) findViewById(R.id.cancel_success);
        llDelete = (LinearLayout) findViewById(R.id.ll_delete);
        tvKpi = (TextView) findViewById(R.id.tv_kpi);
        llCancelSuc = (LinearLayout) findViewById(R.id.ll_cancel_suc);
        tvCancelPhone = (TextView) findViewById(R.id.tv_cancel_phone);

        cancelAccount.setOnClickListener(this);
        cancelSuccess.setOnClickListener(this);

        // Once cancellation has succeeded, going back only finishes the activity after
        // FeatureOutDataUtil reports a successful logout; on failure the message is toasted and
        // the screen stays.
        accountTop.setOnBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCancelSuc){
                    FeatureOutDataUtil.loginOut(FeatureCancelAccountActivity.this, new ICallback() {
                        @Override
                        public void success(String content) {
                            FeatureCancelAccountActivity.this.finish();
                        }

                        @Override
                        public void fail(String content) {
                            Toast.makeText(FeatureCancelAccountActivity.this, content, Toast.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    FeatureCancelAccountActivity.this.finish();
                }
            }
        });
        initData();
    }

    private void initData() {
        // The KPI notice is hidden for taxi drivers and shown for every other account type.
        if (DeviceInfo.isTaxiDriver()) {
            tvKpi.setVisibility(View.GONE);
        } else {
            tvKpi.setVisibility(View.VISIBLE);
        }

        // Masks the middle of the phone and expects the phone string to have at least 7
        // characters. For an 11-digit number such as 13812345678 this gives 138****5678, so the
        // tip's masked number sits at indices 3 to 14 after the 3-character prefix, and that is
        // the range the next line highlights in the theme colour.
        String tip = "将账号" + DeviceInfo.getPhone().substring(0, 3) + "****" + DeviceInfo.getPhone().substring(7) + "注销";
        tvCancelPhone.setText(StringUtils.getSpannableString(getApplicationContext(), tip, 3, 14, R.color.wsres_color_theme));
    }

    @Override
    protected TopLayout topLayout() {
        return accountTop;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The cancel button only starts the precondition check; the dialog opens later, when
        // sendMsm is called.
        if (id == R.id.acount_cancel) {
            mPresenter.checkUnregisterPreconditions(this);
        } else if (id == R.id.cancel_success) {
            FeatureOutDataUtil.loginOut(FeatureCancelAccountActivity.this, new ICallback() {
                @Override
                public void success(String content) {
                    FeatureCancelAccountActivity.this.finish();
                }

                @Override
                public void fail(String content) {
                    Toast.makeText(FeatureCancelAccountActivity.this, content, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void sendMsm() {
        showVerifiDialog();
    }
    /**
     * Lazily created by showVerifiDialog and set back to null once cancellation completes, so a
     * later request builds a fresh dialog.
     */
    private FeatureVerificationDialog verificationDialog;

    @Override
    public void cancelComplete(PicketEntity picketEntity) {
        // The flag must be set before the panels switch so that the back handling already applies
        // to the success screen.
        isCancelSuc = true;

        llDelete.setVisibility(View.GONE);
        llCancelSuc.setVisibility(View.VISIBLE);

        if (verificationDialog != null && verificationDialog.isShowing()) {
            verificationDialog.dismiss();
            verificationDialog = null;
        }
    }

    @Override
    public void getVerifiSuccess() {
        if (verificationDialog != null && verificationDialog.isShowing()) {
            verificationDialog.getVerifiSuccess();
        }
    }


    /**
     * Reuses an existing dialog, rebinds both listeners, and requests a verification code at once
     * before showing the dialog. The resend button builds an identical request, so both calls ask
     * for a DRIVER_CLOSE_ACCOUNT code for the same phone and account category.
     */
    public void showVerifiDialog() {
        if (verificationDialog == null) {
            verificationDialog = new FeatureVerificationDialog(this);
        }

        verificationDialog.setPhone(DeviceInfo.getPhone());
        verificationDialog.setLoginVerifiBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VerifiCodeReq req = new VerifiCodeReq();
                req.setAccountCategory(DeviceInfo.getAccountCategory());
                req.setSmsType(SmsCodeEnum.DRIVER_CLOSE_ACCOUNT.getValue());
                req.setUserPhone(DeviceInfo.getPhone());
                req.setIdentifierCode(true);
                mPresenter.getVerifiCode(FeatureCancelAccountActivity.this, req);
            }
        });

        // When the dialog accepts a code, that code is sent as the sms field together with a
        // one-element GPS list holding the current location and the map type; a failed check does
        // nothing here.
        verificationDialog.setLCheckVerifiCallBack(new ICallback() {
            @Override
            public void success(String content) {
                CancelAccountReq cancelAccountReq = new CancelAccountReq();
                List<BaseLocation.Location> workGpsList = new ArrayList<>();
                workGpsList.add(DeviceInfo.getCurrentLocation());
                cancelAccountReq.setGpsList(workGpsList);
                cancelAccountReq.setMapType(DeviceInfo.getMapType());

                cancelAccountReq.setSms(content);
                mPresenter.cancelAccount(FeatureCancelAccountActivity.this, cancelAccountReq);
            }

            @Override
            public void fail(String content) {

            }
        });
        VerifiCodeReq req = new VerifiCodeReq();
        req.setAccountCategory(DeviceInfo.getAccountCategory());
        req.setSmsType(SmsCodeEnum.DRIVER_CLOSE_ACCOUNT.getValue());
        req.setUserPhone(DeviceInfo.getPhone());
        req.setIdentifierCode(true);

        mPresenter.getVerifiCode(this, req);

        verificationDialog.show();
        if (verificationDialog != null) {
            verificationDialog.showKeyboard();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After a successful cancellation the hardware back key is consumed, so the user can leave
        // only through the logout paths.
        if (isCancelSuc && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The soft keyboard follows the activity lifecycle whenever a dialog instance exists, even
        // one that is not currently showing.
        if (verificationDialog != null) {
            verificationDialog.showKeyboard();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (verificationDialog != null) {
            verificationDialog.hideKeyBoard();
        }
    }

}
