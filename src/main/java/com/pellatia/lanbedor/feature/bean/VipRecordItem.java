/*
 * Serializable record of one VIP payment, covering payment type, time, status, days bought,
 * amount, and the recommendation and reward details. It has no explicit constructor, so fields
 * start at their defaults until a setter fills them.
 */
package com.pellatia.lanbedor.feature.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * Equality and hashing use orderId alone.
 */
public class VipRecordItem implements Serializable {
    private String orderId;
    /**
     * 支付方式
     */
    private String payType;

    /**
     * 支付时间
     */
    private String payTime;

    /**
     * 订单状态
     */
    private int payStatus;

    /**
     * 推荐信息
     */
    private String recommendStatus;

    /**
     * 推荐人
     */
    private String recommendPhone;

    /**
     * 支付的日量
     */
    private int payDay;

    /**
     * 支付金额
     */
    private int payMoney;
    //活动Id
    private int activityId;
    //是否推荐奖励
    private boolean isRecommend;
    //奖励提示语
    private String recomendText;
    //奖励的金额
    private int rewardMoney;

    /**
     * Records with the same orderId are equal whatever their other fields; two records with null
     * orderId are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VipRecordItem that = (VipRecordItem) o;
        return Objects.equals(orderId, that.orderId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(orderId);
    }

    /**
     * recomendText and rewardMoney are left out of this string.
     */
    @Override
    public String toString() {
        return "VipRecordItem{" +
                "orderId='" + orderId + '\'' +
                ", payType='" + payType + '\'' +
                ", payTime='" + payTime + '\'' +
                ", payStatus=" + payStatus +
                ", recommendStatus='" + recommendStatus + '\'' +
                ", recommendPhone='" + recommendPhone + '\'' +
                ", payDay=" + payDay +
                ", payMoney=" + payMoney +
                ", activityId=" + activityId +
                ", isRecommend=" + isRecommend +
                '}';
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(String recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public String getRecommendPhone() {
        return recommendPhone;
    }

    public void setRecommendPhone(String recommendPhone) {
        this.recommendPhone = recommendPhone;
    }

    public int getPayDay() {
        return payDay;
    }

    public void setPayDay(int payDay) {
        this.payDay = payDay;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * Reads the isRecommend field; with no setter here it stays false unless assigned some other
     * way.
     */
    public boolean isRecommend() {
        return isRecommend;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getRecomendText() {
        return recomendText;
    }

    public void setRecomendText(String recomendText) {
        this.recomendText = recomendText;
    }

    public int getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(int rewardMoney) {
        this.rewardMoney = rewardMoney;
    }
}
