/*
 * Runs the Baidu SpeechSynthesizer on a dedicated HandlerThread. The constructor, speak and stop
 * only post messages, and init, speak and stop run later, one at a time and in posting order, on
 * that thread. The INIT message is posted in the constructor, so it always comes before any speak
 * or stop sent afterwards. isInited and the synthesizer are touched only on that thread. speak and
 * stop are ignored until init has succeeded, and speak logs the dropped text.
 */
package com.pellatia.library.tts;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.baidu.tts.client.SpeechSynthesizer;
import com.pellatia.library.utils.LogUtil;

import java.util.Map;

/**
 * Runs the Baidu synthesizer on its own thread, so init and speak never block the caller.
 * Calls are queued in order: init first, then each speak or stop.
 */
public class NonBlockSyntherizer {

    private static final String TAG = "NonBlockSyntherizer";

    private static final int INIT = 1;
    private static final int SPEAK = 2;
    private static final int STOP = 3;

    private final Context context;
    private SpeechSynthesizer mSpeechSynthesizer;
    private boolean isInited;
    /**
     * Handler bound to the synthesizer thread's looper, so it runs all three commands there.
     */
    private Handler tHandler;

    public NonBlockSyntherizer(Context context, InitConfig initConfig) {
        this.context = context;
        HandlerThread hThread = new HandlerThread("NonBlockSyntherizer-thread");
        hThread.start();
        tHandler = new Handler(hThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case INIT:
                        init((InitConfig) msg.obj);
                        break;
                    case SPEAK:
                        // A failed init leaves isInited false, so every later speak is dropped
                        // here rather than reaching the synthesizer.
                        if (isInited) {
                            mSpeechSynthesizer.speak((String) msg.obj);
                        } else {
                            LogUtil.e(TAG, "speak before init succeeded: " + msg.obj);
                        }
                        break;
                    case STOP:
                        if (isInited) {
                            mSpeechSynthesizer.stop();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Posted last in the constructor, so it is first in the queue before any caller can post
        // speak or stop.
        tHandler.sendMessage(tHandler.obtainMessage(INIT, initConfig));
    }

    // Runs on the synthesizer thread.
    private void init(InitConfig config) {
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setSpeechSynthesizerListener(config.getListener());
        mSpeechSynthesizer.setAppId(config.getAppId());
        mSpeechSynthesizer.setApiKey(config.getAppKey(), config.getSecretKey());
        if (config.getParams() != null) {
            for (Map.Entry<String, String> e : config.getParams().entrySet()) {
                mSpeechSynthesizer.setParam(e.getKey(), e.getValue());
            }
        }
        // The result code 0 alone counts as success. The context, listener, credentials and
        // parameters must all be set before this call.
        int result = mSpeechSynthesizer.initTts(config.getTtsMode());
        isInited = result == 0;
        if (!isInited) {
            LogUtil.e(TAG, "initTts failed, code " + result);
        }
    }

    public void speak(String text) {
        tHandler.sendMessage(tHandler.obtainMessage(SPEAK, text));
    }

    public void stop() {
        tHandler.sendMessage(tHandler.obtainMessage(STOP));
    }
}
