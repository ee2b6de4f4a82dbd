/*
 * Shows one travel order's detail to a driver, and lets the driver collect payment, open related
 * web pages, chat with the passenger or report the trip. The order comes from a deep-link URI or
 * an intent extra and is kept in the order field, which getInfo, the click handlers and getWebutl
 * read. getInfo sends the requests through the presenter; its success callbacks wrap each result
 * in a Message with code 0, 1 or 2 and hand it to baseHandler, and handlerMessage switches on the
 * same codes. Detail responses are stored in travelOrderDetailResp, which later clicks and IM
 * events depend on. The activity registers with EventBus in initWidget and unregisters in
 * onDestroy; IM events and recording uploads update the screen while it is open.
 */
package com.pellatia.lanbedor.feature.ui.improve.order.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellatia.library.base.BaseMvpImproveActivity;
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
import com.pellatia.library.utils.SharedPreferencesUtils;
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
import com.pellatia.lanbedor.feature.ui.activity.FeatureTravelOrderQrCodePayActivity;
import com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity;
import com.pellatia.lanbedor.feature.ui.improve.order.bean.TravelOrderNoPayStatusInfoJson;
import com.pellatia.lanbedor.feature.ui.improve.order.contract.TravelOrderImproveDetailContract;
import com.pellatia.lanbedor.feature.ui.improve.order.presenter.TravelOrderImproveDetailPresenterImpl;
import com.pellatia.lanbedor.feature.ui.improve.utils.DialogHelper;
import com.pellatia.lanbedor.feature.utils.FeatureOutDataUtil;
import com.pellatia.lanbedor.feature.widget.IMNewMessageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * An MVP activity whose presenter comes from createPresenter and which receives the contract's
 * view callbacks below.
 */
public class FeatureImproveTravelOrderDetailActivity extends BaseMvpImproveActivity<TravelOrderImproveDetailPresenterImpl>
        implements TravelOrderImproveDetailContract.TravelOrderImproveDetailView {
    /**
     * onActivityResult matches this code; a RESULT_OK carrying it makes getInfo reload the detail.
     */
    public static final int       ORDER_DETAIL_REQUEST_CODE = 9004;
    /**
     * Views are bound by ButterKnife through R2 ids, while onClick compares the clicked view
     * against R ids.
     */
    @BindView(R2.id.travalorderdetail_top)                  TopLayout       detailTop;
    @BindView(R2.id.traval_order_detail_distance_money)     TextView        distanceMoney;
    @BindView(R2.id.traval_order_detail_time)               TextView        detailTime;
    @BindView(R2.id.traval_order_detail_rule)               TextView        detailRule;
    @BindView(R2.id.traval_order_detail_total_money)        TextView        totalMoney;
    @BindView(R2.id.traval_order_detail_income)             TextView        tvOrderDetailIncome;
    @BindView(R2.id.traval_order_state)                     LinearLayout    orderState;
    @BindView(R2.id.traval_order_detail_state)              TextView        state;
    @BindView(R2.id.traval_order_detail_start)              TextView        start;
    @BindView(R2.id.traval_order_detail_end)                TextView        end;
    @BindView(R2.id.traval_order_detail_time_money)         TextView        timeMoney;
    @BindView(R2.id.traval_order_detail_taxi_money)         TextView        taxiMoney;
    @BindView(R2.id.traval_order_detail_other_money)        TextView        otherMoney;
    @BindView(R2.id.traval_order_detail_stateimg)           ImageView       stateImg;
    @BindView(R2.id.traval_order_detail_headimg)            ImageView       headImg;
    @BindView(R2.id.traval_order_detail_infolayout)         LinearLayout    infoLayout;
    @BindView(R2.id.traval_order_detail_emptyback)          TextView        detailEmptyback;
    @BindView(R2.id.traval_order_detail_emptyback_money)    TextView        detailEmptybackMoney;
    @BindView(R2.id.traval_order_detail_getmoney_btn)       TextView        getmoneyBtn;
    @BindView(R2.id.traval_order_detail_distance)           TextView        distance;
    @BindView(R2.id.traval_order_detail_appraise_img)       ImageView       appraiseImg;
    @BindView(R2.id.traval_order_detail_phone)              TextView        phone;
    @BindView(R2.id.travalorderdetail_rootview)             ScrollView      rootView;
    @BindView(R2.id.rl_qrcode_order_pay)                    RelativeLayout  qrCodeOrderPay;
    @BindView(R2.id.network_layout)                         NetworkLayout   networkLayout;
    @BindView(R2.id.feature_im_new_message)                 IMNewMessageView imMessage;
    @BindView(R2.id.tv_im_msg)                              TextView         tvImMsg;
    @BindView(R2.id.traval_order_record_desc)               TextView         traval_order_record_desc;
    @BindView(R2.id.pay_money)                              TextView         pay_money;

    @BindView(R2.id.feature_payinfo_time_money_desc)        TextView mPayInfoTimeMoneyDesc;
    @BindView(R2.id.feature_payinfo_distance_desc)          TextView mPayInfoDistanceDesc;
    @BindView(R2.id.traval_order_detail_start_price_desc)   TextView mPayInfoStartMoneryDesc;
    @BindView(R2.id.traval_order_detail_reduction_money)    TextView mPlayInfoReductionMoney;//减免金额
    @BindView(R2.id.tip_old)                                TextView mPlayRedMoney;//奖励金额
    @BindView(R2.id.traval_order_detail_fixed_price)        RelativeLayout mTravalOrderDetailFixedPrice;
    @BindView(R2.id.payinfo_detail_fixed_price_money)       TextView mPayinfoDetailFixedPriceMoney;//一口价金额
    @BindView(R2.id.payinfo_detail_fixed_price_title)       TextView mPayinfoDetailFixedPriceTitle;
    @BindView(R2.id.payinfo_detail_fixed_price_yuan)        TextView mPayinfoDetailFixedPriceYuan;

    @BindView(R2.id.feature_payinfo_setmeal_money)          TextView payinfo_setmeal_money;//套餐费用
    @BindView(R2.id.feature_payinfo_mileage_exceed_money)   TextView payinfo_mileage_exceed_money;//超出起步里程费用
    @BindView(R2.id.feature_payinfo_mileage_exceed_desc)    TextView payinfo_mileage_exceed_desc;//超出起步里程
    @BindView(R2.id.feature_payinfo_minimum_money)          TextView payinfo_minimum_money;//最低消费
    @BindView(R2.id.feature_payinfo_time_exceed_money)      TextView payinfo_time_exceed_money;//超出起步时长费用
    @BindView(R2.id.feature_payinfo_time_exceed_desc)       TextView payinfo_time_exceed_desc;//超出起步时长
    @BindView(R2.id.payinfo_service_fee_money)              TextView payServiceFee;//服务费
    @BindView(R2.id.payinfo_service_fee_title)              TextView payServiceTitle;//服务费

	/**
	 * Start-price, waiting-fee and insurance rows; updateOrderDetailView shows them only for
	 * non-taxi drivers.
	 */
	@BindView(R2.id.traval_order_detail_start_container) View traval_order_detail_start_container;
	@BindView(R2.id.traval_order_detail_start_price) TextView traval_order_detail_start_price;
	@BindView(R2.id.tv_traval_order_detail_start_price_title) TextView tv_traval_order_detail_start_price_title;
	@BindView(R2.id.traval_order_detail_writ_money) TextView traval_order_detail_writ_money;
	@BindView(R2.id.traval_order_detail_writ_time) TextView traval_order_detail_writ_time;
	@BindView(R2.id.traval_order_detail_insurance_time_money) TextView traval_order_detail_insurance_time_money;
 	/**
 	 * Countdown reminder that updateOrderStatusView shows in place of getmoneyBtn when the
 	 * passenger cannot be reminded yet.
 	 */
 	@BindView(R2.id.traval_order_detail_timedown)           TextView timeDownRemind;

    /**
     * Order resolved by getTravelOrderByWebURL; its id, create time, status and type feed every
     * request and H5 URL.
     */
    private TravelOrderResp order;
    /**
     * Latest detail response. It is null until updateOrderDetailView first runs, so the handlers
     * that read it check for null, except the IM click.
     */
    private TravelOrderDetailResp travelOrderDetailResp;
    /**
     * Read once when the activity is built. getInfo calls DeviceInfo.isTaxiDriver() again each
     * time instead of using this field.
     */
    private boolean isTaxi = DeviceInfo.isTaxiDriver();
    /**
     * Converts EventBus payloads into ChatInfo by writing them to JSON and reading them back.
     */
    private Gson gson = new Gson();

    /**
     * Called first in updateOrderDetailView, so later clicks and events see the newest detail.
     */
    public void setTravelOrderDetailResp(TravelOrderDetailResp travelOrderDetailResp) {
        this.travelOrderDetailResp = travelOrderDetailResp;
    }

    @Override
    protected int getContentView() {
        return R.layout.feature_feature_activity_travel_order_detail;
    }

    @Override
    protected void initWidget() {
        // Registration happens here and is undone in onDestroy; eventMsg receives nothing until
        // this line runs.
        super.initWidget();
        EventBus.getDefault().register(this);
        // Content stays hidden until a detail arrives; updateOrderDetailView makes it visible
        // again.
        rootView.setVisibility(View.GONE);
        order = getTravelOrderByWebURL();
        // With no order there is nothing to load, so the activity closes without setting up the
        // retry layout; getInfo also returns early on a null order.
        if (order == null) {
            finish();
        } else {
            networkLayout.init(mActivity);
            networkLayout.setOnReconnect(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reloads only when a network is available; otherwise it shows the
                    // network-error toast and the tip stays up.
                    if (NetWorkUtils.isNetWorkEnable(mActivity)) {
                        getInfo();
                    } else {
                        showToast(getResources().getString(R.string.network_error));
                    }
                }
            });
        }
    }

    /**
     * Builds the order to show. A URI with an empty host or path returns null, and initWidget then
     * finishes the activity. The host "com.pellatia.lanbedor" with the path "/travelorderdetail" fills
     * createTime, orderId, status and orderType from the query. Any other non-empty host and path
     * returns an order with no fields set. Without URI data, the order comes from the
     * "travelorder" extra, which is null when that extra is absent.
     */
    private TravelOrderResp getTravelOrderByWebURL() {
        TravelOrderResp travelOrderResp;
        Uri mData = getIntent().getData();
        // The assignment never yields null, so this branch runs whenever the intent carries URI
        // data.
        if (mData != null && (travelOrderResp = new TravelOrderResp()) != null) {
            String host = mData.getHost();
            String path = mData.getPath();
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(host)) {
                if ("com.pellatia.lanbedor".equals(host) && "/travelorderdetail".equals(path)) {
                    try {
                        String createTime = mData.getQueryParameter("createTime");
                        if (!TextUtils.isEmpty(createTime)) {
                            travelOrderResp.setCreateTime(createTime);
                        }
                        String orderId = mData.getQueryParameter("orderId");
                        if (!TextUtils.isEmpty(orderId)) {
                            travelOrderResp.setOrderId(orderId);
                        }
                        String status = mData.getQueryParameter("status");
                        if (!TextUtils.isEmpty(status)) {
                            // A non-numeric status such as "abc" only prints a stack trace and
                            // leaves the status unset; the other fields are still read.
                            try {
                                travelOrderResp.setStatus(Integer.parseInt(status));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        String orderType = mData.getQueryParameter("orderType");
                        if (!TextUtils.isEmpty(orderType)) {
                            try {
                                travelOrderResp.setOrderType(Integer.parseInt(orderType));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                return null;
            }
        } else {
            // Falls back to the serialized extra when the intent has no URI.
            travelOrderResp = (TravelOrderResp) getIntent().getSerializableExtra("travelorder");
        }
        return travelOrderResp;
    }

    @Override
    protected void initData() {
        super.initData();
        // Initial load. getInfo runs again on reconnect, after a recording upload event and after
        // a matching activity result.
        getInfo();
    }

    /**
     * Builds the detail request from order, switches the fee rows between taxi and non-taxi
     * layouts, and decides whether the no-pay status needs to be fetched.
     */
    private void getInfo() {
        if (order == null) {
            return;
        }
        TravelOrderDetailReq req = new TravelOrderDetailReq();
        req.setCreateTime(order.getCreateTime());
        req.setOrderId(order.getOrderId());
        req.setOrderStatus(order.getStatus());
        // Taxi drivers see the meter-fee row in place of the distance and time rows. Only this
        // branch shows the delayed progress dialog, which updateOrderDetailView or reqFailed
        // dismisses.
        if (DeviceInfo.isTaxiDriver()) {
            ((View) distanceMoney.getParent()).setVisibility(View.GONE);
            ((View) timeMoney.getParent()).setVisibility(View.GONE);
            ((View) taxiMoney.getParent()).setVisibility(View.VISIBLE);
            showProgressDialogDelay();
            if(mPresenter!=null)
                mPresenter.getOrderDetail(this, req);
        } else {
			((View) distanceMoney.getParent()).setVisibility(View.VISIBLE);
			((View) timeMoney.getParent()).setVisibility(View.VISIBLE);
            ((View) taxiMoney.getParent()).setVisibility(View.GONE);
            if(mPresenter!=null)
                mPresenter.getOrderDetail(this, req);
        }
        // For non-taxi orders of any type but 40 that are in WAIT_PAY, the no-pay status decides
        // later which of getmoneyBtn and timeDownRemind to show. In all other cases both are
        // hidden at once.
        if(!DeviceInfo.isTaxiDriver()){
            if(order.getOrderType() != 40&&order.getStatus()==OrderStateEnum.WAIT_PAY.getValue()){
                if(mPresenter!=null)
                mPresenter.getOrderNoPayStatus(this, req.getOrderId());
            }else{
                getmoneyBtn.setVisibility(View.GONE);
                timeDownRemind.setVisibility(View.GONE);
            }
        }else{
            getmoneyBtn.setVisibility(View.GONE);
            timeDownRemind.setVisibility(View.GONE);
        }

    }

    @Override
    protected TopLayout topLayout() {
        return detailTop;
    }

    @Override
    public void showOrderDetail(TravelOrderDetailResp detailResp) {
        // Code 0 routes the detail to updateOrderDetailView in handlerMessage.
        if (baseHandler != null) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = detailResp;
            baseHandler.handleMessage(msg);
        }
    }

    @Override
    public void travleDetaileSuccess(TravelEvaluateStatusResp bean) {
        if (baseHandler != null) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = bean;
            baseHandler.handleMessage(msg);
        }
    }

    @Override
    public void travleDetaileFailed(String errorMsg) {

    }

    @Override
    public void reqFailed() {
        dismissProgressDialog();
        networkLayout.showNetworkTip();
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void getOrderNoPayUserToPaySuccess(TravelOrderNoPayStatusInfoJson infoJson) {
        if (baseHandler != null) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = infoJson;
            baseHandler.handleMessage(msg);
        }
    }

    @Override
    public void getOrderNoPayUserToPayFaile() {

    }

    @Override
    public void getOrderNoPayStatusSuccess(TravelOrderNoPayStatusInfoJson infoJson) {
        if (baseHandler != null) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = infoJson;
            baseHandler.handleMessage(msg);
        }
    }

    @Override
    public void getOrderNoPayStatusFaile(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        try{
            switch (msg.what) {
                case 0://详情
                    TravelOrderDetailResp resp = (TravelOrderDetailResp) msg.obj;
                    updateOrderDetailView(resp);
                    break;
                case 1://订单未支付状态
                    TravelOrderNoPayStatusInfoJson detailResp = (TravelOrderNoPayStatusInfoJson) msg.obj;
                    if(detailResp!=null){
                        updateOrderStatusView(detailResp);
                    }
                    break;
                case 2://是否可以评价
                    TravelEvaluateStatusResp bean = (TravelEvaluateStatusResp) msg.obj;
                    // Statuses 0 and 1 open the evaluation page. Any other status, or a null bean,
                    // shows a toast saying the evaluation has expired.
                    if (bean != null && (bean.getStatus() == 0 || bean.getStatus() == 1)) {
                        startEvaluate();
                    } else {
                        ToastUtils.showToast("评价已过期");
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills every fee, address and status view from one response. Most fee rows follow the same
     * rule: the row is shown only when the amount is above zero, and many only for non-taxi
     * drivers. For example, a mileage fee of 0 hides the distance row.
     */
    private void updateOrderDetailView(TravelOrderDetailResp resp) {
        setTravelOrderDetailResp(resp);

        // The start-price description combines the initial mileage and initial time. It is shown
        // only for non-taxi orders with charging type 10.
        String startPriceMile = StandardDataUtils.standardDistance(3, resp.getInitialMileage());
        String startPriceTime = StandardDataUtils.standardTime(1, resp.getInitialTime(), true);
        mPayInfoStartMoneryDesc.setText("含里程" + startPriceMile + "公里,时长" + startPriceTime);
        mPayInfoStartMoneryDesc.setVisibility(!isTaxi && resp.getChargingType() == 10 ? View.VISIBLE : View.GONE);

        traval_order_detail_start_container.setVisibility(!isTaxi && resp.getChargingType() == 10 ? View.VISIBLE : View.GONE);
        traval_order_detail_start_price.setText(StandardDataUtils.standardPrice(1, resp.getInitialFee()) + "元");
        if (!isTaxi && resp.getChargingType() == 10) {
            String start_price_old = tv_traval_order_detail_start_price_title.getText().toString();
            tv_traval_order_detail_start_price_title.setText("" + start_price_old);
        }
        // The waiting and insurance rows appear only for non-taxi drivers with a positive fee;
        // insurance is shown as a deduction with a leading minus.
        traval_order_detail_writ_money.setText(StandardDataUtils.standardPrice(1, resp.getWaitingFee()) + "元");
        traval_order_detail_writ_time.setText("(" + StandardDataUtils.standardTime(1, resp.getWaitingTime(), true) + ")");
        ((View) traval_order_detail_writ_money.getParent()).setVisibility(!isTaxi && resp.getWaitingFee() > 0 ? View.VISIBLE : View.GONE);
        ((View) traval_order_detail_insurance_time_money.getParent()).setVisibility(!isTaxi && resp.getInsuranceFee() > 0 ? View.VISIBLE : View.GONE);
        traval_order_detail_insurance_time_money.setText("- " + StandardDataUtils.standardPrice(1, resp.getInsuranceFee()) + "元");

        // Data has arrived, so the content replaces the network tip and the progress dialog from
        // getInfo is closed.
        rootView.setVisibility(View.VISIBLE);
        networkLayout.dismissTip();

        dismissProgressDialog();

        start.setText(resp.getStartAddr());
        end.setText(resp.getEndAddr());
        ((View) end.getParent()).setVisibility(TextUtils.isEmpty(resp.getEndAddr()) ? View.GONE : View.VISIBLE);

        totalMoney.setText(StandardDataUtils.standardPrice(1, resp.getOrderPrice())  + "元");
        state.setText(resp.getOrderStatusRemark());
        // A null service fee or an amount of zero or less hides the row. The title and amount are
        // only written when a fee name is present, so without one the row keeps its earlier or
        // layout text.
        if(resp.getServiceFee() != null){
            if(resp.getServiceFee().getServiceFee() <= 0){
                ((View) payServiceFee.getParent()).setVisibility(View.GONE);
            }else{
                ((View) payServiceFee.getParent()).setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(resp.getServiceFeeName())){
                    payServiceTitle.setText(resp.getServiceFeeName());
                    payServiceFee.setText(StandardDataUtils.standardPrice(1, resp.getServiceFee().getServiceFee()));
                }
            }
        }else {
            ((View) payServiceFee.getParent()).setVisibility(View.GONE);
        }

        // The distance row follows the mileage fee: it is visible only for non-taxi drivers with a
        // fee above zero.
        distanceMoney.setText(StandardDataUtils.standardPrice(1, resp.getMileageFee()) + "元");
        ((View) distance.getParent()).setVisibility(!isTaxi && !(resp.getMileageFee() <= 0) ? View.VISIBLE : View.GONE);
        // The overflow-mileage note appears only for charging type 10 when mileage exceeded the
        // initial allowance; the time note below follows the same rule.
        mPayInfoDistanceDesc.setVisibility(!isTaxi && resp.getChargingType() == 10 && resp.getSpillInitialMileage() > 0 ? View.VISIBLE : View.GONE);

        timeMoney.setText(StandardDataUtils.standardPrice(1, resp.getTimeFee()) + "元");
        ((View) timeMoney.getParent()).setVisibility(!isTaxi && !(resp.getTimeFee() <= 0) ? View.VISIBLE : View.GONE);
        mPayInfoTimeMoneyDesc.setVisibility(!isTaxi && resp.getChargingType() == 10 && resp.getSpillInitialTime() > 0 ? View.VISIBLE : View.GONE);

        // The other-fee row depends only on its amount, so taxi drivers see it too. The meter fee
        // text is always set, but its row's visibility comes from getInfo.
        otherMoney.setText(StandardDataUtils.standardPrice(1, resp.getOtherFee()) + "元");
        taxiMoney.setText(StandardDataUtils.standardPrice(1, resp.getMeterFee())  + "元");
        ((View) otherMoney.getParent()).setVisibility(resp.getOtherFee() <= 0 ? View.GONE : View.VISIBLE);

        // Loads the passenger avatar, falling back to the default head image.
        ImageUtils.glide(this, resp.getPassengerHeadUrl(), headImg, R.mipmap.ic_baseinfo_head, true, true);
        // Far-return mileage and fee share one row, shown only for non-taxi drivers with a
        // positive fee.
        detailEmptyback.setText("(" + StandardDataUtils.standardDistance(3, resp.getFarReturnMileage()) + "公里)");
        detailEmptybackMoney.setText(StandardDataUtils.standardPrice(1, resp.getFarReturnFee()) + "元");
        ((View) detailEmptyback.getParent()).setVisibility(!isTaxi && !(resp.getFarReturnFee() <= 0) ? View.VISIBLE : View.GONE);

        // The minimum-consumption row applies only to charging type 20 with a positive amount.
        payinfo_minimum_money.setText(StandardDataUtils.standardPrice(1, resp.getLowestConsumeFee()));
        ((View) payinfo_minimum_money.getParent()).setVisibility(!isTaxi && resp.getChargingType() == 20 && !(resp.getLowestConsumeFee() <= 0) ? View.VISIBLE : View.GONE);

        ((View) mPlayInfoReductionMoney.getParent()).setVisibility(!isTaxi && resp.getDerateMoney() > 0 ? View.VISIBLE : View.GONE);
        mPlayInfoReductionMoney.setText("-" + StandardDataUtils.standardPrice(1, resp.getDerateMoney()) + "元");

        ((View) mPlayRedMoney.getParent()).setVisibility(resp.getRewardMoney() <= 0 ? View.GONE : View.VISIBLE);
        mPlayRedMoney.setText(StandardDataUtils.standardPrice(1, resp.getRewardMoney()) + "元");

        // The package fee and the two overflow-fee rows below ignore the taxi flag and appear
        // whenever their fee is above zero.
        payinfo_setmeal_money.setText(StandardDataUtils.standardPrice(1, resp.getChargingParamPrice()) + "元");
        ((View) payinfo_setmeal_money.getParent()).setVisibility(resp.getChargingParamPrice() <= 0 ? View.GONE : View.VISIBLE);

        payinfo_time_exceed_desc.setText("(" + StandardDataUtils.standardTime(1, resp.getSpillInitialTime(), true) + ")"); //超出起步时长
        payinfo_time_exceed_money.setText(StandardDataUtils.standardPrice(1, resp.getSpillInitialTimeFee()) + "元"); //超出起步时长费
        ((View) payinfo_time_exceed_money.getParent()).setVisibility(resp.getSpillInitialTimeFee() <= 0 ? View.GONE : View.VISIBLE);

        payinfo_mileage_exceed_desc.setText("(" + StandardDataUtils.standardDistance(3, resp.getSpillInitialMileage()) + "公里)");//超出起步里程
        payinfo_mileage_exceed_money.setText(StandardDataUtils.standardPrice(1, resp.getSpillInitialMileageFee()) + "元");//超出起步里程费
        ((View) payinfo_mileage_exceed_money.getParent()).setVisibility(resp.getSpillInitialMileageFee() <= 0 ? View.GONE : View.VISIBLE);

        // Cancelled or expired orders replace the server status text with "closed", hide the info
        // block and rule link, and switch to the warning icon.
        if ((resp.getOrderStatus() == OrderStateEnum.DRIVER_CANCEL.getValue())
                || (resp.getOrderStatus() == OrderStateEnum.PASSENGER_CANCEL.getValue())
                || (resp.getOrderStatus() == OrderStateEnum.EXP_INSTANT_SYSTEMADMIN_CANCEL.getValue())
                || (resp.getOrderStatus() == OrderStateEnum.DIE.getValue())) {
            state.setText("已关闭");
            infoLayout.setVisibility(View.GONE);
            ((View) detailRule.getParent()).setVisibility(View.GONE);
            stateImg.setBackgroundResource(R.mipmap.icon_warn_nm);
        }
        // A finished order hides the state block and offers the evaluation entry.
        if (resp.getOrderStatus() == OrderStateEnum.ORDER_END.getValue()) {//订单已完成状态
            orderState.setVisibility(View.GONE);
            appraiseImg.setVisibility(View.VISIBLE);
        }
        // An unpaid order shows the QR payment row and the evaluation entry.
        if (resp.getOrderStatus() == OrderStateEnum.WAIT_PAY.getValue()) {
            qrCodeOrderPay.setVisibility(View.VISIBLE);
            appraiseImg.setVisibility(View.VISIBLE);

        }

        if (isTaxi) {
            ((View) detailRule.getParent()).setVisibility(View.GONE);
        }
        // The income-detail link appears only for WAIT_PAY orders that have a prepayment which has
        // also been settled. For example, a prepayment that is not yet settled keeps it hidden.
        if (resp.getOrderStatus() == OrderStateEnum.WAIT_PAY.getValue()) {
            if (resp.isHasPrePay()) {//有预支付
                if (resp.isHasPrePaySettle()) {//有预支付结算
                    tvOrderDetailIncome.setVisibility(View.VISIBLE);
                } else {//无预支付结算
                    tvOrderDetailIncome.setVisibility(View.GONE);
                }
            } else {//无预支付
                tvOrderDetailIncome.setVisibility(View.GONE);
            }
        } else {//非待支付状态
            tvOrderDetailIncome.setVisibility(View.GONE);
        }

        // Shows only the last four digits of the passenger phone: "12345678901" becomes "尾号8901".
        // Numbers of four characters or fewer leave the phone view unchanged.
        if (!TextUtils.isEmpty(resp.getPassengerPhone()) && resp.getPassengerPhone().length() > 4) {
            String phoneValue = "尾号" + resp.getPassengerPhone().substring(resp.getPassengerPhone().length() - 4, resp.getPassengerPhone().length());
            phone.setText(phoneValue);
        }
        rootView.setVisibility(View.VISIBLE);

        // Badge count of unread IM messages from this order's passenger.
        setImMsgText(FeatureOutDataUtil.imMsgCount(this,travelOrderDetailResp.getAppUserId()));

        // For non-taxi orders with estimate type 20, the fixed-price row is hidden on closed
        // orders and otherwise shown when the price is positive. The distance and time labels then
        // show the full trip, not just the part beyond the initial allowance.
        if (!isTaxi && resp.getEstimateType() == 20) {
            if (resp.getOrderStatus() == OrderStateEnum.DRIVER_CANCEL.getValue()
                    || resp.getOrderStatus() == OrderStateEnum.PASSENGER_CANCEL.getValue()
                    || resp.getOrderStatus() == OrderStateEnum.EXP_INSTANT_SYSTEMADMIN_CANCEL.getValue()
                    || resp.getOrderStatus() == OrderStateEnum.DRIVER_CANCEL.getValue()
                    || resp.getOrderStatus() == OrderStateEnum.DIE.getValue()
                    ) {
                mTravalOrderDetailFixedPrice.setVisibility(View.GONE);
            } else {
                mPayinfoDetailFixedPriceMoney.setText(StandardDataUtils.standardPrice(1, resp.getFixedPrice()));
                mTravalOrderDetailFixedPrice.setVisibility(resp.getFixedPrice() <= 0 ? View.GONE : View.VISIBLE);
            }
            distance.setText("(" + StandardDataUtils.standardDistance(3, resp.getMileage()) + "公里)");
            detailTime.setText("(" + StandardDataUtils.standardTime(1, resp.getTotalTime(), true) + ")");
        } else {
            distance.setText("(" + StandardDataUtils.standardDistance(3, resp.getSpillInitialMileage()) + "公里)");
            detailTime.setText("(" + StandardDataUtils.standardTime(1, resp.getSpillInitialTime(), true) + ")");

        }
        // Feedback flag 0 means nothing has been reported yet. In that case the report link
        // appears only if the "/driver/upload/recording" preference is true. Any other value
        // always shows the already-reported text, and the link's click does nothing.
        boolean isUpload = travelOrderDetailResp.getIsFeedbackUploadRecording() == 0 ? true : false;
        if (isUpload) {
            boolean isShowRecord = SharedPreferencesUtils.getBoolean("/driver/upload/recording", false);
            if (isShowRecord) {
                traval_order_record_desc.setVisibility(View.VISIBLE);
            } else {
                traval_order_record_desc.setVisibility(View.GONE);
            }
            traval_order_record_desc.setText("对订单有异议? 点击此处向客服上报行程异常");
        } else {
            traval_order_record_desc.setVisibility(View.VISIBLE);
            traval_order_record_desc.setText("行程已上报至客服");
        }
        // Old-man modes 1 and 2 show the cashier entry when pay status is 1, and hide the collect
        // button and countdown. updateOrderStatusView repeats that hiding, so it holds whichever
        // of the two responses is handled last.
        pay_money.setVisibility((resp.getIsOldManMode()==1||resp.getIsOldManMode()==2)&&resp.getPayStatus()==1?View.VISIBLE:View.GONE);
        if((resp.getIsOldManMode()==1||resp.getIsOldManMode()==2)){
            getmoneyBtn.setVisibility(View.GONE);
            timeDownRemind.setVisibility(View.GONE);
        }
    }

    /**
     * Either the collect button or the countdown is visible, never both. Remind status true offers
     * the button; false shows the countdown and its server message, if one was sent.
     */
    private void updateOrderStatusView(TravelOrderNoPayStatusInfoJson detailResp) {
        if(detailResp!=null){
            if(detailResp.isRemindStatus()){
                getmoneyBtn.setVisibility(View.VISIBLE);
                timeDownRemind.setVisibility(View.GONE);
            }else{
                getmoneyBtn.setVisibility(View.GONE);
                timeDownRemind.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(detailResp.getRemindMsg())){
                timeDownRemind.setText(detailResp.getRemindMsg());
            }
        }
        if(travelOrderDetailResp!=null){//老人上车
            if((travelOrderDetailResp.getIsOldManMode()==1||travelOrderDetailResp.getIsOldManMode()==2)){
                getmoneyBtn.setVisibility(View.GONE);
                timeDownRemind.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Opens the driver evaluation page in the web activity, using the H5 base path and this
     * order's id.
     */
    private void startEvaluate() {
        H5ParamsReq h5ParamsReq = H5ParamsReq.create();
        h5ParamsReq.append("orderId", order.getOrderId());
        h5ParamsReq.append("type", "driver");
        String url = AccessLayerHostNew.getInstance().getH5Path() + "/evaluation?" + h5ParamsReq.build();
        LogUtil.i("评价本次行程 h5 url = " + url);
        ActivityUtil.create(mActivity).go(FeatureWebActivity.class)
                .put("url", url)
                .put("title", "评价本次行程")
                .start();
    }

    /**
     * Handles every clickable view. Each branch below needs either order or a loaded
     * travelOrderDetailResp.
     */
    @OnClick({
            R2.id.traval_order_detail_phone_img,
            R2.id.traval_order_detail_appraise_img,
            R2.id.traval_order_detail_rule,//计费规则
            R2.id.traval_order_detail_getmoney_btn,//收款
            R2.id.rl_qrcode_order_pay,
            R2.id.im_contant_msg,
            R2.id.tv_im_msg,
            R2.id.traval_order_detail_income,
            R2.id.traval_order_record_desc,
            R2.id.pay_money
    })
    void onClick(View view) {
        if (view.getId() == R.id.traval_order_detail_income) {
            H5ParamsReq h5ParamsReq = H5ParamsReq.create();
            h5ParamsReq.append("orderId", order.getOrderId());
            h5ParamsReq.append("status", order.getStatus());
            h5ParamsReq.append("orderType", order.getOrderType());
            String url = AccessLayerHostNew.getInstance().getH5Path() + "/incomeDetail?" + h5ParamsReq.build();
            LogUtil.i("收支详情 h5 url = " + url);
            ActivityUtil.create(mActivity).go(FeatureWebActivity.class)
                    .put("url", url)
                    .put("title", "收支详情")
                    .start();
        } else if (view.getId() == R.id.traval_order_detail_appraise_img) {
            // Confirming the dialog asks the presenter for the evaluation status. The answer comes
            // back through travleDetaileSuccess as code 2 and decides whether startEvaluate runs.
            final AlertDialog mDialog = DialogHelper.showDiscussOrderDialog(mActivity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null && !TextUtils.isEmpty(order.getOrderId())) {
                        mPresenter.getTravelEvaluateStatus(mActivity, order.getOrderId());
                    }
                }
            });
            if (mDialog != null)
                mDialog.show();
        } else if (view.getId() == R.id.traval_order_detail_phone_img) {
            // The support call is offered only when a contact number is configured; touching
            // outside does not dismiss the dialog.
            if (!TextUtils.isEmpty(DeviceInfo.getContactPhone())) {
                final BaseDialog dialog = new BaseDialog(mActivity);
                dialog.setTouchOutsideCancel(false)
                        .setTitle("呼叫客服")
                        .setMessage(DeviceInfo.getContactPhone())
                        .setCancelButton("取消", null)
                        .setPositiveButton("呼叫", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SettingUtils.callPhone(mActivity, DeviceInfo.getContactPhone());
                                dialog.dismiss();
                            }
                        }).show();
            }

        } else if (view.getId() == R.id.traval_order_detail_rule) {
            Intent intent = new Intent(this, FeatureWebActivity.class);
            intent.putExtra("title", "计费规则");
            intent.putExtra("url", getWebutl());
            startActivity(intent);
        } else if (view.getId() == R.id.traval_order_detail_getmoney_btn) {
            // Sends the payment reminder only when the detail has an order id and a passenger
            // phone. Success comes back as code 1 and refreshes the button and countdown.
            if(travelOrderDetailResp!=null&&!TextUtils.isEmpty(travelOrderDetailResp.getOrderId())&&!TextUtils.isEmpty(travelOrderDetailResp.getPassengerPhone())){
                if(mPresenter!=null)
                    mPresenter.getToAttentionUserToPayForOrderNoPay(this,travelOrderDetailResp.getOrderId(),travelOrderDetailResp.getPassengerPhone());
            }
        } else if (view.getId() == R.id.rl_qrcode_order_pay) {
            // The QR pay screen receives the same order object under the "travelorder" key that
            // getTravelOrderByWebURL reads.
            ActivityUtil.create(this).put("travelorder", order).go(FeatureTravelOrderQrCodePayActivity.class).start();

        } else if (view.getId() == R.id.im_contant_msg) {
            // Starts a chat by posting an IM event built from the loaded detail; the passenger's
            // user id fills both the passenger and id fields. The unread badge is hidden
            // immediately.
            IMBean imBean = new IMBean();
            imBean.setPassengerId(travelOrderDetailResp.getAppUserId());
            imBean.setOrderId(travelOrderDetailResp.getOrderId());
            imBean.setOrderType(travelOrderDetailResp.getOrderType());
            imBean.setUserPhone(travelOrderDetailResp.getPassengerPhone());
            imBean.setId(travelOrderDetailResp.getAppUserId());
            EventBus.getDefault().post(new EventBusMsg("FLAG_IM_CHATMSG", imBean));
            tvImMsg.setVisibility(View.GONE);

        }else if (view.getId() == R.id.traval_order_record_desc) {//上报行程异常
            // Only an order that is not yet reported posts the event that opens the recording
            // upload page.
            if(travelOrderDetailResp!=null){
                boolean isUpload = travelOrderDetailResp.getIsFeedbackUploadRecording() == 0 ? true : false;
                if (isUpload) {
                    EventBus.getDefault().post(new EventBusMsg("DRIVER_RECEIVE_RECORD_FILE_H5", travelOrderDetailResp.getOrderId()));
                }
            }
        }else if (view.getId() == R.id.pay_money) {
            // Opens the cashier by class name with pay scene 22. The order price is passed as a
            // string, and the order id is used both as order id and business id.
            if(travelOrderDetailResp!=null){
                DriverVipBuyReq driverVipBuy = new DriverVipBuyReq();
                driverVipBuy.setPaySceneType(22);
                driverVipBuy.setDriverId(DeviceInfo.getUserId());
                driverVipBuy.setOrderId(travelOrderDetailResp.getOrderId());
                driverVipBuy.setMoney(travelOrderDetailResp.getOrderPrice()+"");
                driverVipBuy.setBusinessId(travelOrderDetailResp.getOrderId());
                ActivityUtil.create(this).put("is_old",travelOrderDetailResp.getIsOldManMode()).put("buy_vip", driverVipBuy).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureCashierActivity").startClass();
            }
        }
    }

    /**
     * A positive count shows the number on the badge; zero or a negative count hides it.
     */
    public void setImMsgText(int msgNum) {
        if (msgNum > 0) {
            tvImMsg.setText(msgNum + "");
            tvImMsg.setVisibility(View.VISIBLE);
        } else {
            tvImMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread because every branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMsg(EventBusMsg eventMsg) {
        if (eventMsg == null || TextUtils.isEmpty(eventMsg.getTag())) {
            return;
        }
        // A new IM message updates the message view. The badge count is refreshed only once a
        // detail has supplied the passenger id.
        if (TextUtils.equals(eventMsg.getTag(), "FLAG_IM_ORDER_MSG")) {
            String webJson = gson.toJson(eventMsg.getObject());
            ChatInfo message = gson.fromJson(webJson, ChatInfo.class);
            imMessage.setNewMessage(message);
            if (travelOrderDetailResp != null) {
                setImMsgText(FeatureOutDataUtil.imMsgCount(this,travelOrderDetailResp.getAppUserId()));
            }
        }
        if (TextUtils.equals(eventMsg.getTag(), "FLAG_IM_END_CHAT")) {
            setImMsgText(0);
        }
        // After a recording upload, reloads the detail so the report link switches to its
        // already-reported text.
        if (TextUtils.equals(eventMsg.getTag(), "/fileFront/driver/upload/recording")) {
            getInfo();
        }
    }

    /**
     * Builds the charging-rule URL for the driver role from the order and area code. Order type 70
     * uses the other rule page with the same parameters.
     */
    public String getWebutl() {//计费规则
        H5ParamsReq h5ParamsReq = H5ParamsReq.create();
        h5ParamsReq.append("role", 2);
        h5ParamsReq.append("orderId", order.getOrderId());
        h5ParamsReq.append("createTime", order.getCreateTime());
        h5ParamsReq.append("areaCode", FeatureOutDataUtil.getAreaCode(mActivity));
        h5ParamsReq.append("orderType", order.getOrderType());
        String url = AccessLayerHostNew.getInstance().getH5Path() + "/static/html/chargRuleDriver.html?"
                + h5ParamsReq.build();

        if (order.getOrderType() == 70) {
            url = AccessLayerHostNew.getInstance().getH5Path() + "/static/html/chargingRule.html?"
                    + h5ParamsReq.build();
        }
        LogUtil.w("getUrl", url);
        return url;
    }

    @Override
    protected TravelOrderImproveDetailPresenterImpl createPresenter() {
        return new TravelOrderImproveDetailPresenterImpl();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with ORDER_DETAIL_REQUEST_CODE reloads the detail; other
        // results are ignored.
        if (requestCode == ORDER_DETAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            getInfo();
        }
    }
}
