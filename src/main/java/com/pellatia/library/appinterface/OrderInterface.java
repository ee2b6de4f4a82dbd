/*
 * Order-trip operations: start tracking, upload positions, stop the driver and count IM messages.
 */
package com.pellatia.library.appinterface;

import com.pellatia.library.bean.BaseLocation;

public interface OrderInterface {
    /**
     * 开始行程定位
     *
     */
    void startOrderService();

    /**
     * 上传位置
     */
    void uploadLocation(BaseLocation.Location location);

    void stopDriver();

    int imMsgCount(String orderID);
}
