/*
 * Holds the settings that NonBlockSyntherizer applies on its own thread before it calls initTts:
 * the app id, the key pair, the TtsMode, extra engine parameters and the synthesizer listener. All
 * of them are set in the constructor and can only be read afterwards.
 */
package com.pellatia.library.tts;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * Settings handed to NonBlockSyntherizer: credentials, mode, engine params and the listener.
 */
public class InitConfig {

    private String appId;
    private String appKey;
    private String secretKey;
    private TtsMode ttsMode;
    /**
     * Each entry is passed to setParam before initTts; null means no extra parameters.
     */
    private Map<String, String> params;
    /**
     * Registered on the synthesizer before initTts, so it also receives the callbacks from
     * initialisation.
     */
    private SpeechSynthesizerListener listener;

    public InitConfig(String appId, String appKey, String secretKey, TtsMode ttsMode,
                      Map<String, String> params, SpeechSynthesizerListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        this.params = params;
        this.listener = listener;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public TtsMode getTtsMode() {
        return ttsMode;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public SpeechSynthesizerListener getListener() {
        return listener;
    }
}
