/*
 * Details shown after a VIP purchase succeeds: city, start time, end date and a score. Each is
 * kept as the raw string sent, so any date math or score arithmetic needs parsing first.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;

/**
 * Reply of /driver/vip/vipBuySuccess.
 */
public class PaySucDetails implements Serializable {
    private String cityName;
    private String vipStartTime;
    private String vipEndDate;
    /**
     * Score stays a string; a reply without it leaves null, not 0.
     */
    private String vipKpiScore;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getVipStartTime() {
        return vipStartTime;
    }

    public void setVipStartTime(String vipStartTime) {
        this.vipStartTime = vipStartTime;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }

    public String getVipKpiScore() {
        return vipKpiScore;
    }

    public void setVipKpiScore(String vipKpiScore) {
        this.vipKpiScore = vipKpiScore;
    }
}
