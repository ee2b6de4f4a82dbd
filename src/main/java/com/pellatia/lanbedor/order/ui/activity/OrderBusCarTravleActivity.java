/*
 * Shows one carpool passenger order to the driver and lets the driver move it forward. onCreate
 * has initView read the driver order and the passenger line from intent extras and build a
 * TravelOrder for the map fragment and the navigation popup. initData then sets the title, texts,
 * visibility and slider by the passenger's status code. A completed slide reaches
 * doSlideViewSuccess, which picks the presenter request; driverOperationComplete posts two refresh
 * tags and closes the screen. EventBus messages choose the navigation target and close the screen
 * when this order is cancelled elsewhere.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.appinterface.MapNaviInterface;
import com.pellatia.library.base.BaseMvpActivity;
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
import com.pellatia.library.utils.sensors.SensorsDataHelper;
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
 * Serves both as the slide listener of travelSlideview and as the view callback that initView
 * hands to OrderBusCarPresenter through setOrderView.
 */
public class OrderBusCarTravleActivity extends BaseMvpActivity<OrderBusCarPresenter> implements SlideView.OnSlideViewListener,OrderView.BusCarOrderDetailView {
    @BindView(R2.id.order_map_layout)
    FrameLayout orderMapLayout;
    @BindView(R2.id.toplayout)
    TopLayout topLayout;
    @BindView(R2.id.tv_start_location)
    TextView tvStartLocation;
    @BindView(R2.id.tv_end_location)
    TextView tvEndLocation;
    @BindView(R2.id.tv_seat_price)
    TextView tvSeatPrice;
    @BindView(R2.id.tv_line_time)
    TextView tvLineTime;
    @BindView(R2.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R2.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R2.id.tv_cancle_order)
    TextView tvCancleOrder;
    @BindView(R2.id.travel_slideview)
    SlideView travelSlideview;
    @BindView(R2.id.iv_customer_phone)
    ImageView ivCustomerPhone;
    @BindView(R2.id.iv_navi)
    ImageView ivNavi;
    @BindView(R2.id.tv_start_diff)
    TextView tvStartDiff;
    @BindView(R2.id.tv_end_diff)
    TextView tvEndDiff;
    @BindView(R2.id.bus_wait_pay)
    Button wait_pat_tv;
    /**
     * Statuses 40 and 50 show it when the pay status is 10 and hide it otherwise. Status 10,
     * status 30 and the default case hide it.
     */
    @BindView(R2.id.payment_code)
    TextView payment_code;
    private MapInterface.PublishMapInterface mapInterface;
    private MapNaviInterface.ChoiceNavi naviPop;

    /**
     * Message of the confirmation dialog that tv_cancle_order opens before a refuse or cancel
     * request is sent.
     */
    private String msg = "请再考虑一下吧";
    /**
     * Filled in initView from the passenger's points and addresses, then shared by the map
     * fragment and the navigation popup. It stays empty when either point is missing.
     */
    private TravelOrder travelOrder;
    private BusCarOrderDetailResp busCarOrderDetailResp;   //拼车订单信息
    /**
     * Its status code drives the screen state in initData, the state the slider passes back, the
     * cancel URL and the navigation choice in onEvent.
     */
    private BusCarOrderDetailResp.BuscarPassengerLineVo passengerLineVo; //拼车乘客信息

    @Override
    protected OrderBusCarPresenter createPresenter() {
        return new OrderBusCarPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_buscar_travle_order);
        // Must follow setContentView so the bound views exist when ButterKnife looks them up.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so onEvent receives messages only while this
        // screen is alive.
        EventBus.getDefault().register(this);
        // initView has to run first, because initData reads the extras and the travelOrder that
        // initView sets.
        initView();
        initData();
    }

    /**
     * 按乘客订单状态展示当前订单详情
     */
    private void initData(){
        // An exception while filling views is caught and printed. Views after the failing line
        // keep whatever state the layout gave them.
        try {
            if(passengerLineVo != null){
                LogUtil.w("state========================>"+passengerLineVo.getStatus());
                // For statuses 10, 40 and 50 the slider is given the same status, and
                // doSlideViewSuccess switches on those values to decide what the slide confirms.
                switch (passengerLineVo.getStatus()){
                    case 10:   // 未接单
                        payment_code.setVisibility(View.GONE);
                        tvCancleOrder.setVisibility(View.VISIBLE);
                        tvCancleOrder.setText("不方便接单");
                        topLayout.setTitleText("等待接单");
                        travelSlideview.setTextString("确认接单",passengerLineVo.getStatus());
                        wait_pat_tv.setVisibility(View.GONE);
                        break;
                    case 20:   // 已接单
                        topLayout.setTitleText(passengerLineVo.getOrderStatusRemark());
                        travelSlideview.setVisibility(View.GONE);
                        tvCancleOrder.setText("取消订单");
                        // When the driver order's own status is 10, the navigation button is shown
                        // and an analytics event is sent. Any other driver status leaves ivNavi as
                        // the layout set it.
                        if(busCarOrderDetailResp != null && busCarOrderDetailResp.getStatus() == 10){  //接单，先点导航按钮
                            ivNavi.setVisibility(View.VISIBLE);
                            SensorsDataHelper.getInstance().sensorGoPickupPassener(busCarOrderDetailResp,passengerLineVo);

                        }
                        wait_pat_tv.setVisibility(View.VISIBLE);
                        break;
                    case 30:
                        topLayout.setTitleText(passengerLineVo.getOrderStatusRemark());
                        travelSlideview.setVisibility(View.GONE);
                        tvCancleOrder.setText("取消订单");
                        wait_pat_tv.setVisibility(View.GONE);
                        payment_code.setVisibility(View.GONE);
                        break;
                    case 40:
                        // The payment code shows only while the passenger's pay status is 10.
                        payment_code.setVisibility(passengerLineVo.getPayStatus() == 10?View.VISIBLE:View.GONE);
                        topLayout.setTitleText(passengerLineVo.getOrderStatusRemark());
                        tvCancleOrder.setText("取消订单");
                        ivNavi.setVisibility(View.VISIBLE);
                        travelSlideview.setTextString("乘客已上车",passengerLineVo.getStatus());
                        wait_pat_tv.setVisibility(View.GONE);
                        break;
                    case 50:
                        payment_code.setVisibility(passengerLineVo.getPayStatus() == 10?View.VISIBLE:View.GONE);
                        topLayout.setTitleText(passengerLineVo.getOrderStatusRemark());
                        tvCancleOrder.setVisibility(View.GONE);
                        ivNavi.setVisibility(View.VISIBLE);
                        travelSlideview.setTextString("到达目的地",passengerLineVo.getStatus());
                        wait_pat_tv.setVisibility(View.GONE);
                        break;
                    // Any status not listed above. With pay status 10, the pay button and the call
                    // icon replace the slider. Otherwise the slider becomes a disabled bar with
                    // the completion background.
                    default:
                        payment_code.setVisibility(View.GONE);
                        tvCancleOrder.setVisibility(View.GONE);
                        if(passengerLineVo.getPayStatus() == 10){
                            wait_pat_tv.setVisibility(View.VISIBLE);
                            travelSlideview.setVisibility(View.GONE);
                            ivCustomerPhone.setVisibility(View.VISIBLE);
                        }else {
                            travelSlideview.setTextString("订单已完成");
                            travelSlideview.setEnabled(false);
                            travelSlideview.setImg(8);
                            ivCustomerPhone.setVisibility(View.GONE);
                            travelSlideview.setBackground(getResources().getDrawable(R.drawable.bg_complete));
                        }
                        break;
                }

                // Distances and price are formatted by StandardDataUtils with 2 as the first
                // argument, and the distances get a km suffix.
                tvStartDiff.setText(StandardDataUtils.standardDistance(2,passengerLineVo.getStartAddrDiff())+"km");
                tvEndDiff.setText(StandardDataUtils.standardDistance(2,passengerLineVo.getEndAddrDiff())+"km");
                tvStartLocation.setText(passengerLineVo.getStartAddr());
                tvEndLocation.setText(passengerLineVo.getEndAddr());
                tvSeatPrice.setText(StandardDataUtils.standardPrice(2,passengerLineVo.getOrderMoney()));
                tvLineTime.setText(TimeUtils.getMDHm(passengerLineVo.getEtdStartTime()) + " 出发·" + passengerLineVo.getSeatNum() + "人");
                // Only the last four characters are shown, and only when the number is longer than
                // four. For an 11-character number, substring(7) keeps indexes 7 to 10. A number
                // of four or fewer leaves the layout text in place.
                if (passengerLineVo.getPassengerPhone().length() > 4) {
                    tvUserPhone.setText("尾号："+passengerLineVo.getPassengerPhone().substring(passengerLineVo.getPassengerPhone().length() - 4));
                }
                ImageUtils.glide(mActivity,passengerLineVo.getPassengerHeadUrl(),ivUserHead,R.mipmap.ic_baseinfo_head,true,true);

                // The popup is created only when passengerLineVo exists, which is why onClick and
                // onEvent check naviPop for null. It receives the travelOrder built in initView.
                naviPop = OrderUtils.getMapNaviPop(this);
                naviPop.initData(travelOrder);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView() {
        // Extras are read by key. A missing extra leaves its field null, and several handlers
        // check for that before use.
        busCarOrderDetailResp = (BusCarOrderDetailResp) getIntent().getSerializableExtra("BUSCAR_TRAVELE_ORDER_DETAILS");
        passengerLineVo = (BusCarOrderDetailResp.BuscarPassengerLineVo) getIntent().getSerializableExtra("BUSCAR_TRAVELE_USER_DETAILS");
        // Registers this activity as the presenter's callback, so the presenter can reach
        // driverOperationComplete once a request finishes.
        mPresenter.setOrderView(this);
        travelOrder = new TravelOrder();

        // Points and addresses are copied together, only when both points exist, so the map is
        // never given just one end of the route from here.
        if(passengerLineVo != null && passengerLineVo.getStartPoint() != null && passengerLineVo.getEndPoint() != null){
            travelOrder.setStartPoint(passengerLineVo.getStartPoint());
            travelOrder.setEndPoint(passengerLineVo.getEndPoint());
            travelOrder.setStartAddr(passengerLineVo.getStartAddr());
            travelOrder.setEndAddr(passengerLineVo.getEndAddr());
        }
        // The map fragment is placed into order_map_layout with the shared travelOrder. onDestroy
        // later calls destroyRoute on it.
        mapInterface = OrderUtils.getPublisMapFragment(1);
        mapInterface.init(mActivity.getSupportFragmentManager(),travelOrder, R.id.order_map_layout);
        travelSlideview.setOnSlideViewListener(this);

        // The listener opens the unpaid QR code screen with the passenger line. It does the same
        // thing as the payment_code branch of onClick.
        findViewById(R.id.bus_wait_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != passengerLineVo){
                    ActivityUtil.create(mActivity).go(OrderUnpaidQRCodeActivity.class).put("FLAG_TRANSPROT_ORDER_DETAIL",passengerLineVo).start();
                }
            }
        });
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    /**
     * One handler for five views, dispatched by view id. The binding class attaches it to each
     * view through a debouncing listener.
     */
    @OnClick({R2.id.tv_cancle_order,R2.id.iv_navi,R2.id.iv_customer_phone,R2.id.iv_movecenter,R2.id.payment_code})
    void onClick(View v){

        if (v.getId() == R.id.tv_cancle_order) {
            if(busCarOrderDetailResp != null){
                final BaseDialog baseDialog = new BaseDialog(mActivity);
                baseDialog.setMessage(msg).setCancelButton("再考虑考虑", null).setPositiveButton("我意已决", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseDialog.dismiss();
                        // Status 10 sends the refuse URL. Any other status sends the single-cancel
                        // URL. Both pass the driver order id and the passenger order id.
                        String url = passengerLineVo.getStatus()==10?"/carOrder/buscar/driverRefuse":"/carOrder/buscar/driverCancelSingle";
                        mPresenter.busCarDriverRefuse(OrderBusCarTravleActivity.this,url, busCarOrderDetailResp.getOrderId(),passengerLineVo.getOrderId());

                    }
                }).show();
            }
        } else if(v.getId() == R.id.iv_navi){
            // Navigation needs at least one of three map apps, checked by package name. If none is
            // installed, an info dialog replaces the popup.
            if (!Utils.isAvilible(OrderBusCarTravleActivity.this, "com.tencent.map") && !Utils.isAvilible(OrderBusCarTravleActivity.this, "com.baidu.BaiduMap") && !Utils.isAvilible(OrderBusCarTravleActivity.this, "com.autonavi.minimap")) {
                final BaseDialog naviDialog = new BaseDialog(this);
                naviDialog.setMessage("没有找到地图，请您按照地图才能导航噢").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        naviDialog.dismiss();
                    }
                }).show();
            } else {
                if (naviPop != null) naviPop.showPop();
            }
        } else if(v.getId() == R.id.iv_customer_phone){
            if(passengerLineVo != null){
                SettingUtils.callPhone(OrderBusCarTravleActivity.this,passengerLineVo.getPassengerPhone(),passengerLineVo.getOrderId());
            }
        } else if(v.getId() == R.id.iv_movecenter){
            if(mapInterface != null){
                mapInterface.moveToCenter(0.0,0.0,0);
            }
        } else if(v.getId() == R.id.payment_code){// 扫码付款
            if (null != passengerLineVo) {
                ActivityUtil.create(mActivity).go(OrderUnpaidQRCodeActivity.class).put("FLAG_TRANSPROT_ORDER_DETAIL", passengerLineVo).start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus after super.onDestroy, then removes the drawn route if the map
        // interface exists.
        EventBus.getDefault().unregister(this);
        if(mapInterface != null) mapInterface.destroyRoute();
    }

    /**
     * The state values 10, 40 and 50 match the statuses initData passes to setTextString. 10
     * accepts the order, 40 reports the passenger in the car and 50 reports arrival. Any other
     * value does nothing. Each branch logs an analytics event before the presenter call, and
     * nothing runs while the driver order is null.
     */
    @Override
    public void doSlideViewSuccess(int state) {
        LogUtil.w("============================>"+state);
        if(busCarOrderDetailResp != null){
            switch (state){
                case 10:
                    SensorsDataHelper.getInstance().bindCarpoolingDriverAcceptOrder(busCarOrderDetailResp,passengerLineVo);
                    mPresenter.busCarDriverAccept(this,busCarOrderDetailResp.getOrderId(),passengerLineVo.getOrderId());
                    break;
                case 40:
                    SensorsDataHelper.getInstance().sensorStartTrip(busCarOrderDetailResp);
                    // getTravelReq attaches the device location as it is at the moment of the
                    // slide.
                    mPresenter.busCarPassengerInCar(this,getTravelReq(busCarOrderDetailResp.getOrderId(),passengerLineVo.getOrderId()));
                    break;
                case 50:
                    SensorsDataHelper.getInstance().sensorOnTrip(busCarOrderDetailResp);
                    mPresenter.busCarArriveDestination(this,getTravelReq(busCarOrderDetailResp.getOrderId(),passengerLineVo.getOrderId()));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void driverOperationComplete() {
        // Both refresh tags are posted before finish(), so subscribers get them while the screen
        // is still closing.
        EventBus.getDefault().post(new EventBusMsg("BUSCAR_UPDATA_ORDERDETAIL"));
        EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST")); //刷新订单列表
        finish();
    }

    @Override
    public void driverOperationComplete(int status, String info) {

    }

    /**
     * Runs on the main thread for every EventBusMsg. Tags are matched as strings, and messages
     * with an empty tag are ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg message) {
        if (message != null) {
            if (!TextUtils.isEmpty(message.getTag())) {
                LogUtil.w(message.getMessage()+"===========================>"+passengerLineVo.getStatus());
                switch (message.getTag()) {
                    case "select_navi":
                        // The selected navigation message is forwarded with 20 while the status is
                        // 40 and with 30 while it is 50. Other statuses ignore it.
                        if(naviPop != null && passengerLineVo.getStatus() == 40){
                            naviPop.choiceNavi(20,message.getMessage());
                        } else if(naviPop != null && passengerLineVo.getStatus() == 50){
                            naviPop.choiceNavi(30,message.getMessage());
                        }
                        break;
                    case "/carOrder/buscar/passengerCancel":  //乘客取消订单通知司机
                    case "/carOrder/buscar/systemCancelPassenger": //系统取消乘客订单
                        // The payload is a PicketEntity whose data is parsed as PayOrderResp. The
                        // screen closes only when the cancelled passenger order is the one shown.
                        PayOrderResp userResp = ((PicketEntity) message.getObject()).getDataBean(PayOrderResp.class);
                        if(TextUtils.equals(userResp.getPassengerOrderId(),passengerLineVo.getOrderId())){
                            finish();
                        }
                        break;
                    case "/carOrder/buscar/systemCancelDriver":
                        // A driver-side cancel compares the driver order id instead, and closes
                        // only when it matches this screen's order.
                        PayOrderResp systemResp = ((PicketEntity) message.getObject()).getDataBean(PayOrderResp.class);
                        if(TextUtils.equals(systemResp.getOrderId(),busCarOrderDetailResp.getOrderId())){
                            finish();
                        }
                        break;
                }
           }
        }
    }

    /**
     * 构建带司机当前位置的行程请求
     */
    public BusCarTravelReq  getTravelReq(String orderId,String passengerId){
        // DeviceInfo.getCurrentLocation() is called separately for latitude, longitude, area code
        // and address, so each value comes from whatever location that call returns at the time.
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
