/*
 * Serializable holder of one fee row: title, description, details and value as strings, plus an
 * edit flag, all through plain accessors. The value is kept as a String, so any arithmetic on fees
 * needs parsing by the caller. When unset, the strings read as null and the flag as false.
 */
package com.pellatia.lanbedor.order.bean;

/**
 * One fee row of the trip charges list.
 */
public class TravelChangesItem implements java.io.Serializable {
    private String changesTitle;
    private String changesDesc;
    private String changesDetails;
    private String changesValue;
    private boolean edit;

    public String getChangesTitle() {
        return changesTitle;
    }

    public void setChangesTitle(String changesTitle) {
        this.changesTitle = changesTitle;
    }

    public String getChangesDesc() {
        return changesDesc;
    }

    public void setChangesDesc(String changesDesc) {
        this.changesDesc = changesDesc;
    }

    public String getChangesDetails() {
        return changesDetails;
    }

    public void setChangesDetails(String changesDetails) {
        this.changesDetails = changesDetails;
    }

    public String getChangesValue() {
        return changesValue;
    }

    public void setChangesValue(String changesValue) {
        this.changesValue = changesValue;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
