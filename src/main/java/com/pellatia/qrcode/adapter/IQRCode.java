/*
 * Contract for a QR helper: a code string, building a scan fragment with a result callback, and
 * restoring the scanner.
 */
package com.pellatia.qrcode.adapter;

import android.support.v4.app.Fragment;

import com.pellatia.qrcode.IQRCodeResult;
import com.pellatia.qrcode.bean.QRCodeBean;

public interface IQRCode {
     String code();
     Fragment getQRCodeFragment(QRCodeBean qrCodeBean, IQRCodeResult iQRCodeResult);
     void restoreScaner();
}
