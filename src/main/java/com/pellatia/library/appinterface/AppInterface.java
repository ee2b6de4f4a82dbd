/*
 * Contract the host app implements so the library can ask for its services. It covers single and
 * continuous location, uploading positions, switching maps, logging out of the account and IM,
 * token login, entering chat, and showing dialogs. Results from asynchronous calls such as logout
 * and token login come back through ICallback.
 */
package com.pellatia.library.appinterface;

import android.app.Activity;

import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.interf.BaseLocationListener;

public interface AppInterface {

    /**
     * 单次location
     */
    BaseLocation.Location startSingleLocation(BaseLocationListener locationCallBack);

    /**
     * 开始行程定位
     */
    void startOrderService();

    /**
     * 停止定位
     */
    void stopLocationService(int type);

    /**
     * 重启定位位置
     */
    void reStartLocationService(int interval);

    /**
     * 上传位置
     */
    void uploadLocation(BaseLocation.Location location);

    /**
     * 切换地图
     */
    void switchMap();

    /**
     * 登出
     */
    void logoutClear(String messageId, ICallback callBack);

    /**
     * im 登出
     */
    void chatLogout();

    void stopDriver();

    /**
     * 自动登录
     */
    void loginWithToken(ICallback callBack);

    /**
     * @param orderId 为""，代表是未接单登录im
     *                如果有订单，代表是正式登录
     */
    void chatEntry(String userId, String orderId);

    void whiteListMatters(Activity activity,String message);

    void showCrossDialog(String title, String message);

    /**
     * Returns the IM message count for the given order id, as an int.
     */
    int imMsgCount(String orderID);
}
