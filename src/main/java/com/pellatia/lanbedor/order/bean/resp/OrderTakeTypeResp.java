/*
 * Holds order-taking settings as returned: two int flags, each with a boolean view, and a list of
 * RideTypeReceive entries.
 */
package com.pellatia.lanbedor.order.bean.resp;

import com.pellatia.lanbedor.order.bean.RideTypeReceive;

import java.util.List;

public class OrderTakeTypeResp {

    /**
     * "autoReceive": 1, 0 否  1 是
     * "fixedPriceReceive": 1,  0 否 1 是
     * "rideTypeReceive": 1 "2,4"  0 否 (1 网约车(*类） ，2 网约车（普通），3 传统出租车，4代驾,5逛商圈)
     */
    private int autoReceive;
    private int fixedPriceReceive;
    /**
     * Null until setRideTypeReceiveList is called.
     */
    private List<RideTypeReceive> rideTypeReceiveList;

    /**
     * Treats only exactly 1 as true; 0, 2 or any other value reads false, so autoReceive 2 gives
     * false.
     */
    public boolean isAutoReceive() {
        return 1 == autoReceive? true:false;
    }

    /**
     * Same rule as isAutoReceive: fixedPriceReceive of 1 gives true, any other value false.
     */
    public boolean isFixedPriceReceive() {
        return 1 == fixedPriceReceive? true:false;
    }

    public int getAutoReceive() {
        return autoReceive;
    }

    public void setAutoReceive(int autoReceive) {
        this.autoReceive = autoReceive;
    }

    public int getFixedPriceReceive() {
        return fixedPriceReceive;
    }

    public void setFixedPriceReceive(int fixedPriceReceive) {
        this.fixedPriceReceive = fixedPriceReceive;
    }

    public List<RideTypeReceive> getRideTypeReceiveList() {
        return rideTypeReceiveList;
    }

    public void setRideTypeReceiveList(List<RideTypeReceive> rideTypeReceiveList) {
        this.rideTypeReceiveList = rideTypeReceiveList;
    }
}
