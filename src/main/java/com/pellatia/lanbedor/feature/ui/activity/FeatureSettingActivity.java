/*
 * Settings screen whose list holds six labels; tapping a row opens the screen for that position,
 * and every tap is recorded for analytics. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, so changePhone only receives events in between. changePhone stores the
 * new phone number, redraws the list and logs in again with the token. The exit button asks for
 * confirmation, then logs out and closes the screen on success. zip compresses the current user's
 * log folder and uploads the archive as a multipart POST with OkHttp.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.Constant;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.ZipUtils;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.adapter.SettingAdapter;
import com.pellatia.lanbedor.feature.bean.eventbus.EventBusChangePhone;
import com.pellatia.lanbedor.feature.utils.FeatureConstant;
import com.pellatia.lanbedor.feature.utils.FeatureOutDataUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置
 */

public class FeatureSettingActivity extends BaseMvpActivity {

    @BindView(R2.id.setting_listview)
    ListView listview;
    @BindView(R2.id.setting_top)
    TopLayout settingTop;
    /**
     * Label order is the contract with onItemClick: a label's index is the case that handles its
     * row.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Kept as a field so changePhone can redraw the rows later.
     */
    SettingAdapter settingAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_setting);
        // Must follow setContentView, since binding looks the bound ids up in the inflated layout.
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        list.add("更换手机号");
        list.add("修改密码");
        list.add("关于");
        list.add("永久注销账号");
        // Appended, so positions 0..3 keep their cases: the two screens nothing else opens.
        list.add("导航设置");
        list.add("权限设置");
        settingAdapter=new SettingAdapter(this,list);
        listview.setAdapter(settingAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside 0..5 do nothing but are still tracked below.
                switch (position) {
                    // Builds the page address by plain string concatenation: device id, token,
                    // current phone, account role and platform are appended as query parameters.
                    case 0:
                        ActivityUtil.create(mActivity)
                                .go(FeatureWebActivity.class)
                                .put("url", FeatureConstant.CHANGE_PHONE_H5 + "?" +
                                        "operateDeviceId=" + DeviceInfo.getDeviceId() +
                                        "&token=" + DeviceInfo.getToken() +
                                        "&oldP=" + DeviceInfo.phone +
                                        "&accountCategory=" + DeviceInfo.getAccountRole() +
                                        "&platform=" + DeviceInfo.getPlatform()
                                )
                                .put("title", "更换手机号")
                                .start();
                        break;
                    case 1:
                        // Opens a screen from another module by its class-name string through
                        // goClass and startClass. It passes the account role and sets
                        // isForgetPassword to false.
                        ActivityUtil.create(FeatureSettingActivity.this)
                                .put("accountCategory", DeviceInfo.getAccountRole())
                                .put("isForgetPassword",false)
                                .goClass("com.pellatia.lanbedor.account.ui.activity.AccountForgetPassWordActivity")
                                .startClass();
                        break;
                    case 2:
                        ActivityUtil.create(FeatureSettingActivity.this)
                                .go(FeatureAboutUsActivity.class)
                                .start();
                        break;
                    case 3:
                        ActivityUtil.create(mActivity)
                                .go(FeatureCancelAccountActivity.class)
                                .start();
                        break;
                    case 4:
                        ActivityUtil.create(mActivity).go(FeatureNaviSettingActivity.class).start();
                        break;
                    case 5:
                        ActivityUtil.create(mActivity).go(FeaturePermissionActivity.class).start();
                        break;
                }
                // Sits after the switch, so it runs for every position.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

    }

    /**
     * 压缩日志文件，并使用OkHttp做文件的上传
     */
    private void zip() {
        // The catch only covers the synchronous part, zipping setup and starting the request.
        // Upload errors arrive later in the OkHttp callback instead.
        try {
            // Zipping and uploading happen only while external storage is mounted; otherwise just
            // a toast is shown.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The zip is written to the log root, while the files to compress come from the
                // per-user subfolder under it.
                final String savePath = Constant.DOWNLOAD_LOG_WS_DRIVER + File.separator + "log.zip";
                String path = Constant.DOWNLOAD_LOG_WS_DRIVER + File.separator + DeviceInfo.getUserId() + File.separator;
                ZipUtils.zipFile(path, savePath, new ZipUtils.FileToZipCallBack() {
                    @Override
                    public void onSuccess() {
                        // Dismissed in both onFailure and onResponse, so each upload attempt
                        // closes the dialog once it finishes.
                        FeatureSettingActivity.this.showProgressDialog();
                        File uplaodPath = new File(savePath);
                        if (uplaodPath.exists()) {
                            OkHttpClient client = new OkHttpClient();
                            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), uplaodPath);
                            // The multipart body has two parts: the archive under "file" with its
                            // own file name, and the session token under "token".
                            RequestBody body = new MultipartBody.Builder()
                                    .addFormDataPart("file", uplaodPath.getName(), fileBody)
                                    .addFormDataPart("token", DeviceInfo.getToken())
                                    .build();
                            String url = "https://applog.example";
                            Request request = new Request.Builder()
                                    .url(url + "/appLog/upload")
                                    .post(body)
                                    .build();
                            Call call = client.newCall(request);
                            call.enqueue(new okhttp3.Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    LogUtil.i("RetrofitHelper", "onFailure: " + e.getMessage());
                                    FeatureSettingActivity.this.dismissProgressDialog();
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // The success toast is shown only for a successful HTTP
                                    // response.
                                    if (response.isSuccessful()) {
                                        // string() reads the whole body and closes it.
                                        LogUtil.i("RetrofitHelper", "onResponse: " + response.body().string());
                                        ToastUtils.showToast("问题上报成功");
                                    } else {
                                        LogUtil.i("RetrofitHelper", "onResponse: " + response.message());
                                        // A non-success response's body is never read, so it is
                                        // closed here explicitly.
                                        response.close();
                                    }
                                    FeatureSettingActivity.this.dismissProgressDialog();
                                }
                            });

                        }
                    }


                    @Override
                    public void onError() {
                        // A failed zip removes any archive left at the save path so no partial
                        // file stays behind.
                        File uplaodPath = new File(savePath);
                        if (uplaodPath.exists()) {
                            uplaodPath.delete();
                        }
                    }
                });
            } else {
                ToastUtils.showToast("SD卡不可用");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        // This screen creates no presenter.
        return null;
    }

    @Override
    protected TopLayout topLayout() {
        return settingTop;
    }

    @OnClick(R2.id.tv_exit)
    void onClick(View v) {
        // Repeats the id that the binding already restricts this handler to.
        if (v.getId() == R.id.tv_exit) {
            final BaseDialog dialog = new BaseDialog(mActivity);
            // The cancel button gets no listener of its own; only the positive button starts the
            // logout.
            dialog.setTitle("温馨提示").setMessage("确定要退出登录吗？").setCancelButton(null).setPositiveButton(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    FeatureOutDataUtil.setSCTXState(-1001, null);
                    FeatureOutDataUtil.loginOut(FeatureSettingActivity.this, new ICallback() {
                        @Override
                        public void success(String json) {
                            // On success the screen finishes and the dialog closes. On failure
                            // only the dialog closes, so the user stays on settings.
                            FeatureSettingActivity.this.finish();
                            dialog.dismiss();
                        }

                        @Override
                        public void fail(String json) {
                            dialog.dismiss();
                        }
                    });
                    // Recorded as soon as logout starts, before its callback arrives.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePhone(EventBusChangePhone changePhone) {
        // Null events and empty numbers are ignored.
        if (changePhone != null && !TextUtils.isEmpty(changePhone.getPhone())) {
            // The static phone value is updated before the list is redrawn, and the number is then
            // saved under "phone_number" before logging in again.
            DeviceInfo.phone = changePhone.getPhone();
            settingAdapter.notifyDataSetChanged();
            SharedPreferencesUtils.save("phone_number", changePhone.getPhone());

            FeatureOutDataUtil.loginWithToken(this);

        }
    }
}
