/*
 * Shows the trip-end screen for a finished order, driven by the charge response passed in the
 * intent: the price, a payment QR code or a free-payment countdown, the driver's completed-order
 * total and a payment prompt. The finish and stop-work buttons set intFlag and either act at once
 * or, for order type 22, first ask over MQTT whether the passenger has paid. That answer comes
 * back through EventBus to onEvent, which then runs endFinish or endWorkOut. endFinish asks MQTT
 * to resume listening and closes on the continueListen success callback, while endWorkOut posts
 * events and waits for a stopWork tag in onEvent before going home. Back presses are swallowed, so
 * the screen closes only through these flows or a matching payment-success event.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.DriverVipBuyReq;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.H5ParamsReq;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.tts.MyPlayer;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.Config;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.SettingUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TalkingDataManage;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.bean.eventbus.OrderWorkEvent;
import com.pellatia.lanbedor.order.bean.mqtt.OrderConfirmChargeResp;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.manager.MqttManager;
import com.pellatia.lanbedor.order.widget.OrderSuperTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives MQTT publish results through PublishMessageCallback; only onSuccess acts, and only on
 * the continueListen topics.
 */
public class OrderTravelEndActivity extends BaseMvpActivity<BaseMvpPresenter> implements MQTTService.PublishMessageCallback {

    @BindView(R2.id.travel_end_orderacount)
    TextView orderAcountView;
    @BindView(R2.id.travel_end_ordermoney)
    TextView orderMoneyView;

    @BindView(R2.id.travel_end_finish)
    TextView mTravelEndFinish;
    @BindView(R2.id.travel_end_workout)
    TextView mTravelEndWorkout;
    @BindView(R2.id.travel_end_top)
    TopLayout top;

    /**
     * True only between onStart and onStop, so the payOrder toast appears only while the screen is
     * visible.
     */
    private boolean needToast = true;
    /**
     * Records which button started the payment check: 1 for finish, 2 for stop-work. It stays 0
     * until a button is tapped, and while it is 0 a paid reply runs nothing.
     */
    private int intFlag;
    /**
     * The initial 2 is overwritten in onCreate by the order total, which also sets the highlight
     * length in getTextInfo.
     */
    private int count = 2;
    @BindView(R2.id.layout_tip)
    LinearLayout layoutTip;//完单后提示语
    @BindView(R2.id.layout_money)
    LinearLayout layoutMoney;
    @BindView(R2.id.tv_tips)
    OrderSuperTextView tvTips;

    @BindView(R2.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R2.id.ll_free)
    LinearLayout llFree;
    @BindView(R2.id.tvFreeTime)
    TextView tvFreeTime;
    @BindView(R2.id.tvFreeMsg)
    TextView tvFreeMsg;
    /**
     * Holds the countdown subscription; cleared when the countdown reaches zero and disposed in
     * onDestroy.
     */
    private Disposable disposable;
    private OrderConfirmChargeResp charceResp;

    private int continueTimes = 0;
    @BindView(R2.id.order_tip)
    TextView order_tip;
    @BindView(R2.id.ll_old_mode_layout)
    LinearLayout mOldModeLayout;
    @BindView(R2.id.get_money)
    TextView get_money;
    /**
     * Built on the first unpaid reply and reused for later ones.
     */
    private BaseDialog baseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_travel_end);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        try {
            // Every later step reads charceResp, so a missing response or an empty order id sends
            // the driver to OrderHomeActivity instead.
            charceResp = (OrderConfirmChargeResp) getIntent().getSerializableExtra("confirm_charce");
            if (charceResp == null || TextUtils.isEmpty(charceResp.getOrderId())) {
                startActivity(new Intent(this, OrderHomeActivity.class));
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(new Intent(this, OrderHomeActivity.class));
            return;
        }
        orderMoneyView.setText(StandardDataUtils.standardPrice(1, charceResp.getOrderPrice()));
        // Free-payment orders show the countdown panel first and reveal the QR code only when it
        // ends; other orders show the QR code straight away.
        if (charceResp.isPayByFree()) {
            ivQrcode.setVisibility(View.GONE);
            llFree.setVisibility(View.VISIBLE);
            tvFreeMsg.setText(TextUtils.isEmpty(charceResp.getFreePayMsg()) ? "" : charceResp.getFreePayMsg());
            interval();
        } else {
            ivQrcode.setVisibility(View.VISIBLE);
            llFree.setVisibility(View.GONE);
            OrderUtils.toQrCode(mActivity, charceResp.getQrCodeUrl(), R.mipmap.icon_driver, ivQrcode);
        }
        // Picks a format by completed-order total: 1–5, 6–10, or above 10, so a total of 7 uses
        // completeOrderNumber2. A total of 0 or less sets no tip text.
        count =   charceResp.getOrdersTotal();
        if (count > 0 && count < 6) {
            getTextInfo(String.format(Config.completeOrderNumber1, String.valueOf(count)));
        } else if (count > 5 && count < 11) {
            getTextInfo(String.format(Config.completeOrderNumber2, String.valueOf(count)));
        } else if (count > 10) {
            getTextInfo(String.format(Config.completeOrderNumber3, String.valueOf(count)));
        }
        // Message 0 is handled in handlerMessage, which fills the payment-prompt line. baseHandler
        // belongs to the base class and is only used when present.
        if (baseHandler!=null) {
            baseHandler.sendEmptyMessage(0);
        }
        // Modes 1 and 2 show the offline-collection layout, switch both buttons to the pink
        // background and choose one of two tip texts. Any other value leaves the layout as
        // inflated.
        if (charceResp.getIsOldManMode() == 1 || charceResp.getIsOldManMode() == 2) {
            mOldModeLayout.setVisibility(View.VISIBLE);
            mTravelEndWorkout.setBackground(ContextCompat.getDrawable(this,R.drawable.shape_bg_pink));
            mTravelEndFinish.setBackground(ContextCompat.getDrawable(this,R.drawable.shape_bg_pink));
            String s;
            if (charceResp.getIsOldManMode() == 1) {
                s = "老人订单若老人不能在线支付请线下 收款,司机再在线付款完成此单。";
            } else {
                s = "终端订单若乘客不能在线支付请线下 收款,司机再在线付款完成此单。";
            }
            order_tip.setText(s);
        }
    }

    private void getTextInfo(String mContet) {
        tvTips.setTextMsg(mContet);
        // The colour range starts at index 6 and spans as many characters as count has digits; a
        // total of 12 colours two characters.
        tvTips.setColor(ContextCompat.getColor(mActivity, R.color.color_f18934), 6, String.valueOf(count).length());
    }

    public void interval() {// 每隔1s刷新免密支付倒计时
        // A free-pay time of 0 or less starts no countdown, so the panel shows no remaining time.
        if (charceResp.getFreePayTime() > 0) {
            // interval emits 0, 1, 2, … starting at once, and take(time+1) with the map counts
            // down from time to 0. For a time of 3 the text shows 3s, 2s, 1s, then 0s about three
            // seconds later.
            disposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(charceResp.getFreePayTime() + 1).map(new Function<Long, Long>() {
                @Override
                public Long apply(Long aLong) throws Exception {
                    return charceResp.getFreePayTime() - aLong;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    tvFreeTime.setText(aLong + "s");
                    // At 0 the panel swaps to the QR code and the subscription disposes itself, so
                    // the swap happens once.
                    if (aLong < 1) {
                        ivQrcode.setVisibility(View.VISIBLE);
                        llFree.setVisibility(View.GONE);
                        OrderUtils.toQrCode(mActivity, charceResp.getQrCodeUrl(), R.mipmap.icon_driver, ivQrcode);
                        if (disposable != null) {
                            disposable.dispose();
                            disposable = null;
                        }
                    }

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and stops the countdown, so no callback reaches the views
        // after destroy.
        EventBus.getDefault().unregister(this);

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        needToast = true;
        super.onStart();
    }

    @Override
    protected void onStop() {
        needToast = false;
        super.onStop();
    }

    /**
     * The empty body keeps the driver on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so all key events are consumed here, not only back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return true;
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        // No presenter is created; network and MQTT calls go straight through their singletons.
        return null;
    }

    @Override
    protected TopLayout topLayout() {
        return top;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg event) {
        if (event == null || TextUtils.isEmpty(event.getTag())) {
            return;
        }
        switch (event.getTag()) {
            case "/driver/exp/stopWork"://快车上报收车成功
            case "/driver/taxi/stopWork"://出租车上报收车成功
                // A stop-work success for either car type clears the traveling and GPS upload
                // flags, plays the stop sound and returns home with head_detail_info set.
                DeviceInfo.isTraveling = false;
                dismissProgressDialog();
                MyPlayer.getInstance().start(R.raw.stop_work);
                DeviceInfo.isUpGps = false;
                ActivityUtil.create(this).go(OrderHomeActivity.class)
                        .put("head_detail_info", true)
                        .start();
                finish();
                break;
            case "/carOrder/passenger/paySuccess":
                PicketEntity picketOrder = (PicketEntity) event.getObject();
                // Only a payment success for this screen's order id resumes listening; payments
                // for other orders are ignored.
                if (picketOrder != null && !TextUtils.isEmpty(picketOrder.getData())) {
                    TravelOrder travelOrder = picketOrder.getDataBean(TravelOrder.class);
                    if (TextUtils.equals(travelOrder.getOrderId(), charceResp.getOrderId())) {
                        continueLinsten();
                    }

                }
                break;
            case "/carOrder/passenger/payOrder":
                if (needToast) {
                    ToastUtils.showToast("支付成功");
                }
                break;
            case "/carOrder/expappoint/paymentStatus":  //检测乘客是否支付成功
                // Reply to the payment check sent from onClick for order type 22. Data "1" means
                // paid and runs the action chosen by intFlag.
                PicketEntity picketEntityP = (PicketEntity) event.getObject();
                if (TextUtils.equals(picketEntityP.getData(), "1")) {// 1已支付
                    if (intFlag == 1) {
                        endFinish();
                    } else if (intFlag == 2) {
                        endWorkOut();
                    }

                } else {
                    // The first unpaid reply builds and configures the dialog. Later replies only
                    // reshow it if it is hidden, because the break in the else branch skips the
                    // setup. The positive button reads intFlag at click time, so it follows the
                    // most recent button press.
                    if (baseDialog == null) {
                        baseDialog = new BaseDialog(mActivity);
                        baseDialog.setImg(R.mipmap.ic_dialog_box_warning);
                    }else {
                        if (!baseDialog.isShowing()){
                            baseDialog.show();
                        }
                        break;
                    }
                    baseDialog.setTouchOutsideCancel(false).setMessage("乘客未完成付款，若返回将丢失付款二维码").setCancelButton("取消", null).setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (intFlag == 1) {
                                endFinish();
                            } else if (intFlag == 2) {
                                endWorkOut();
                            }
                            baseDialog.dismiss();
                        }
                    }).show();

                }
                break;
        }
    }

    //已经恢复到听单状态
    public void continueLinsten() {
        // Reached on continueListen success or a matching paySuccess event; it turns GPS upload
        // back on, clears traveling, hides the progress dialog and closes.
        DeviceInfo.isUpGps = true;
        DeviceInfo.isTraveling = false;
        dismissProgressDialog();
        finish();
    }


    @Override
    public void finish() {
        // Every close, including those from continueLinsten and endFinish, posts
        // FLAG_REFRESH_HEAD_DETAILS after the base finish.
        super.finish();
        EventBus.getDefault().post(new EventBusMsg("FLAG_REFRESH_HEAD_DETAILS"));
    }

    private void notificationUserToPayWhenMoneryLess(OrderConfirmChargeResp travleOrderResp) {
        // The reminder is chosen only when the order was not prepaid, has a prepay, and still
        // needs a positive amount. For example isPrePay false, isHasPrePay true and stillNeedPrice
        // 5 shows the reminder in orange. Every other case shows the normal pay tip in dark grey.
        boolean notifyFlag = false;
        if (travleOrderResp != null) {
            if (!travleOrderResp.isPrePay()&&travleOrderResp.isHasPrePay()){
                if (travleOrderResp.getStillNeedPrice()>0){
                    notifyFlag=true;
                }else {
                    notifyFlag=false;
                }
            }
        }
        String mMessage = mActivity.getString(R.string.feature_order_pay_tips);
        if (notifyFlag) {
            mMessage = mActivity.getString(R.string.feature_order_notifination_tips);// 提示乘客余额不足，提醒付款
            orderAcountView.setTextColor(Color.parseColor("#F26229"));

        } else {
            orderAcountView.setTextColor(Color.parseColor("#333333"));

        }
        orderAcountView.setText(mMessage);
    }

    @OnClick({R2.id.travel_end_finish, R2.id.travel_end_workout, R2.id.traval_order_detail_phone_img,
            R2.id.traval_order_detail_appraise_img, R2.id.get_money})
    void onClick(View view) {
        // Both action buttons do nothing while networkDisable reports no network.
        if (view.getId() == R.id.travel_end_finish) {
            if (!NetWorkUtils.networkDisable(mActivity)) {
                intFlag = 1;
                // Type 22 orders confirm payment first, and the MQTT reply returns as
                // paymentStatus in onEvent.
                if (charceResp.getOrderType() != 22) {
                    endFinish();
                } else {
                    if (!TextUtils.isEmpty(charceResp.getOrderId())) {
                        MqttManager.getInstance().sendMqttToCarOrderExpappointPaymentStatus(charceResp.getOrderId(), this);
                    }

                }
            }
        } else if (view.getId() == R.id.travel_end_workout) {
            //收车
            if (!NetWorkUtils.networkDisable(mActivity)) {
                intFlag = 2;
                if (charceResp.getOrderType() != 22) {
                    endWorkOut();
                } else {
                    if (!TextUtils.isEmpty(charceResp.getOrderId())) {
                        MqttManager.getInstance().sendMqttToCarOrderExpappointPaymentStatus(charceResp.getOrderId(), this);
                    }

                }
            }
        } else if (view.getId() == R.id.traval_order_detail_phone_img) {
            BaseDialog dialog = new BaseDialog(mActivity);
            // Shows the contact number from DeviceInfo and dials it on confirm.
            dialog.setTouchOutsideCancel(false).setMessage(DeviceInfo.getContactPhone()).setCancelButton("取消", null).setTitle("呼叫客服").setPositiveButton("呼叫", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    SettingUtils.callPhone(mActivity, DeviceInfo.getContactPhone());
                }
            }).show();

        } else if (view.getId() == R.id.traval_order_detail_appraise_img) {
            H5ParamsReq h5ParamsReq = H5ParamsReq.create();
            h5ParamsReq.append("orderId", charceResp.getOrderId());
            h5ParamsReq.append("type", "driver");
            // The evaluation URL is the H5 base path plus /evaluation and the built orderId and
            // type=driver parameters.
            String url = AccessLayerHostNew.getInstance().getH5Path() + "/evaluation?" + h5ParamsReq.build();
            LogUtil.i("评价本次行程 h5 url = " + url);
            ActivityUtil.create(this)
                    .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                    .put("url", url)
                    .put("title", "评价本次行程")
                    .startClass();
        } else if (view.getId() == R.id.get_money) {
            BaseDialog moneyDialog = new BaseDialog(mActivity);
            moneyDialog.setTouchOutsideCancel(false).setMessage("请确认是否已现金收款，若未付务必在线付款。").setCancelButton("取消", null).setTitle("").setPositiveButton("确认现金收款", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the cash receipt, then opens the cashier with payment scene 22, the
                    // order price as a money string, and the order id as both order and business
                    // id.
                    configMoney(charceResp.getOrderId());
                    DriverVipBuyReq restaurantReq = new DriverVipBuyReq();
                    restaurantReq.setPaySceneType(22);
                    restaurantReq.setDriverId(DeviceInfo.getUserId());
                    restaurantReq.setOrderId(charceResp.getOrderId());
                    restaurantReq.setMoney("" + charceResp.getOrderPrice());
                    restaurantReq.setBusinessId(charceResp.getOrderId());
                    ActivityUtil.create(OrderTravelEndActivity.this)
                            .put("is_old", charceResp.getIsOldManMode())
                            .put("buy_vip", restaurantReq)
                            .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureCashierActivity")
                            .startClass();
                    moneyDialog.dismiss();
                }
            }).show();
        }
    }

    private void endFinish() {

        BaseLocation.Location location = OrderUtils.getLocation(this);
        // Without a usable location (null, an empty area code, or lat or lon exactly 0) no
        // continueListen request is sent; the flags are reset and the driver returns home
        // directly.
        if (location == null || TextUtils.isEmpty(location.getAreaCode()) || location.getLat() == 0 || location.getLon() == 0) {
            DeviceInfo.isUpGps = true;
            DeviceInfo.isTraveling = false;
            dismissProgressDialog();
            ActivityUtil.create(this).go(OrderHomeActivity.class).put("head_detail_info", true).start();
            finish();
            return;
        }
        // The progress dialog shown here is dismissed in continueLinsten once onSuccess fires.
        EventBus.getDefault().post(new EventBusMsg("get_driver_detail_info"));
        showProgressDialogDelay();
        BaseLocation baseLocation = new BaseLocation();
        List<BaseLocation.Location> workGpsList = new ArrayList<>();
        // Sends a single-point GPS list with the current map type; the result arrives in
        // onSuccess.
        workGpsList.add(new BaseLocation.Location(location.getLat(), location.getLon(), location.getAreaCode()));
        baseLocation.setGpsList(workGpsList);
        baseLocation.setMapType(DeviceInfo.getMapType());
        MqttManager.getInstance().continueListen(baseLocation, this);
    }

    private void configMoney(String orderId) {
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("orderId", orderId);
        // The response is not used, so the cashier screen opens whatever this request returns.
        RetrofitHelper.getInstance().get(this, AccessLayerHostNew.getInstance().getUrl("/carOrder/oldManMode/cashReceiptsYet", true), jsonData, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
            }
        }, false);
    }

    private void endWorkOut() {
        TalkingDataManage.getInstace().setEvent("c_xcjs_sc", "行程结束点击收车");
        // OrderWorkEvent(false) and the detail refresh go out at once; the screen stays open until
        // a stopWork tag reaches onEvent.
        EventBus.getDefault().post(new OrderWorkEvent(false));
        EventBus.getDefault().post(new EventBusMsg("get_driver_detail_info"));
        showProgressDialogDelay();
        // The location service is stopped only when no trip is in progress and the service is
        // running.
        if (!DeviceInfo.isTraveling) {//停止行程gps 服务
            String className = "com.pellatia.lanbedor.amap.ui.LocationService";
            if (Utils.isRunService(AppUtils.getAppContext(), className)) {
                OrderUtils.stopLocationService(DeviceInfo.getMapType());
            }
        }
    }

    @Override
    public void onSuccess(String topic) {
        // Only the taxi and express continueListen topics close the screen; other topics are
        // ignored.
        if (TextUtils.equals(topic, "/carOrder/taxi/continueListen") || TextUtils.equals(topic, "/carOrder/exp/continueListen")) {
            continueLinsten();
        }
    }

    @Override
    public void onFailed(String code, String topic) {

    }

    @Override
    public void onFailed(PicketEntity picketEntityFailed) {

    }

    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        // Acts only on message 0 from onCreate, and only once charceResp is set.
        if (msg.what == 0&&charceResp!=null) {
            notificationUserToPayWhenMoneryLess(charceResp);
        }
    }
}
