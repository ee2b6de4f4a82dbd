/*
 * Scanner fragment contract: register a scan-result callback and restore scanning.
 */
package com.pellatia.qrcode.interf;

public interface IScanerFragment {
    void setIScanerResult(IScanResultInterf iScanResultInterf);

    void restoreScaner();
}
