/*
 * Empty subclass of ZxingConfig that adds no fields or methods.
 */
package com.pellatia.qrcode.bean;

public class QRCodeBean extends ZxingConfig {


}
