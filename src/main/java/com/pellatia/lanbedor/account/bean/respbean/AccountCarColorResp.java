/*
 * A plain bean holding one car colour entry; both fields stay null until their setters are called,
 * and nothing here checks their values.
 */
package com.pellatia.lanbedor.account.bean.respbean;

/**
 * Car colour: name and colour value (e.g. #FFFFFF).
 */
public class AccountCarColorResp {

    private String colorName;
    /**
     * Kept as text exactly as set; nothing here parses it into a colour integer.
     */
    private String colorValue;

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

}
