package com.pellatia.lanbedor.feature.bean;

/**
 * A navigation app the driver may choose: package name and label ("none" = built-in navigation).
 */
public class NaviInfo {
    private String packName;
    private String name;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public NaviInfo(String packName, String name) {
        this.packName = packName;
        this.name = name;
    }
}
