/*
 * Lists the navigation map choices, each with an int code, a label, an Android package name and a
 * choice flag. initMap reads a stored package name through SharedPreferencesUtils under the key
 * "NAVIGATION". It then sets the matching constant's flag to CHOICE. Enum constants are
 * process-wide singletons, so the flag is seen by every caller until something changes it.
 */
package com.pellatia.library.utils.enums;

import android.text.TextUtils;

import com.pellatia.library.utils.SharedPreferencesUtils;

public enum MapEnum {
    BUILT_IN(0 , "内置地图","null",0),
    AMAP(2 , "高德地图","com.autonavi.minimap",0),
    BAIDU(1 , "百度地图","com.baidu.BaiduMap",0),
    TENCENT(4 , "腾讯地图","com.tencent.map",0);

    public static final int ISCHOICE = 0;
    public static final int CHOICE = 1;

    private int value;
    private String name;
    private String packet;
    private  int choice;

    MapEnum(int value, String name, String packet, int choice) {
        this.value = value;
        this.name = name;
        this.packet = packet;
        this.choice = choice;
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

    public String getPacket() {
        return packet;
    }

    public void setPacket(String packet) {
        this.packet = packet;
    }

    public int getChoice() {
        return choice;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }

    /**
     * Codes map to constants through fixed case labels, not declared order: 1 is BAIDU and 2 is
     * AMAP, even though AMAP is declared first. Unlisted codes such as 3 return BUILT_IN.
     */
    public static MapEnum valueof(int value){
        switch (value){
            case 0:
                return BUILT_IN;
            case 1:
                return  BAIDU;
            case 2:
                return AMAP;
            case 4:
                return TENCENT;
            default:
                return BUILT_IN;
        }
    }

    /**
     * initMap only sets a flag to CHOICE and never clears one. A constant flagged on an earlier
     * call keeps CHOICE after the stored package changes.
     */
    public static void initMap(){
        String picketName = SharedPreferencesUtils.getPersistenceString("NAVIGATION");
        // BUILT_IN's packet is the literal text "null", so it matches only a stored string with
        // that exact text. A null stored value is not equal to "null" under TextUtils.equals, so a
        // null value flags nothing.
        if (TextUtils.equals(picketName, BUILT_IN.getPacket())){
            BUILT_IN.setChoice(CHOICE);
        }else if(TextUtils.equals(picketName, AMAP.getPacket())){
            AMAP.setChoice(CHOICE);
        }
        // The four packet strings all differ, so at most one check can match. This holds even
        // though the BAIDU and TENCENT checks are separate ifs rather than else-ifs.
        if (TextUtils.equals(picketName,BAIDU.getPacket())){
            BAIDU.setChoice(CHOICE);
        }
        if (TextUtils.equals(picketName,TENCENT.getPacket())){
            TENCENT.setChoice(CHOICE);
        }
    }
}
