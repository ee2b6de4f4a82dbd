/* Stand-in for WeBank cloud OCR SDK (not served on Maven Central): vehicle licence front-side result (opaque). */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class VehicleLicenseResultOriginal implements Serializable {
}
