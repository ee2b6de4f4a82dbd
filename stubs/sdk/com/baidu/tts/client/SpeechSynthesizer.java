/* Stand-in for Baidu TTS SDK (not served on Maven Central): there is no speech engine here. speak() plays
 * nothing; it reports the utterance to the listener in order (synthesize start/finish, speech start/finish)
 * so that callers waiting for the end of speech carry on. Before initTts() it reports an error instead. */
package com.baidu.tts.client;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "spk";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";

    public static final int ERROR_NOT_INITIALISED = -1;

    private static SpeechSynthesizer instance;

    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private String secretKey;
    private final Map<String, String> params = new HashMap<>();
    private TtsMode mode;
    private int nextId;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public synchronized int initTts(TtsMode mode) {
        this.mode = mode;
        return 0;
    }

    /** Returns 0 when the utterance was accepted; the listener then hears of it at once. */
    public synchronized int speak(String text) {
        String utteranceId = String.valueOf(nextId++);
        SpeechSynthesizerListener l = listener;
        if (mode == null) {
            if (l != null) {
                l.onError(utteranceId, new SpeechError(ERROR_NOT_INITIALISED, "tts engine not initialised"));
            }
            return ERROR_NOT_INITIALISED;
        }
        if (l != null) {
            l.onSynthesizeStart(utteranceId);
            l.onSynthesizeFinish(utteranceId);
            l.onSpeechStart(utteranceId);
            l.onSpeechProgressChanged(utteranceId, text == null ? 0 : text.length());
            l.onSpeechFinish(utteranceId);
        }
        return 0;
    }

    public int stop() {
        return 0;
    }
}
