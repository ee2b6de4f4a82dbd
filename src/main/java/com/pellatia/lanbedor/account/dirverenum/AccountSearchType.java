package com.pellatia.lanbedor.account.dirverenum;

/**
 * What the brand list / search screens pick; the value travels as the "search_type" extra.
 */
public enum AccountSearchType {
    CAR_BRAND(1),
    SERVICE_CENTER(2),
    TAXI_COMPANY(3);

    private final int value;

    AccountSearchType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown values fall back to CAR_BRAND.
     */
    public static AccountSearchType valueof(int value) {
        for (AccountSearchType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return CAR_BRAND;
    }
}
