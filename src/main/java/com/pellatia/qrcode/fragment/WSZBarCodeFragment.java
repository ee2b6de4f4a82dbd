package com.pellatia.qrcode.fragment;

import android.os.Bundle;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;

/**
 * Scanner of QRTYPE.ZBAR: QR codes only. The ZBar engine is not part of the build, so the same
 * camera and decoding as WSScanerCodeFragment are used with QR_CODE as the only format.
 */
public class WSZBarCodeFragment extends WSScanerCodeFragment {

    public static WSZBarCodeFragment newInstance(Bundle bundle) {
        WSZBarCodeFragment fragment = new WSZBarCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Collection<BarcodeFormat> decodeFormats() {
        return EnumSet.of(BarcodeFormat.QR_CODE);
    }
}
