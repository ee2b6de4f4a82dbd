/*
 * Shows a heat map of order counts for the hot-map request the activity holds as its current
 * filter. onCreate builds a default request, obtains a map from OrderUtils, places it in the
 * container and asks the presenter for data. The presenter answers through
 * callBackOrderHotMapDataResult, which replaces the overlay with one node per returned point. The
 * filter action sends the current request to OrderTCReConfigActivity; an accepted result becomes
 * the new request and triggers a fresh query, as the refresh button also does. The map object may
 * be null, so every map call is guarded.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.MapHeatOverlayInfo;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.req.OrderHotMapReq;
import com.pellatia.lanbedor.order.bean.resp.OrderHotMapResp;
import com.pellatia.lanbedor.order.contract.OrderHotMapContract;
import com.pellatia.lanbedor.order.driverenum.OrderReMapType;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.presenter.OrderHotMapPresenterImpl;
import com.pellatia.lanbedor.order.utils.OrderReMapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Heat map of recent orders around the driver (/data/app/heatDis). The filter (order types,
 * time window, city) is edited in OrderTCReConfigActivity and comes back as its result.
 */
public class OrderTCReMapActivity extends BaseMvpActivity<OrderHotMapPresenterImpl> implements OrderHotMapContract.IOrderHotMapView {

    /**
     * Map type passed to the host: the AMap common map.
     */
    private static final int MAP_TYPE_AMAP = 2;

    private TopLayout topLayout;
    private TextView tvFilter;
    private MapInterface.MapHeatOverlayInterface mapInterface;
    /**
     * The current filter: requestHotMap reads it, the config screen receives it, and that screen's
     * result replaces it wholesale, so it is non-null after onCreate.
     */
    private OrderHotMapReq hotMapReq;

    @Override
    protected OrderHotMapPresenterImpl createPresenter() {
        return new OrderHotMapPresenterImpl();
    }

    @Override
    protected TopLayout topLayout() {
        return topLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_remap);
        topLayout = findViewById(R.id.remap_top);
        tvFilter = findViewById(R.id.tv_remap_filter);
        topLayout.setShowBack(true);
        topLayout.setTitleText("订单热区");
        topLayout.setShowRightTv(true);
        topLayout.setRightText("筛选");
        topLayout.setRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openConfig();
            }
        });
        findViewById(R.id.tv_remap_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestHotMap();
            }
        });
        // Must be built before requestHotMap below, which reads it without a null check.
        hotMapReq = defaultRequest();
        // May return null; the screen still requests data, but the callback then draws nothing.
        mapInterface = OrderUtils.getCommonMapFragment(MAP_TYPE_AMAP);
        if (mapInterface != null) {
            mapInterface.init(getSupportFragmentManager(), null, R.id.remap_map_container);
            mapInterface.moveToMyLocation();
        }
        requestHotMap();
    }

    /**
     * All order types, today's default time window, around the current location.
     */
    private OrderHotMapReq defaultRequest() {
        OrderHotMapReq req = new OrderHotMapReq();
        // The default request starts with all three order types selected.
        req.setOrderType(new int[]{OrderReMapType.RE_ORDER_REALTIME.getValue(),
                OrderReMapType.RE_ORDER_RESERVATION.getValue(), OrderReMapType.RE_ORDER_CARPOOL.getValue()});
        req.setTimeType(1);
        // Index 0 of the returned array becomes the start time and index 1 the end time.
        String[] time = OrderReMapUtils.setStartAndEndTime();
        req.setStartTime(time[0]);
        req.setEndTime(time[1]);
        BaseLocation.Location location = OrderUtils.getLocation(this);
        // Without a location, area code, city and coordinates stay unset, and the filter label
        // then omits the city because cityName is null.
        if (location != null) {
            req.setAreaCode(location.getAreaCode());
            req.setCityName(location.getCity());
            req.setLat(String.valueOf(location.getLat()));
            req.setLng(String.valueOf(location.getLon()));
        }
        return req;
    }

    private void openConfig() {
        Intent intent = new Intent(this, OrderTCReConfigActivity.class);
        intent.putExtra(OrderTCReConfigActivity.BUNDLE_KEY_ORDER_REMAP_CONFIG, hotMapReq);
        startActivityForResult(intent, OrderTCReConfigActivity.REQUEST_CODE_CONFIG);
    }

    private void requestHotMap() {
        // With cityName "A", start "S" and end "E", the label reads "A  S - E", with two spaces
        // after the city; with no city it reads "S - E".
        tvFilter.setText((hotMapReq.getCityName() == null ? "" : hotMapReq.getCityName() + "  ")
                + hotMapReq.getStartTime() + " - " + hotMapReq.getEndTime());
        // The label is updated even when no presenter exists; only the query is skipped.
        if (mPresenter != null) {
            mPresenter.requestOrderHotMapData(this, hotMapReq);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and results without data all leave the current
        // filter untouched.
        if (requestCode == OrderTCReConfigActivity.REQUEST_CODE_CONFIG && resultCode == RESULT_OK && data != null) {
            Object req = data.getSerializableExtra(OrderTCReConfigActivity.BUNDLE_KEY_ORDER_REMAP_CONFIG);
            // Also covers a missing extra: getSerializableExtra returns null, instanceof is false,
            // and the old request stays.
            if (req instanceof OrderHotMapReq) {
                hotMapReq = (OrderHotMapReq) req;
                requestHotMap();
            }
        }
    }

    @Override
    public void callBackOrderHotMapDataResult(List<OrderHotMapResp> result) {
        if (mapInterface == null) {
            return;
        }
        // Previous nodes are cleared first, so an empty result leaves the map with no heat overlay
        // rather than stale data.
        mapInterface.resetHeatOverlay();
        ArrayList<MapHeatOverlayInfo> nodes = new ArrayList<>();
        for (OrderHotMapResp resp : result) {
            nodes.add(new MapHeatOverlayInfo(resp.getLat(), resp.getLng(), resp.getCount()));
        }
        // Nodes are added only when at least one point came back.
        if (!nodes.isEmpty()) {
            mapInterface.addHeatOverlayNodes(nodes);
        }
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, and guarded because the map may never have been obtained.
        if (mapInterface != null) {
            mapInterface.destroyRoute();
        }
        super.onDestroy();
    }
}
