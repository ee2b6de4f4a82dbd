/*
 * Notice entry for a multi-type list: getItemType picks the text or image-and-text layout
 * depending on whether noticeImageUrl is empty. Equality and hashing use noticeId alone, so two
 * items with the same id match in lists and sets whatever their other fields hold. The class and
 * its nested JumpUrl are Serializable, and because isReading and effectiveTime aren't transient,
 * they are serialized with the rest.
 */
package com.pellatia.lanbedor.order.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 消息数据实体类
 */

public class MessageItem implements MultiItemEntity, Serializable {
    /**
     * These are the values getItemType returns, and they serve as the view type keys the
     * multi-item adapter maps to layouts.
     */
    public static final int TEXT = 0;//文本
    public static final int IMG_TEXT = 1;//图文

    private int driverType;
    private int level;
    private String noticeContent;
    private int noticeId;
    private String noticeImageUrl;
    private String noticeTitle;
    private int noticeType;
    private int publishCityType;
    private int redirectType;
    private String redirectTypeUrl;
    private String createTime;

    // 有效时间戳
    private long effectiveTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // MessageItem.
        if (o == null || getClass() != o.getClass()) return false;
        MessageItem that = (MessageItem) o;
        return noticeId == that.noticeId;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal items always get equal hash
        // codes.
        return Objects.hash(noticeId);
    }

    /**
     * 是否正在阅读
     */
    private boolean isReading;

    /**
     * Null unless set. toString prints it through JumpUrl's inherited Object toString, so only its
     * class name and hash show.
     */
    private JumpUrl jumpUrl;

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    /**
     * Only a flag; nothing in this class changes it, so the code that shows the item must set and
     * clear it.
     */
    public void setReading(boolean reading) {
        isReading = reading;
    }

    public boolean isReading() {
        return isReading;
    }

    public JumpUrl getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(JumpUrl jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    @Override
    public int getItemType() {
        // A null or empty URL gives TEXT; any other string gives IMG_TEXT.
        if (TextUtils.isEmpty(noticeImageUrl)) {
            return TEXT;
        } else {
            return IMG_TEXT;
        }
    }

    /**
     * 配置机制跳转实体类
     */
    public static class JumpUrl implements Serializable {
        private String iosUrl;
        private String androidUrl;

        public String getIosUrl() {
            return iosUrl;
        }

        public void setIosUrl(String iosUrl) {
            this.iosUrl = iosUrl;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }

        public void setAndroidUrl(String androidUrl) {
            this.androidUrl = androidUrl;
        }
    }

    public MessageItem() {
    }

    public int getDriverType() {
        return driverType;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public int getNoticeId() {
        return noticeId;
    }

    /**
     * Changing the id changes both equality and hash, so an item shouldn't be re-keyed while it
     * sits in a HashSet or HashMap.
     */
    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeImageUrl() {
        return noticeImageUrl;
    }

    public void setNoticeImageUrl(String noticeImageUrl) {
        this.noticeImageUrl = noticeImageUrl;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public int getPublishCityType() {
        return publishCityType;
    }

    public void setPublishCityType(int publishCityType) {
        this.publishCityType = publishCityType;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public String getRedirectTypeUrl() {
        return redirectTypeUrl;
    }

    public void setRedirectTypeUrl(String redirectTypeUrl) {
        this.redirectTypeUrl = redirectTypeUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        return "MessageItem{" +
                "driverType=" + driverType +
                ", level=" + level +
                ", noticeContent='" + noticeContent + '\'' +
                ", noticeId=" + noticeId +
                ", noticeImageUrl='" + noticeImageUrl + '\'' +
                ", noticeTitle='" + noticeTitle + '\'' +
                ", noticeType=" + noticeType +
                ", publishCityType=" + publishCityType +
                ", redirectType=" + redirectType +
                ", redirectTypeUrl='" + redirectTypeUrl + '\'' +
                ", createTime='" + createTime + '\'' +
                ", effectiveTime=" + effectiveTime +
                ", isReading=" + isReading +
                ", jumpUrl=" + jumpUrl +
                '}';
    }
}
