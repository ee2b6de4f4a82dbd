/*
 * Callback for an OCR outcome: R on success, E on failure.
 */
package com.lanbedor.ws_ocr.listener;

public interface IOcrCallback<R,E> {
    void onOcrSuc(R r);

    void onOcrFail(E e);
}
