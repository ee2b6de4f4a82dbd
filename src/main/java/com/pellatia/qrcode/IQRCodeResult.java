/*
 * Callback that receives a decoded QR code result as a string.
 */
package com.pellatia.qrcode;

public interface IQRCodeResult {
    void callBackQRCodeResult(String result);
}
