/* Stand-in for WeBank cloud face SDK (not served on Maven Central): verification modes. */
package com.webank.facelight.ui;

public class FaceVerifyStatus {
    public enum Mode {
        GRADE
    }
}
