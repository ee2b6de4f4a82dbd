/*
 * Keeps the current navigation map mode in one static int shared across the process, and names the
 * four mode values in a source-only annotation.
 */
package com.pellatia.library.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NavigationMode {
    /**
     * Public, so it can be written directly as well as through the setter. No value is checked
     * against NaviModes, and the initial 0 equals MODE_3DCAR_TOWARDS_UP.
     */
    public static int currentNaviMode = 0;

    public static void setCurrentNaviMode(int naviMode) {
        currentNaviMode = naviMode;
    }

    public static int getCurrentNaviMode() {
        return currentNaviMode;
    }

    /**
     * 导航地图模式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NaviModes {
        /**
         * 3D车头朝上
         */
        int MODE_3DCAR_TOWARDS_UP = 0;
        /**
         * 全览
         */
        int MODE_OVERVIEW = 1;
        /**
         * 跟随车
         */
        int MODE_BOUNCE = 2;
        /**
         * 2D地图指北
         */
        int MODE_2DMAP_TOWARDS_NORTH = 3;
    }
}
