/* Stand-in for VasSonic (not served on Maven Central): per-session settings, kept as given. */
package com.tencent.sonic.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The three settings are stored but nothing here reads them, while VasSonic's session acts on
 * these and more, such as timeouts and session mode.
 */
public class SonicSessionConfig {

    private final Map<String, String> customResponseHeaders;
    private final boolean supportLocalServer;
    private final boolean supportCacheControl;

    private SonicSessionConfig(Builder builder) {
        this.customResponseHeaders = builder.customResponseHeaders;
        this.supportLocalServer = builder.supportLocalServer;
        this.supportCacheControl = builder.supportCacheControl;
    }

    public static class Builder {
        private Map<String, String> customResponseHeaders = new HashMap<>();
        private boolean supportLocalServer;
        private boolean supportCacheControl;

        public Builder setCustomResponseHeaders(Map<String, String> headers) {
            this.customResponseHeaders = headers == null ? new HashMap<String, String>() : new HashMap<>(headers);
            return this;
        }

        public Builder setSupportLocalServer(boolean supportLocalServer) {
            this.supportLocalServer = supportLocalServer;
            return this;
        }

        public Builder setSupportCacheControl(boolean supportCacheControl) {
            this.supportCacheControl = supportCacheControl;
            return this;
        }

        public SonicSessionConfig build() {
            return new SonicSessionConfig(this);
        }
    }
}
