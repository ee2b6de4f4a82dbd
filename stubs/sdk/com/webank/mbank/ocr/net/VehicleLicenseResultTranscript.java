/* Stand-in for WeBank cloud OCR SDK (not served on Maven Central): vehicle licence back-side result (opaque). */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class VehicleLicenseResultTranscript implements Serializable {
}
