/*
 * Carries the amounts and ids for building an order: actual pay, meal price and discount as ints,
 * an int area code, and long ids for a station restaurant and a driver. Nothing here checks how
 * the three amounts relate; each setter keeps whatever it is given.
 */
package com.pellatia.lanbedor.order.bean.req;

public class BuildOrderInfoReq {
    /**
     * Has the same name and int type as actualPayAmount in ExpenseDetailsRsp, so a value read from
     * that response can be passed to setActualPayAmount as it is.
     */
    private int actualPayAmount;
    private int mealPrice;
    private int discountAmount;
    private int areaCode;
    private long stationRestaurantId;
    private long driverId;

    public int getActualPayAmount() {
        return actualPayAmount;
    }

    public void setActualPayAmount(int actualPayAmount) {
        this.actualPayAmount = actualPayAmount;
    }

    public int getMealPrice() {
        return mealPrice;
    }

    public void setMealPrice(int mealPrice) {
        this.mealPrice = mealPrice;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public long getStationRestaurantId() {
        return stationRestaurantId;
    }

    public void setStationRestaurantId(long stationRestaurantId) {
        this.stationRestaurantId = stationRestaurantId;
    }

    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }
}
