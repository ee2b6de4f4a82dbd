/*
 * Creates a QR scanning fragment for callers of IQRCode. getQRCodeFragment puts the given config,
 * or a default with needImage set when none is given, into a Bundle. It then picks the ZBar or
 * ZXing fragment from qrtype, which stays ZXING since nothing here changes it, and links the
 * fragment's scan result to the caller's callback. The last fragment built is kept so that
 * restoreScaner can forward to it, and code returns the inherited qrCode value.
 */
package com.pellatia.qrcode;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pellatia.qrcode.adapter.IQRCode;
import com.pellatia.qrcode.adapter.QRCodeAdapter;
import com.pellatia.qrcode.base.AbsBaseQrcodeFragment;
import com.pellatia.qrcode.bean.QRCodeBean;
import com.pellatia.qrcode.bean.QRTYPE;
import com.pellatia.qrcode.fragment.WSScanerCodeFragment;
import com.pellatia.qrcode.fragment.WSZBarCodeFragment;
import com.pellatia.qrcode.interf.IScanResultInterf;

public class QRCodeHelper extends QRCodeAdapter implements IQRCode {

    /**
     * 扫码框类型
     */
    private QRTYPE qrtype =QRTYPE.ZXING;

    /**
     * Replaced by every getQRCodeFragment call, so restoreScaner reaches only the newest fragment
     * and does nothing before the first call.
     */
    private AbsBaseQrcodeFragment absBaseQrcodeFragment;


    @Override
    public String code() {
        return qrCode();
    }

    @Override
    public Fragment getQRCodeFragment(QRCodeBean qrCodeBean, IQRCodeResult iqrCodeResult) {
        Bundle bundle = new Bundle();
        if(qrCodeBean == null){
            qrCodeBean = new QRCodeBean();
            qrCodeBean.setNeedImage(true);
        }
        // The config reaches the new fragment inside this Bundle under the key zxingConfig.
        bundle.putSerializable("zxingConfig",qrCodeBean);

        switch (qrtype) {
            case ZBAR://使用ZBAR进行二维码扫描
                absBaseQrcodeFragment = WSZBarCodeFragment.newInstance(bundle);
                break;
            case ZXING://使用ZXING进行二维码扫描
                absBaseQrcodeFragment = WSScanerCodeFragment.newInstance(bundle);
                break;
            default://使用ZXING进行二维码扫描
                absBaseQrcodeFragment = WSScanerCodeFragment.newInstance(bundle);
                break;
        }
        // Bridges IScanResultInterf to IQRCodeResult, passing each scan string on unchanged.
        absBaseQrcodeFragment.setIScanerResult(new IScanResultInterf() {
            @Override
            public void callBackScanerResult(String result) {
                iqrCodeResult.callBackQRCodeResult(result);
            }
        });
        return absBaseQrcodeFragment;
    }

    @Override
    public void restoreScaner() {
        if(absBaseQrcodeFragment != null){
            absBaseQrcodeFragment.restoreScaner();
        }
    }
}
