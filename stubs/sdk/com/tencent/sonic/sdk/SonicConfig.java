/* Stand-in for VasSonic (not served on Maven Central): engine-wide settings (none are needed here). */
package com.tencent.sonic.sdk;

public class SonicConfig {

    private SonicConfig() {
    }

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
