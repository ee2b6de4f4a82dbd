/*
 * Shows a checkout screen for a purchase passed in through the intent and turns the user's choice
 * of balance and/or payment channel into a numeric payType for the presenter. In onCreate the
 * activity reads the purchase and the elder-mode flag, then asks CashierPresenter for the cashier
 * configuration. The cashierComplete callback fills the channel list, the balance row and the
 * price. The balance checkbox and the list items share the payChannle field, and the mixedPay
 * setting decides whether the balance and a channel can be combined. A successful payment result,
 * either from onActivityResult or from an EventBus message, finishes the activity.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.DriverVipBuyReq;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.adapter.CashierAdapter;
import com.pellatia.lanbedor.feature.bean.reqbean.CashierReq;
import com.pellatia.lanbedor.feature.bean.respbean.PayTypeListResp;
import com.pellatia.lanbedor.feature.bean.respbean.PayTypeResp;
import com.pellatia.lanbedor.feature.presenter.CashierPresenter;
import com.pellatia.lanbedor.feature.view.CashierView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FeatureCashierActivity extends BaseMvpActivity<CashierPresenter> implements CashierView, CashierAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.contract_balane)
    TextView contractBalane;
    @BindView(R.id.contract_balane_img)
    CheckBox contractBalaneImg;
    @BindView(R.id.contract_balane_name)
    TextView contractBalaneName;
    @BindView(R.id.contract_balane_icon)
    ImageView contractBalaneIcon;
    @BindView(R.id.contract_pay)
    TextView contractPay;
    @BindView(R.id.rl_pay_type)
    RecyclerView rlPayType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.networkLayout)
    NetworkLayout networkLayout;

    @BindView(R.id.contract_balane_layout)
    RelativeLayout contractBalaneLayout;

    /**
     * Holds the cashier configuration from cashierComplete; while it is null, getPayType returns
     * -1 and no payment can start.
     */
    private PayTypeResp payTypeResp;
    /**
     * The purchase passed in as the "buy_vip" extra; the pay button and the item clicks also write
     * appId, mchId, payType and areaCode into it.
     */
    private DriverVipBuyReq vipBuyReq;
    private int payType; //  支付类型
    private CashierAdapter cashierAdapter;
    /**
     * The list that is actually shown: at most four channels, plus the expand entry when there are
     * more.
     */
    private List<PayTypeListResp> adapterList = new ArrayList<>();
    /**
     * Every supported channel; it replaces the shown list when the expand entry is tapped.
     */
    private List<PayTypeListResp> adapterMoreList = new ArrayList<>();
    /**
     * Values 1 and 2 make changePayType override the mapped payType and preselect the first
     * channel's appId and mchId; 0 is the default when the extra is missing.
     */
    private int isOldManMode;// 是否为老年模式下的支付

    /**
     * The selected channel: -1 before the configuration arrives, 0 for balance only or nothing
     * selected, otherwise the payChannel of the selected item.
     */
    private int payChannle = -1;
    /**
     * The expand ("more") list entry, marked by pay channel 10010, which onClick(View,
     * PayTypeListResp) checks for.
     */
    private PayTypeListResp cashierResp;


    @Override
    protected CashierPresenter createPresenter() {
        return new CashierPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_cashier);
        ButterKnife.bind(this);
        // The EventBus registration is matched by unregister in onDestroy; without it the activity
        // would never receive the payment-success messages that close it.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("buy_vip") != null) {
                vipBuyReq = (DriverVipBuyReq) getIntent().getSerializableExtra("buy_vip");
            }
            isOldManMode = getIntent().getIntExtra("is_old", 0);
        }

        CashierReq cashierReq = new CashierReq();
        cashierReq.setCityCode(DeviceInfo.getCurrentLocation().getAreaCode());
        if (vipBuyReq != null) {
            cashierReq.setPaySceneType(vipBuyReq.getPaySceneType());
            cashierReq.setOrderMoney(vipBuyReq.getMoney());
            cashierReq.setRuleId(vipBuyReq.getBusinessId());
            cashierReq.setOrderId(vipBuyReq.getBusinessId());
            // Scene type 22 is also the scene that the pay button routes to payOld.
            contractPay.setText(vipBuyReq.getPaySceneType() == 22 ? "立即支付" : "立即付款");
        }
        mPresenter.getCashierMsg(this, cashierReq);
        initData();
        cashierResp = new PayTypeListResp();
        cashierResp.setPayChannel(10010);
    }

    private void initData() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cashierAdapter = new CashierAdapter(this, R.layout.adapter_feature_cashier, adapterList);
        rlPayType.setLayoutManager(mLayoutManager);
        rlPayType.setAdapter(cashierAdapter);
        cashierAdapter.setOnItemClickListener(this);
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @OnClick({R.id.contract_pay, R.id.contract_balane_img})
    void onClick(View view) {
        // A CheckBox has already toggled by the time this runs, so isChecked is the new state. If
        // mixedPay is 0, checking the balance clears every channel and the appId and mchId, and
        // unchecking it is undone. With mixed pay allowed, the balance can be unchecked only while
        // some channel is selected (payChannle not 0).
        if (view.getId() == R.id.contract_balane_img) {
            LogUtil.w("------------------" + contractBalaneImg.isChecked());
            if (contractBalaneImg.isChecked() && payTypeResp != null && payTypeResp.getMixedPay() == 0) {
                for (PayTypeListResp cashierResp : adapterList) {
                    cashierResp.setCheck(false);
                }
                cashierAdapter.notifyDataSetChanged();
                vipBuyReq.setAppId("");
                vipBuyReq.setMchId("");
                payChannle = 0;
            } else if (!contractBalaneImg.isChecked() && payTypeResp != null && payTypeResp.getMixedPay() == 0) {
                contractBalaneImg.setChecked(true);
                payChannle = 0;
            } else if (!contractBalaneImg.isChecked() && payChannle == 0) {
                contractBalaneImg.setChecked(true);
            }
        } else if (view.getId() == R.id.contract_pay) {

            // When the network is up, the MQTT connection is checked first, presumably so the
            // success push can arrive. Scene 4 goes to payOrder, scene 22 to payOld, and any other
            // scene to payRestaurant. A negative payType (no configuration, or payChannle still
            // -1) stops the payment with a prompt.
            if (!NetWorkUtils.isNetWorkEnable()) {
                ToastUtils.showToast("网络不给力，请检查网络！");
            } else {
                MQTTService.getInstance().checkIsConnect();
                payType = getPayType();
                if (payType < 0) {
                    ToastUtils.showToast("请选择支付方式");
                } else {
                    vipBuyReq.setPayType(payType + "");
                    vipBuyReq.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
                    if (vipBuyReq.getPaySceneType() == 4) {
                        mPresenter.payOrder(this, vipBuyReq, payType);
                    } else if (vipBuyReq.getPaySceneType() == 22) {
                        mPresenter.payOld(this, vipBuyReq, payType);
                    } else {
                        mPresenter.payRestaurant(this, vipBuyReq, payType);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view, PayTypeListResp payTypeResp) {
        LogUtil.i("item 的单击事件", payChannle + "上一次支付类型：" + payType + "   d当次选中支付类型： " + payTypeResp.getPayChannel());
        // Tapping the expand entry swaps in the full channel list. Tapping any other entry selects
        // that channel alone and copies its appId and partner number into the purchase. In
        // exclusive mode (mixedPay 0) this also unchecks the balance. In mixed mode, tapping the
        // already-selected channel while the balance is checked deselects every channel and sets
        // payChannle to 0, which leaves balance-only payment.
        if (view.getId() == R.id.contract_img && payTypeResp != null && adapterList.size() > 0) {
          if (payTypeResp.getPayChannel() == 10010) {
              adapterList.clear();
              adapterList.addAll(adapterMoreList);
              cashierAdapter.notifyDataSetChanged();
            } else {
                LogUtil.w(this.payTypeResp.getMixedPay() + "----------------" + contractBalaneImg.isChecked());
                if (this.payTypeResp.getMixedPay() == 0) {
                    contractBalaneImg.setChecked(false);
                } else if (contractBalaneImg.isChecked() && payChannle == payTypeResp.getPayChannel() && payTypeResp.isCheck()) {
                    for (PayTypeListResp cashierResp : adapterList) {
                        cashierResp.setCheck(false);
                    }
                    payChannle = 0;
                    cashierAdapter.notifyDataSetChanged();
                    return;
                }
                payChannle = payTypeResp.getPayChannel();
                vipBuyReq.setAppId(payTypeResp.getAppId());
                vipBuyReq.setMchId(payTypeResp.getPartnerNo());
                for (PayTypeListResp cashierResp : adapterList) {
                    if (payTypeResp.getPayChannel() == cashierResp.getPayChannel()) {
                        cashierResp.setCheck(true);
                    } else {
                        cashierResp.setCheck(false);
                    }
                }
                cashierAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1024 carries the JD Pay outcome; every other result is read from the
        // "pay_result" extra. Success in either case posts "driver_pay_success", which finishes
        // this activity through onMqttEvent. A null Intent counts as a failure.
        if (data != null) {
            String upPayStr = data.getStringExtra("pay_result");
            if (1024 == resultCode) {   //京东
                String result = data.getStringExtra("jdpay_Result");
                LogUtil.i("JD PAY==================>" + result);
                if (TextUtils.equals(result, "JDP_PAY_SUCCESS")) {
                    ToastUtils.showToast("支付成功");
                    EventBus.getDefault().post(new EventBusMsg("driver_pay_success"));
                }
            } else if (!TextUtils.isEmpty(upPayStr) && upPayStr.equalsIgnoreCase("success")) {//云闪付
                if (data.hasExtra("result_data")) {
                    String result = data.getExtras().getString("result_data");
                    try {
                        // Success is posted only when result_data parses as JSON and has both
                        // "sign" and "data" keys; a JSONException ends quietly with no success
                        // message.
                        JSONObject resultJson = new JSONObject(result);
                        resultJson.getString("sign");
                        resultJson.getString("data");
                        // 此处未做验签
                        EventBus.getDefault().post(new EventBusMsg("driver_pay_success"));
                    } catch (JSONException e) {
                    }
                }
            } else if (!TextUtils.isEmpty(upPayStr) && upPayStr.equalsIgnoreCase("fail")) {
                ToastUtils.showToast("支付失败");
            } else if (!TextUtils.isEmpty(upPayStr) && upPayStr.equalsIgnoreCase("cancel")) {
                ToastUtils.showToast("取消支付");
            }
        } else {
            ToastUtils.showToast("支付失败");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttEvent(EventBusMsg event) {
        if (event == null || TextUtils.isEmpty(event.getTag())) {
            return;
        }
        // Both the server push topic and the local success tag close the cashier; any other tag is
        // ignored.
        switch (event.getTag()) {
            case "/driver/benefit/meal/pay/success":
            case "driver_pay_success":
                this.finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void cashierComplete(PayTypeResp resultResp) {
        if (null != resultResp) {
            payTypeResp = resultResp;
            // Only channels 1, 2, 4 and 5 are kept. The first four go straight into the shown
            // list, and all of them go into the full list. The expand entry is appended only when
            // there are more than four, and the first shown entry is preselected. For example,
            // channels 1, 2, 4, 5, 5 show 1, 2, 4, 5 plus the expand entry, with 1 selected.
            if (null != resultResp.getPayChannelConfigVoList() && resultResp.getPayChannelConfigVoList().size() > 0) {
                for (PayTypeListResp cashierResp : resultResp.getPayChannelConfigVoList()) {
                    if (cashierResp.getPayChannel() == 1 || cashierResp.getPayChannel() == 2 || cashierResp.getPayChannel() == 4 || cashierResp.getPayChannel() == 5) {
                        if (adapterList.size() < 4) {
                            adapterList.add(cashierResp);
                        }
                        adapterMoreList.add(cashierResp);
                    }
                }
                if (adapterMoreList.size() > 4) {
                    adapterList.add(cashierResp);
                }

                if (adapterList.size() > 0) {
                    adapterList.get(0).setCheck(true);
                    payChannle = adapterList.get(0).getPayChannel();
                }
                cashierAdapter.notifyDataSetChanged();
            }

            // A balance of 0 hides the balance checkbox, so the balance cannot be chosen.
            contractBalaneLayout.setVisibility(resultResp.getBalancePay() == 1 ? View.VISIBLE : View.GONE);

            if (resultResp.getBalanceMoney() == 0) {
                contractBalaneIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_no_balance));
                contractBalaneName.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999999));
                contractBalane.setTextColor(ContextCompat.getColor(mActivity, R.color.color_fe9949));
                contractBalane.setText("余额不足");
                contractBalaneImg.setVisibility(View.GONE);
            } else {
                // Amounts arrive in cents: a balance of 1250 shows as "(12.5元可用)", and an order
                // money of 300 shows the price 3.0.
                contractBalane.setText("(" + new BigDecimal(resultResp.getBalanceMoney()).divide(new BigDecimal(100)).doubleValue() + "元可用)");
            }

            tvPrice.setText("" + new BigDecimal(resultResp.getOrderMoney()).divide(new BigDecimal(100)).doubleValue());

            if (isOldManMode == 1 || isOldManMode == 2) {
                if (vipBuyReq != null && adapterList.size() > 0) {
                    vipBuyReq.setAppId(adapterList.get(0).getAppId());
                    vipBuyReq.setMchId(adapterList.get(0).getPartnerNo());
                }
            }
        }
    }


    /**
     * Converts the channel and balance selection into the payType sent to the server. With
     * mixedPay 0: a checked balance gives 0; otherwise channels 1, 2, 3, 4 and 5 map to 1, 2, 0,
     * 10 and 12, and any other value is passed through, so -1 stays -1. With mixed pay, a checked
     * balance plus channel 1, 2, 3, 4 or 5 gives 5, 4, 0, 23 or 21; balance alone gives 0; and a
     * channel alone passes through unchanged. Example: mixed pay with channel 4 plus balance gives
     * 23, which changePayType turns into 19 in elder mode.
     */
    public int getPayType() {
        if (payTypeResp == null) {
            return -1;
        }
        // 按支付渠道换算支付类型
        if (payTypeResp.getMixedPay() == 0) {
            if (contractBalaneImg.isChecked()) {
                payType = 0;
            } else {
                switch (payChannle) {
                    case 1:
                        payType = 1;
                        break;
                    case 2:
                        payType = 2;
                        break;
                    case 3:
                        payType = 0;
                        break;
                    case 4:
                        payType = 10;
                        break;
                    case 5:
                        payType = 12;
                        break;
                    default:
                        payType = payChannle;
                        break;
                }
                changePayType();
            }
        } else if (contractBalaneImg.isChecked() && payChannle > 0) {
            switch (payChannle) {
                case 1:
                    payType = 5;
                    break;
                case 2:
                    payType = 4;
                    break;
                case 3:
                    payType = 0;
                    break;
                case 4:
                    payType = 23;
                    break;
                case 5:
                    payType = 21;
                    break;
            }
            changePayType();
        } else if (contractBalaneImg.isChecked()) {
            payType = 0;
        } else {
            payType = payChannle;
        }
        LogUtil.w("[============充值==========>" + payType);
        return payType;
    }

    /**
     * Runs only after a channel-based mapping, never for balance-only or pass-through results. In
     * elder mode it replaces payType using the channel alone: 1, 2, 3, 4 and 5 become 1, 2, 3, 19
     * and 17, whatever the balance state. Other channels keep the earlier result.
     */
    private void changePayType() {
        if (isOldManMode == 1 || isOldManMode == 2) {
            switch (payChannle) {
                case 1:
                    payType = 1;
                    break;
                case 2:
                    payType = 2;
                    break;
                case 3:
                    payType = 3;
                    break;
                case 4:
                    payType = 19;
                    break;
                case 5:
                    payType = 17;
                    break;
            }
        }
    }
}
