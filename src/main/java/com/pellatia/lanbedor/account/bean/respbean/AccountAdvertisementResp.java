/*
 * Holds one splash advertisement as read from a reply. Being Serializable, it can be written whole
 * through Java serialization.
 */
package com.pellatia.lanbedor.account.bean.respbean;

/**
 * Splash advertisement; imageType 2 gif, 3 mp4, else image.
 */
public class AccountAdvertisementResp implements java.io.Serializable {

    private String id;
    private String pictureUrl;
    private String configUrl;
    /**
     * Held as text; nothing here parses it or checks it against the clock.
     */
    private String effectiveEndTime;
    /**
     * An int, so a missing value reads 0, which falls into the image case. For example, 2 picks
     * gif, 3 picks mp4, and 0 or 5 pick the plain image.
     */
    private int imageType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public String getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public void setEffectiveEndTime(String effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

}
