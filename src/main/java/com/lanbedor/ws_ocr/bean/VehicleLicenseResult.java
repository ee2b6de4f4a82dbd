/*
 * Holds two OCR results for a vehicle license: one of type VehicleLicenseResultOriginal and one of
 * type VehicleLicenseResultTranscript. Each is stored and returned through plain setters and
 * getters.
 */
package com.lanbedor.ws_ocr.bean;

import com.webank.mbank.ocr.net.VehicleLicenseResultOriginal;
import com.webank.mbank.ocr.net.VehicleLicenseResultTranscript;

public class VehicleLicenseResult {

    /**
     * Null until its setter is called; each getter returns whatever was last set, including null.
     */
    private VehicleLicenseResultOriginal vehicleLicenseResultOriginal;

    private VehicleLicenseResultTranscript vehicleLicenseResultTranscript;

    public void setVehicleLicenseResultOriginal(VehicleLicenseResultOriginal vehicleLicenseResultOriginal) {
        this.vehicleLicenseResultOriginal = vehicleLicenseResultOriginal;
    }

    public void setVehicleLicenseResultTranscript(VehicleLicenseResultTranscript vehicleLicenseResultTranscript) {
        this.vehicleLicenseResultTranscript = vehicleLicenseResultTranscript;
    }

    public VehicleLicenseResultOriginal getVehicleLicenseResultOriginal() {
        return vehicleLicenseResultOriginal;
    }

    public VehicleLicenseResultTranscript getVehicleLicenseResultTranscript() {
        return vehicleLicenseResultTranscript;
    }

}
