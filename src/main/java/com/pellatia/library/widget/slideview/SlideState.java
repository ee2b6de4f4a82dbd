/*
 * Lists trip stages, each with a button label and a numeric code, and maps a code back to its
 * stage through valueof.
 */
package com.pellatia.library.widget.slideview;

public enum SlideState {

    DRIVER_ORDERS("开始去接乘客", 10),
    WAITE_ARRIVE("开始去接乘客", 11),
    ARRIVE_PASSENGER("到达上车地点", 20),
    START_COUNT("开始计费", 30),
    ARRIVE_END("到达目的地", 40),
    START_PAY("发起付款", 50);

    private String name;
    private int value;

    private SlideState(String name, int value) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * These setters change the single enum constant, so a new label or code is seen everywhere
     * that constant is used.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Matches fixed literals rather than the current getValue() results. An unknown code falls
     * back to ARRIVE_PASSENGER; for example, valueof(99) returns ARRIVE_PASSENGER.
     */
    public static SlideState valueof(int value) {
        switch (value) {
            case 10:
                return DRIVER_ORDERS;
            case 11:
                return WAITE_ARRIVE;
            case 20:
                return ARRIVE_PASSENGER;
            case 30:
                return START_COUNT;
            case 40:
                return ARRIVE_END;
            case 50:
                return START_PAY;
            default:
                return ARRIVE_PASSENGER;
        }
    }
}
