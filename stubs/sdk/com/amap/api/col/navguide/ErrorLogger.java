/* Stand-in for AMap navigation/SCTX SDK internals (not served on Maven Central): error reporting; the
 * stand-in only writes the error to the log, nothing is sent. */
package com.amap.api.col.navguide;

import android.util.Log;

public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logException(Throwable e, String className, String methodName) {
        Log.e("navguide", className + "." + methodName, e);
    }
}
