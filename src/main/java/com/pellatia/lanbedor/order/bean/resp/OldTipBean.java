/*
 * Wraps a single int count, which reads 0 when the reply omits it.
 */
package com.pellatia.lanbedor.order.bean.resp;

/**
 * Old-man-mode reminder count.
 */
public class OldTipBean implements java.io.Serializable {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
