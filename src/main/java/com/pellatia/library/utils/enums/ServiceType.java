/*
 * Lists service categories with three-digit codes, labels, a selected flag and an icon id, and
 * maps a code back to a category. Only FAST starts selected. The flag and icon can be changed on
 * the shared enum constants, so a change made through one reference is seen by all code in the
 * process.
 */
package com.pellatia.library.utils.enums;

/**
 * 服务类型订单类型引入
 */
public enum ServiceType {
    /**
     * 快车
     */
    FAST(200, "快车", true),
    /**
     * <p>出租车</p>
     */
    TAXI(300, "出租车", false),
    /**
     * 专车
     */
    SPECIAL_CAR(400, "专车", false),
    /**
     * <p>村村通拼车</p>
     */
    BUS_CAR(600,"村村通拼车",false),
    ;

    /**
     * 枚举自带构造方法，自动赋值
     *
     * @param value
     * @param name
     */
    ServiceType(int value, String name, boolean isSelect) {
        this.value = value;
        this.name = name;
        this.isSelect = isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * 枚举原始类型--是否选择
     */
    private boolean isSelect;

    public int getIco() {
        return ico;
    }

    /**
     * The constructor does not set ico, so it stays 0 until setIco is called.
     */
    public void setIco(int ico) {
        this.ico = ico;
    }

    /**
     * 枚举原始类型---图标
     */
    private int ico;

    public int getValue() {
        return value;
    }

    /**
     * 枚举原始类型--值
     */
    private int value;
    /**
     * 枚举原始类型--name
     */
    private String name;

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static ServiceType valueof(int value) {
        // The type starts as FAST and changes only when a case matches. Any code other than 200,
        // 300, 400 or 600, such as 500, returns FAST.
        ServiceType type = FAST;
        switch (value) {
            // 快车
            case 200:
                type = FAST;
                break;
            // 出租车
            case 300:
                type = TAXI;
                break;
            // 专车
            case 400:
                type = SPECIAL_CAR;
                break;
            case 600:
                type = BUS_CAR;
                break;
        }
        return type;
    }

}
