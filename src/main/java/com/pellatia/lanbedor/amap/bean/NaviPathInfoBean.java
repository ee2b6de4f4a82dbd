/*
 * Pairs an AMap SCTX NaviPathInfo with an int type code, which is meant to be one of the four
 * constants declared here. The constructor and setType accept any int and never check it against
 * those constants, and the path object is stored as given, including null.
 */
package com.pellatia.lanbedor.amap.bean;

import com.amap.sctx.NaviPathInfo;

public class NaviPathInfoBean {

    public static final int DISTANCE_SHORTEST = 1; // 距离最短
    public static final int TIME_SHORTEST = 2; // 时间最短
    public static final int BACK = 3;
    public static final int BEST = 4;

    private NaviPathInfo naviPathInfo;
    private int type;

    public NaviPathInfoBean(int type, NaviPathInfo naviPathInfo) {
        this.type = type;
        this.naviPathInfo = naviPathInfo;
    }

    public NaviPathInfo getNaviPathInfo() {
        return naviPathInfo;
    }

    public void setNaviPathInfo(NaviPathInfo naviPathInfo) {
        this.naviPathInfo = naviPathInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
