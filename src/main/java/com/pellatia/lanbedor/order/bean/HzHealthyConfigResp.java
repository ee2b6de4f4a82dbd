/*
 * Serializable holder of a status and a url with plain accessors. When unset, the status reads as
 * 0 and the url as null.
 */
package com.pellatia.lanbedor.order.bean;

/**
 * Health code configuration reply.
 */
public class HzHealthyConfigResp implements java.io.Serializable {
    private int status;
    private String url;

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
