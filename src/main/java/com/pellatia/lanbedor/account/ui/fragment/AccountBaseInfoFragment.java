/*
 * Shows the driver's photo, name, phone, masked id number, car and company details that arrive as
 * JSON on the event bus, and has no presenter of its own (createPresener returns null).
 * onCreateView binds every view and only then registers with EventBus, and onDestroyView
 * unregisters, so events are handled only while the views exist. Each matching event is parsed by
 * Gson into AccountPersonalInfoResp and written straight into the views.
 */
package com.pellatia.lanbedor.account.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.respbean.AccountPersonalInfoResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础信息 Fragment: driver and car details, filled from the "personal_info" event.
 */
public class AccountBaseInfoFragment extends AccountBaseFragment {

    private ImageView headImg;
    private TextView nameView;
    private TextView phoneView;
    private TextView idNumberView;
    private TextView carNumView;
    private TextView carBrandView;
    private TextView carColorView;
    private TextView companyView;

    public static AccountBaseInfoFragment newInstance() {
        return new AccountBaseInfoFragment();
    }

    @Override
    protected BaseMvpPresenter createPresener() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.account_fragment_base_info, container, false);
        headImg = rootView.findViewById(R.id.baseinfo_head);
        nameView = rootView.findViewById(R.id.baseinfo_name);
        phoneView = rootView.findViewById(R.id.baseinfo_phone);
        idNumberView = rootView.findViewById(R.id.baseinfo_id_number);
        carNumView = rootView.findViewById(R.id.baseinfo_car_num);
        carBrandView = rootView.findViewById(R.id.baseinfo_car_brand);
        carColorView = rootView.findViewById(R.id.baseinfo_car_color);
        companyView = rootView.findViewById(R.id.baseinfo_company);
        // Registering after all findViewById calls means onEvent never sees unbound fields from
        // this inflation; this call must stay paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * MAIN delivers the event on the UI thread, so the setText and Glide calls below may touch
     * views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg messageEvent) {
        // Every other EventBusMsg tag is ignored, and so is a null message.
        if (messageEvent == null || !TextUtils.equals(messageEvent.getTag(), "personal_info")) {
            return;
        }
        // Gson returns null for a null message string, which the next check turns into a no-op.
        AccountPersonalInfoResp resp = new Gson().fromJson(messageEvent.getMessage(), AccountPersonalInfoResp.class);
        // nameView stands for all bound views, since onCreateView sets them together.
        if (resp == null || nameView == null) {
            return;
        }
        ImageUtils.glide(getActivity(), resp.getHeadImgUrl(), headImg, R.mipmap.ic_baseinfo_head, true, true);
        nameView.setText(resp.getName());
        phoneView.setText(resp.getPhone());
        // An empty or null id number shows as empty text and is never passed to the helper.
        idNumberView.setText(TextUtils.isEmpty(resp.getIdNumber()) ? "" : StringUtils.handleIdNumber(resp.getIdNumber(), 6, 4));
        carNumView.setText(resp.getCarNum());
        // Only null falls back to the brand name; an empty model name is shown as it is.
        carBrandView.setText(resp.getBrandModelName() != null ? resp.getBrandModelName() : resp.getBrandName());
        carColorView.setText(resp.getColorName());
        companyView.setText(resp.getOrgName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the bus would keep a reference to the fragment after its views are gone.
        EventBus.getDefault().unregister(this);
    }
}
