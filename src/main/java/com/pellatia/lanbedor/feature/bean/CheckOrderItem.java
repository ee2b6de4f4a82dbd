/*
 * Holds one pre-order check row, with a title, an OrderCheckEnum status, text shown to the right
 * (tag), text shown below (details) and retry text. The object is serializable, and its identity
 * rests on the title alone.
 */
package com.pellatia.lanbedor.feature.bean;

import com.pellatia.lanbedor.feature.OrderCheckEnum;

import java.io.Serializable;
import java.util.Objects;

/**
 * 下单前的检查
 */
public class CheckOrderItem implements Serializable {

    // 检测项的标题
    private String title;

    // 检测的状态
    private OrderCheckEnum status;

    // 检测项右侧的内容
    private String tag;

    // 检测项下面的内容
    private String details;

    // 重试的文字
    private String retryText;

    /**
     * Every field is set here; the setters can change any of them later.
     */
    public CheckOrderItem(String title, OrderCheckEnum status, String tag, String details, String retryText) {
        this.title = title;
        this.status = status;
        this.tag = tag;
        this.details = details;
        this.retryText = retryText;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }

    public String getTitle() {
        return title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public OrderCheckEnum getStatus() {
        return status;
    }

    public void setStatus(OrderCheckEnum status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "CheckOrderItem{" +
                "title='" + title + '\'' +
                ", status=" + status +
                ", tag='" + tag + '\'' +
                ", details='" + details + '\'' +
                ", retryText='" + retryText + '\'' +
                '}';
    }

    /**
     * Only the title is compared, so two items with the same title are equal even when status, tag
     * or details differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CheckOrderItem checkOrderItem = (CheckOrderItem) o;
        return Objects.equals(title, checkOrderItem.title);
    }

    @Override
    public int hashCode() {
        // Hashes only the title, which keeps the hash consistent with equals; changing the title
        // while the item sits in a hash set or map makes it hard to find again.
        return Objects.hash(title);
    }

    public String getRetryText() {
        return retryText;
    }

    public void setRetryText(String retryText) {
        this.retryText = retryText;
    }
}
