/*
 * Wraps one AMap GeocodeSearch to turn an address into coordinates and coordinates into an address
 * plus nearby pickup points, handing results to an ICallback as JSON strings. initGeocodeSearch
 * must run before either query, because it creates the GeocodeSearch and registers this object as
 * its listener. Each request overwrites the shared callBack, and a reverse lookup also overwrites
 * geocodSearchType, so the listener methods answer whichever caller asked last. Results are
 * written into the shared geocoderSearchBean and into two lists that are cleared and refilled with
 * at most ten entries per response.
 */
package com.pellatia.lanbedor.amap.manager;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.pellatia.library.GeocoderSearchBean;
import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearchUtils implements GeocodeSearch.OnGeocodeSearchListener {
    private static final String TAG = "GeocodeSearchUtils";

    /**
     * Never reset between lookups, so fields an answer does not overwrite keep their values from
     * earlier results.
     */
    public GeocoderSearchBean geocoderSearchBean = new GeocoderSearchBean();

    private GeocodeSearch geocoderSearch;
    private static GeocodeSearchUtils searchManage;
    private Context mContext;
    private ICallback callBack;
    /**
     * 1 selects the full address result and 2 the nearby-point list; any other value makes
     * onRegeocodeSearched do nothing.
     */
    private int geocodSearchType;

    private List<BaseLocation.Location> startPointList = new ArrayList<>();
    private List<BaseLocation.Location> geocodSearchPointList = new ArrayList<>();
    /**
     * When true, setRegeocodeSearchedData keeps the existing start coordinates and address and
     * updates only the poi id and city fields; it is set back to false after each such result.
     */
    public boolean isAdsorbent = false;

    private Gson gson = new Gson();

    /**
     * The method is already synchronized, so the inner block runs while the class lock is held.
     */
    public static synchronized GeocodeSearchUtils getInstance() {
        if (searchManage == null) {
            synchronized (GeocodeSearchUtils.class) {
                if (searchManage == null) {
                    searchManage = new GeocodeSearchUtils();
                }
            }
        }
        return searchManage;
    }

    /**
     * Only the first call creates the search object; later calls replace mContext only, so the
     * search stays bound to the first context.
     */
    public void initGeocodeSearch(Context context){
        mContext = context;
        if(geocoderSearch == null){
            geocoderSearch = new GeocodeSearch(context);
            geocoderSearch.setOnGeocodeSearchListener(this);
        }
    }

    //地理编码搜索
    public void getGeocodSearchAddress(String name, String cityName, ICallback callback) {
        // The callback is stored before the asynchronous request, and onGeocodeSearched later
        // answers through it.
        callBack = callback;
        LogUtil.w("getGeocodSearchAddress："+ name +","+ cityName);
        // name表示地址，cityName表示查询城市
        GeocodeQuery query = new GeocodeQuery(name, cityName);
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    /*** 根据经纬度逆地理编码（坐标转地址）*@param lat 纬度 *@param lon 经度*/
    public void getRegeocodeQuery(double lat, double lon, int type, ICallback callback) {
        LogUtil.w("请求逆地理编码经纬度："+ lon +","+ lat);
        // Returns before storing the callback, so a caller passing a zero latitude or longitude
        // never gets a response.
        if (lat == 0 || lon == 0) {
            return;
        }
        callBack = callback;
        geocodSearchType = type;
        /*  第一个参数表示坐标点，第二参数表示范围多少米，第三个参数表示坐标系 */
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lon), 500f, "autonavi");
        // The "all" extension asks for the POI and AOI lists that setRegeocodeSearchedData and
        // setStartPointList read.
        query.setExtensions("all");
        geocoderSearch.getFromLocationAsyn(query);// 异步逆地理编码请求
    }

    /**
     * 地址解析的结果回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        LogUtil.w( "======地理编码结果回调onGeocodeSearched===>"+i);
        // An empty or null result produces no callback. Otherwise the first address fills the
        // bean, but only the list JSON is sent to the caller.
        if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
            geocoderSearchBean.setStartAdCode(geocodeResult.getGeocodeAddressList().get(0).getAdcode());
            geocoderSearchBean.setStartLat(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude());
            geocoderSearchBean.setStartLon(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude());
            setGrcodeSearchPointList(geocodeResult);
        }
    }

    /*** 逆地理编码的结果回调方法*/
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        LogUtil.w(TAG, "onRegeocodeSearched-------逆地理编码回调----------"+i);
        // Any code other than 1000 ends the call with a log line and no callback.
        if (i != 1000) {
            LogUtil.w( "逆地理编码解析失败："+i);
            return;
        } else {
            // 逆地理编码结果
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            // Type 1 makes two callbacks: the nearby list first, then the bean JSON.
            if (geocodSearchType == 1) { /*逆地理编码返回（起点或终点的地址数据)*/
                setRegeocodeSearchedData(regeocodeAddress);
            } else if (geocodSearchType == 2) { /*给起点页面提供当前位置附近的坐标*/
                setStartPointList(regeocodeAddress);
            }
        }
    }

    /*** 逆地理编码返回（起点或终点的地址数据)详细数据*/
        public GeocoderSearchBean setRegeocodeSearchedData(RegeocodeAddress regeocodeAddress) {
        // A null address returns null without calling the callback.
        if (regeocodeAddress == null) {
            return null;
        }
        // Priority is first POI, then first AOI, then the formatted address. The start address
        // uses the item's string form through "" concatenation.
        if (null != regeocodeAddress.getPois() && regeocodeAddress.getPois().size() > 0) {
            if(!isAdsorbent) {
                geocoderSearchBean.setStartLat(regeocodeAddress.getPois().get(0).getLatLonPoint().getLatitude());
                geocoderSearchBean.setStartLon(regeocodeAddress.getPois().get(0).getLatLonPoint().getLongitude());
                geocoderSearchBean.setStartAddress(""+regeocodeAddress.getPois().get(0));
            }
            geocoderSearchBean.setPoiId(regeocodeAddress.getPois().get(0).getPoiId());
        }else if (null != regeocodeAddress.getAois() && regeocodeAddress.getAois().size() > 0) {
            if(!isAdsorbent) {
                geocoderSearchBean.setStartLat(regeocodeAddress.getAois().get(0).getAoiCenterPoint().getLatitude());
                geocoderSearchBean.setStartLon(regeocodeAddress.getAois().get(0).getAoiCenterPoint().getLongitude());
                geocoderSearchBean.setStartAddress(""+regeocodeAddress.getAois().get(0));
            }
            geocoderSearchBean.setPoiId(regeocodeAddress.getAois().get(0).getAoiId());
        }else {
            // In this fallback, the start coordinates and poi id keep their previous values.
            geocoderSearchBean.setStartAddress(regeocodeAddress.getFormatAddress());
        }

        geocoderSearchBean.setStartCityCode(regeocodeAddress.getCityCode());
        geocoderSearchBean.setStartCity(regeocodeAddress.getCity());
        geocoderSearchBean.setStartAdCode(regeocodeAddress.getAdCode());

        // This sends the list JSON through the same callback before the bean JSON below.
        setStartPointList(regeocodeAddress);//小蓝点码点附近列表数据

        callBack.success(gson.toJson(geocoderSearchBean));
        isAdsorbent = false;
        return geocoderSearchBean;
    }

    /*** 设置当前蓝点附近的可上车地点列表*/
    public void setStartPointList(RegeocodeAddress regeocodeAddress) {
        // POIs are preferred over AOIs, and at most ten entries are kept: 23 POIs give 10 entries,
        // 4 give 4.
        if (regeocodeAddress != null && regeocodeAddress.getPois() != null && regeocodeAddress.getPois().size() > 0) {
            startPointList.clear();
            int size = 10;
            if (regeocodeAddress.getPois().size() <= 10) {
                size = regeocodeAddress.getPois().size();
            }
            LogUtil.i( "regeocodeAddress: ", regeocodeAddress.getPois().toString());
            for (int i = 0; i < size && i < regeocodeAddress.getPois().size(); i++) {
                PoiItem poiItem = regeocodeAddress.getPois().get(i);
                LogUtil.i( "poiItem: ", poiItem.getAdName() + "==" + poiItem.getTitle() + "===" + poiItem.getSnippet());
                LogUtil.i( "poiItem1: ", poiItem.getBusinessArea() + "==" + poiItem.getAdCode() + "===" + poiItem.getTypeDes());
                LogUtil.i( "poiItem2: ", poiItem.getCityName() + "==" + poiItem.getParkingType() + "===" + poiItem.getPostcode());
                LogUtil.i( "poiItem3: ", poiItem.getProvinceCode() + "==" + poiItem.getProvinceName() + "===" + poiItem.getWebsite());
                BaseLocation.Location location = new BaseLocation.Location();
                location.setLat(poiItem.getLatLonPoint().getLatitude());
                location.setLon(poiItem.getLatLonPoint().getLongitude());
                location.setAddress(poiItem.getTitle());
                // The snippet is province, city and district followed by the POI's own snippet.
                location.setSnippet(regeocodeAddress.getProvince() + regeocodeAddress.getCity() + regeocodeAddress.getDistrict() + poiItem.getSnippet());
                location.setAreaCode(poiItem.getAdCode());
                startPointList.add(location);
            }
        } else if (regeocodeAddress != null && regeocodeAddress.getAois() != null && regeocodeAddress.getAois().size() > 0) {
            startPointList.clear();
            int size = 10;
            if (regeocodeAddress.getAois().size() <= 10) {
                size = regeocodeAddress.getAois().size();
            }
            for (int i = 0; i < size && i < regeocodeAddress.getAois().size(); i++) {
                AoiItem poiItem = regeocodeAddress.getAois().get(i);
                BaseLocation.Location location = new BaseLocation.Location();
                location.setLat(poiItem.getAoiCenterPoint().getLatitude());
                location.setLon(poiItem.getAoiCenterPoint().getLongitude());
                location.setAddress(poiItem.getAoiName());
                location.setAreaCode(poiItem.getAdCode());
                // AOI entries have no snippet of their own, so only province, city and district
                // are joined.
                location.setSnippet(regeocodeAddress.getProvince() + regeocodeAddress.getCity() + regeocodeAddress.getDistrict());
                startPointList.add(location);
            }
        }
        // Runs even when neither list is present, sending the list left from the previous call, or
        // an empty one.
        callBack.success(gson.toJson(startPointList));
    }

    /** 地理编码查询数据 保存 */
    public void setGrcodeSearchPointList(GeocodeResult locaGoTO) {
        // The same ten-entry cap applies, and an empty or null result sends nothing.
        if (locaGoTO != null && locaGoTO.getGeocodeAddressList() != null && locaGoTO.getGeocodeAddressList().size() > 0) {
            geocodSearchPointList.clear();
            int size = 10;
            if (locaGoTO.getGeocodeAddressList().size() <= 10) {
                size = locaGoTO.getGeocodeAddressList().size();
            }
            for (int i = 0; i < size && i < locaGoTO.getGeocodeAddressList().size(); i++) {
                GeocodeAddress goTo = locaGoTO.getGeocodeAddressList().get(i);
                BaseLocation.Location location = new BaseLocation.Location();
                location.setLat(goTo.getLatLonPoint().getLatitude());
                location.setLon(goTo.getLatLonPoint().getLongitude());
                location.setAddress(goTo.getFormatAddress());
                location.setAreaCode(goTo.getAdcode());
                geocodSearchPointList.add(location);
            }
            callBack.success(gson.toJson(geocodSearchPointList));
        }
    }
}
