/*
 * Map interfaces arranged as a hierarchy. BaseInterface supplies init and destroyRoute to every
 * map. PublishMapInterface adds markers, centering and a data callback. MapHeatOverlayInterface
 * extends that with heat nodes. TravleMapInterface separately extends BaseInterface with routes,
 * navigation, markers, order state and trip metrics.
 */
package com.pellatia.library.appinterface;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.MapHeatOverlayInfo;
import com.pellatia.library.bean.WSMarker;

import java.util.ArrayList;

public interface MapInterface {

    /**
     * Lifecycle shared by all maps: init with a FragmentManager, order data and a menu id, then
     * destroyRoute when done.
     */
    interface BaseInterface {

        /**
         * 初始化地图
         */
        void init(FragmentManager fragmentManager, Object orderData, int menuName);

        /**
         * 销毁地图（解绑Routes）
         */
        void destroyRoute();
    }

    /**
     * 发布订单一系列地图操作接口
     */
    interface PublishMapInterface extends BaseInterface {



        // 地图数据回调，多个界面复用一个地图，所以用回调处理
        void dataCallBack(ICallback iMapCallBack);

        // 增加标志
        void addMarker(double latitude, double longitude, int markResourceID, String cameraIdentification);

        // 移动到中心
        void moveToCenter(double latitude, double longitude, int zoom);

    }

    /**
     * Adds heat overlay handling to the publish map, so it also inherits marker and centering
     * calls.
     */
    interface MapHeatOverlayInterface extends PublishMapInterface {

        void addHeatOverlayNodes(ArrayList<MapHeatOverlayInfo> nodes);

        /**
         * Clears the nodes added through addHeatOverlayNodes.
         */
        void resetHeatOverlay();

        void moveToMyLocation();
    }


    /**
     * 定位行驶页面接口
     */
    interface TravleMapInterface extends BaseInterface{

        /**
         * 添加一定规则的路径线
         *
         */
        public void addDashedLine(BaseLocation.Location... locations);

        /**
         * Removes the line drawn by addDashedLine.
         */
        public void removeDashedLine();


        /**
         * 显示偏好设置dialog
         */
        void showRoutePreferenceDialog(Activity context);

        /**
         * Distance moved, paired with getMoveTime for the elapsed time.
         */
        float getMoveDistance();

        long getMoveTime();

        /**
         * 显示多路线
         */
        void showMutipleRouteDialog();

        /**
         * Paired with setZoomLev, which takes the same float zoom value.
         */
        float getZoomLev();

        void setZoomLev(float zoomLev);

        /**
         * 设置地图状态
         */
        void setMapState(int bit);

        /************* 导航 接口 ******************/
        void startNavi();


        void startNavi(View startView, View endView);

        /**
         * 重新规划路径
         */
        void reCalculateRoute();

        /**
         * 退出导航
         */
        void exitNavi();

        void switchBuiltInNaviMap();

        void switchOrderMap();

        void report();


        void onRestart();

        /**
         * Index of the route chosen among the routes offered by showMutipleRouteDialog.
         */
        int getSelectIndexRoute();

        /**
         * Turns the setting identified by the int on or off, depending on isOpen.
         */
        void setMapSetting(boolean isOpen, int setting);


        double getDistance(BaseLocation.Location start ,BaseLocation.Location end);

        boolean isBuiltInMap();

        boolean isNightStatus();

        /**
         * Paired with getLastDistance for the time and distance of the last measured span.
         */
        long getLastTime();

        float getLastDistance();

        String getDeviceID();

        /**
         * Paired with setOrderState; order state is kept here as a plain int.
         */
        int getOrderState();

        void setOrderState(int state);

        void setNaviMode(int mode);

        /**
         * Markers are later removed by id through removeMarker, which reports whether one was
         * removed.
         */
        void ctreatMarker(WSMarker marker);

        boolean removeMarker(String id);

        /**
         * 设置弹起布局的弹起时间
         */
        void setBounceTime(int time);


        /**
         * 增加适配 结束时间紧急补加（图标有刷新延迟）
         */
        void updateTravel(Object orderData);
    }
}
