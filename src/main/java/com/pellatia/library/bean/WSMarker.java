/*
 * Serializable description of one map marker: coordinates as doubles, a title, an image URL and a
 * fallback icon id. It has only getters and setters; building the real marker is left to the
 * caller.
 */
package com.pellatia.library.bean;

import java.io.Serializable;

/**
 * A map marker: position, title and icon (imgUrl, errorIconId when it fails to load).
 */
public class WSMarker implements Serializable {
    private double latitude;
    private double longitude;
    private String title;
    private String imgUrl;
    /**
     * An int id that reads 0 when unset; nothing here checks that it names a real resource.
     */
    private int errorIconId;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getErrorIconId() {
        return errorIconId;
    }

    public void setErrorIconId(int errorIconId) {
        this.errorIconId = errorIconId;
    }
}
