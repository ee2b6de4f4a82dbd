/*
 * Entry screen that, on a fresh launch, starts the foreground service, asks once for agreement to
 * the service terms, then checks permissions and opens the account loading screen. The agreement
 * answer is stored under FIRST_SERVICE_AGREEMENT, so later launches go straight to
 * checkPermission. A storage permission result either navigates on or shows a dialog. That dialog
 * can send the user to system settings, and onActivityResult then runs checkPermission again.
 * Refusing the terms ends the whole process.
 */
package com.syrelio.whsj;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.syrelio.whsj.daemon.DaemonEnv;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.PermissionHelp;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.lanbedor.account.ui.activity.AccountLoadingActivity;
import com.pellatia.lanbedor.amap.utils.AMapUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SplashActivity extends Activity implements ServiceAgreementDialog.IServiceAgreementDialogCallBack {

    /**
     * Request code for the system settings screen; onActivityResult matches it to re-run the
     * permission check.
     */
    private final int SETTINGS_REQUESTCODE = 200;
    /**
     * Fragment tag used to find the agreement dialog again in cancel, confirm and onDestroy.
     */
    private final String SERVICE_AGREEMENT_DIALOG = "SERVICE_AGREEMENT_DIALOG";
    private String[] WSJC_PERMISSION = null;

    private ServiceAgreementDialog serviceAgreementDialog;//服务协议提示框


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag is set when an existing task is brought forward. Finishing here returns the
        // user to that task without re-running the splash flow or starting the service again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Don't start another task
            finish();
        } else {
            setContentView(R.layout.activity_splash);
            // Uses the same transition pair as finish(), so entering and leaving this screen
            // animate alike.
            overridePendingTransition(R.anim.alpha_no, R.anim.alpha_no);
            // The flag is static and shared with ForegroundService, so it is reset before the
            // service is started.
            ForegroundService.sShouldStopService = false;
            DaemonEnv.startServiceMayBind(ForegroundService.class);
            showAgreementDialog();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the transition applies to this closing.
        overridePendingTransition(R.anim.alpha_no, R.anim.alpha_no);
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        //检查当前应用是否具有ACCESS_COARSE_LOCATION
        if (ContextCompat.checkSelfPermission(AppUtils.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_DENIED) {
            //启动定位
            AMapUtil.startSingleLocation(null);
        }

        // The storage permission result decides the path: granted goes to the loading screen, and
        // a denied list is passed to the permission dialog. The location fix above is started only
        // when coarse location is not denied.
        PermissionHelp.getInstance().checkExternalStoragePermission(this, new PermissionHelp.OnPermissionListener() {
            @Override
            public void onSucceed() {
                //跳转
                initServiceAndGoActivity();
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                //显示提示框
                showPermissionDialog(deniedPermissions);
            }
        });
    }

    /**
     * 显示是否同意服务协议提示框
     */
    private void showAgreementDialog() {
        // Defaults to false, so the agreement dialog appears on every launch until confirm()
        // stores true.
        boolean isShowAgreement = SharedPreferencesUtils.getPersistenceBoolean("FIRST_SERVICE_AGREEMENT", false);
        if (isShowAgreement == false) {
            serviceAgreementDialog = new ServiceAgreementDialog();
            serviceAgreementDialog.setServiceAgreementDialogCallBack(this);
            // Not cancelable, so back or outside taps cannot dismiss it; the user must reach
            // either confirm() or cancel().
            serviceAgreementDialog.setCancelable(false);
            serviceAgreementDialog.show(getFragmentManager(), SERVICE_AGREEMENT_DIALOG);
        } else {
            checkPermission();
        }
    }

    /**
     * 跳转到加载页
     */
    private void initServiceAndGoActivity() {
        Intent intent = new Intent();
        intent.setClass(this, AccountLoadingActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so back from the loading screen does
        // not return here.
        finish();
    }

    /**
     * 显示权限提示框
     */
    private void showPermissionDialog(final List<String> permissionList) {
        // If building or showing the dialog throws, a toast with the same message is shown instead
        // and no navigation follows.
        try {
            final BaseDialog dialog = new BaseDialog(this);
            dialog.setTouchOutsideCancel(false).setTitle("温馨提示")
                    .setMessage("当前应用缺少必要权限, 请于\"设置\"－\"应用\"-\"权限\"中配置权限")
                    .setCancelButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                            // Continues only if the denied list holds none of the four storage and
                            // location permissions. For example, denied [CAMERA] is disjoint, so
                            // the app moves on, while denied [WRITE_EXTERNAL_STORAGE] finishes the
                            // screen.
                            boolean isHave = haveWriteAndReadPermission(permissionList);
                            if (isHave) {
                                AMapUtil.startSingleLocation(null);
                                initServiceAndGoActivity();
                            } else {
                                finish();
                            }
                        }
                    }).setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent localIntent = new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Opens this app's system details page; its result arrives in onActivityResult
                    // with code 200, which re-checks permissions.
                    localIntent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(localIntent, SETTINGS_REQUESTCODE);
                    dialog.dismiss();
                }
            }).show();
        } catch (Exception e) {
            ToastUtils.showToast("当前应用缺少必要权限, 请于\"设置\"－\"应用\"-\"权限\"中配置权限");
        }
    }

    /**
     * 判断被拒绝的权限列表是否不包含定位权限、SD卡读写权限
     *
     * @param permissionList 被拒绝的权限
     * @return
     */
    private boolean haveWriteAndReadPermission(final List<String> permissionList) {
        // Returns true when the list is null or empty, or shares no element with these four
        // permissions; it returns false as soon as one of them is in the list.
        String[] mustHavePermission = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};

        boolean isHave = true;
        if (permissionList != null && permissionList.size() > 0) {
            isHave = Collections.disjoint(permissionList, Arrays.asList(mustHavePermission));
        }
        return isHave;
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Only the settings request is handled; any other request code is ignored.
        switch (requestCode) {
            case SETTINGS_REQUESTCODE:
                checkPermission();
                break;
        }
    }

    /**
     * 不同意服务协议
     */
    @Override
    public void cancel() {
        if (serviceAgreementDialog != null) {
            Fragment fragment = getFragmentManager().findFragmentByTag(SERVICE_AGREEMENT_DIALOG);
            if (fragment != null) {
                DialogFragment dialogFragment = (DialogFragment) fragment;
                dialogFragment.dismiss();
            }
        }
        // Ends the whole app process after the dialog is dismissed, so nothing past the splash
        // runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 同意服务协议
     */
    @Override
    public void confirm() {
        if (serviceAgreementDialog != null) {
            Fragment fragment = getFragmentManager().findFragmentByTag(SERVICE_AGREEMENT_DIALOG);
            if (fragment != null) {
                DialogFragment dialogFragment = (DialogFragment) fragment;
                dialogFragment.dismiss();
            }
        }
        // Stored before the permission check so the agreement dialog is not shown on the next
        // launch, whatever the permission outcome.
        SharedPreferencesUtils.savePersistence("FIRST_SERVICE_AGREEMENT", true);
        checkPermission();
    }

    @Override
    protected void onDestroy() {
        if (serviceAgreementDialog != null) {
            Fragment fragment = getFragmentManager().findFragmentByTag(SERVICE_AGREEMENT_DIALOG);
            if (fragment != null) {
                DialogFragment dialogFragment = (DialogFragment) fragment;
                // onDestroy can run after state has been saved, when a plain dismiss may throw
                // IllegalStateException; this variant avoids that.
                dialogFragment.dismissAllowingStateLoss();
                serviceAgreementDialog = null;
            }
        }
        super.onDestroy();
    }
}
