package com.pellatia.library.utils.enums;

/**
 * Ride types a passenger can request, with the title shown on an order card.
 */
public enum OrderTypeTitleEnum {
    TAXI(10, "出租车"),
    EXP(20, "快车"),
    SPECIAL_CAR(30, "专车"),
    BUSCAR(40, "专线拼车"),
    CHARTER_CAR(70, "包车"),
    ;

    private final int value;
    private final String name;

    OrderTypeTitleEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * The type for a code; codes of one class (e.g. 21 express reservation) map by their tens
     * digit, unknown ones to EXP.
     */
    public static OrderTypeTitleEnum valueof(int value) {
        for (OrderTypeTitleEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        int group = value / 10 * 10;
        for (OrderTypeTitleEnum type : values()) {
            if (type.value == group) {
                return type;
            }
        }
        return EXP;
    }
}
