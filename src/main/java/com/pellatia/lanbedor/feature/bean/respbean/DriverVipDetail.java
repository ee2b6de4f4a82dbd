/*
 * VIP details reply: a vip flag and the list of bought packages. Each package is a nested item
 * holding a city, an end date and a price. The flag and the list are not checked against each
 * other here, so a null or empty list may come with any vip value.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /driver/vip/driverVipDetails.
 */
public class DriverVipDetail implements Serializable {
    private int vip; // 1 = has a package
    private List<ExpDriverVipListItem> expDriverVipList;

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public List<ExpDriverVipListItem> getExpDriverVipList() {
        return expDriverVipList;
    }

    public void setExpDriverVipList(List<ExpDriverVipListItem> expDriverVipList) {
        this.expDriverVipList = expDriverVipList;
    }

    /**
     * One bought package: city, end date and price (fen).
     */
    public static class ExpDriverVipListItem implements Serializable {
        private String cityName;
        /**
         * End date is kept as the raw string sent; any date comparison must parse it first.
         */
        private String endDate;
        /**
         * Price is a string, not a number, so any arithmetic needs parsing first.
         */
        private String buyVipMoney;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getBuyVipMoney() {
            return buyVipMoney;
        }

        public void setBuyVipMoney(String buyVipMoney) {
            this.buyVipMoney = buyVipMoney;
        }
    }
}
