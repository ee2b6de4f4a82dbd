/* Stand-in for Baidu TTS SDK (not served on Maven Central): synthesis mode; only online mode is used. */
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE
}
