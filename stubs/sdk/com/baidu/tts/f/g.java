/* Stand-in for Baidu TTS SDK (not served on Maven Central): parameter keys; a() gives the key string. */
package com.baidu.tts.f;

public enum g {
    CTP("ctp"),
    VERSION("version");

    private final String key;

    g(String key) {
        this.key = key;
    }

    public String a() {
        return key;
    }
}
