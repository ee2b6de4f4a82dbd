/*
 * Plain holder for a VIP contract option: price per unit, number of days, achievements text,
 * driver score and activity id.
 */
package com.pellatia.lanbedor.feature.bean;

public class ContractItem {
    private int vipPricePer;
    private int vipDays;
    private String achievements;
    private int kpiScore;//司机分数
    private String id;//活动id

    /**
     * The id is not set by any constructor; only setId fills it.
     */
    public ContractItem(int vipPricePer, int vipDays, String achievements, int kpiScore) {
        this.vipPricePer = vipPricePer;
        this.vipDays = vipDays;
        this.achievements = achievements;
        this.kpiScore = kpiScore;
    }

    /**
     * kpiScore is left at 0 and id at null.
     */
    public ContractItem(int vipMoney, int day, String achievements) {
        this.vipPricePer = vipMoney;
        this.vipDays = day;
        this.achievements = achievements;
    }

    /**
     * Every field keeps its default: 0 for the ints, null for the strings.
     */
    public ContractItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAchievements() {
        return achievements;
    }

    public void setAchievements(String achievements) {
        this.achievements = achievements;
    }

    public int getVipPricePer() {
        return vipPricePer;
    }

    public void setVipPricePer(int vipPricePer) {
        this.vipPricePer = vipPricePer;
    }

    public int getVipDays() {
        return vipDays;
    }

    public void setVipDays(int vipDays) {
        this.vipDays = vipDays;
    }

    public void setKpiScore(int kpiScore) {
        this.kpiScore = kpiScore;
    }

    public int getKpiScore() {
        return kpiScore;
    }
}
