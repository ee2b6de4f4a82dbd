/* Stand-in for VasSonic (not served on Maven Central): the app's runtime hooks; the stand-in only needs
 * the application context. */
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {

    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
