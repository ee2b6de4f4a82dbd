/*
 * Gets a driver ready to complete registration info: it shows the age and driving-experience
 * requirements, checks GPS and location permission, then forwards to AccountCompleteInfoActivity.
 * The "from_activity" extra sets the flow. When it names the order home activity, onCreate starts
 * the order service, the next step passes that origin on, and back reopens order home. The
 * requirements come from a GET to "/driver/exp/getRegisterConfig" keyed by area code. Non-zero
 * limits are shown and saved; on failure the saved values are shown instead, defaulting to 65 and
 * 3. The permission check runs on create, on next, and again after returning from app settings.
 */
package com.pellatia.lanbedor.account.ui.activity.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.PermissionHelp;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.bean.reqbean.ReadyInfoReq;
import com.pellatia.lanbedor.account.bean.respbean.ReadyInfoResp;
import com.pellatia.lanbedor.account.util.AccountUtils;

import java.util.List;

/**
 * description: 完善信息页面准备界面
 */
public class AccountReadyInfoActivity extends BaseMvpActivity {


    @BindView(R2.id.tl_ready_top)
    TopLayout mRegisterTop;


    @BindView(R2.id.tv_id_age)
    TextView mTvIdAge;
    @BindView(R2.id.tv_driving_age)
    TextView mTvDrivingAge;
    /**
     * Null or empty when the screen was opened without the extra; then next opens the info screen
     * with no extra, and back does not reopen order home.
     */
    private String tagActivity;

    /**
     * Request code for the app details settings screen; onActivityResult matches it to run the
     * permission check again.
     */
    private int GPS_REQUEST_CODE = 10;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_ready_info);

        ButterKnife.bind(this);

        mRegisterTop.setTitleText("完善信息");
        mRegisterTop.setOnBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tagActivity = getIntent().getStringExtra("from_activity");

        findViewById(R.id.info_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isOpenLocation shows the GPS dialog itself when location is off, so this branch
                // only adds a toast and stays on the screen.
                if(!isOpenLocation()){
                    ToastUtils.showToast("请开启定位");
                    return;
                }

                // checkPermission only registers a listener, so the navigation below runs whatever
                // the permission outcome turns out to be.
                checkPermission();


                if (TextUtils.isEmpty(tagActivity)) {
                    startActivity(new Intent(AccountReadyInfoActivity.this, AccountCompleteInfoActivity.class));
                } else {
                    // The network check guards only the order-home path; when it reports no
                    // network, the screen stays open and finish is skipped.
                    if (NetWorkUtils.networkDisable(AccountReadyInfoActivity.this)) {
                        return;
                    }
                    // Any non-empty origin forwards this fixed order-home name rather than
                    // tagActivity itself.
                    ActivityUtil.create(AccountReadyInfoActivity.this).put("from_activity", "com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity").go(AccountCompleteInfoActivity.class).start();
                }
                finish();
            }
        });

        // isEmpty runs first, so a missing extra (null) never reaches equals.
        if (!TextUtils.isEmpty(tagActivity) && tagActivity.equals("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity")) {
            AccountUtils.startOrderService(mActivity);
        }

        //请求年龄
        ReadyInfoReq infoReq = new ReadyInfoReq();
        infoReq.setRegisterCityCode(AccountUtils.getAreaCode(mActivity));
        RetrofitHelper.getInstance().get(this, AccessLayerHostNew.getInstance().getUrl("/driver/exp/getRegisterConfig"),infoReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // The response can arrive after the user has left this screen; the check avoids
                // updating views on a finishing activity.
                if (isFinishing()) {
                    return;
                }
                ReadyInfoResp readyInfoResp = picketEntity.getDataBean(ReadyInfoResp.class);
                if(readyInfoResp != null) {
                    // A zero limit counts as unset: the layout text stays and the saved value is
                    // kept. For example, an ageLimit of 60 shows "...不超过60岁" and stores 60 under
                    // "flag_agelimit".
                    if (readyInfoResp.getAgeLimit() != 0) {
                        mTvIdAge.setText("身份证：年龄要求21岁以上,年龄不超过" + readyInfoResp.getAgeLimit() + "岁");
                        SharedPreferencesUtils.savePersistence("flag_agelimit", readyInfoResp.getAgeLimit());
                    }
                    if (readyInfoResp.getDrivingLimit() != 0) {
                        mTvDrivingAge.setText("驾驶证：驾龄" + readyInfoResp.getDrivingLimit() + "年以上，驾驶证C2及以上");
                        SharedPreferencesUtils.savePersistence("flag_drivinglimit", readyInfoResp.getDrivingLimit());
                    }
                }

            }

            @Override
            public void failed(int errorCode, String msg) {
                super.failed(errorCode, msg);

                if (isFinishing()) {
                    return;
                }

                // Falls back to the last limits saved by a successful call; if no call has ever
                // succeeded, the texts show 65 and 3.
                int ageLimit = SharedPreferencesUtils.getPersistenceInt("flag_agelimit", 65);
                mTvIdAge.setText("身份证：年龄要求21岁以上,年龄不超过" + ageLimit + "岁");

                int drivingLimit = SharedPreferencesUtils.getPersistenceInt("flag_drivinglimit", 3);
                mTvDrivingAge.setText("驾驶证：驾龄" + drivingLimit + "年以上，驾驶证C2及以上");
            }
        });

        // Checking on create lets AccountUtils.startSingleLocation begin as soon as permission is
        // granted, before the user taps next.
        checkPermission();

    }

    /**
     * Opens a dialog with a shortcut to location settings when DeviceInfo.isOPen() is false. The
     * result comes from DeviceInfo.gpsState, not from that check, so a caller's answer depends on
     * that field.
     */
    public boolean isOpenLocation() {
        if (!DeviceInfo.isOPen()) {
            new BaseDialog(mActivity)
                    .setTouchOutsideCancel(true)
                    .setTitle("")
                    .setMessage("请打开GPS定位开关")
                    .setPositiveButton("前往设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent gpsIntent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(gpsIntent);
                        }
                    })
                    .show();
        }
        return DeviceInfo.gpsState;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the screen was reached from order home, it reopens that screen after the default
        // back handling; the finish call then makes sure this screen closes.
        if (!TextUtils.isEmpty(tagActivity) && tagActivity.equals("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity")) {
            ActivityUtil.create(this).goClass("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity").startClass();
        }
        finish();
    }


    @Override
    protected BaseMvpPresenter createPresenter() {
        // No presenter is used; the requirements request is made directly through RetrofitHelper
        // in onCreate.
        return null;
    }

    @Override
    protected TopLayout topLayout() {
        return mRegisterTop;
    }

    private void checkPermission(){
        PermissionHelp.getInstance().checkLocationPermission(this, new PermissionHelp.OnPermissionListener() {
            @Override
            public void onSucceed() {
                AccountUtils.startSingleLocation();
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                // Skips the dialog when the activity is finishing, because showing a dialog on a
                // closing window can fail.
                if(!isFinishing()){
                    try {
                        final BaseDialog dialog = new BaseDialog(AccountReadyInfoActivity.this);
                        dialog.setTouchOutsideCancel(false)
                                .setTitle("温馨提示")
                                .setMessage("当前应用缺少必要权限, 请于\"设置\"－\"应用\"-\"权限\"中配置权限")
                                .setCancelButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        // Starting the settings screen for a result with
                                        // GPS_REQUEST_CODE lets onActivityResult check permission
                                        // again once the user comes back.
                                        startActivityForResult(intent,GPS_REQUEST_CODE);
                                        dialog.dismiss();
                                    }
                                }).show();
                    }catch (Exception e){
                        ToastUtils.showToast("当前应用缺少必要权限, 请于\"设置\"－\"应用\"-\"权限\"中配置权限");
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GPS_REQUEST_CODE) {
            checkPermission();
        }
    }
}
