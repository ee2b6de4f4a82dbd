/*
 * Shows a bottom-sheet dialog for choosing how to pay for a VIP purchase and starting that
 * payment. onCreateView reads a DriverVipPayType and a DriverVipBuyReq from the fragment
 * arguments, fills in the available balance and shows or hides each payment row from the pay-type
 * flags. Taps on a row go through onClick, which moves the highlighted marker and stores the
 * choice in payType. A tap on the pay button writes that choice into the buy request, hands a
 * payment string to TPayUtil.weChatPay and closes the dialog. The remaining lifecycle overrides
 * only forward events to the SensorsData tracking helper.
 */
package com.pellatia.lanbedor.feature.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.bean.DriverVipBuyReq;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.respbean.DriverVipPayType;
import com.pellatia.lanbedor.feature.pay.PayEnum;
import com.pellatia.lanbedor.feature.pay.TPayUtil;

import java.math.BigDecimal;

/**
 * 合同缴纳 PayDialog
 **/
public class PayDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument key for the DriverVipPayType that decides which payment rows are shown and the
     * balance text.
     */
    public static final String FLAG_PAYTYPE = "paytype";
    /**
     * Argument key for the DriverVipBuyReq whose pay type is filled in when the pay button is
     * tapped.
     */
    public static final String FLAG_VIP_BUY = "buy_vip";
    private RelativeLayout balaneLayout;
    private RelativeLayout wechatLayout;
    private RelativeLayout alipayLayout;
    private ImageView balaneCb;
    private ImageView wechatCb;
    private ImageView alipayCb;
    /**
     * Starts as balance payment, so tapping pay without touching any row sends the balance value.
     */
    private int payType = PayEnum.BALANCE_PAY.getValue();
    private TextView balaneView;
    private TextView payView;

    private onPayErr onPayErr;
    private Window window;
    private DriverVipPayType driverVipPayType;
    private DriverVipBuyReq vipBuyReq;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both argument keys are read with no null check on the bundle, so arguments must be set
        // before the dialog is shown; vipBuyReq is also dereferenced later in onClick.
        Bundle bundle = getArguments();
        driverVipPayType = (DriverVipPayType) bundle.getSerializable(FLAG_PAYTYPE);
        vipBuyReq = (DriverVipBuyReq) bundle.getSerializable(FLAG_VIP_BUY);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pay_dialog, container, false);
        balaneLayout = view.findViewById(R.id.contract_balane_layout);
        wechatLayout = view.findViewById(R.id.contract_wechat_layout);
        alipayLayout = view.findViewById(R.id.contract_alipay_layout);
        balaneCb = view.findViewById(R.id.contract_balane_img);
        wechatCb = view.findViewById(R.id.contract_wechat_img);
        alipayCb = view.findViewById(R.id.contract_alipay_img);
        balaneView = view.findViewById(R.id.contract_balane);
        payView = view.findViewById(R.id.contract_pay);

        if(driverVipPayType != null){
            // The stored amount is divided by 100 for display, e.g. 12345 becomes 123.45 and the
            // text reads "(123.45元可用)"; dividing by 100 always terminates, so BigDecimal.divide
            // needs no rounding mode here.
            balaneView.setText("(" + new BigDecimal(driverVipPayType.getCanDrawCash()).divide(new BigDecimal(100)).doubleValue() + "元可用)");
            if(driverVipPayType.isBalancePay()){
                balaneLayout.setVisibility(View.VISIBLE);
            }else {
                balaneLayout.setVisibility(View.GONE);
            }
            if(!driverVipPayType.isWxPay()){
                wechatLayout.setVisibility(View.VISIBLE);
            }else {
                wechatLayout.setVisibility(View.GONE);
            }
            // The Alipay row is shown only when the flag allows it; with no pay type in the
            // arguments all rows keep their layout defaults.
            if(driverVipPayType.isAliPay()){
                alipayLayout.setVisibility(View.VISIBLE);
            }else {
                alipayLayout.setVisibility(View.GONE);
            }

        }
        // Listeners are attached even when driverVipPayType is null, so every row stays tappable
        // whatever its visibility.
        balaneLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        payView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is shown, which is why the styling is done here
        // rather than in onCreateView.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the dialog at the bottom and stretches it to the full screen width, so it
        // appears as a bottom sheet.
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each row branch highlights its own marker, resets the other two and records the matching
        // PayEnum value.
        if(view.getId() == R.id.contract_balane_layout){
            balaneCb.setImageResource(R.mipmap.button_hover_oval);
            wechatCb.setImageResource(R.mipmap.button_oval);
            alipayCb.setImageResource(R.mipmap.button_oval);
            payType = PayEnum.BALANCE_PAY.getValue();
        }else if (view.getId() == R.id.contract_wechat_layout){
            balaneCb.setImageResource(R.mipmap.button_oval);
            wechatCb.setImageResource(R.mipmap.button_hover_oval);
            alipayCb.setImageResource(R.mipmap.button_oval);
            payType = PayEnum.WECHAT_PAY.getValue();
        }else if (view.getId() == R.id.contract_alipay_layout){
            balaneCb.setImageResource(R.mipmap.button_oval);
            wechatCb.setImageResource(R.mipmap.button_oval);
            alipayCb.setImageResource(R.mipmap.button_hover_oval);
            payType = PayEnum.ALPAY_PAY.getValue();
        }else if (view.getId() == R.id.contract_pay){
            // The stored int is sent as its decimal string, e.g. a value of 2 becomes "2".
            vipBuyReq.setPayType(payType + "");
            String s = "{\"package\":\"Sign\\u003dWXPay\",\"appid\":\"YOUR_WECHAT_APP_ID\",\"sign\":\"YOUR_PAY_SIGN\",\"partnerid\":\"YOUR_PARTNER_ID\",\"prepayid\":\"wx190953081909406871c2c9631971067600\",\"noncestr\":\"ISnPxHuNl7yFrde3\",\"timestamp\":\"1566179588\"}";
            TPayUtil.weChatPay(s, AppUtils.getAppContext());
            // The dialog closes straight after the payment call, so nothing here waits for the
            // payment result.
            dismiss();
        }
        // Runs for every tapped view, including the pay button, after its branch has finished.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 付款失败
     */
    public interface onPayErr{
        /**
         * Callback for a failed payment; a listener is registered with setOnPayErr.
         */
        void payErr();
    }

    public void setOnPayErr(onPayErr onPayErr){
        this.onPayErr= onPayErr;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports hide and show changes to the tracking helper after the normal fragment handling.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Tells the tracking helper that the fragment has resumed.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets the tracking helper see the created view once the base class has handled it.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards visibility-hint changes to the tracking helper after the framework has updated
        // them.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
