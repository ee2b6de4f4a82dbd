/*
 * Shows the detail of one trip order for the driver. onCreate reads a TravelOrderResp from the
 * intent extra "travelorder" and asks the presenter for the full detail. The presenter answers
 * through showOrderDetail, which fills each fee row and shows or hides it by driver type, charging
 * type and amount, or through reqFailed. Click handlers start the billing-rule page, evaluation,
 * QR payment, cashier, support call and chat. Two fields are shared state: order, which is set in
 * onCreate, and travelOrderDetailResp, which is set by the first response. The EventBus
 * registration made in onCreate is released in onDestroy, and while registered, chat events update
 * the unread-message badge.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.DriverVipBuyReq;
import com.pellatia.library.bean.IMBean;
import com.pellatia.library.bean.http.req.H5ParamsReq;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.SettingUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.enums.OrderStateEnum;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.bean.ChatInfo;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderDetailReq;
import com.pellatia.lanbedor.feature.bean.respbean.TravelEvaluateStatusResp;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderDetailResp;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderResp;
import com.pellatia.lanbedor.feature.presenter.TravelOrderDetailPresenter;
import com.pellatia.lanbedor.feature.utils.FeatureOutDataUtil;
import com.pellatia.lanbedor.feature.view.TravelOrderDetailView;
import com.pellatia.lanbedor.feature.widget.IMNewMessageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:个人行程列表详情
 */

public class FeatureTravelOrderDetailActivity extends BaseMvpActivity<TravelOrderDetailPresenter> implements TravelOrderDetailView {
    /**
     * Summary order passed in by the caller. getInfo, getWebutl, startEvaluate and the evaluation
     * and QR clicks read its ids. It is non-null past onCreate, because a null extra finishes the
     * activity before any request is made.
     */
    private TravelOrderResp order;
    @BindView(R2.id.travalorderdetail_rootview)
    ScrollView rootView;
    @BindView(R2.id.travalorderdetail_top)
    TopLayout detailTop;
    @BindView(R.id.traval_order_detail_start)
    TextView start;
    @BindView(R.id.traval_order_detail_end)
    TextView end;
    @BindView(R.id.traval_order_detail_totalmoney)
    TextView totalMoney;
    @BindView(R.id.traval_order_detail_startmoney_desc)
    TextView mPayInfoStartMoneryDesc;
    @BindView(R2.id.feature_payinfo_distance_desc)
    TextView mPayInfoDistanceDesc;
    @BindView(R2.id.feature_payinfo_time_money_desc)
    TextView mPayInfoTimeMoneyDesc;
    @BindView(R2.id.traval_order_detail_state)
    TextView state;
    @BindView(R.id.traval_order_detail_state_img)
    ImageView stateImg;
    @BindView(R.id.traval_order_detail_distance_money)
    TextView distanceMoney;
    @BindView(R.id.traval_order_detail_distance)
    TextView distance;
    @BindView(R.id.traval_order_detail_time)
    TextView detailTime;
    @BindView(R.id.traval_order_detail_time_money)
    TextView timeMoney;
    @BindView(R.id.traval_order_detail_other_money)
    TextView otherMoney;
    @BindView(R.id.traval_order_detail_info_layout)
    LinearLayout infoLayout;
    //出租车
    @BindView(R.id.traval_order_detail_taxi_money)
    TextView taxiMoney;
    //空程返还金额
    @BindView(R.id.traval_order_detail_emptyback_money)
    TextView detailEmptybackMoney;
    @BindView(R.id.traval_order_detail_emptyback)
    TextView detailEmptyback;
    @BindView(R.id.traval_order_detail_getmoney_btn)
    TextView getmoneyBtn;
    @BindView(R.id.traval_order_detail_rule)
    TextView detailRule;
    @BindView(R2.id.traval_order_detail_timedown)
    TextView timeDownRemind;
    @BindView(R2.id.traval_order_state)
    LinearLayout orderState;
    @BindView(R.id.rl_qrcode_order_pay)
    RelativeLayout qrCodeOrderPay;
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R.id.traval_order_detail_appraise_img)
    ImageView appraiseImg;
    @BindView(R.id.traval_order_detail_head_img)
    ImageView headImg;
    @BindView(R2.id.traval_order_detail_phone)
    TextView phone;
    //最低消费
    @BindView(R.id.payinfo_minimum_money)
    TextView payinfo_minimum_money;
    /**
     * 起步费
     */
    @BindView(R.id.traval_order_detail_start_container)
    View traval_order_detail_start_container;
    @BindView(R.id.traval_order_detail_start_price)
    TextView traval_order_detail_start_price;
    @BindView(R.id.tv_traval_order_detail_start_price_title)
    TextView tv_traval_order_detail_start_price_title;

    /**
     * 套餐费用
     */
    @BindView(R.id.payinfo_setmeal_money)
    TextView payinfo_setmeal_money;
    /**
     * 等待费用
     */
    @BindView(R.id.traval_order_detail_writ_money)
    TextView traval_order_detail_writ_money;
    @BindView(R.id.traval_order_detail_writ_time)
    TextView traval_order_detail_writ_time;
    /**
     * 时间费用
     */
    @BindView(R.id.payinfo_time_exceed_money)
    TextView payinfo_time_exceed_money;
    @BindView(R.id.payinfo_time_exceed_desc)
    TextView payinfo_time_exceed_desc;
    /**
     * 超里程费用
     */
    @BindView(R.id.payinfo_mileage_exceed_desc)
    TextView payinfo_mileage_exceed_desc;
    @BindView(R.id.payinfo_mileage_exceed_money)
    TextView payinfo_mileage_exceed_money;
    /**
     * 保险费用
     */
    @BindView(R.id.traval_order_detail_insurance_time_money)
    TextView traval_order_detail_insurance_time_money;
    /**
     * 减免费用
     */
    @BindView(R2.id.traval_order_detail_reduction_money)
    TextView mPlayInfoReductionMoney;
    @BindView(R2.id.tip_old)
    TextView mPlayRedMoney;
    /**
     * 待支付
     */
    @BindView(R.id.pay_money)
    TextView pay_money;
    // 消息条数
    @BindView(R.id.tv_im_msg)
    TextView tvImMsg;
    // 即时消息悬浮窗
    @BindView(R.id.im_message)
    IMNewMessageView imMessage;
    /**
     * Both driver-type flags are read once, when the activity object is constructed, and
     * showOrderDetail uses them to hide most itemised rows for taxi drivers and the reduction row
     * for bus drivers.
     */
    private boolean isTaxi = DeviceInfo.isTaxiDriver();
    private boolean isBus = DeviceInfo.isBusCarDriver();
    /**
     * Used only to turn event payloads into ChatInfo by serialising them to JSON and parsing the
     * result back.
     */
    private Gson gson = new Gson();
    /**
     * Null until the first showOrderDetail call. The pay click and the chat-event handler check it
     * before use.
     */
    private TravelOrderDetailResp travelOrderDetailResp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound views exist, and the content
        // stays hidden until a detail response arrives so an empty form is never shown.
        setContentView(R.layout.feature_feature_activity_travel_order_detail);
        // Registered here, before any request is sent. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        ButterKnife.bind(this);
        rootView.setVisibility(View.GONE);
        order = (TravelOrderResp) getIntent().getSerializableExtra("travelorder");
        // finish() does not end onCreate, so the else branch is what keeps getInfo from reading a
        // null order.
        if (order == null) finish();
        else {
            getInfo();
            networkLayout.init(mActivity);
            // Retry only re-sends the request when the network is reachable. Otherwise it shows a
            // toast and leaves the error tip on screen.
            networkLayout.setOnReconnect(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetWorkUtils.isNetWorkEnable(mActivity)) {
                        showToast(getResources().getString(R.string.network_error));
                    } else {
                        getInfo();
                    }
                }
            });
        }

    }

    @Override
    protected TravelOrderDetailPresenter createPresenter() {
        return new TravelOrderDetailPresenter();
    }

    /**
     * Builds the request from the order's create time, id and status. For taxi drivers it swaps
     * the distance and time rows for the metered-fare row. Only the taxi path shows the delayed
     * progress dialog, which showOrderDetail later dismisses.
     */
    private void getInfo()//获取数据
    {
        TravelOrderDetailReq req = new TravelOrderDetailReq();
        req.setCreateTime(order.getCreateTime());
        req.setOrderId(order.getOrderId());
        req.setOrderStatus(order.getStatus());
        // Calls DeviceInfo.isTaxiDriver() again instead of using the isTaxi field, so both read
        // the same source at different moments.
        if (DeviceInfo.isTaxiDriver()) {
            ((View) distanceMoney.getParent()).setVisibility(View.GONE);
            ((View) timeMoney.getParent()).setVisibility(View.GONE);
            ((View) taxiMoney.getParent()).setVisibility(View.VISIBLE);
            showProgressDialogDelay();
            mPresenter.getOrderDetail(this, req);
        } else//专车
        {
            ((View) distanceMoney.getParent()).setVisibility(View.VISIBLE);
            ((View) timeMoney.getParent()).setVisibility(View.VISIBLE);
            ((View) taxiMoney.getParent()).setVisibility(View.GONE);
            mPresenter.getOrderDetail(this, req);
        }
    }

    @Override
    public void showOrderDetail(TravelOrderDetailResp resp) {
        // Kept for the chat, pay and event handlers, which need the passenger id, order id, type
        // and price from the full response.
        travelOrderDetailResp = resp;
        // The pay button is shown only when both getIsOldManMode() and getPayStatus() equal 1. Any
        // other combination hides it.
        pay_money.setVisibility(resp.getIsOldManMode() == 1 && resp.getPayStatus() == 1 ? View.VISIBLE : View.GONE);
        String startPriceMile = StandardDataUtils.standardDistance(3, resp.getInitialMileage());
        String startPriceTime = StandardDataUtils.standardTime(1, resp.getInitialTime(), true);
        mPayInfoStartMoneryDesc.setText("含里程" + startPriceMile + "公里,时长" + startPriceTime);
        // The start-fee description and the start-fee container are shown only for non-taxi
        // drivers on charging type 10. The price text itself is set for every charging type.
        mPayInfoStartMoneryDesc.setVisibility(!isTaxi && resp.getChargingType() == 10 ? View.VISIBLE : View.GONE);
        traval_order_detail_start_container.setVisibility(!isTaxi && resp.getChargingType() == 10 ? View.VISIBLE : View.GONE);
        traval_order_detail_start_price.setText(StandardDataUtils.standardPrice(1, resp.getInitialFee()) + "元");
        // Under the same condition, the title is set to its own current text, so its visible text
        // is unchanged.
        if (!isTaxi && resp.getChargingType() == 10) {
            String start_price_old = tv_traval_order_detail_start_price_title.getText().toString();
            tv_traval_order_detail_start_price_title.setText("" + start_price_old);
        }
        ((View) mPlayInfoReductionMoney.getParent()).setVisibility(!isTaxi && !isBus && resp.getDerateMoney() > 0 ? View.VISIBLE : View.GONE);
        ((View) mPlayRedMoney.getParent()).setVisibility(resp.getRewardMoney() > 0 ? View.VISIBLE : View.GONE);
        // Every fee row follows the same pattern: the text is always set, and only the parent
        // row's visibility depends on the amount. This relies on each bound TextView sitting
        // directly inside its row view, because getParent() is cast to View.
        traval_order_detail_writ_money.setText(StandardDataUtils.standardPrice(1, resp.getWaitingFee()) + "元");
        traval_order_detail_writ_time.setText("(" + StandardDataUtils.standardTime(1, resp.getWaitingTime(), true) + ")");
        ((View) traval_order_detail_writ_money.getParent()).setVisibility(!isTaxi && resp.getWaitingFee() > 0 ? View.VISIBLE : View.GONE);
        ((View) traval_order_detail_insurance_time_money.getParent()).setVisibility(!isTaxi && resp.getInsuranceFee() > 0 ? View.VISIBLE : View.GONE);
        // Insurance is displayed with a leading minus, as an amount subtracted from the total.
        traval_order_detail_insurance_time_money.setText("- " + StandardDataUtils.standardPrice(1, resp.getInsuranceFee()) + "元");
        // Content is revealed, the network tip cleared and any progress dialog dismissed before
        // the remaining fields are filled. This is safe because it all runs within one UI-thread
        // call.
        rootView.setVisibility(View.VISIBLE);
        networkLayout.dismissTip();
        dismissProgressDialog();
        //start是出发地
        start.setText(resp.getStartAddr());
        end.setText(resp.getEndAddr());
        totalMoney.setText(StandardDataUtils.standardPrice(1, resp.getOrderPrice()) + "元");//总金额
        // This server remark can be overwritten further down when the order status is one of the
        // cancel values.
        state.setText(resp.getOrderStatusRemark());
        //行程金额的部分
        distance.setText("(" + StandardDataUtils.standardDistance(3, resp.getSpillInitialMileage()) + "公里)");
        distanceMoney.setText(StandardDataUtils.standardPrice(1, resp.getMileageFee()) + "元");
        ((View) distance.getParent()).setVisibility(!isTaxi && !(resp.getMileageFee() <= 0) ? View.VISIBLE : View.GONE);
        // The overflow-mileage description needs three things: a non-taxi driver, charging type 10
        // and spill mileage above zero.
        mPayInfoDistanceDesc.setVisibility(!isTaxi && resp.getChargingType() == 10 && resp.getSpillInitialMileage() > 0 ? View.VISIBLE : View.GONE);
        detailTime.setText("(" + StandardDataUtils.standardTime(1, resp.getSpillInitialTime(), true) + ")");
        timeMoney.setText(StandardDataUtils.standardPrice(1, resp.getTimeFee()) + "元");
        ((View) timeMoney.getParent()).setVisibility(!isTaxi && !(resp.getTimeFee() <= 0) ? View.VISIBLE : View.GONE);
        mPayInfoTimeMoneyDesc.setVisibility(!isTaxi && resp.getChargingType() == 10 && resp.getSpillInitialTime() > 0 ? View.VISIBLE : View.GONE);
        otherMoney.setText(StandardDataUtils.standardPrice(1, resp.getOtherFee()) + "元");
        taxiMoney.setText(StandardDataUtils.standardPrice(1, resp.getMeterFee()) + "元");
        // The passenger avatar falls back to the default head image resource. The two trailing
        // flags are passed straight through to ImageUtils.glide.
        ImageUtils.glide(this, resp.getPassengerHeadUrl(), headImg, R.mipmap.ic_baseinfo_head, true, true);

        detailEmptyback.setText("(" + StandardDataUtils.standardDistance(3, resp.getFarReturnMileage()) + "公里)");
        detailEmptybackMoney.setText(StandardDataUtils.standardPrice(1, resp.getFarReturnFee()) + "元");
        ((View) detailEmptyback.getParent()).setVisibility(!isTaxi && !(resp.getFarReturnFee() <= 0) ? View.VISIBLE : View.GONE);

        payinfo_minimum_money.setText(StandardDataUtils.standardPrice(1, resp.getLowestConsumeFee()));//最低消费
        ((View) payinfo_minimum_money.getParent()).setVisibility(!isTaxi && resp.getChargingType() == 20 && !(resp.getLowestConsumeFee() <= 0) ? View.VISIBLE : View.GONE);
        // Any of the three cancel statuses replaces the state text with "已关闭" and hides the fee
        // breakdown and rules row. It runs after the earlier setText, so this override wins.
        if (resp.getOrderStatus() == OrderStateEnum.DRIVER_CANCEL.getValue() ||
                resp.getOrderStatus() == OrderStateEnum.PASSENGER_CANCEL.getValue() ||
                resp.getOrderStatus() == OrderStateEnum.EXP_INSTANT_SYSTEMADMIN_CANCEL.getValue()) {
            state.setText("已关闭");
            infoLayout.setVisibility(View.GONE);
            ((View) detailRule.getParent()).setVisibility(View.GONE);
            stateImg.setBackgroundResource(R.mipmap.icon_warn_nm);
        }
        // The status checks below are independent ifs. A finished order hides the state strip, and
        // a waiting-for-pay order shows the QR entry, but both show the evaluation icon.
        if (resp.getOrderStatus() == OrderStateEnum.ORDER_END.getValue()) {
            orderState.setVisibility(View.GONE);
            appraiseImg.setVisibility(View.VISIBLE);//已完成  行程评价
        }
        if (resp.getOrderStatus() == OrderStateEnum.WAIT_PAY.getValue()) {
            qrCodeOrderPay.setVisibility(View.VISIBLE);//待扫码支付
            appraiseImg.setVisibility(View.VISIBLE);//行程评价
        }
        // Taxi drivers never see the billing-rule row, whatever the order status.
        if (isTaxi) {
            ((View) detailRule.getParent()).setVisibility(View.GONE);
        }
        // Only the last four digits are displayed. For example, "5551234567" becomes "尾号4567". A
        // number that is empty or four characters or shorter leaves the phone text as it was.
        if (!TextUtils.isEmpty(resp.getPassengerPhone()) && resp.getPassengerPhone().length() > 4) {
            String phoneInfo = "尾号" + resp.getPassengerPhone().substring(resp.getPassengerPhone().length() - 4, resp.getPassengerPhone().length());
            phone.setText(phoneInfo);
        }
        ((View) payinfo_setmeal_money.getParent()).setVisibility(!isTaxi && resp.getChargingParamPrice() > 0 ? View.VISIBLE : View.GONE);
        payinfo_setmeal_money.setText(StandardDataUtils.standardPrice(1, resp.getChargingParamPrice()) + "元");
        payinfo_time_exceed_desc.setText("(" + StandardDataUtils.standardTime(1, resp.getSpillInitialTime(), true) + ")");
        payinfo_time_exceed_money.setText(StandardDataUtils.standardPrice(1, resp.getSpillInitialTimeFee()) + "元");
        ((View) payinfo_time_exceed_money.getParent()).setVisibility(resp.getSpillInitialTimeFee() <= 0 ? View.GONE : View.VISIBLE);
        payinfo_mileage_exceed_desc.setText("(" + StandardDataUtils.standardDistance(3, resp.getSpillInitialMileage()) + "公里)");
        payinfo_mileage_exceed_money.setText(StandardDataUtils.standardPrice(1, resp.getSpillInitialMileageFee()) + "元");
        ((View) payinfo_mileage_exceed_money.getParent()).setVisibility(resp.getSpillInitialMileageFee() <= 0 ? View.GONE : View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
        //查询消息条数
        setImMsgText(FeatureOutDataUtil.imMsgCount(this,travelOrderDetailResp.getAppUserId()));
    }
    /**
     * Parses "yyyy-MM-dd HH:mm:ss" with a new SimpleDateFormat on each call. It returns null when
     * parsing fails and prints the stack trace.
     */
    public Date getDate(String date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;

        try {
            d = format.parse(date);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return d;
    }

    /**
     * One handler serves every bound view, dispatching on the clicked view id. An id that has no
     * branch falls through and does nothing.
     */
    @OnClick({R.id.tv_im_msg, R.id.traval_order_detail_appraise_img, R.id.traval_order_detail_rule, R.id.traval_order_detail_getmoney_btn, R.id.rl_qrcode_order_pay, R.id.traval_order_detail_phone_img, R.id.im_contant_msg,R.id.pay_money})
    void onClick(View v) {
        if (v.getId() == R.id.traval_order_detail_appraise_img) {
            // Evaluation asks the presenter for the evaluation status first. Whether the web page
            // opens is decided in travleDetaileSuccess.
            mPresenter.getTravelEvaluateStatus(this, order.getOrderId());
        } else if (v.getId() == R.id.traval_order_detail_phone_img) {
            // The call dialog appears only when a contact phone is configured. Touching outside
            // the dialog does not cancel it.
            if (!TextUtils.isEmpty(DeviceInfo.getContactPhone())) {
                final BaseDialog dialog = new BaseDialog(mActivity);
                dialog.setTouchOutsideCancel(false).setTitle("呼叫客服").setMessage(DeviceInfo.getContactPhone()).setCancelButton("取消", null)
                        .setPositiveButton("呼叫", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SettingUtils.callPhone(mActivity, DeviceInfo.getContactPhone());
                                dialog.dismiss();
                            }
                        }).show();
            }
        } else if (v.getId() == R.id.traval_order_detail_rule) {
            // Opens the billing-rule web page in FeatureWebActivity, using the URL built by
            // getWebutl for this order.
            Intent detailsIntent = new Intent(this, FeatureWebActivity.class);
            detailsIntent.putExtra("title", "计费规则");
            detailsIntent.putExtra("url", getWebutl());
            startActivity(detailsIntent);
        } else if (v.getId() == R.id.traval_order_detail_getmoney_btn) {
            // 该按钮点击不做处理
        } else if (v.getId() == R.id.rl_qrcode_order_pay) {
            // Forwards the same summary order to the QR payment screen under the same
            // "travelorder" key.
            ActivityUtil.create(this).put("travelorder", order).go(FeatureTravelOrderQrCodePayActivity.class).start();
        } else if (v.getId() == R.id.im_contant_msg) {
            //即时通讯聊天窗口
            IMBean imBean = new IMBean();
            imBean.setPassengerId(travelOrderDetailResp.getAppUserId());
            imBean.setOrderId(travelOrderDetailResp.getOrderId());
            imBean.setOrderType(travelOrderDetailResp.getOrderType());
            imBean.setUserPhone(travelOrderDetailResp.getPassengerPhone());
            imBean.setId(travelOrderDetailResp.getAppUserId());
            // The chat request is posted on the EventBus for whichever subscriber opens the chat
            // window. The badge is hidden here immediately.
            EventBus.getDefault().post(new EventBusMsg("FLAG_IM_CHATMSG", imBean));
            tvImMsg.setVisibility(View.GONE);
        } else if (v.getId() == R.id.pay_money) {
            // Before any detail response has arrived, the tap does nothing.
            if (travelOrderDetailResp != null) {
                DriverVipBuyReq driverVipBuyReq = new DriverVipBuyReq();
                // The order id is used as both the order id and the business id, and the amount is
                // the order price turned into a string.
                driverVipBuyReq.setPaySceneType(22);
                driverVipBuyReq.setDriverId(DeviceInfo.getUserId());
                driverVipBuyReq.setOrderId(travelOrderDetailResp.getOrderId());
                driverVipBuyReq.setMoney(travelOrderDetailResp.getOrderPrice()+ "");
                driverVipBuyReq.setBusinessId(travelOrderDetailResp.getOrderId());
                // The cashier is started by its fully qualified class name, receiving the mode
                // flag and the payment request as extras.
                ActivityUtil.create(this).put("is_old", travelOrderDetailResp.getIsOldManMode()).put("buy_vip", driverVipBuyReq)
                        .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureCashierActivity").startClass();
            }
        }
    }

    /**
     * Builds the billing-rule URL: the H5 base path plus the page path, then a query of role 2,
     * order id, create time, area code and order type. The URL is logged before it is returned.
     */
    public String getWebutl() {
        H5ParamsReq h5ParamsReq = H5ParamsReq.create();
        h5ParamsReq.append("role", 2);
        h5ParamsReq.append("orderId", order.getOrderId());
        h5ParamsReq.append("createTime", order.getCreateTime());
        h5ParamsReq.append("areaCode", FeatureOutDataUtil.getAreaCode(mActivity));
        h5ParamsReq.append("orderType", order.getOrderType());
        String url = AccessLayerHostNew.getInstance().getH5Path() + "/static/html/chargRuleDriver.html?" + h5ParamsReq.build();
        LogUtil.w("getUrl", url);
        return url;
    }

    @Override

    protected TopLayout topLayout() {
        return detailTop;
    }

    /**
     * Hides the content and shows the network tip. A retry comes from the listener set in
     * onCreate.
     */
    @Override
    public void reqFailed() {
        networkLayout.showNetworkTip();
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void travleDetaileSuccess(TravelEvaluateStatusResp travelEvaluateStatusResp) {
        // An evaluation status of 0 or 1 opens the evaluation page. A null response or any other
        // status shows the "评价已过期" toast instead.
        if (travelEvaluateStatusResp == null || (travelEvaluateStatusResp.getStatus() != 0 && travelEvaluateStatusResp.getStatus() != 1)) {
            ToastUtils.showToast("评价已过期");
        } else {
            startEvaluate();
        }
    }

    /**
     * Opens the H5 evaluation page for this order, marked with type "driver", inside
     * FeatureWebActivity.
     */
    private void startEvaluate() {
        H5ParamsReq h5ParamsReq1 = H5ParamsReq.create();
        h5ParamsReq1.append("orderId", order.getOrderId());
        h5ParamsReq1.append("type", "driver");
        String url = AccessLayerHostNew.getInstance().getH5Path() + "/evaluation?" + h5ParamsReq1.build();
        LogUtil.i("评价本次行程 h5 url = " + url);
        ActivityUtil.create(mActivity).go(FeatureWebActivity.class).put("url", url).put("title", "评价本次行程").start();
    }

    /**
     * A failed status request is ignored, so the tap simply has no visible effect.
     */
    @Override
    public void travleDetaileFailed(String eroMsg) {

    }

    /**
     * @Description 设置消息条数
     */
    public void setImMsgText(int msgNum) {
        // A zero or negative count hides the badge. A positive count is shown as plain digits.
        if (msgNum > 0) {
            tvImMsg.setText(msgNum + "");
            tvImMsg.setVisibility(View.VISIBLE);
        } else {
            tvImMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread. Only the two tags below are handled, and events with any other or
     * an empty tag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMsg(EventBusMsg event) {

        if (event != null && !TextUtils.isEmpty(event.getTag())) {
            if (TextUtils.equals(event.getTag(), "FLAG_IM_ORDER_MSG")) {
                //即时消息
                String msg = gson.toJson(event.getObject());
                ChatInfo chatInfo = gson.fromJson(msg, ChatInfo.class);
                imMessage.setNewMessage(chatInfo);
                // The count is refreshed only after the detail has loaded, because it is keyed by
                // the passenger id from that response.
                if (travelOrderDetailResp != null) {
                    setImMsgText(FeatureOutDataUtil.imMsgCount(this, travelOrderDetailResp.getAppUserId()));
                }

            } else if (TextUtils.equals(event.getTag(), "FLAG_IM_END_CHAT")) {
                //关闭会话
                setImMsgText(0);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery so no further handler calls reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
