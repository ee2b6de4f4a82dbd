/*
 * Serializable holder of a seat count and whether it is chosen. When unset, the count reads 0 and
 * the choice reads false.
 */
package com.pellatia.lanbedor.order.bean;

/**
 * One seat count choice when publishing a line.
 */
public class SeatBean implements java.io.Serializable {
    private int seat;
    private boolean select;

    public int getSeat() {
        return seat;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
