/*
 * Runs an asynchronous AMap POI keyword search and hands the matches back as a JSON array of
 * PoiMsgEntity through an ICallback. queryPoiSearch stores the callback in a field, builds the
 * query and starts the search with this shared instance as listener. Later the SDK calls
 * onPoiSearched, which refills poiMsgList from the returned items and converts each one with
 * initPoiInfo. Because callBack and poiMsgList are single fields on one instance, each result goes
 * to whichever callback was stored last.
 */
package com.pellatia.lanbedor.amap.manager;

import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.SubPoiItem;
import com.google.gson.Gson;
import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.lanbedor.mapcommon.bean.PoiMsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * poi搜索
 */
public class PoiSearchManager implements PoiSearch.OnPoiSearchListener {

    /**
     * Reused across searches and cleared at the start of each onPoiSearched, so it only ever holds
     * entries from the latest result.
     */
    private List<PoiMsgEntity> poiMsgList = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Lazily created shared instance, filled by the first getInstance call.
     */
    public static PoiSearchManager poiSearchManager;
    /**
     * Set by each queryPoiSearch and read later, when the asynchronous result arrives in
     * onPoiSearched.
     */
    private ICallback callBack;

    public static PoiSearchManager getInstance() {
        if (poiSearchManager == null) {
            synchronized (PoiSearchManager.class) {
                if (poiSearchManager == null) {
                    poiSearchManager = new PoiSearchManager();
                }
            }
        }
        return poiSearchManager;
    }

    /**
     * queryText is trimmed, so a null queryText throws NullPointerException before any search
     * starts. areaCode is passed as the city argument, but setCityLimit(false) lets matches come
     * from outside it. Only page 1 is requested, with 10 results, distance sorting, "all"
     * extensions and sub-POIs, which initPoiInfo reads.
     */
    public void queryPoiSearch(String queryText, String areaCode, ICallback callBack) {
        this.callBack = callBack;
        PoiSearch.Query query;
        query = new PoiSearch.Query(queryText.trim(), "", areaCode);
        query.setPageSize(10);
        query.setPageNum(1);
        query.setDistanceSort(true);
        query.setCityLimit(false);
        query.setExtensions("all");
        query.requireSubPois(true);
        PoiSearch poiSearch = new PoiSearch(AppUtils.getAppContext(), query);
        poiSearch.setOnPoiSearchListener(this);
        // Returns at once and the result arrives later in onPoiSearched, so the log below only
        // marks that the request was sent.
        poiSearch.searchPOIAsyn();
        LogUtil.w("=====queryPoiSearch 请求结束：");
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Cleared before the result check, so a null or failed result still sends an empty JSON
        // array "[]" to the callback.
        poiMsgList.clear();
        LogUtil.i("=====onPoiSearched 地图模块结果======>" + i);
        // Items missing either a title or a snippet are dropped; for example, 10 results where 2
        // have empty snippets give 8 entries.
        if (poiResult != null && i == AMapException.CODE_AMAP_SUCCESS) for (PoiItem poiItem : poiResult.getPois()) {
            if (!TextUtils.isEmpty(poiItem.getTitle())
                    && !TextUtils.isEmpty(poiItem.getSnippet())) {
                poiMsgList.add(initPoiInfo(poiItem));
            }
        }
        LogUtil.sd("*************", "完成搜索：" + poiMsgList.size() + "  == " + (callBack != null));

        LogUtil.i((callBack != null) + "=====onPoiSearched PoiResult======>" + poiMsgList.size());
        if (callBack != null) {
            LogUtil.i("=====请求搜索数据 地图模块结果======>" + gson.toJson(poiMsgList));
            // success is called for failed searches too, so a caller gets "[]" whether the search
            // failed or simply matched nothing.
            callBack.success(gson.toJson(poiMsgList));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Returns null only for a null item. The address is the adName text directly followed by the
     * snippet, with no separator, while distriCT holds the snippet alone. Entrance, exit and
     * coordinates are copied only when present, and distance is computed only when coordinates
     * exist.
     */
    public PoiMsgEntity initPoiInfo(PoiItem poiItem) {
        PoiMsgEntity info = null;
        if (poiItem != null) {
            info = new PoiMsgEntity();
            info.setName(poiItem.getTitle());
            info.setAdcode(poiItem.getAdCode());
            info.setAddress(poiItem.getAdName() + poiItem.getSnippet());
            info.setDistriCT(poiItem.getSnippet());
            info.setPoiId(poiItem.getPoiId());
            info.setCity(poiItem.getCityName());
            info.setCitycode(poiItem.getCityCode());
            if (poiItem.getEnter() != null) {
                info.setEnterLatitude(poiItem.getEnter().getLatitude());
                info.setEnterLongitude(poiItem.getEnter().getLongitude());
            }
            if (poiItem.getExit() != null) {
                info.setExitLatitude(poiItem.getExit().getLatitude());
                info.setExitLongitude(poiItem.getExit().getLongitude());
            }
            if (poiItem.getLatLonPoint() != null) {
                info.setLatitude(poiItem.getLatLonPoint().getLatitude());
                info.setLongitude(poiItem.getLatLonPoint().getLongitude());

                //计算直线距离
                LatLng begin = new LatLng(DeviceInfo.getCurrentLocation().getLat(), DeviceInfo.getCurrentLocation().getLon());
                LatLng end = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                // calculateLineDistance gives straight-line metres from the current device
                // location as a float, and the cast drops the fraction, so 1234.9 becomes 1234.
                int distance = (int) AMapUtils.calculateLineDistance(begin, end);
                info.setDistance(distance);
            }
            List<SubPoiItem> subPoiItems = new ArrayList<>();
            // Keeps at most the first 6 sub-POIs: 9 sub-POIs give 6 entries and 4 give 4.
            if (poiItem.getSubPois().size() > 6) {
                subPoiItems.addAll(poiItem.getSubPois().subList(0, 6));
            } else {
                subPoiItems.addAll(poiItem.getSubPois());
            }
            List<PoiMsgEntity.SubPoiItems> poiItems = new ArrayList<>();
            for (SubPoiItem item : subPoiItems) {
                PoiMsgEntity.SubPoiItems subPoiItem = new PoiMsgEntity.SubPoiItems();
                subPoiItem.setDistance(item.getDistance());
                subPoiItem.setName(item.getSubName());
                // The sub-POI's sub name becomes the name and its title becomes the address.
                subPoiItem.setAddress(item.getTitle());
                subPoiItem.setPoiId(item.getPoiId());
                // A location object is always attached, and it keeps default coordinates when the
                // sub-POI has no point.
                PoiMsgEntity.SubPoiItems.LocationModel locationModel = new PoiMsgEntity.SubPoiItems.LocationModel();
                if (item.getLatLonPoint() != null) {
                    locationModel.setLatitude(item.getLatLonPoint().getLatitude());
                    locationModel.setLongitude(item.getLatLonPoint().getLongitude());
                }
                subPoiItem.setLocation(locationModel);
                poiItems.add(subPoiItem);
            }
            info.setSubPoiItems(poiItems);
        }
        return info;
    }
}
