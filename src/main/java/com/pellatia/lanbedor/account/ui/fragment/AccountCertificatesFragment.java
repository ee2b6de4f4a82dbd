/*
 * Shows the driver's four certificate images and a next button, filled from a personal-info event
 * rather than from a presenter. onCreateView binds the views, registers with the default EventBus
 * and hides the next button while the audit state is AUDITING. onEvent loads the images whenever a
 * "personal_info" message arrives on the main thread. onDestroyView unbinds and unregisters.
 * Nothing is shown until some other component posts that event while this view exists.
 */
package com.pellatia.lanbedor.account.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.bean.respbean.AccountPersonalInfoResp;
import com.pellatia.lanbedor.account.dirverenum.AccountAuditStateEnum;
import com.pellatia.lanbedor.account.ui.activity.AccountPerfectInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 证件图片 Fragment
 */

public class AccountCertificatesFragment extends AccountBaseFragment {


    @BindView(R2.id.driver_license)
    ImageView driverLicense;
    @BindView(R2.id.driving_license)
    ImageView drivingLicense;
    @BindView(R2.id.boarding_certificate)
    ImageView boardingCertificate;
    @BindView(R2.id.personal_car)
    ImageView personalCar;
    @BindView(R2.id.certificates_next)
    TextView certificatesNext;

    /**
     * Handle returned by ButterKnife.bind; onDestroyView uses it to null the bound views, so it
     * must be set before the view is destroyed.
     */
    Unbinder unbinder;

    public static AccountCertificatesFragment newInstance() {
        return new AccountCertificatesFragment();
    }

    @Override
    protected BaseMvpPresenter createPresener() {
        // No presenter: all data for this fragment arrives through EventBus.
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.account_fragment_certificates, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so each view lifetime registers once;
        // the default EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);

        if (DeviceInfo.auditState == AccountAuditStateEnum.AUDITING.getValue()) {
            certificatesNext.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg messageEvent) {
        if (messageEvent != null && !TextUtils.isEmpty(messageEvent.getTag())) {

            if (TextUtils.equals(messageEvent.getTag(), "personal_info")) {
                // The message carries the response as JSON; Gson returns null for null or empty
                // input, and the next check turns that into a no-op.
                AccountPersonalInfoResp personalInfoResp = new Gson().fromJson(messageEvent.getMessage(), AccountPersonalInfoResp.class);
                LogUtil.i("personalInfoResp2 = " + personalInfoResp);
                if (personalInfoResp == null) {
                    return;
                }
                // Next, the boarding-certificate row is shown only for taxi drivers; that image
                // view's parent must be a RelativeLayout, or the cast throws.
                LogUtil.i("personalInfoResp.getTravelImgUrl() = " + personalInfoResp.getTravelImgUrl());

                /*行程单 --- 根据登录的角色判断是否显示*/
                ((RelativeLayout)boardingCertificate.getParent()).setVisibility(DeviceInfo.isTaxiDriver() ? View.VISIBLE : View.GONE);

                // Each URL goes to a fixed view: the licence URL to driverLicense, the travel URL
                // to drivingLicense, the car URL to personalCar and the traffic-monitor URL to
                // boardingCertificate, each with a transparent placeholder.
                ImageUtils.glide(getActivity(), personalInfoResp.getDrivingLicenceImgUrl(), driverLicense,
                        R.color.transparent_color, true, false);
                ImageUtils.glide(getActivity(), personalInfoResp.getTravelImgUrl(), drivingLicense,
                        R.color.transparent_color, true, false);
                ImageUtils.glide(getActivity(), personalInfoResp.getCarImgUrl(), personalCar,
                        R.color.transparent_color, true, false);
                ImageUtils.glide(getActivity(), personalInfoResp.getTrafficMonitorUrl(), boardingCertificate,
                        R.color.transparent_color, true, false);
            }
        }
    }


    @OnClick(R2.id.certificates_next)
    void onClick(View v) {

        if (v.getId() == R.id.certificates_next) {
            ActivityUtil.create(this).go(AccountPerfectInfoActivity.class).start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both calls undo onCreateView's steps, so a recreated view can bind and register again.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
