/*
 * Callback receiving a scan result string from a scanner fragment.
 */
package com.pellatia.qrcode.interf;

public interface IScanResultInterf {
    void callBackScanerResult(String result);
}
