/*
 * Base class whose qrCode prints a line to standard output and returns a fixed string.
 */
package com.pellatia.qrcode.adapter;

public class QRCodeAdapter {
    public String qrCode(){
        System.out.println("：");
        return "adsasdads";
    }
}
