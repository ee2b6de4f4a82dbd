/*
 * Holds an expense reply: a restaurant name and three int amounts for meal price, actual payment
 * and discount, which BuildOrderInfoReq carries under the same names and types.
 */
package com.pellatia.lanbedor.order.bean.resp;

public class ExpenseDetailsRsp {
    private String restaurantName; //     餐厅名称
    /**
     * No amount is computed from the others; each of the three is stored exactly as set.
     */
    private int mealPrice; //    餐费
    private int actualPayAmount; //  实付金额
    private int discountAmount; //   优惠金额

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public int getMealPrice() {
        return mealPrice;
    }

    public void setMealPrice(int mealPrice) {
        this.mealPrice = mealPrice;
    }

    public int getActualPayAmount() {
        return actualPayAmount;
    }

    public void setActualPayAmount(int actualPayAmount) {
        this.actualPayAmount = actualPayAmount;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }
}
