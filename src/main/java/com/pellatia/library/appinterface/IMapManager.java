/*
 * Entry point for map features. It hands out typed map handles: a common heat-overlay map, a
 * travel map, a navigation map and a publish-order map keyed by requestCode. It also runs POI
 * search and hands out the navigation-choice popup. The SCTX group has an order: a creatSCTX
 * overload starts it, setSCTXState switches its state, and stopSCTX ends it.
 */
package com.pellatia.library.appinterface;

import android.content.Context;

import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.TravelOrder;

public interface IMapManager {

    /**
     * 获取基础的coordinatelib地图
     */
    MapInterface.MapHeatOverlayInterface getCommonMapFragment();

    /**
     * 获取设置map
     */
    MapInterface.TravleMapInterface getMapInterface();

    /**
     * 获取行驶页的地图，并且可以像行驶页一样设置状态
     */
    MapNaviInterface.MapNavi getNaviMapFragment();



    /**
     * 获取高德地图发布订单页
     */
    MapInterface.PublishMapInterface getPublishMapInterface(int requestCode);

    /**
     * poi 搜索，如果在海外，currentCityCode输入空
     */
    void getPoiSearchData(String keyWord,String currentCityCode, ICallback iCallback);

    ///////////////////////////////////////////////////////////////////////////
    // 短链路
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 开启短链路定位
     */
    void creatSCTX(TravelOrder order);

    /**
     * 开启短链路定位
     * @param isOverSeas 是否是覆盖以外地区
     */
    void creatSCTX(TravelOrder order, boolean isOverSeas);

    /**
     * Ends the SCTX session that either creatSCTX overload began.
     */
    void stopSCTX();

    /**
     * 短链路状态切换
     * @param state 0:上次位置定位， 1:定位到特定位置
     * @param data state==0，传null；state==1，传Lat,Lon
     */
    void setSCTXState(int state,String data);

    /**
     * 选择导航的弹出框
     */
    MapNaviInterface.ChoiceNavi getMapNaviPop(Context context);


    /**
     * Distance between two locations; the unit depends on the implementation.
     */
    double getDistance(BaseLocation.Location start ,BaseLocation.Location end);
}
