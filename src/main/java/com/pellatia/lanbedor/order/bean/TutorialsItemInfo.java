/*
 * Serializable pair of a tutorial's display name and its url, with plain accessors; either reads
 * as null when unset.
 */
package com.pellatia.lanbedor.order.bean;

/**
 * One tutorial entry.
 */
public class TutorialsItemInfo implements java.io.Serializable {
    private String itemName;
    private String itemUrl;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }
}
