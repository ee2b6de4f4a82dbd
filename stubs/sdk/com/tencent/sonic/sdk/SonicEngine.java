/* Stand-in for VasSonic (not served on Maven Central): holds the runtime and config and creates sessions
 * (see SonicSession: no cache, pages load normally). */
package com.tencent.sonic.sdk;

public class SonicEngine {

    private static SonicEngine sInstance;

    private final SonicRuntime runtime;
    private final SonicConfig config;

    private SonicEngine(SonicRuntime runtime, SonicConfig config) {
        this.runtime = runtime;
        this.config = config;
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return sInstance != null;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (sInstance == null) {
            sInstance = new SonicEngine(runtime, config);
        }
        return sInstance;
    }

    public static synchronized SonicEngine getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("SonicEngine.createInstance() must be called before getInstance()");
        }
        return sInstance;
    }

    /**
     * This stub always gives a fresh session for a non-null url, while VasSonic reuses a preloaded
     * one and can return null.
     */
    public SonicSession createSession(String url, SonicSessionConfig sessionConfig) {
        if (url == null) {
            return null;
        }
        return new SonicSession(url, sessionConfig);
    }
}
