/*
 * Maps order type codes 20, 21 and 40 onto realtime, reservation and carpool constants. Each
 * constant holds a display text and a selected flag that starts as true. Two valueof overloads
 * turn a code into its constant, with RE_ORDER_REALTIME as the fallback for any other code. The
 * two-argument form also writes the flag onto the constant it returns.
 */
package com.pellatia.lanbedor.order.driverenum;

/**
 * 实时单 -20；预约单 -21；拼车单 -40
 */

public enum OrderReMapType {

    RE_ORDER_REALTIME(20, "实时单", true),
    RE_ORDER_RESERVATION(21, "预约单", true),
    RE_ORDER_CARPOOL(40, "拼车单", true);

    private int value;
    private String name;
    /**
     * The flag lives on a shared enum constant, so setting it through one caller changes what
     * every other caller reads.
     */
    private boolean select;

    /**
     * 枚举构造
     *
     * @param value 值
     * @param name  名称
     */
    private OrderReMapType(int value, String name, boolean select) {
        this.value = value;
        this.name = name;
        this.select = select;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * For example, valueof(21, false) clears RE_ORDER_RESERVATION's flag and returns it, and the
     * flag stays cleared until another call sets it.
     */
    public static OrderReMapType valueof(int value, boolean select) {
        OrderReMapType ret;
        switch (value) {
            case 20:
                RE_ORDER_REALTIME.setSelect(select);
                ret = RE_ORDER_REALTIME;
                break;

            case 21:
                RE_ORDER_RESERVATION.setSelect(select);
                ret = RE_ORDER_RESERVATION;
                break;

            case 40:
                RE_ORDER_CARPOOL.setSelect(select);
                ret = RE_ORDER_CARPOOL;
                break;

            // An unknown code such as 30 still overwrites RE_ORDER_REALTIME's flag before
            // returning it.
            default:
                RE_ORDER_REALTIME.setSelect(select);
                ret = RE_ORDER_REALTIME;
        }
        return ret;
    }

    /**
     * Touches no flag, so each constant comes back with whatever select state earlier calls left.
     */
    public static OrderReMapType valueof(int value) {
        OrderReMapType ret;
        switch (value) {
            case 20:
                ret = RE_ORDER_REALTIME;
                break;

            case 21:
                ret = RE_ORDER_RESERVATION;
                break;

            case 40:
                ret = RE_ORDER_CARPOOL;
                break;

            default:
                ret = RE_ORDER_REALTIME;
        }
        return ret;
    }
}
