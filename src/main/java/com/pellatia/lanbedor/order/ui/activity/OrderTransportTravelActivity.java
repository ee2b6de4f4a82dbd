/*
 * Shows a driver one passenger's leg of a shared ride order: a map, the passenger's pickup and
 * drop-off addresses, their distances from the driver's own route points, price, seat count, phone
 * suffix and avatar, plus a slider that moves the passenger order to its next status. onCreate
 * binds views and registers for EventBus, then initView reads the driver order and passenger leg
 * from intent extras and hands a TravelOrder to the map fragment, after which initData configures
 * the views for the passenger's status. A completed slide reaches doSlideViewSuccess, which sends
 * the matching presenter request; on success driverOperationComplete posts refresh events and
 * closes the screen. onEvent reacts to navigation-app choices and to cancellation pushes, closing
 * the screen when the cancelled order is the one shown.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.appinterface.MapNaviInterface;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.bean.resp.BusCarOrderDetailResp;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.SettingUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.library.widget.slidehelper.SlideView;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.bean.req.BusCarTravelReq;
import com.pellatia.lanbedor.order.bean.resp.PayOrderResp;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.presenter.OrderBusCarPresenter;
import com.pellatia.lanbedor.order.view.OrderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's BusCarOrderDetailView and as the slider's listener, so both presenter
 * results and slide gestures arrive back here.
 */
public class OrderTransportTravelActivity extends BaseMvpActivity<OrderBusCarPresenter> implements SlideView.OnSlideViewListener, OrderView.BusCarOrderDetailView {

    @BindView(R2.id.iv_navi)
    ImageView ivNavi;
    @BindView(R2.id.top_layout)
    TopLayout topLayout;
    @BindView(R2.id.tv_start_location)
    TextView tvStartLocation;
    @BindView(R2.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R2.id.tv_seat_price)
    TextView tvSeatPrice;
    @BindView(R2.id.tv_end_location)
    TextView tvEndLocation;
    @BindView(R2.id.iv_customer_phone)
    ImageView ivCustomerPhone;
    @BindView(R2.id.travel_slideview)
    SlideView travelSlideview;
    @BindView(R2.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R2.id.tv_start_diff)
    TextView tvStartDiff;
    @BindView(R2.id.tv_end_diff)
    TextView tvEndDiff;
    @BindView(R2.id.tv_line_time)
    TextView tvLineTime;
    @BindView(R2.id.payment_code)
    TextView payment_code;
    @BindView(R2.id.wait_pat_tv)
    TextView wait_pat_tv;

    /**
     * Driver-side order taken from the intent extra; its start and end points are compared with
     * the passenger's, and its order id is sent with every slider request.
     */
    private BusCarOrderDetailResp busCarOrderDetailResp;
    /**
     * Passenger leg taken from the intent extra; its status decides the whole layout in initData
     * and which request a slide sends.
     */
    private BusCarOrderDetailResp.BuscarPassengerLineVo passengerLineVo;
    /**
     * Built in initView from the passenger's points and addresses, then shared by the map fragment
     * and the navigation popup.
     */
    private TravelOrder travelOrder;
    private MapNaviInterface.ChoiceNavi naviPop;
    private MapInterface.PublishMapInterface mapInterface;
    private String msg = "请再考虑一下吧";

    @Override
    protected OrderBusCarPresenter createPresenter() {
        return new OrderBusCarPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before initView
        // and initData touch any view.
        setContentView(R.layout.activity_order_transport_travle);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // initView must run first because it fills busCarOrderDetailResp, passengerLineVo and
        // travelOrder, which initData reads.
        initView();
        initData();
    }

    private void initData() {
        try {
            // With no passenger extra, nothing is filled in and the views keep their layout
            // defaults.
            if (passengerLineVo != null) {
                LogUtil.w("state========================>" + passengerLineVo.getStatus());
                // Each status shows a different set of views; only 10, 40 and 50 keep the slider
                // active, and they pass their own status to setTextString, matching the three
                // values doSlideViewSuccess handles.
                switch (passengerLineVo.getStatus()) {
                    case 10:
                        payment_code.setVisibility(View.GONE);
                        topLayout.setTitleText("等待接单");
                        travelSlideview.setTextString("确认接单", passengerLineVo.getStatus());
                        wait_pat_tv.setVisibility(View.GONE);
                        break;
                    case 20:
                        topLayout.setTitleText(passengerLineVo.getOrderStatusRemark());
                        travelSlideview.setVisibility(View.GONE);
                        // In status 20 the navigation button is shown only when the driver's order
                        // itself is still at status 10.
                        if (busCarOrderDetailResp != null) {
                            if (busCarOrderDetailResp.getStatus() == 10) {
                                ivNavi.setVisibility(View.VISIBLE);
                            }
                        }
                        wait_pat_tv.setVisibility(View.VISIBLE);
                        break;
                    case 30:
                        topLayout.setTitleText(passengerLineVo.getOrderStatusRemark());
                        travelSlideview.setVisibility(View.GONE);
                        wait_pat_tv.setVisibility(View.GONE);
                        payment_code.setVisibility(View.GONE);
                        break;
                    case 40:
                        // The payment-code button appears in statuses 40 and 50 only while
                        // payStatus is 10.
                        payment_code.setVisibility(passengerLineVo.getPayStatus() == 10 ? View.VISIBLE : View.GONE);
                        topLayout.setTitleText(passengerLineVo.getOrderStatusRemark());
                        ivNavi.setVisibility(View.VISIBLE);
                        travelSlideview.setTextString("乘客已上车", passengerLineVo.getStatus());
                        travelSlideview.setImg(View.VISIBLE);
                        wait_pat_tv.setVisibility(View.GONE);
                        break;
                    case 50:
                        payment_code.setVisibility(passengerLineVo.getPayStatus() == 10 ? View.VISIBLE : View.GONE);
                        topLayout.setTitleText(passengerLineVo.getOrderStatusRemark());
                        ivNavi.setVisibility(View.VISIBLE);
                        travelSlideview.setTextString("到达目的地", passengerLineVo.getStatus());
                        travelSlideview.setImg(View.VISIBLE);
                        wait_pat_tv.setVisibility(View.GONE);
                        break;
                    default:
                        // Any status outside 10 to 50 lands here: with payStatus 10 the
                        // waiting-for-payment entry and call button are shown instead of the
                        // slider, otherwise the slider is turned into a disabled completed banner.
                        payment_code.setVisibility(View.GONE);
                        if (passengerLineVo.getPayStatus() == 10) {
                            wait_pat_tv.setVisibility(View.VISIBLE);
                            travelSlideview.setVisibility(View.GONE);
                            ivCustomerPhone.setVisibility(View.VISIBLE);
                        } else {
                            travelSlideview.setTextString("订单已完成");
                            travelSlideview.setEnabled(false);
                            travelSlideview.setImg(View.GONE);
                            ivCustomerPhone.setVisibility(View.GONE);
                            travelSlideview.setBackground(getResources().getDrawable(R.drawable.bg_complete));
                        }
                        break;
                }

                // This reads busCarOrderDetailResp without a null check; any exception from here
                // down is caught below, which skips the remaining text, avatar and navigation
                // popup setup.
                Point driver_startPoint = busCarOrderDetailResp.getStartPoint();
                Point driver_endPoint = busCarOrderDetailResp.getEndPoint();

                BaseLocation.Location location_end = new BaseLocation.Location(driver_endPoint.getLat(), driver_endPoint.getLon());
                BaseLocation.Location location_start = new BaseLocation.Location(driver_startPoint.getLat(), driver_startPoint.getLon());

                Point passenger_startPoint = passengerLineVo.getStartPoint();
                Point passenger_endPoint = passengerLineVo.getEndPoint();

                BaseLocation.Location passenger_end_location = new BaseLocation.Location(passenger_endPoint.getLat(), passenger_endPoint.getLon());
                BaseLocation.Location passenger_start_location = new BaseLocation.Location(passenger_startPoint.getLat(), passenger_startPoint.getLon());

                // Each distance compares the same end of the two routes: passenger drop-off with
                // driver end, passenger pickup with driver start.
                double endDiff = OrderUtils.getDistance(passenger_end_location, location_end);
                double startDiff = OrderUtils.getDistance(passenger_start_location, location_start);


                LogUtil.d("TransportTravelActivity", passenger_end_location.toString() + "start");
                LogUtil.d("TransportTravelActivity", location_end.toString() + "ende");
                LogUtil.d("TransportTravelActivity", endDiff + ">>>>endDiff");
                LogUtil.d("TransportTravelActivity", startDiff + ">>>>startDiff");

                tvStartDiff.setText(StandardDataUtils.standardDistance(2, startDiff) + "km");
                tvEndDiff.setText(StandardDataUtils.standardDistance(2, endDiff) + "km");

                tvStartLocation.setText(passengerLineVo.getStartAddr());
                tvEndLocation.setText(passengerLineVo.getEndAddr());

                tvSeatPrice.setText(StandardDataUtils.standardPrice(2, passengerLineVo.getOrderMoney()));

                // Joins the formatted departure time, a fixed label and the seat count into one
                // line.
                tvLineTime.setText(TimeUtils.getMDHm(passengerLineVo.getEtdStartTime()) + ' ' + "出发" + "·" + passengerLineVo.getSeatNum() + "人");

                // Shows only the last four characters, e.g. an 11-character number gives
                // substring(7), its final four digits; a number of four characters or fewer leaves
                // the view unchanged.
                if (passengerLineVo.getPassengerPhone().length() > 4) {
                    tvUserPhone.setText("尾号：" + passengerLineVo.getPassengerPhone().substring(passengerLineVo.getPassengerPhone().length() - 4));
                }

                ImageUtils.glide(mActivity, passengerLineVo.getPassengerHeadUrl(), ivUserHead, R.mipmap.ic_baseinfo_head, true, true);

                // The navigation popup is created only here, so it stays null when there is no
                // passenger extra or an earlier step threw; onClick and onEvent check for that.
                naviPop = OrderUtils.getMapNaviPop(OrderTransportTravelActivity.this);
                naviPop.initData(travelOrder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Both extras are cast straight from getSerializableExtra, so a missing extra leaves the
        // field null.
        busCarOrderDetailResp = (BusCarOrderDetailResp) getIntent().getSerializableExtra("BUSCAR_TRAVELE_ORDER_DETAILS");
        passengerLineVo = (BusCarOrderDetailResp.BuscarPassengerLineVo) getIntent().getSerializableExtra("BUSCAR_TRAVELE_USER_DETAILS");

        // Hooks this screen into the presenter before any request can be sent from the slider.
        mPresenter.setOrderView(this);

        travelOrder = new TravelOrder();

        // travelOrder is always created but gets points and addresses only when both passenger
        // points exist; otherwise the map receives an empty order.
        if (passengerLineVo != null) {
            if (passengerLineVo.getStartPoint() != null && passengerLineVo.getEndPoint() != null) {
                travelOrder.setStartPoint(passengerLineVo.getStartPoint());
                travelOrder.setEndPoint(passengerLineVo.getEndPoint());

                travelOrder.setStartAddr(passengerLineVo.getStartAddr());
                travelOrder.setEndAddr(passengerLineVo.getEndAddr());
            }
        }

        mapInterface = OrderUtils.getPublisMapFragment(1);
        // The map fragment is placed into order_map_layout through the support fragment manager
        // using the travel order built above.
        mapInterface.init(mActivity.getSupportFragmentManager(), travelOrder, R.id.order_map_layout);
        travelSlideview.setOnSlideViewListener(this);
    }

    @OnClick({R2.id.iv_navi, R2.id.iv_customer_phone, R2.id.iv_movecenter, R2.id.wait_pat_tv, R2.id.payment_code})
    void onClick(View view) {
        if (view.getId() == R.id.iv_navi) {
            // The no-map dialog appears only when Utils.isAvilible returns false for all three map
            // app package names; if any one passes, the navigation popup opens instead.
            if (!Utils.isAvilible(this, "com.tencent.map") && !Utils.isAvilible(this, "com.baidu.BaiduMap") && !Utils.isAvilible(this, "com.autonavi.minimap")) {
                final BaseDialog naviDialog = new BaseDialog(this);
                naviDialog.setMessage("没有找到地图，请您按照地图才能导航噢").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        naviDialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).show();

            } else {
                if (naviPop != null) naviPop.showPop();
            }
        } else if (view.getId() == R.id.iv_customer_phone) {
            // Passes the passenger order id along with the phone number to SettingUtils.callPhone.
            if (passengerLineVo != null)
                SettingUtils.callPhone(this, passengerLineVo.getPassengerPhone(), passengerLineVo.getOrderId());
        } else if (view.getId() == R.id.iv_movecenter) {
            if (mapInterface != null) mapInterface.moveToCenter(0d, 0d, 0);
        } else if (view.getId() == R.id.wait_pat_tv) {
            if (passengerLineVo != null) {
                ActivityUtil.create(mActivity)
                        .go(OrderUnpaidQRCodeActivity.class)
                        .put("FLAG_TRANSPROT_ORDER_DETAIL", passengerLineVo)
                        .start();
            }
        } else if (view.getId() == R.id.payment_code) {
            if (passengerLineVo != null) {
                ActivityUtil.create(mActivity)
                        .go(OrderUnpaidQRCodeActivity.class)
                        .put("FLAG_TRANSPROT_ORDER_DETAIL", passengerLineVo)
                        .start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate, then clears the route drawn by the map fragment.
        EventBus.getDefault().unregister(this);
        if (mapInterface != null)
            mapInterface.destroyRoute();
    }

    @Override
    protected TopLayout topLayout() {
        // The title is set through the bound topLayout field directly in initData.
        return null;
    }

    /**
     * state
     * 10 确认接单
     * 40 乘客已上车
     * 50 到达目的地
     */
    @Override
    public void doSlideViewSuccess(int state) {

        // Requests are sent only when the driver order is known; any state other than 10, 40 or 50
        // is ignored.
        LogUtil.w("============================>" + state);

        if (busCarOrderDetailResp != null) {
            switch (state) {
                case 10:
                    // Accepting needs only the two order ids, while boarding and arrival below
                    // also send the driver's current position through getTravelReq.
                    mPresenter.busCarDriverAccept(OrderTransportTravelActivity.this, busCarOrderDetailResp.getOrderId(), passengerLineVo.getOrderId());
                    break;
                case 40:
                    mPresenter.busCarPassengerInCar(OrderTransportTravelActivity.this, getTravelReq(busCarOrderDetailResp.getOrderId(), passengerLineVo.getOrderId()));
                    break;
                case 50:
                    mPresenter.busCarArriveDestination(OrderTransportTravelActivity.this, getTravelReq(busCarOrderDetailResp.getOrderId(), passengerLineVo.getOrderId()));
                    break;
            }
        }
    }

    /**
     * Left empty, so a failed operation keeps this screen open with its current state.
     */
    @Override
    public void driverOperationComplete(int code, String errorMessage) {

    }

    @Override
    public void driverOperationComplete() {
        // Asks the order detail screen and the published line order list to reload through
        // EventBus, then closes this screen.
        EventBus.getDefault().post(new EventBusMsg("BUSCAR_UPDATA_ORDERDETAIL"));
        EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST"));
        finish();
    }

    /**
     * Runs on the main thread because the cases below call finish and drive the navigation popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg msg) {
        if (msg != null && !TextUtils.isEmpty(msg.getTag())) {
            // Reads passengerLineVo.getStatus for every tagged message, before the switch on the
            // tag.
            LogUtil.w(msg.getMessage() + "===========================>" + passengerLineVo.getStatus());
            switch (msg.getTag()) {
                case "select_navi":
                    // A chosen map app is forwarded with 20 while the passenger status is 40 and
                    // with 30 while it is 50; in any other status the choice is dropped.
                    if (naviPop != null && passengerLineVo.getStatus() == 40)
                        naviPop.choiceNavi(20, msg.getMessage());
                    else if (naviPop != null && passengerLineVo.getStatus() == 50)
                        naviPop.choiceNavi(30, msg.getMessage());
                    break;
                case "/carOrder/buscar/passengerCancel":
                case "/carOrder/buscar/systemCancelPassenger":
                    // The push payload is read into a PayOrderResp; a passenger-side cancellation
                    // closes the screen only when its passenger order id matches the one shown.
                    PicketEntity passenger_picketEntity = (PicketEntity) msg.getObject();
                    PayOrderResp userResp = passenger_picketEntity.getDataBean(PayOrderResp.class);
                    if (TextUtils.equals(userResp.getPassengerOrderId(), passengerLineVo.getOrderId())) {
                        finish();

                    }
                    break;
                case "/carOrder/buscar/systemCancelDriver":
                    PicketEntity driver_picketEntity = (PicketEntity) msg.getObject();
                    PayOrderResp systemResp = driver_picketEntity.getDataBean(PayOrderResp.class);
                    // A driver-side cancellation is matched on the driver order id instead, since
                    // it ends every passenger leg of that order.
                    if (TextUtils.equals(systemResp.getOrderId(), busCarOrderDetailResp.getOrderId())) {
                        finish();
                    }
                    break;
            }
        }

    }

    /**
     * Builds the boarding and arrival request from both order ids plus the device's latest
     * location, which is fetched again for each of latitude, longitude, area code and address.
     */
    public BusCarTravelReq getTravelReq(String orderId, String passengerId) {
        BusCarTravelReq busCarTravelReq = new BusCarTravelReq();
        Point point = new Point();
        point.setLat(DeviceInfo.getCurrentLocation().getLat());
        point.setLon(DeviceInfo.getCurrentLocation().getLon());
        point.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
        busCarTravelReq.setPoint(point);
        busCarTravelReq.setDriverOrderId(orderId);
        busCarTravelReq.setAddr(DeviceInfo.getCurrentLocation().getAddress());
        busCarTravelReq.setPassengerOrderId(passengerId);
        return busCarTravelReq;
    }
}
