package com.lanbedor.ws_ocr.bean;

/**
 * Failure of an OCR login or scan: the SDK's code and message.
 */
public class OcrErr {

    private String code;
    private String msg;

    public OcrErr(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

}
