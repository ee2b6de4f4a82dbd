/*
 * Shows one driver bus-car order: the route header, price and seats, a passenger list split into
 * "waiting" and "confirmed" tabs, and a slide control that starts or completes the trip. Data runs
 * one way: OrderBusCarPresenter fetches a BusCarOrderDetailResp, busCarOrderDetailSuccess stores
 * it, fills the header and picks which passenger list the adapter shows. Each driver action
 * (accept, boarded, arrived, start, complete, close route) goes to the presenter, and most
 * completion callbacks fetch the details again. onEvent turns EventBus messages into refreshes, a
 * close on system cancel, or the face-verification step before starting. The activity also posts
 * its own messages so other screens refresh their order lists.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.bean.resp.BusCarOrderDetailResp;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.tts.MyPlayer;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.SettingUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.library.widget.slidehelper.SlideView;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.adapter.BusCarOrderAdapter;
import com.pellatia.lanbedor.order.appinterface.OrderInterfaceManager;
import com.pellatia.lanbedor.order.bean.mqtt.OrderCancelId;
import com.pellatia.lanbedor.order.bean.req.BusCarTravelReq;
import com.pellatia.lanbedor.order.bean.resp.QRResp;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.presenter.OrderBusCarPresenter;
import com.pellatia.lanbedor.order.ui.activity.auth.UserFaceVerifyTipsActivity;
import com.pellatia.lanbedor.order.utils.FaceAuthUtils;
import com.pellatia.lanbedor.order.view.OrderView;
import com.pellatia.lanbedor.order.widget.BusCarQrCodePop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公交车订单列表   "待确认" "已确认"
 */
public class OrderBusCarOrderActivity extends BaseMvpActivity<OrderBusCarPresenter> implements OrderView.BusCarOrderView, BusCarOrderAdapter.OnRecyclerViewItemClickListener, SlideView.OnSlideViewListener {
    @BindView(R2.id.tv_start_location)
    TextView tvStartLocation;
    @BindView(R2.id.travalorder_top)
    TopLayout travalorderTop;
    @BindView(R2.id.tv_line_time)
    TextView tvLineTime;
    @BindView(R2.id.tv_line_qrcode)
    TextView tvLineQrcode;
    @BindView(R2.id.travalorder_group)
    RadioGroup travalorderGroup;
    @BindView(R2.id.tv_end_location)
    TextView tvEndLocation;
    @BindView(R2.id.tv_seat_price)
    TextView tvSeatPrice;
    @BindView(R2.id.tv_seat_tip)
    TextView tvSeatTip;
    @BindView(R2.id.tv_cancel_line)
    TextView tvCancelLine;
    @BindView(R2.id.order_slideview)
    SlideView orderSlideview;
    @BindView(R2.id.refre_layout)
    SwipeRefreshLayout refreLayout;
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R2.id.rb_finished)
    RadioButton rbFinished;
    @BindView(R2.id.rb_unfinished)
    RadioButton rbUnfinished;
    @BindView(R2.id.travalorder_recyler)
    RecyclerView travalorderRecyler;

    /**
     * Confirmation text for closing the route; it warns that closing cancels every passenger's
     * order.
     */
    private String msg = "关闭路线后将取消所有乘客的订单，确定要关闭路线吗";
    private BusCarOrderAdapter busCarOrderAdapter;
    /**
     * List the adapter is showing right now. Tap positions index into it, so every place that
     * calls setNewData assigns the same list here first.
     */
    private List<BusCarOrderDetailResp.BuscarPassengerLineVo> passengerLineVoList;
    /**
     * Set to the tapped row only when a status-10 passenger is being accepted; -1 means no row is
     * pending.
     */
    private int currentClickIndex = -1;
    /**
     * Driver order id taken from the launching intent. Every detail, start, complete, cancel and
     * QR request is keyed by it.
     */
    private String orderId;
    /**
     * Last order details received. It stays null until the first successful load, which is why the
     * radio and QR handlers check it for null.
     */
    private BusCarOrderDetailResp busCarOrderDetailResp;

    @Override
    protected OrderBusCarPresenter createPresenter() {
        return new OrderBusCarPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_buscar_order);
        // Views must be bound before initView, which uses them at once. initData comes last
        // because its response writes into the adapter that initView creates.
        ButterKnife.bind(this);
        // Registering here, paired with the unregister in onDestroy, lets onEvent receive refresh
        // and cancel messages only while the screen exists.
        EventBus.getDefault().register(this);//注册EventBus
        initView();
        initData();
    }

    private void initView() {
        // The presenter needs this view before any request so that its callbacks, such as
        // busCarOrderDetailSuccess, reach this activity.
        mPresenter.setOrderView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        travalorderRecyler.setLayoutManager(manager);
        // The adapter starts empty; rows appear only after busCarOrderDetailSuccess or a tab
        // change supplies a list.
        busCarOrderAdapter = new BusCarOrderAdapter(this, R.layout.adapter_order_buscar_details, new ArrayList<>());
        travalorderRecyler.setAdapter(busCarOrderAdapter);
        busCarOrderAdapter.setOnItemClickListener(this);
        orderSlideview.setOnSlideViewListener(this);
        refreLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no network the spinner is stopped here at once. Otherwise it keeps spinning
                // until busCarOrderDetailSuccess stops it.
                if (!NetWorkUtils.isNetWorkEnable()) {
                    ToastUtils.showToast(mActivity, "网络不给力，请检查网络！");
                    refreLayout.setRefreshing(false);
                } else {
                    mPresenter.busCarOrderDetail(OrderBusCarOrderActivity.this, orderId);
                }
            }
        });

        busCarOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes passengerLineVoList, which matches the adapter because both are
                // always given the same list.
                LogUtil.w(passengerLineVoList.get(position).getOrderId() + "跳转订单详情===========================>" + position);

                Intent intent = new Intent(OrderBusCarOrderActivity.this, OrderBusCarTravleActivity.class);
                // The detail screen gets both the tapped passenger entry and the whole order
                // response.
                intent.putExtra("BUSCAR_TRAVELE_USER_DETAILS", passengerLineVoList.get(position));
                intent.putExtra("BUSCAR_TRAVELE_ORDER_DETAILS", busCarOrderDetailResp);
                OrderBusCarOrderActivity.this.startActivity(intent);
            }
        });
    }

    private void initData() {
        // If the extra is absent, orderId is null and the request still goes out with null.
        orderId = getIntent().getStringExtra("FLAG_BUSCAR_ORDER_DETAIL");
        mPresenter.busCarOrderDetail(this, orderId);

    }

    @OnCheckedChanged({R2.id.rb_unfinished, R2.id.rb_finished})
    public void onRadioCheck(CompoundButton view, boolean isChanged) {
        if (view.getId() == R.id.rb_unfinished) {//待确认
            if (isChanged) {
                if (busCarOrderDetailResp != null && busCarOrderDetailResp.getPassengerWaitConfirmList() != null) {
                    passengerLineVoList = busCarOrderDetailResp.getPassengerWaitConfirmList();
                    busCarOrderAdapter.setNewData(busCarOrderDetailResp.getPassengerWaitConfirmList());
                    travalorderRecyler.smoothScrollToPosition(0);
                } else {
                    passengerLineVoList = null;
                    busCarOrderAdapter.setNewData(new ArrayList<>());
                }
                busCarOrderAdapter.notifyDataSetChanged();
            }
        } else if (view.getId() == R.id.rb_finished) {//已经确认
            if (isChanged) {
                if (busCarOrderDetailResp != null && busCarOrderDetailResp.getPassengerAlreadyConfirmList() != null) {
                    passengerLineVoList = busCarOrderDetailResp.getPassengerAlreadyConfirmList();
                    busCarOrderAdapter.setNewData(busCarOrderDetailResp.getPassengerAlreadyConfirmList());
                    travalorderRecyler.smoothScrollToPosition(0);
                } else {
                    passengerLineVoList = null;
                    busCarOrderAdapter.setNewData(new ArrayList<>());
                }
                busCarOrderAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R2.id.tv_line_qrcode, R2.id.tv_cancel_line, R2.id.traval_order_record_desc})
    void onClick(View v) {
        if (v.getId() == R.id.tv_line_qrcode) {
            // With zero seats left a "seats full" toast is shown and no QR request is sent. Before
            // details load, the request goes out as long as orderId is non-empty.
            if (busCarOrderDetailResp != null && busCarOrderDetailResp.getRemaindSeatNum() == 0) {//当剩余座位数＝0时，座位已满提示
                ToastUtils.showToast("座位已满，再上车要超载噢");
            } else if (!TextUtils.isEmpty(orderId)) {
                mPresenter.getOrderQrCode(this, orderId);
            }
        } else if (v.getId() == R.id.tv_cancel_line) {//取消路线
            // The route is closed only through the positive button; the result arrives in
            // busCarCancelLineComplete.
            BaseDialog baseDialog = new BaseDialog(mActivity);
            baseDialog.setMessage(msg)
                    .setCancelButton("取消", null)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseDialog.dismiss();
                            mPresenter.busCarCancelLine(OrderBusCarOrderActivity.this, orderId);
                        }
                    }).show();
        } else if (v.getId() == R.id.traval_order_record_desc) {//行程记录
        }
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @Override
    public void onClick(View view, int position) {
        if (passengerLineVoList != null && passengerLineVoList.size() > position) {
            if (view.getId() == R.id.tv_confirm_order) {//修改状态 确认、接到乘客、乘客上车、到达目的地
                LogUtil.w("改变状态===================>" + position);
                int state = passengerLineVoList.get(position).getStatus();
                String passengerId = passengerLineVoList.get(position).getOrderId();
                // Only this branch records currentClickIndex. The accept call sends the driver
                // order id from the response with the passenger's order id, so details must
                // already be loaded.
                if (state == 10) {//待被司机确认
                    currentClickIndex = position;
                    //埋点接乘客-去接客
                    SensorsDataHelper.getInstance().sensorGoPickupPassener(
                            busCarOrderDetailResp,passengerLineVoList.get(position));
                    //埋点绑定订单乘客-司机会处理订单
                    SensorsDataHelper.getInstance().bindCarpoolingDriverAcceptOrder(
                            busCarOrderDetailResp,passengerLineVoList.get(position));
                    mPresenter.busCarDriverAccept(this, busCarOrderDetailResp.getOrderId(), passengerId);
                } else if (state == 40) {//待上车？
                    //埋点接乘客-等待乘客上车
                    SensorsDataHelper.getInstance().sensorWaitDriver(
                            busCarOrderDetailResp);
                    // getTravelReq attaches the current location together with both the driver and
                    // passenger order ids.
                    mPresenter.busCarPassengerInCar(this, getTravelReq(orderId, passengerId));

                    //埋点司机行程开始，上车乘客-行程开始
                    SensorsDataHelper.getInstance().sensorStartTrip(
                            busCarOrderDetailResp);
                } else if (state == 50) {//行程开始
                    mPresenter.busCarArriveDestination(this, getTravelReq(orderId, passengerId));
                    //埋点10,司机-到达目的地&乘客下车
                    SensorsDataHelper.getInstance().sensorOnTrip(
                            busCarOrderDetailResp);
                }

            } else if (view.getId() == R.id.iv_customer_phone) {//打电话
                // Dials the passenger's phone and passes that passenger's order id.
                SettingUtils.callPhone(this, passengerLineVoList.get(position).getPassengerPhone(), passengerLineVoList.get(position).getOrderId());
                LogUtil.w("客户电话===================>" + position);
            }
        }

    }

    @Override
    public void busCarOrderDetailSuccess(BusCarOrderDetailResp busCarOrderDetailResp, int code) {
        // Stopped before the null check, so a null response still ends the pull-to-refresh
        // spinner.
        refreLayout.setRefreshing(false);
        LogUtil.w(rbUnfinished.isChecked() + "=========busCarOrderDetailSuccess==========" + rbFinished.isChecked());
        if (busCarOrderDetailResp != null) {
            this.busCarOrderDetailResp = busCarOrderDetailResp;
            travalorderTop.setTitleText(busCarOrderDetailResp.getOrderStatusRemark());
            tvStartLocation.setText(busCarOrderDetailResp.getStartAddr());
            tvEndLocation.setText(busCarOrderDetailResp.getEndAddr());
            tvSeatPrice.setText(StandardDataUtils.standardPrice(2, busCarOrderDetailResp.getOrderMoney()));
            // Formatted departure time followed by the seats left; for example, with 3 seats left
            // the text ends in "余3座".
            tvLineTime.setText(TimeUtils.getMDHm(busCarOrderDetailResp.getEtdStartTime()) + " 出发·余" + busCarOrderDetailResp.getRemaindSeatNum() + "座");
            // The QR button appears only when getShowScanCode is not 0.
            tvLineQrcode.setVisibility(busCarOrderDetailResp.getShowScanCode() == 0 ? View.GONE : View.VISIBLE);
            // The driver order's status sets the layout. 0 allows closing the route and switching
            // tabs, with the slider on "start". 10 is the trip under way, with the slider on
            // "complete". Any other status leaves this screen.
            if (busCarOrderDetailResp.getStatus() == 0) {//生成订单
                tvCancelLine.setVisibility(View.VISIBLE);
                travalorderGroup.setVisibility(View.VISIBLE);
                orderSlideview.setTextString("开始出发", busCarOrderDetailResp.getStatus());
            } else if (busCarOrderDetailResp.getStatus() == 10) {
                // Marks the device as traveling and sets up the in-trip record each time a
                // status-10 response arrives, not only when the trip starts.
                DeviceInfo.isTraveling = true;
                //正在出发行程中，订单列表页面 在行程中的显示创建
                creatSCTX();
                OrderUtils.setSCTXState(3,orderId);
                OrderInterfaceManager.getInstance().setOrderId(busCarOrderDetailResp.getOrderId());
                EventBus.getDefault().post(new EventBusMsg("/carOrder/buscar/startTravel"));
                // setChecked runs onRadioCheck synchronously, which shows the confirmed list; the
                // block below then replaces that list.
                rbFinished.setChecked(true);
                tvCancelLine.setVisibility(View.GONE);
                travalorderGroup.setVisibility(View.GONE);
                orderSlideview.setTextString("完成行程", busCarOrderDetailResp.getStatus());
            } else {//当到达终点详情变化时，当前Activity退出
                // Other list screens are told to refresh, the result screen opens for this order,
                // and the return skips the list update for a screen that is closing.
                EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST"));
                ActivityUtil.create(mActivity)
                        .go(OrderBusCarMsgActivity.class)
                        .put("FLAG_BUSCAR_ORDER_DETAIL", busCarOrderDetailResp.getOrderId())//司机
                        .start();
                finish();
                return;
            }
            // During a trip the confirmed tab also shows waiting passengers, placed first. addAll
            // changes the confirmed list held inside the response. Example: waiting [A] and
            // confirmed [B, C] become [A, B, C]. If the confirmed list is null, the shown list is
            // null and nothing is merged.
            if(rbFinished.isChecked() && busCarOrderDetailResp.getStatus() == 10){
                passengerLineVoList = busCarOrderDetailResp.getPassengerAlreadyConfirmList();
                if(!(passengerLineVoList==null)&&!(busCarOrderDetailResp.getPassengerWaitConfirmList()==null)&&busCarOrderDetailResp.getPassengerWaitConfirmList().size()>0){
                    passengerLineVoList.addAll(0,busCarOrderDetailResp.getPassengerWaitConfirmList());
                }
            }else if(rbFinished.isChecked()){
                passengerLineVoList = busCarOrderDetailResp.getPassengerAlreadyConfirmList();
            }else{
                passengerLineVoList = busCarOrderDetailResp.getPassengerWaitConfirmList();
            }
            // The adapter and passengerLineVoList get the same reference, so row positions agree
            // with the click handlers.
            busCarOrderAdapter.setNewData(passengerLineVoList);
            busCarOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void busCarCancelLineComplete() {
        // After the route is closed, other screens are told to reload their order lists and this
        // screen closes.
        EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST"));
        finish();
    }

    @Override
    public void busCarStartTravelComplete(int code, String msg) {
        if (code == 1) {//开始出发行程
            DeviceInfo.isTraveling = true;
            //创建出发行程中，订单详情页面 出发行程中的显示创建
            creatSCTX();
            travalorderGroup.setVisibility(View.GONE);
            OrderUtils.setSCTXState(3,orderId);
            // Reads the stored response, so details must have loaded before a start succeeds.
            OrderInterfaceManager.getInstance().setOrderId(busCarOrderDetailResp.getOrderId());
            mPresenter.busCarOrderDetail(this, orderId);
            EventBus.getDefault().post(new EventBusMsg("/carOrder/buscar/startTravel"));
            EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST"));
        } else if (code == -19323) {
            BaseDialog baseDialog = new BaseDialog(mActivity);
            baseDialog.setMessage(msg).setPositiveButton("我知道了",null).show();
        } else {
            ToastUtils.showToast(msg);
            mPresenter.busCarOrderDetail(this, orderId);
        }
    }

    @Override
    public void driverAcceptComplete(int code, String msg) {
        if (code == 1) {//接乘客
            if (currentClickIndex != -1) {
            }
        } else if (currentClickIndex != -1) {
        }
    }

    @Override
    public void driverAcceptComplete(int code) {
        if (code == 1) {
            EventBus.getDefault().post(new EventBusMsg("/carOrder/buscar/driverAccept"));
            mPresenter.busCarOrderDetail(this, orderId);
        } else {//失败时重新刷新数据
            mPresenter.busCarOrderDetail(this, orderId);
        }
    }

    @Override
    public void busCarPassengerInCarComplete(int code) {
        // Both outcomes reload the details; only success also tells other screens to reload their
        // order lists.
        if (code == 1) {
            EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST"));
            mPresenter.busCarOrderDetail(this, orderId);
        } else {
            mPresenter.busCarOrderDetail(this, orderId);
        }
    }

    @Override
    public void busCarArriveDestinationComplete(int code) {
        // On success the tab group is hidden right away, before the fetched details arrive.
        if (code == 1) {//到达目的地 隐藏待确认&已确认切换
            travalorderGroup.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST"));
            mPresenter.busCarOrderDetail(this, orderId);
        } else {
            mPresenter.busCarOrderDetail(this, orderId);
        }

    }

    @Override
    public void busCarOrderComplete(BusCarOrderDetailResp busCarOrderDetailResp, int code, String msg) {
        if (code == 1) {//结束此次行程
            DeviceInfo.isTraveling = false;
            // The income sound plays only when the driver's income is above zero.
            if(!(busCarOrderDetailResp==null)&&busCarOrderDetailResp.getDriverIncome() > 0.0){
                MyPlayer.getInstance().start(R.raw.arrive_a_money);
            }

            OrderUtils.setSCTXState(4,orderId);
            OrderInterfaceManager.getInstance().setOrderId("");
            EventBus.getDefault().post(new EventBusMsg("get_driver_detail_info"));
            EventBus.getDefault().post(new EventBusMsg("/carOrder/buscar/complete"));
            EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST"));
            //进入订单完成页面，当前Activity退出
            ActivityUtil.create(mActivity)
                    .go(OrderBusCarMsgActivity.class)
                    .put("FLAG_BUSCAR_ORDER_DETAIL", busCarOrderDetailResp != null ? busCarOrderDetailResp.getOrderId() : orderId)//司机
                    .start();
            finish();
            LogUtil.w("==========busCarOrderComplete==========>行程结束");
        }else if (code == -19301){
            DeviceInfo.isTraveling = false;
            finish();
        }else if(code == -19314 || code == -19323){
            BaseDialog baseDialog = new BaseDialog(mActivity);
            baseDialog.setMessage(msg).setPositiveButton("我知道了",null).show();
        }else if(code==-19324){
            mPresenter.busCarOrderDetail(this, orderId);
        } else {
            ToastUtils.showToast(msg);
        }

    }

    @Override
    public void busCarQRCodeComplete(QRResp qrResp) {
        // Shows a popup with the QR image URL returned by the server.
        BusCarQrCodePop busCarQrCodePop = new BusCarQrCodePop(this, qrResp.getQrCodeUrl());
        busCarQrCodePop.showPopAnimation();
    }

    @Override
    public void driverRefuseComplete() {
        // Refreshes other order lists and this screen once the presenter reports a refusal.
        EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST"));
        mPresenter.busCarOrderDetail(this, orderId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg event) {//EventBus eventBus消息回调
        if (event != null && !TextUtils.isEmpty(event.getTag())) {
            switch (event.getTag()) {
                case "/carOrder/buscar/passengerMatchDriver"://乘客接入
                case "/carOrder/buscar/passengerCancel"://乘客取消
                case "/carOrder/buscar/driverRefuse":
                case "/carOrder/buscar/driverAccept":       //司机接客
                case "/carOrder/passenger/paySuccess":         //乘客完成支付
                case "BUSCAR_UPDATA_ORDERDETAIL":
                    //奖励支付成功
                case "/carOrder/passenger/rewardPaySuccess":
                //系统取消乘客
                case "/carOrder/buscar/systemCancelPassenger":
                    mPresenter.busCarOrderDetail(this, orderId);

                    break;
                case "/carOrder/buscar/systemCancelDriver":  //系统取消订单
                    // The payload is cast to PicketEntity and parsed as OrderCancelId. The screen
                    // closes only when the cancelled id equals this screen's orderId, so cancels
                    // for other orders are ignored.
                    PicketEntity picketEntity = (PicketEntity) event.getObject();
                    OrderCancelId cancelOrder = picketEntity.getDataBean(OrderCancelId.class);
                    if (TextUtils.equals(cancelOrder.getOrderId(), orderId)) {
                        ToastUtils.showToast("系统已取消该订单");
                        finish();
                    }
                    break;
                case "EVENT_FACE_FROM_BUS_ORDER":
                    // The message carries the URL to return to after face verification, with an
                    // empty string when none is sent.
                    String url ="";
                    if(!TextUtils.isEmpty(event.getMessage())){
                        url  = event.getMessage();
                    }
                    ActivityUtil.create(this)
                            .go(UserFaceVerifyTipsActivity.class)
                            .put("FLAG_FACE_VERIFY_FROM_URL", url)
                            .start();
                    break;
                case "FLAG_FACE_VERIFY_FROM_URL":
                    String tipUrl = "";
                    String reqUrl = "/carOrder/buscar/startTravel";
                    if (!TextUtils.isEmpty(event.getMessage())) {
                        tipUrl = event.getMessage();
                    }
                    // Only a verification that came back for the start-travel path starts the trip
                    // here; results for other paths are ignored by this screen.
                    if (!TextUtils.isEmpty(tipUrl) && !TextUtils.isEmpty(reqUrl) && tipUrl.equals(reqUrl)) {
                        mPresenter.busCarStartTravel(this, getTravelReq(orderId, null));

                        //埋点司机行程开始-行程开始
                        SensorsDataHelper.getInstance().sensorStartTrip(
                                busCarOrderDetailResp);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doSlideViewSuccess(int state) {
        LogUtil.w("==============================>" + state);
        if (state == 0) {//开始出发行程

            /**
             * 需要人脸识别时拉起人脸识别页面，否则调用开始行程接口
             */
            FaceAuthUtils.getInstance().requestFaceAuth(mActivity,
                    "EVENT_FACE_FROM_BUS_ORDER",
                    "/carOrder/buscar/startTravel", new FaceAuthUtils.FaceAuthCallBack() {
                        @Override
                        public void needFace() {
                            //开启人脸识别
                        }

                        @Override
                        public void noToFace() {
                            // If seats remain, the driver is asked whether to wait. "不等了" starts
                            // the trip and "再等等" only closes the dialog. With no seats left, or
                            // with details not loaded, the trip starts directly.
                            if (busCarOrderDetailResp != null && busCarOrderDetailResp.getRemaindSeatNum() > 0) {
                                BaseDialog baseDialog = new BaseDialog(OrderBusCarOrderActivity.this.mActivity);
                                baseDialog.setMessage("还有余座，你是否再等等")
                                        .setCancelButton("不等了", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                baseDialog.dismiss();
                                                mPresenter.busCarStartTravel(mActivity, getTravelReq(orderId, null));
                                                //埋点司机行程开始-行程开始
                                                SensorsDataHelper.getInstance().sensorStartTrip(
                                                        busCarOrderDetailResp);
                                            }
                                        })
                                        .setPositiveButton("再等等", null).show();
                            }else {
                                mPresenter.busCarStartTravel(mActivity, getTravelReq(orderId, null));
                                //埋点司机行程开始-行程开始
                                SensorsDataHelper.getInstance().sensorStartTrip(
                                        busCarOrderDetailResp);
                            }
                        }
                    });

        } else if (state == 10) {//完成行程
            // The outcome arrives in busCarOrderComplete.
            mPresenter.busCarComplete(this, getTravelReq(orderId, null));

            //埋点10,司机-到达目的地&乘客下车
            SensorsDataHelper.getInstance().sensorOnTrip(
                    busCarOrderDetailResp);
        }
    }


    /**
     * 定义创建行程请求类
     *
     * @param orderId     订单Id
     * @param passengerId 乘客订单Id，可为空
     */

    public BusCarTravelReq getTravelReq(String orderId, String passengerId) {
        // Builds the request from DeviceInfo's current location at call time: latitude, longitude,
        // area code and address. passengerId is null for driver-level actions such as start and
        // complete, and set for per-passenger steps.
        BusCarTravelReq busCarTravelReq = new BusCarTravelReq();
        Point point = new Point();
        //获取当前定位
        point.setLat(DeviceInfo.getCurrentLocation().getLat());
        point.setLon(DeviceInfo.getCurrentLocation().getLon());
        point.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
        busCarTravelReq.setPoint(point);
        //司机订单id
        busCarTravelReq.setDriverOrderId(orderId);
        //当前点地址
        busCarTravelReq.setAddr(DeviceInfo.getCurrentLocation().getAddress());
        //可选 乘客订单id
        busCarTravelReq.setPassengerOrderId(passengerId);
        return busCarTravelReq;
    }

    public void creatSCTX(){
        // Builds a TravelOrder from the stored response's start point, end point and order id and
        // passes it to OrderUtils with true. It needs busCarOrderDetailResp to be loaded, and it
        // is called on each status-10 load and after a successful start.
        TravelOrder travelOrder = new TravelOrder();
        travelOrder.setStartPoint(busCarOrderDetailResp.getStartPoint());
        travelOrder.setEndPoint(busCarOrderDetailResp.getEndPoint());
        travelOrder.setOrderId(busCarOrderDetailResp.getOrderId());
        OrderUtils.creatSCTX(travelOrder,true);
    }
}
