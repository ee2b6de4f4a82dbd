/*
 * Mutable settings for an OCR scan: a flow id, title, color, mask text, a no-scan timeout and a
 * debug flag. LogUtils reads the debug flag before it writes anything.
 */
package com.lanbedor.ws_ocr.utils;

public class OcrConfig {
    private String ocrFlag;                        //ocr流水id
    private String title;
    private String color;
    private String maskText;                        //txt文字

    /**
     * Defaults to 20 * 1000 = 20000 when never set.
     */
    private int scanTime = 20 *1000; //没扫描到 超时时间

    private boolean isDebug = false;


    public void setOcrFlag(String ocrFlag) {
        this.ocrFlag = ocrFlag;
    }

    public String getOcrFlag() {
        return ocrFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMaskText() {
        return maskText;
    }

    public void setMaskText(String maskText) {
        this.maskText = maskText;
    }

    public int getScanTime() {
        return scanTime;
    }

    public void setScanTime(int scanTime) {
        this.scanTime = scanTime;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Unlike the other setters it returns this, so it can be chained, e.g. new
     * OcrConfig().setDebug(true).
     */
    public OcrConfig setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }
}
