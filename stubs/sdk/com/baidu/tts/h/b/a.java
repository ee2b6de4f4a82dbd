/* Stand-in for Baidu TTS SDK (not served on Maven Central): per-Context info kept by com.baidu.tts.h.b.b;
 * a() gives an id for that context (its package name), or null once the context is gone. */
package com.baidu.tts.h.b;

import android.content.Context;

import java.lang.ref.WeakReference;

public class a {
    private final WeakReference<Context> context;

    public a(WeakReference<Context> context) {
        this.context = context;
    }

    public String a() {
        Context c = context == null ? null : context.get();
        return c == null ? null : c.getPackageName();
    }
}
