/*
 * Builds an ampersand-joined key=value string for a web page. The no-argument constructor seeds it
 * with device, session and host values from DeviceInfo and AccessLayerHostNew. The append
 * overloads add more pairs and return this for chaining, and build returns the text. The String
 * constructor instead starts a separate buffer that appendData fills and buildData reads.
 */
package com.pellatia.library.bean.http.req;

import android.text.TextUtils;

import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.DeviceInfo;

public class H5ParamsReq {
    public static final String AND = "&";
    public static final String SPLIT = "=";
    private  StringBuilder sb = new StringBuilder();
    private  StringBuilder sbData;

    public H5ParamsReq() {
        appendString("softVersion", DeviceInfo.getVersionCode());
        appendString("sysVersion", DeviceInfo.getSystem());
        appendString("platform", DeviceInfo.getPlatform() + "");
        appendString("channel", DeviceInfo.getChannel() + "");
        appendString("deviceId", DeviceInfo.getDeviceId());
        appendString("token", DeviceInfo.getToken());
        appendString("serviveUrl", AccessLayerHostNew.getInstance().getDefHost());
        appendString("wstm", System.currentTimeMillis());
        // accountCategory is 1 for fast, special-car or bus drivers and 2 for taxi drivers. Any
        // other account leaves it out.
        if(DeviceInfo.isFastDriver()||DeviceInfo.isSpecialCarDriver()||DeviceInfo.isBusCarDriver()){
            appendString("accountCategory", 1);
        }else if(DeviceInfo.isTaxiDriver()){
            appendString("accountCategory", 2);
        }
    }

    public static H5ParamsReq create() {
        return new H5ParamsReq();
    }



    public String build() {
       return sb.toString();
    }

    /**
     * Leaves sb empty and creates sbData. appendData and buildData depend on an instance made
     * here, because the other constructor never creates sbData.
     */
    public H5ParamsReq(String data) {
        sbData = new StringBuilder();
    }

    public static H5ParamsReq create(String data) {
        return new H5ParamsReq(data);
    }


    public String buildData() {
        return sbData.toString();
    }

    /**
     * A null or empty value is skipped, so neither key nor value is written.
     */
    public H5ParamsReq appendData(String key,String value){
        if(!TextUtils.isEmpty(value)){
            appendValue(key,value);
        }
        return this;
    }

    public H5ParamsReq append(String key, String value) {
        appendString(key, value);
        return this;
    }

    public H5ParamsReq append(String key, int value) {
        appendString(key, value);
        return this;
    }

    public H5ParamsReq append(String key, double value) {
        appendString(key, value);
        return this;
    }

    public H5ParamsReq append(String key, float value) {
        appendString(key, value);
        return this;
    }

    public H5ParamsReq append(String key, long value) {
        appendString(key, value);
        return this;
    }





    /**
     * The first pair gets no leading &. A String that is empty or the literal text null becomes
     * empty, so ("token", "null") adds token= . Any other value is written in its string form.
     */
    public void appendString(String key, Object value) {
        if(value instanceof String){
            if("null".equals(value) || TextUtils.isEmpty(value.toString())){
                value= "";
            }
        }
        if (sb.length() == 0) {
            sb.append(key).append(SPLIT).append(value);
        } else {
            sb.append(AND).append(key).append(SPLIT).append(value);
        }
    }


    /**
     * Writes no = or &. The first value goes in without its key and later ones as key then value,
     * so ("a","1") then ("b","2") gives 1b2.
     */
    public void appendValue(String key, Object value) {
        if(value instanceof String){
            if("null".equals(value) || TextUtils.isEmpty(value.toString())){
                value= "";
            }
        }
        if (sbData.length() == 0) {
            sbData.append(value);
        } else {
            sbData.append(key).append(value);
        }
    }



}
