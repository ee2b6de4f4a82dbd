/*
 * Wraps an online speech synthesizer from the Baidu TTS SDK behind a lazily created singleton.
 * init builds a NonBlockSyntherizer once from the keys, the voice settings from getParams and this
 * object as the SDK listener. playText, stopSpeaking and destroy forward to that synthesizer and
 * do nothing until init has created it. The SDK callbacks log each stage, keep the isfinish flag
 * current and pass completion or failure to the one registered SpeakListener. isfinish starts
 * true, becomes false when playback starts and becomes true again on finish or error.
 */
package com.pellatia.library.tts;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class TTSController implements SpeechSynthesizerListener {

    private static final String TAG = "TTSController";
    public static TTSController ttsManager = null;
    protected String appId = "YOUR_APP_ID";
    protected String appKey = "YOUR_APP_KEY";
    protected String secretKey = "YOUR_SECRET_KEY";
    private NonBlockSyntherizer mSpeechSynthesizer; // 语音合成器

    /**
     * Gets the end of each utterance: onCompleted after playback finishes, or playFaile with the
     * SDK error. Only one listener is held, so setSpeakListener replaces any earlier one.
     */
    public interface SpeakListener {
        void onCompleted(String utteranceId);

        void playFaile(String utteranceId, SpeechError speechError);
    }

    private SpeakListener speakListener;
    /**
     * Read through isfinish(); only the speech callbacks and startSpeaking change it.
     */
    boolean isfinish = true;

    public void setSpeakListener(SpeakListener listener) {
        speakListener = listener;
    }

    private TTSController() {
    }

    public static TTSController getInstance() {
        if (ttsManager == null) {
            ttsManager = new TTSController();
        }
        return ttsManager;
    }

    public void init() {
        // Because of the null check, later calls keep the first synthesizer, so keys or parameters
        // changed after the first init have no effect.
        if (mSpeechSynthesizer == null) {
            InitConfig initConfig = new InitConfig(appId, appKey, secretKey, TtsMode.ONLINE, getParams(), this);
            mSpeechSynthesizer = new NonBlockSyntherizer(AppUtils.getAppContext(), initConfig);
        }
    }


    protected Map<String, String> getParams() {
        // Each voice setting is stored as a string in the map that init passes to InitConfig.
        Map<String, String> params = new HashMap();
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
        params.put(SpeechSynthesizer.PARAM_VOLUME, "15");
        params.put(SpeechSynthesizer.PARAM_SPEED, "6");
        params.put(SpeechSynthesizer.PARAM_PITCH, "6");
        return params;
    }

    public void playText(String playText) {
        Utils.wakeUpAndUnlock(AppUtils.getAppContext());
        // Before init has run, the text is dropped without any log.
        if (mSpeechSynthesizer != null)
            mSpeechSynthesizer.speak(playText);
    }

    public void stopSpeaking() {
        if (mSpeechSynthesizer != null)
            mSpeechSynthesizer.stop();
    }

    public void startSpeaking() {
        // Only sets the flag back to true; no speech is started here.
        isfinish = true;
    }


    @Override
    public void onSynthesizeStart(String utteranceId) {

    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] bytes, int progress, int engineType) {
        // Forwards to the three-argument overload, so the engine type is dropped and only the
        // progress and id are logged.
        onSynthesizeDataArrived(utteranceId, bytes, progress);
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        this.sendMessage("合成结束回调, 序列号:" + utteranceId);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        this.sendMessage("播放开始回调, 序列号:" + utteranceId);
        isfinish = false;
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {

    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        this.sendMessage("播放结束回调, 序列号:" + utteranceId);
        // Cleared before the listener runs, so a listener that checks isfinish() sees true.
        isfinish = true;
        if (speakListener != null)
            speakListener.onCompleted(utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        this.sendErrorMessage("错误发生：" + speechError.description + "，错误编码：" + speechError.code + "，序列号:" + utteranceId);
        // Also reset on error, so a failed utterance does not leave isfinish false.
        isfinish = true;
        if (speakListener != null)
            speakListener.playFaile(utteranceId, speechError);
        else
            LogUtil.i(TAG, "=====speakListener=null====");
    }

    public void onSynthesizeDataArrived(String utteranceId, byte[] bytes, int progress) {
        this.sendMessage("合成进度回调, progress：" + progress + ";序列号:" + utteranceId);
    }


    private void sendErrorMessage(String msg) {
        this.sendMessage(msg, true);
    }

    private void sendMessage(String msg) {
        this.sendMessage(msg, false);
    }

    protected void sendMessage(String msg, boolean isError) {
        // Errors go to the error log and everything else to the info log, both under TAG.
        if (isError)
            LogUtil.e(TAG, msg);
        else
            LogUtil.i(TAG, msg);
    }

    public void destroy() {
        if (mSpeechSynthesizer != null)
            mSpeechSynthesizer.stop();
    }

    public boolean isfinish() {
        return isfinish;
    }

}
