/*
 * Serializable holder for that reply: two integer states and a url, each read and written through
 * plain accessors with no checks. An absent integer reads as 0 and an absent url as null.
 */
package com.pellatia.lanbedor.order.bean;

/**
 * Health code query /driver/healthCenter/query.
 */
public class HealthInfoResp implements java.io.Serializable {
    private int healthStatus;
    private int status;
    private String url;

    public int getHealthStatus() {
        return healthStatus;
    }

    public void setHealthStatus(int healthStatus) {
        this.healthStatus = healthStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
