/*
 * Holds a title, an int image resource and two boolean flags, isHot and update, with plain
 * accessors. The constructors chain from four arguments to three to two, and any flag not passed
 * stays false.
 */
package com.pellatia.lanbedor.order.bean;

/**
 * 我的界面实体类
 */

public class OrderMyBean {

    private String title;
    private int imgRes;
    private boolean isHot;
    private boolean update;

    public OrderMyBean() {
    }

    public OrderMyBean(String title, int imgRes) {
        this.title = title;
        this.imgRes = imgRes;
    }

    /**
     * Delegates to the three-argument constructor, so the two-argument one sets title and imgRes
     * before update is assigned.
     */
    public OrderMyBean(String tile, int imgRes, boolean isHot, boolean update) {
        this(tile, imgRes, isHot);
        this.update = update;
    }

    public OrderMyBean(String tile, int imgRes, boolean isHot) {
        this(tile, imgRes);
        this.isHot = isHot;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
