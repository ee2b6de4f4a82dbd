/*
 * Holds the result of building an order: an order id, two integer ids and three integer amounts,
 * each read and written through a plain getter and setter with no checks or derived values.
 * Because it implements Serializable, an instance can be passed whole through Java serialization,
 * and all three amounts are ints, so no fractional value can be held.
 */
package com.pellatia.library.bean.resp;

import java.io.Serializable;

public class BuildOrderInfoRsp implements Serializable {
    private String orderId;
    private int relationId;
    private int stationRestaurantId;
    private int orderPrice;
    private int mealSupplementFee;
    /**
     * realPayAmount is stored as given; nothing here computes it from orderPrice and
     * mealSupplementFee, so code that changes either of those must set this one as well.
     */
    private int realPayAmount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public int getStationRestaurantId() {
        return stationRestaurantId;
    }

    public void setStationRestaurantId(int stationRestaurantId) {
        this.stationRestaurantId = stationRestaurantId;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getMealSupplementFee() {
        return mealSupplementFee;
    }

    public void setMealSupplementFee(int mealSupplementFee) {
        this.mealSupplementFee = mealSupplementFee;
    }

    public int getRealPayAmount() {
        return realPayAmount;
    }

    public void setRealPayAmount(int realPayAmount) {
        this.realPayAmount = realPayAmount;
    }
}
