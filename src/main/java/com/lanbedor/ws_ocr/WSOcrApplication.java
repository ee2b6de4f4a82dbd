/*
 * Process-wide holder for the OCR settings, created lazily and thread-safely by the holder-class
 * idiom. The config stays null until setOcrConfig is called.
 */
package com.lanbedor.ws_ocr;

import com.lanbedor.ws_ocr.utils.OcrConfig;

public class WSOcrApplication {

    private OcrConfig ocrConfig;

    private static class WSOcrApplicationHolder {
        private static WSOcrApplication holder = new WSOcrApplication();
    }

    public static WSOcrApplication getInstance() {
        return WSOcrApplicationHolder.holder;
    }

    public void setOcrConfig(OcrConfig ocrConfig) {
        this.ocrConfig = ocrConfig;
    }

    public OcrConfig getOcrConfig() {
        return ocrConfig;
    }
}
