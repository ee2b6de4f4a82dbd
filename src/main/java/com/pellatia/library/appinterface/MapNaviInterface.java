/*
 * Navigation contracts. MapNavi is the driving-screen map: it is initialized with an order, a navi
 * mode and a DayOrNightSwitch, and has zoom, voice and order-state controls. ChoiceNavi is a popup
 * that is filled by initData with an order, shown with showPop, and reports the user's pick
 * through a SelectNaviListener. DayOrNightSwitch lets the map tell its caller when day or night
 * mode changes.
 */
package com.pellatia.library.appinterface;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.pellatia.library.bean.TravelOrder;

public interface MapNaviInterface {

    interface MapNavi {

        float getZoomLev();

        void setZoomLev(float zoomLev);

        void setOrderState(TravelOrder orderData);

        /**
         * 显示偏好设置dialog
         */
        void showRoutePreferenceDialog(Activity context);


        void startVoice();

        void stopVoice();

        void setNaviMode(int mode);

        /**
         * 初始化地图
         */
        void init(FragmentManager fragmentManager, TravelOrder orderData, int menuName, int naviMode, DayOrNightSwitch dayOrNightSwitch);


        /**
         * Ends the map set up by init.
         */
        void onDestroy();

        boolean isNightStatus();

        void setBounceTime(int time);

        void refreshNaiv();
    }

    /**
     * 选择导航弹框接口
     */
    interface ChoiceNavi {

        // 弹框
        void showPop();

        void showPop(View mask);

        // 数据初始化
        void initData(TravelOrder travelOrder);

        /**
         * Checks every navigation option; the meaning of true is left to the implementation.
         */
        boolean checkAllNavi();

        String getCurrentSelectNaviTag();

        // 导航数据回调处理
        void choiceNavi(int layerID, String naviTag);

        /**
         * The listener receives the tag of the navigation option chosen in the popup.
         */
        void setSelectNaviListener(SelectNaviListener selectNaviListener);
    }

    interface DayOrNightSwitch{
        void onDayOrNightSwitch();
    }
}
