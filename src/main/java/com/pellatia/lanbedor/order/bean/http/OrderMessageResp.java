/*
 * Carries one message row as five String fields read and written only through plain accessors.
 * Every field stays null until a setter or deserializer fills it.
 */
package com.pellatia.lanbedor.order.bean.http;

/**
 * One row of the message list.
 */
public class OrderMessageResp implements java.io.Serializable {
    private String title;
    private String describe;
    /**
     * The time is kept as raw text, and nothing in this class parses or checks its format.
     */
    private String createTime;
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
