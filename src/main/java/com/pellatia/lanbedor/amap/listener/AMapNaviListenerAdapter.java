package com.pellatia.lanbedor.amap.listener;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;

/**
 * AMapNaviListener with empty bodies, so a caller overrides only the callbacks it needs.
 */
public class AMapNaviListenerAdapter implements AMapNaviListener {

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
    }
}
