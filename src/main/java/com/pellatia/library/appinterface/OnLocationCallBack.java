/*
 * Location and map callback the library calls into, mirroring IMapManager. It returns the current
 * location and the typed map handles, runs POI search and distance, and controls SCTX through
 * creatSCTX, setSCTXState and stopTCSCTX. Common and publish maps are chosen here by an int type
 * instead of a request code.
 */
package com.pellatia.library.appinterface;

import android.content.Context;

import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.TravelOrder;

public interface OnLocationCallBack {

    /**
     * 单次location
     */
    BaseLocation.Location getLocation();

    /**
     * Returns the travel map, the same handle type as IMapManager.getMapInterface.
     */
    MapInterface.TravleMapInterface getMapFragment();

    /**
     * 获取基础的coordinatelib地图
     */
    MapInterface.MapHeatOverlayInterface getCommonMapFragment(int type);

    /**
     * 获取行驶页的地图，并且可以像行驶页一样设置状态
     */
    MapNaviInterface.MapNavi getNaviMapFragment();

    MapInterface.PublishMapInterface getPublishMapFragment(int type);

    void stopTCSCTX();

    MapNaviInterface.ChoiceNavi getNaviMapPop(Context context);

    /**
     * poi 搜索，如果在海外，currentCityCode输入空
     */
    void poiSearch(String keyWord,String currentCityCode, ICallback iCallback);

    /**
     * 开启短链路定位
     */
    void creatSCTX(TravelOrder order);

    /**
     * @param isOverSeas 是否是覆盖以外地区
     */
    void creatSCTX(TravelOrder order, boolean isOverSeas);

    /**
     * Counterpart of IMapManager.setSCTXState; here the int is named driverType and the text
     * latLng.
     */
    void setSCTXState(int driverType,String latLng);

    double getDistance(BaseLocation.Location start , BaseLocation.Location end);
}
