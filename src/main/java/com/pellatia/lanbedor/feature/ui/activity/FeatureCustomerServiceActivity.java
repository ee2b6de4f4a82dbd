/*
 * Shows a customer-service screen with a contact phone number and a chat entry, and has no
 * presenter and no top bar. onCreate fills the phone label from DeviceInfo only when a number
 * exists. The click handler reads the number again on each tap, so a blank number leaves the label
 * at its layout text and makes the phone row do nothing. The chat entry opens only when a login
 * token is present.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.SettingUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.utils.FeatureOutDataUtil;

public class FeatureCustomerServiceActivity extends BaseMvpActivity {
    @BindView(R2.id.tv_cusphone)
    TextView tvCusphone;

    /**
     * No presenter is created, so mPresenter is not available on this screen.
     */
    @Override
    protected BaseMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_customer_service);
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(DeviceInfo.getContactPhone())) {
            tvCusphone.setText(DeviceInfo.getContactPhone());
        }
    }

    /**
     * No top bar is handed to the base activity for this screen.
     */
    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @OnClick({R2.id.rel_cusphone, R2.id.tv_cusservice})
    public void onViewClicked(View view) {
        // Phone row: the confirmation dialog cannot be closed by touching outside it; only the
        // call button dials, then closes the dialog and reports the click to the analytics helper.
        if (view.getId() == R.id.rel_cusphone) {
            if (!TextUtils.isEmpty(DeviceInfo.getContactPhone())) {
                final BaseDialog dialog = new BaseDialog(mActivity);
                dialog.setTouchOutsideCancel(false)
                        .setTitle("呼叫客服")
                        .setMessage(DeviceInfo.getContactPhone())
                        .setCancelButton("取消", null)
                        .setPositiveButton("呼叫", new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                SettingUtils.callPhone(mActivity, DeviceInfo.getContactPhone());
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        })
                        .show();
            }
        } else if (view.getId() == R.id.tv_cusservice) {
            // Chat needs a non-empty token; otherwise a toast asks the user to log in first.
            if (!TextUtils.isEmpty(DeviceInfo.getToken())) {
                FeatureOutDataUtil.entryChat();
            } else {
                ToastUtils.showToast("请先登录");
            }
        }
    }
}
