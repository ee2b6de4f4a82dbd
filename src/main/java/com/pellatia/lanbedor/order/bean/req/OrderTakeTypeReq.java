/*
 * Holds order-taking settings for a request: two int flags and an array of boxed ride type codes.
 * OrderTakeTypeResp keeps the same two flags but a list of RideTypeReceive in place of the array.
 */
package com.pellatia.lanbedor.order.bean.req;

public class OrderTakeTypeReq {
    private int autoReceive;
    private int fixedPriceReceive;
    private Integer[] rideTypeReceive;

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

    public Integer[] getRideTypeReceive() {
        return rideTypeReceive;
    }

    public void setRideTypeReceive(Integer[] rideTypeReceive) {
        this.rideTypeReceive = rideTypeReceive;
    }
}
