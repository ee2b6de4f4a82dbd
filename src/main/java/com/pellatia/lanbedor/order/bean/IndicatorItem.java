/*
 * Serializable holder of a tab title and a reading flag. IndicatorAdapter in this module reads
 * only the title.
 */
package com.pellatia.lanbedor.order.bean;

/**
 * One tab of the home indicator.
 */
public class IndicatorItem implements java.io.Serializable {
    private String title;
    private boolean reading;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isReading() {
        return reading;
    }

    public void setReading(boolean reading) {
        this.reading = reading;
    }
}
