package com.pellatia.qrcode.bean;

/**
 * 二维码类型
 */
public enum QRTYPE {
    /**
     * ZXING 进行二维码扫描
     */
    ZXING,
    /**
     * ZBAR 进行二维码扫描
     */
    ZBAR
}
