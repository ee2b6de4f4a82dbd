/*
 * Drives a screen with four sections of account information (basic, driving licence, vehicle,
 * other) that must be completed before the details are submitted for audit. onCreate shows a tip
 * based on DeviceInfo.auditState, asks the presenter for the current completion status and sets up
 * the shared OCR config. The status response arrives in getBasicInfo, which caches it and marks
 * each section done or not. getBasicInfo shows the submit button only when the response's commit
 * state is 1. Each section opens a sub-screen for a result, and coming back from any of them
 * refetches the status. auditSuccess and onBackPressed both close the screen, reopening
 * OrderHomeActivity when the from_activity extra names it.
 */
package com.pellatia.lanbedor.account.ui.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.bean.respbean.AccountBasicInfoResp;
import com.pellatia.lanbedor.account.dirverenum.AccountAuditStateEnum;
import com.pellatia.lanbedor.account.manager.AccountBasicInfoManager;
import com.pellatia.lanbedor.account.presenter.AccountCompleteInfoPresenter;
import com.pellatia.lanbedor.account.view.AccountCompleteInfoView;
import com.lanbedor.ws_ocr.WSOcrApplication;
import com.lanbedor.ws_ocr.utils.OcrConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 完善信息
 */
public class AccountCompleteInfoActivity extends BaseMvpActivity<AccountCompleteInfoPresenter> implements AccountCompleteInfoView {

    @BindView(R2.id.complete_top)
    TopLayout mCompleteTop;
    @BindView(R2.id.tv1_basic_info)
    TextView mTv1BasicInfo;
    @BindView(R2.id.tv2_basic_info)
    TextView mTv2BasicInfo;
    @BindView(R2.id.tv_basic_info)
    TextView mTvBasicInfo;
    @BindView(R2.id.tv_license_info)
    TextView mTvLicenseInfo;
    @BindView(R2.id.tv_vehicle_info)
    TextView mTvVehicleInfo;
    @BindView(R2.id.tv_other_info)
    TextView mTvOtherInfo;
    @BindView(R2.id.bt_complete_info)
    Button mBtCompleteInfo;
    @BindView(R2.id.state_tip)
    TextView mStateTip;

    /**
     * Request codes for the four section sub-screens; onActivityResult matches on them to decide
     * when to refetch the status.
     */
    public static final int BASE_INFO = 1001;
    public static final int DRIVING_INFO = 1002;
    public static final int VEHICLE_INFO = 1003;
    public static final int OHER_INFO = 1004;

    /**
     * Last successful status response; while it is null, tapping a section refetches instead of
     * navigating.
     */
    private AccountBasicInfoResp mAccountBasicInfoResp;

    /**
     * Class name passed in the from_activity extra. It is compared with the order home class name
     * to decide whether to reopen that screen when leaving.
     */
    private  String tagActivity;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_activity_complete_info);
        // Must run after setContentView and before any field is used, since it assigns the
        // @BindView fields from the inflated layout.
        ButterKnife.bind(this);
        mCompleteTop.setTitleText("完善信息");
        tagActivity=getIntent().getStringExtra("from_activity");
        // 审核驳回
        if (DeviceInfo.auditState == AccountAuditStateEnum.AUDIT_FAIL.getValue()
                || DeviceInfo.auditState == AccountAuditStateEnum.AUDIT_MODIFY.getValue()) {
            // For a failed or modify state the tip text is the enum's name for that state.
            mStateTip.setText(AccountAuditStateEnum.valueof(DeviceInfo.auditState).getName());
            mStateTip.setVisibility(View.VISIBLE);
        } else if (DeviceInfo.auditState == AccountAuditStateEnum.WAIT_AUDIT.getValue()) {
            mStateTip.setVisibility(View.VISIBLE);
            mStateTip.setText("资料审核中...");

            // 审核中
        } else if (DeviceInfo.auditState == AccountAuditStateEnum.AUDITING.getValue()) {
            mStateTip.setVisibility(View.VISIBLE);
            // The plate number is read from the saved car_number preference and formatted by
            // handleCarPlate before it goes into the message.
            mStateTip.setText("审核中，您可以使用" + StringUtils.handleCarPlate(SharedPreferencesUtils.getString("car_number")) + "车辆接单");

        } else {
            mStateTip.setVisibility(View.GONE);
        }

        // Any positive audit state hides the two hint lines; getBasicInfo turns them back on if
        // any section is still incomplete.
        if (DeviceInfo.auditState > 0) {
            mTv1BasicInfo.setVisibility(View.GONE);
            mTv2BasicInfo.setVisibility(View.GONE);
        }
        // The response is handled by the getBasicInfo view callback further down, which fills in
        // the section labels.
        mPresenter.getBasicInfo(this);
        // The OCR settings are put on the shared WSOcrApplication instance each time this screen
        // is created.
        OcrConfig ocrConfig = new OcrConfig();
        ocrConfig.setMaskText("仅供本次业务使用");
        ocrConfig.setDebug(false);
        ocrConfig.setColor("#ffffff");
        ocrConfig.setOcrFlag("1");
        ocrConfig.setTitle("身份证识别");
        WSOcrApplication.getInstance().setOcrConfig(ocrConfig);


        // The top bar's back arrow goes through onBackPressed, so it gets the same unfinished-info
        // check as the system back key.
        mCompleteTop.setOnBackClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    protected AccountCompleteInfoPresenter createPresenter() {
        return new AccountCompleteInfoPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return mCompleteTop;
    }

    @OnClick({R2.id.tv_basic_info, R2.id.tv_license_info, R2.id.tv_vehicle_info, R2.id.tv_other_info, R2.id.bt_complete_info})
    public void onViewClicked(View view) {

        // Each section needs a loaded status first. Without one, the tap only starts a new fetch
        // and the user must tap again once it arrives.
        if (view.getId() == R.id.tv_basic_info) {
            if (mAccountBasicInfoResp == null) {
                mPresenter.getBasicInfo(this);
                return;
            }
            Intent intent = new Intent(this, AccountBasicInfoActivity.class);

            startActivityForResult(intent, BASE_INFO);
        } else if (view.getId() == R.id.tv_license_info) {
            if (mAccountBasicInfoResp == null) {
                mPresenter.getBasicInfo(this);
                return;
            }
            Intent intent = new Intent(this, AcctountDrivinglicenseInfoActivity.class);
            startActivityForResult(intent, DRIVING_INFO);

        } else if (view.getId() == R.id.tv_vehicle_info) {
            if (mAccountBasicInfoResp == null) {
                mPresenter.getBasicInfo(this);
                return;
            }
            Intent intent = new Intent(this, AcctountVehicleInfoActivity.class);
            startActivityForResult(intent, VEHICLE_INFO);

        } else if (view.getId() == R.id.tv_other_info) {
            if (mAccountBasicInfoResp == null) {
                mPresenter.getBasicInfo(this);
                return;
            }
            Intent intent = new Intent(this, AccountOtherInfoActivity.class);
            startActivityForResult(intent, OHER_INFO);

        } else if (view.getId() == R.id.bt_complete_info) {
            // Submission is not gated on the cached status here; the button itself is only shown
            // when getBasicInfo sees commit state 1.
            mPresenter.getSubmitAudit(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The status is refetched whatever the result code, so even a cancelled sub-screen
        // refreshes the labels.
        if (requestCode == BASE_INFO || requestCode == DRIVING_INFO || requestCode == VEHICLE_INFO || requestCode == OHER_INFO) {
            mPresenter.getBasicInfo(this);
        }
    }

    @Override
    public void getBasicInfo(AccountBasicInfoResp basicInfoResp, String msg) {
        // On a failed fetch the message is shown, and the previous cache and labels stay as they
        // were.
        if (basicInfoResp == null) {
            ToastUtils.showToast(msg);
            return;
        }
        mAccountBasicInfoResp = basicInfoResp;
        // The response is also saved under the basic_info key in AccountBasicInfoManager, where
        // other code can read it.
        AccountBasicInfoManager.getInstance().saveData("basic_info", basicInfoResp);
        // 基本信息是否完善
        if (mTvBasicInfo != null) {
            // All four flags work the same way. A value of 1 means complete: the label reads 已完善
            // and is selected. Any other value gives 去完善, unselected, and makes the two hint lines
            // visible. For example, flags 1,0,1,1 mark only the licence as unfinished but still
            // show the hints.
            if (basicInfoResp.getBaseInfoOk() == 1) {
                mTvBasicInfo.setText("已完善");
                mTvBasicInfo.setSelected(true);
            } else {
                mTvBasicInfo.setSelected(false);
                mTvBasicInfo.setText("去完善");

                // 提交资料页面默认显示
                mTv1BasicInfo.setVisibility(View.VISIBLE);
                mTv2BasicInfo.setVisibility(View.VISIBLE);
            }

            //行驶证
            if (basicInfoResp.getDriverInfoOk() == 1) {
                mTvLicenseInfo.setText("已完善");
                mTvLicenseInfo.setSelected(true);
            } else {
                mTvLicenseInfo.setSelected(false);
                mTvLicenseInfo.setText("去完善");

                // 提交资料页面默认显示
                mTv1BasicInfo.setVisibility(View.VISIBLE);
                mTv2BasicInfo.setVisibility(View.VISIBLE);
            }

            //车辆
            if (basicInfoResp.getCarInfoOk() == 1) {
                mTvVehicleInfo.setText("已完善");
                mTvVehicleInfo.setSelected(true);
            } else {
                mTvVehicleInfo.setSelected(false);
                mTvVehicleInfo.setText("去完善");

                // 提交资料页面默认显示
                mTv1BasicInfo.setVisibility(View.VISIBLE);
                mTv2BasicInfo.setVisibility(View.VISIBLE);
            }

            //其他
            if (basicInfoResp.getFillInfoOk() == 1) {
                mTvOtherInfo.setText("已完善");
                mTvOtherInfo.setSelected(true);
            } else {
                mTvOtherInfo.setSelected(false);
                mTvOtherInfo.setText("去完善");

                // 提交资料页面默认显示
                mTv1BasicInfo.setVisibility(View.VISIBLE);
                mTv2BasicInfo.setVisibility(View.VISIBLE);
            }
            // Commit state 1 shows the submit button and any other value hides it. A response with
            // all sections complete but commit state 0 therefore offers no way to submit.
            if (basicInfoResp.getCommitState() == 1) {
                mBtCompleteInfo.setVisibility(View.VISIBLE);
            } else {
                mBtCompleteInfo.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void auditSuccess(String error) {
        // A non-empty error means the submission failed; it is only shown, and the screen stays
        // open.
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showToast(error);
        } else {
            // When the audit state is at or above the driver-able value, the persisted
            // CLICK_AUDIT_MODIFY flag is reset to 0.
            if (DeviceInfo.auditState >= AccountAuditStateEnum.DRIVER_ABLE.getValue()) {
                SharedPreferencesUtils.savePersistence("CLICK_AUDIT_MODIFY", 0);

            }
            // After the success toast, a finish_personal_activity event is posted for subscribers.
            // Then OrderHomeActivity is reopened if the from_activity extra names it, and this
            // screen finishes.
            ToastUtils.showToast("提交资料认证成功");
            LogUtil.i("提交成功");
            //关闭基础设置页面
            EventBus.getDefault().post(new EventBusMsg("finish_personal_activity"));

            //关闭当前
            if (!TextUtils.isEmpty(tagActivity) && tagActivity.equals("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity")) {
                ActivityUtil.create(this)
                        .goClass("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity")
                        .startClass();
            }
            finish();

        }
    }

    @Override
    public void reqFailed() {
    }

    @Override
    public void onBackPressed() {

        // Completion is judged from the label texts that getBasicInfo sets, not from the cached
        // response. Only when none of the four reads 去完善 does back leave without asking.
        if (!TextUtils.equals("去完善", mTvBasicInfo.getText().toString())
                && !TextUtils.equals("去完善", mTvLicenseInfo.getText().toString())
                && !TextUtils.equals("去完善", mTvVehicleInfo.getText().toString())
                && !TextUtils.equals("去完善", mTvOtherInfo.getText().toString())) {

            //关闭当前
            if (!TextUtils.isEmpty(tagActivity) && tagActivity.equals("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity")) {
                ActivityUtil.create(this)
                        .goClass("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity")
                        .startClass();
            }
            // finish() is called directly rather than super.onBackPressed(), so the base class's
            // back handling is not run.
            finish();
            return;
        }
        // Otherwise a confirm dialog asks before leaving, and touching outside it does not close
        // it. 确认 leaves the same way as above, and 继续完善 has no listener of its own.
        final BaseDialog dialog = new BaseDialog(this);
        dialog.setTouchOutsideCancel(false).setMessage("车主信息未完善，确认退出?").setCancelButton("确认", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                //关闭当前
                if (!TextUtils.isEmpty(tagActivity) && tagActivity.equals("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity")) {
                    ActivityUtil.create(AccountCompleteInfoActivity.this)
                            .goClass("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity")
                            .startClass();
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).setPositiveButton("继续完善", null).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d("A页面AccountCompleteInfoActivity退出");
    }
}
