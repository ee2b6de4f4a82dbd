/*
 * Shows a QR code that passengers scan to start a trip. A radio group switches between a WeChat
 * code, loaded as an image from a URL, and an app code, drawn as a bitmap from a URL. Both URLs
 * are cached in SharedPreferences. showQr uses the cache when both URLs are present; otherwise
 * doRequestQrUrl asks the presenter, which reports back through showQrCodeUrl or reqFailed.
 * initData checks for a usable location before anything else, and the reconnect button runs it
 * again. RG_QRTYPE is set by the radio listener and read by both display paths.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.presenter.QrCodeOrderPresenter;
import com.pellatia.lanbedor.feature.utils.MyImageUtils;
import com.pellatia.lanbedor.feature.view.QrCodeOrderView;

/**
 * @description: 扫码识别预约
 */

public class FeatureQrCodeOrderActivity extends BaseMvpActivity<QrCodeOrderPresenter> implements QrCodeOrderView {
    /**
     * Preference key for the cached app-code URL. The WeChat URL is stored under the literal
     * "flag_qrcode_url".
     */
    public static final String SP_APP_QRCODE_KEY_URL = "SP_APP_QRCODE_KEY_URL";//app二维码地址

    /**
     * Possible values of RG_QRTYPE.
     */
    public static final int WX_QRCODE = 0;
    public static final int APP_QRCODE = 1;
    @BindView(R2.id.code_top)
    TopLayout top;
    @BindView(R2.id.iv_qrcode)
    ImageView ivQrcode;
    /**
     * These three fields are reloaded from preferences on every showQr call.
     */
    private String qrUrl = "";
    private String saveQrUrl = "";
    private String appQrurl = "";
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R2.id.qrcode_error_layout)
    View mQrCodeErrorLayout;

    @BindView(R2.id.tv_qrcode_title)
    TextView mTvQrcodeTitle;
    @BindView(R2.id.tv_qrcode_desc)
    TextView mTvQrcodeDesc;
    @BindView(R2.id.qrcode_group)
    RadioGroup mQrCodeGroup;
    /**
     * Starts at WX_QRCODE, so the WeChat code is shown until the user changes the radio selection.
     */
    private int RG_QRTYPE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_qrcode_order);
        ButterKnife.bind(this);
        networkLayout.init(this);
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                initData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        initData();
        initListener();
    }

    private void initData() {
        // Without a usable location, only the GPS tip is shown and no QR code is loaded or
        // requested.
        boolean gpsok = checkGpsIsOk();
        if (!gpsok) {
            networkLayout.showGpsTip();
        } else {
            showQr();
        }
    }

    /**
     * 检测GPS是否正常
     */
    private boolean checkGpsIsOk() {
        BaseLocation.Location location = DeviceInfo.getCurrentLocation();
        // The location counts as valid only if it is non-null and its area code is neither empty
        // nor "0". For example, an area code of "0" is treated the same as no location.
        if (null != location && !TextUtils.isEmpty(location.getAreaCode())
                && !"0".equals(location.getAreaCode())) {
            return true;
        } else {
            return false;
        }
    }

    private void initListener() {
        mQrCodeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // These WeChat texts are the defaults. Any checked id other than rb_wxqrcode
                // replaces them with the app texts.
                String qrCodeTitle = "无需下载APP即可开始行程";
                String qrCodeDesc = "1.乘客可以使用微信扫码";
                if (checkedId == R.id.rb_wxqrcode) {
                    RG_QRTYPE = WX_QRCODE;
                } else {
                    RG_QRTYPE = APP_QRCODE;
                    qrCodeTitle = "使用集团司机APP扫一扫即可开始行程";
                    qrCodeDesc = "1.乘客可以使用集团司机APP扫码";
                }
                mTvQrcodeTitle.setText(qrCodeTitle);
                mTvQrcodeDesc.setText(qrCodeDesc);
                // Switching tabs calls showQr again, which can start a network request if the
                // cache is incomplete.
                showQr();
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
    }

    private void showQr() {
        saveQrUrl = SharedPreferencesUtils.getString("flag_qrcode_url");
        qrUrl = saveQrUrl;
        appQrurl = SharedPreferencesUtils.getString(SP_APP_QRCODE_KEY_URL);
        // Both URLs must be cached. If either one is missing, both are requested, even when the
        // selected one is already cached.
        if (TextUtils.isEmpty(qrUrl) || TextUtils.isEmpty(appQrurl)) {
            doRequestQrUrl();
        } else {
            if (RG_QRTYPE == WX_QRCODE) {
                loadQrcodeImage(qrUrl);
            } else {
                gerenateAppQrcodeImage(appQrurl);
            }
        }
    }

    @Override
    protected QrCodeOrderPresenter createPresenter() {
        return new QrCodeOrderPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return top;
    }


    @Override
    public void showQrCodeUrl(String qrUrl, String appQrurl) {
        networkLayout.dismissTip();
        if (!TextUtils.isEmpty(qrUrl)) {
            SharedPreferencesUtils.save("flag_qrcode_url", qrUrl);
        }
        if (!TextUtils.isEmpty(appQrurl)) {
            SharedPreferencesUtils.save(SP_APP_QRCODE_KEY_URL, appQrurl);
        }
        if (RG_QRTYPE == WX_QRCODE) {
            loadQrcodeImage(qrUrl);
        } else {
            gerenateAppQrcodeImage(appQrurl);
        }
    }

    @Override
    public void reqFailed() {
        // When offline, the network tip takes the place of the error layout. When online, the
        // failure shows the error layout.
        if (NetWorkUtils.networkDisable(this)) {
            networkLayout.showNetworkTip();
            mQrCodeErrorLayout.setVisibility(View.GONE);
        } else {
            mQrCodeErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadQrcodeImage(String loadQrcodeUrl) {
        try {
            // An empty URL or any exception while loading shows the error layout instead of an
            // image.
            if (!TextUtils.isEmpty(loadQrcodeUrl)) {
                mQrCodeErrorLayout.setVisibility(View.GONE);
                // The helper loads a 200 by 200 image with pic_code_fail as a fallback. The plain
                // Glide load that follows targets the same view at the image's original size.
                ImageUtils.glide(this, loadQrcodeUrl, ivQrcode, 200, 200, R.mipmap.pic_code_fail, false, false, true);
                Glide.with(this).load(loadQrcodeUrl).into(ivQrcode);//保持原图
            } else {
                mQrCodeErrorLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            mQrCodeErrorLayout.setVisibility(View.VISIBLE);
        }

    }

    private void gerenateAppQrcodeImage(String qrcodeUrl) {
        try {
            // The error layout is hidden first and shown again only for an empty URL or an
            // exception.
            mQrCodeErrorLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(qrcodeUrl)) {
                Bitmap bitmap = MyImageUtils.getQrcodeBitmap(mActivity, qrcodeUrl, R.mipmap.icon_driver, 200, 200);
                // A null bitmap is replaced with the pic_code_fail resource, so the view shows a
                // placeholder and the error layout stays hidden.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.pic_code_fail);
                }
                Glide.with(this).load(bitmap).into(ivQrcode);
            } else {
                mQrCodeErrorLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mQrCodeErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 二维码
     */
    private void doRequestQrUrl() {
        // When offline, the network tip is shown and no request is sent. When online, nothing is
        // requested if no presenter has been created.
        if (NetWorkUtils.networkDisable(this)) {
            networkLayout.showNetworkTip();
        } else {
            networkLayout.dismissTip();
            if (mPresenter != null) {
                mPresenter.getQrCodeUrl(this);
            }
        }
    }

}
