/*
 * Request fields for deleting the driver's account: the current location list, the map type and
 * the SMS code confirming it.
 */
package com.pellatia.lanbedor.feature.bean.reqbean;

import com.pellatia.library.bean.BaseLocation;
import java.util.List;

/**
 * Body of /driver/{t}/unregister.
 */
public class CancelAccountReq {
    private List<BaseLocation.Location> gpsList; // where the driver is now
    /**
     * An int, so it reads 0 until setMapType is called.
     */
    private int mapType;
    private String sms; // SMS code

    public List<BaseLocation.Location> getGpsList() {
        return gpsList;
    }

    public void setGpsList(List<BaseLocation.Location> gpsList) {
        this.gpsList = gpsList;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }
}
