/*
 * Groups int constants that tell map screens and geocode searches apart. Both nested groups use
 * the values 1 and 2.
 */
package com.pellatia.library.utils.config;

public interface MapConfig {
    interface MapType {
        // 多点派订单
        int PUBLISH_LINE_TYPE = 1;
        // 派单
        int IM_MAP_TYPE = 2;
    }

    interface GeocodSearch {
        // 多点派单主地图地址解析
        int MAIN_GEOCOD_SEARCH = 1;
        // 地址输入控件，选择定位地图的解析
        int SINGLE_GEOCOD_SEARCH = 2;
    }
}
