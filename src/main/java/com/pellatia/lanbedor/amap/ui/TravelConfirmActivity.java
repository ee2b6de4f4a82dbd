/*
 * Shows a driver one offered trip on an AMap map so they can accept it. The order and its confirm
 * settings arrive as intent extras, and initData fills in the addresses and start time, places the
 * markers, and sets the camera. It also starts an asynchronous drive-route search whose callback
 * draws the first path and shows its distance. The accept button is guarded by local checks and a
 * dialog before the presenter is asked to take the order. The presenter's countdown redraws that
 * button through updateDownTimer, and EventBus messages with certain tags close the screen.
 */
package com.pellatia.lanbedor.amap.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.OrderConfirm;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.lanbedor.amap.R;
import com.pellatia.lanbedor.amap.presenter.TravelConfirmPresenter;
import com.pellatia.lanbedor.amap.utils.AMapUtil;
import com.pellatia.lanbedor.amap.utils.DrivingRouteOverlay;
import com.pellatia.lanbedor.amap.utils.FileUtils;
import com.pellatia.lanbedor.amap.view.ITravelConfirmView;
import com.pellatia.lanbedor.amap.widget.WSGDMapView;
import com.pellatia.lanbedor.mapcommon.base.BaseMapActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:    路线规划
 */


public class TravelConfirmActivity extends BaseMapActivity<WSGDMapView, AMap, TravelConfirmPresenter> implements RouteSearch.OnRouteSearchListener,ITravelConfirmView{

    private TextView start_address_tv,please_order_tv,start_timer_tv,end_address_tv,mileage_tv;
    private LinearLayout start_timer_container;
    /**
     * Built in initData from the order's coordinates; endPoi stays null when the order has no end
     * point, which also skips the route search and the end marker.
     */
    private LatLonPoint startPoi, endPoi;
    /**
     * Read from the "runing_order" extra; every later step dereferences it, so initData finishes
     * the activity at once when it is absent.
     */
    private TravelOrder runningOrder;
    /**
     * Optional; when null, no countdown is started and the button keeps its initial enabled state.
     */
    private OrderConfirm orderConfirm;

    @Override
    protected WSGDMapView getMapView() {
        return findViewById(R.id.travel_confirm_map);
    }

    @Override
    protected AMap getMap() {
        // Only the first call fetches the map from the view and applies the custom style, so later
        // calls return the same configured instance.
        if (map == null) {
            map =  mMapView.getMap();
            //加载自定义地图相关配置文件
            String styleName = FileUtils.setMapCustomStyleFile(this, "style.data");
            map.setCustomMapStylePath(styleName);
            // 自定义样式可在获取地图后， setMapCustomEnable前调用进行开启，
            map.setMapCustomEnable(true);
        }
        return map;
    }

    @Override
    protected TravelConfirmPresenter createPresenter() {
        return new TravelConfirmPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it the exit subscriber would never
        // receive close or ignore messages.
        EventBus.getDefault().register(this);
        // The map view needs the lifecycle's saved state forwarded before the map can be used.
        mMapView.onCreate(savedInstanceState);
        start_address_tv = findViewById(R.id.start_address_tv);
        end_address_tv = findViewById(R.id.end_address_tv);
        start_timer_tv = findViewById(R.id.start_timer_tv);
        please_order_tv = findViewById(R.id.please_order_tv);
        ImageView position_iv = findViewById(R.id.position_iv);
        mileage_tv = findViewById(R.id.mileage_tv);
        start_timer_container = findViewById(R.id.start_timer_container);
        position_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMapInScreen();
            }
        });
    }

    @Override
    protected void initData() {
        // Resets the accept button so that only the receive-model check below can leave it
        // disabled.
        please_order_tv.setEnabled(true);
        runningOrder = (TravelOrder) getIntent().getSerializableExtra("runing_order");
        orderConfirm = (OrderConfirm) getIntent().getSerializableExtra("FLAG_ORDER_CONFIRM");
        if(runningOrder == null){
            ToastUtils.showToast("系统错误,请重新再试");
            finish();
        }else{
            start_address_tv.setText(runningOrder.getStartAddr());
            // For order type 70 the second line shows the package title in the accent colour
            // instead of the end address; either way the view is hidden when its text is empty.
            if(runningOrder.getOrderType() == 70){
                end_address_tv.setText(runningOrder.getTaoCanTitle());
                end_address_tv.setVisibility(TextUtils.isEmpty(runningOrder.getTaoCanTitle()) ? View.GONE :View.VISIBLE );
            }else{
                end_address_tv.setText(runningOrder.getEndAddr());
                end_address_tv.setVisibility(TextUtils.isEmpty(runningOrder.getEndAddr())?View.GONE:View.VISIBLE);
            }
            end_address_tv.setTextColor(runningOrder.getOrderType() == 70?getResources().getColor(R.color.color_F26229):getResources().getColor(R.color.color_333333));
            boolean startTimEmpty = TextUtils.isEmpty(runningOrder.getStartTime());
            start_timer_container.setVisibility(startTimEmpty ? View.GONE :View.VISIBLE);
            if (!startTimEmpty){
                String timerDes;
                try {
                    // Start time is first read as epoch milliseconds; any exception, such as a
                    // non-numeric date string, falls back to parsing it with TimeUtils.dateToMs.
                    timerDes = TimeUtils.getTimeDDMMAfterToday(Long.parseLong(runningOrder.getStartTime()), System.currentTimeMillis()) + " " + TimeUtils.getReserveStartTime(Long.parseLong(runningOrder.getStartTime()));
                }catch (Exception e){
                    long timer = TimeUtils.dateToMs(runningOrder.getStartTime());
                    timerDes = TimeUtils.getTimeDDMMAfterToday(timer, System.currentTimeMillis()) + " " + TimeUtils.getReserveStartTime(timer);
                }
                SpannableString mSpannableString = new SpannableString(timerDes);
                // Colours and enlarges three characters before the first colon through two after
                // it. For example, a colon at index 4 gives the range 4-3=1 to 4+3=7. The text
                // therefore has to contain a colon with at least three characters before it.
                mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F26229")),timerDes.indexOf(":")-3,  timerDes.indexOf(":")+3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mSpannableString.setSpan(new RelativeSizeSpan(1.2f),timerDes.indexOf(":")-3,  timerDes.indexOf(":")+3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                start_timer_tv.setText(mSpannableString);
            }
            startPoi = new LatLonPoint(runningOrder.getStartPoint().getLat(),runningOrder.getStartPoint().getLon());
            if(runningOrder.getEndPoint()!=null){
                endPoi = new LatLonPoint(runningOrder.getEndPoint().getLat(),runningOrder.getEndPoint().getLon());
                // The activity is the listener, so the result arrives later in
                // onDriveRouteSearched. The arguments are strategy value 10, no waypoints, no
                // avoid areas and an empty avoid-road name.
                RouteSearch routeSearch = new RouteSearch(this);
                routeSearch.setRouteSearchListener(this);
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoi, endPoi);
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 10, null, null, "");
                routeSearch.calculateDriveRouteAsyn(query);
            }
            // Uses the map field set by getMap, so getMap must already have run by the time
            // initData is called.
            map.getUiSettings().setZoomControlsEnabled(false);
            setLocationStyle(map);
            setFromAndToMarker();
            initListener();
            // Type 70 orders fit the camera immediately. Other orders are framed when the route
            // result arrives, and are never framed if they have no end point.
            if (runningOrder.getOrderType() == 70){
                showMapInScreen();
            }
            if (orderConfirm != null && runningOrder != null) {
                // Receive model 1 keeps the accept button disabled from the start, before any
                // countdown tick.
                if (orderConfirm.getReceiveOrderModel() == 1) {
                    please_order_tv.setEnabled(false);
                }
                // The presenter's countdown for this order; updateDownTimer is the view callback
                // that redraws the accept button for each tick.
                mPresenter.timerDown(orderConfirm,runningOrder);
            }
            // The background follows the final enabled state, so it reflects both the reset above
            // and the receive-model check.
            please_order_tv.setBackground(please_order_tv.isEnabled() ? getResources().getDrawable(R.drawable.order_state_reservation_shape):getResources().getDrawable(R.drawable.order_state_gray_shape));
        }
    }

    private void initListener() {
        please_order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: network, profile audit status of at least 25, and bank card
                // binding for taxi drivers. A status of 0 blocks the tap, and a missing value
                // defaults to -1 and passes. Only then is the click-rate limiter consulted and the
                // confirm dialog shown.
                if (NetWorkUtils.networkDisable(TravelConfirmActivity.this)) return;
                int canReceiveOrder = SharedPreferencesUtils.getInt("auditStatus");
                if (canReceiveOrder < 25) {
                    ToastUtils.showToast("您还没有完善资料，不能接单");
                    return;
                }
                if(DeviceInfo.isTaxiDriver() && SharedPreferencesUtils.getInt("bindCardStatus",-1) == 0){
                    ToastUtils.showToast("未绑定银行卡，不能接单");
                    return;
                }
                if (!Utils.enableClick()) return;
                BaseDialog dialog=new BaseDialog(TravelConfirmActivity.this);
                dialog.setTouchOutsideCancel(true).setTitle("")
                        .setMessage("是否确认接单？").setCancelButton(null).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (runningOrder != null) {
                            // The order is only sent to the presenter after the driver confirms;
                            // cancelling or touching outside the dialog does nothing.
                            mPresenter.robOrder(runningOrder);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    public void showMapInScreen() {
        LatLng startL = new LatLng(runningOrder.getStartPoint().getLat(),runningOrder.getStartPoint().getLon());
        LatLng endL ;
        // Without an end point, the device's current location stands in as the second corner of
        // the bounds.
        if(runningOrder.getEndPoint()!=null){
            endL = new LatLng(runningOrder.getEndPoint().getLat(), runningOrder.getEndPoint().getLon());
        }else{
            BaseLocation.Location currentLocation = DeviceInfo.getCurrentLocation();
            endL = new LatLng(currentLocation.getLat(), currentLocation.getLon());
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(startL);
        builder.include(endL);
        LatLngBounds bounds = builder.build();
        //对地图进行移动缩放
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, DeviceInfo.width / 5, DeviceInfo.width / 5, DeviceInfo.height / 4, DeviceInfo.height / 2));
    }



    /**
     * 方法必须重写
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    /**
     * 驾车路线规划结果回调
     *
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                // Only the first returned path is drawn and measured, and an empty path list
                // leaves the map unchanged.
                if (result.getPaths().size() > 0) {
                    showMapInScreen();
                    DrivePath drivePath = result.getPaths().get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, map, drivePath, result.getStartPos(), result.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    // Clearing before adding keeps the overlay from drawing its route twice.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // The raw path distance is formatted by the presenter before display.
                    mileage_tv.setText(mPresenter.getDistance(drivePath.getDistance()));
                } else if (result != null && result.getPaths() == null) {
                    LogUtil.e("路径查询失败");
                }
            } else {
                LogUtil.e("路径失败");
            }
        } else {
            LogUtil.e("初始化失败");
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

    }

    /**
     * 展示起终点
     */
    private void setFromAndToMarker() {
        // The start marker is always added, while the end marker depends on endPoi having been set
        // in initData.
        map.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(startPoi)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_from)));
        if(endPoi!=null){
            map.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(endPoi)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_end)));
        }
    }

    /**
     * 设置定位图标
     */
    public void setLocationStyle(AMap aMap){
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // A centred custom arrow with transparent stroke and fill, so no accuracy circle is drawn
        // around the position.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_arrows));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.myLocationType(5);
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        // Applied after the style is set, so the location dot uses the arrow icon from the start.
        aMap.setMyLocationEnabled(true);//设置为true表示启动显示定位蓝点
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exit(EventBusMsg eventBusMsg) {
        // Runs on the main thread. Only the closing tag and the three driver-ignore tags finish
        // the screen, and any other tag is ignored.
        if(eventBusMsg == null || !TextUtils.isEmpty(eventBusMsg.getTag())){
            // 关闭本页面或司机忽略该订单时退出
            switch (eventBusMsg.getTag()){
                case "CLOCE_ORDERCONFIRMACTIVITY":
                case "/carOrder/exp/driverIgnore":
                case "/carOrder/specialCar/driverIgnore":
                case "/carOrder/taxi/driverIgnore":
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's running subscription, if any, so it cannot call back into this
        // destroyed activity.
        if(mPresenter!=null
                && mPresenter.getDisposable()!= null
                && !mPresenter.getDisposable().isDisposed()){
            mPresenter.getDisposable().dispose();
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void updateDownTimer(long progress,int type) {
        // Auto-accept is shown only when dispatch category is 2 and receive model is 1.
        boolean isAutoOrder = orderConfirm.getDispatchCategory() == 2  && orderConfirm.getReceiveOrderModel() == 1;
        // Type 1 locks the button grey. The ternary shows the plain auto-accepted text, or "抢单"
        // followed by progress when not auto.
        if(type == 1){
            please_order_tv.setEnabled(false);
            please_order_tv.setBackground(getResources().getDrawable(R.drawable.order_state_gray_shape));
            please_order_tv.setText(isAutoOrder?"已自动接单  ":"抢单  "+progress);
            please_order_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,AppUtils.getAppContext().getResources().getDimension(R.dimen.text_size_22));
        }else{
            please_order_tv.setBackground(getResources().getDrawable(R.drawable.order_state_reservation_shape));
            please_order_tv.setEnabled(true);
            // Shows the remaining seconds as the configured countdown minus progress; for example,
            // 15 and 4 give "抢单\r11s".
            please_order_tv.setText("抢单\r"+((orderConfirm.getCountDownTimes() - (int)progress))+"s");
            please_order_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,AppUtils.getAppContext().getResources().getDimension(R.dimen.text_size_22));
        }
    }
}
