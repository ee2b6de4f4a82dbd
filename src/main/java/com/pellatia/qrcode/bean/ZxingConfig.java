package com.pellatia.qrcode.bean;

import java.io.Serializable;

/**
 * Settings of a scanner fragment, passed in its arguments under "zxingConfig".
 */
public class ZxingConfig implements Serializable {

    /**
     * Whether picking a code from a stored picture is offered.
     */
    private boolean needImage = true;
    /**
     * Drawable of the moving scan line; 0 draws a plain line.
     */
    private int drawLineRes;
    /**
     * String shown under the scan frame; 0 shows none.
     */
    private int scanerHintRes;

    public boolean isNeedImage() {
        return needImage;
    }

    public void setNeedImage(boolean needImage) {
        this.needImage = needImage;
    }

    public int getDrawLineRes() {
        return drawLineRes;
    }

    public void setDrawLineRes(int drawLineRes) {
        this.drawLineRes = drawLineRes;
    }

    public int getScanerHintRes() {
        return scanerHintRes;
    }

    public void setScanerHintRes(int scanerHintRes) {
        this.scanerHintRes = scanerHintRes;
    }
}
