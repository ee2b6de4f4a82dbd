/* Stand-in for ZlwAudioRecorder (not served on Maven Central): records nothing from a microphone. start()
 * creates <dir>/<name>_<index>.mp3; pause() and stop() append silence for the time spent recording (what a
 * device with no input gives), and stop() hands the file to the result listener. Listeners are called on
 * the caller's thread. */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.os.SystemClock;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordState;
import com.zlw.main.recorderlib.recorder.SilentMp3Writer;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;

public class RecordManager {
    private static final String TAG = "RecordManager";
    private static final RecordManager INSTANCE = new RecordManager();

    private Application context;
    private boolean showLog;
    private RecordConfig currentConfig = new RecordConfig();
    private RecordStateListener stateListener;
    private RecordSoundSizeListener soundSizeListener;
    private RecordResultListener resultListener;

    private RecordState state = RecordState.IDLE;
    private File file;
    private SilentMp3Writer writer;
    private long recordedMs;        // time recorded before the current run
    private long runStartedAt;      // elapsedRealtime when the current run began

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        this.context = application;
        this.showLog = showLog;
    }

    public RecordConfig getRecordConfig() {
        return currentConfig;
    }

    public void changeRecordConfig(RecordConfig config) {
        if (config != null) {
            currentConfig = config;
        }
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        currentConfig.setFormat(format);
    }

    public void changeRecordDir(String dir) {
        currentConfig.setRecordDir(dir);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        this.stateListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        this.soundSizeListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.resultListener = listener;
    }

    public synchronized void start(String name, String index) {
        if (state == RecordState.RECORDING || state == RecordState.PAUSE) {
            log("start ignored, already " + state);
            return;
        }
        String dir = currentConfig.getRecordDir();
        if (dir == null && context != null) {
            dir = context.getCacheDir().getAbsolutePath();
        }
        if (dir == null) {
            error("no record dir");
            return;
        }
        file = new File(dir, name + "_" + index + currentConfig.getFormat().getExtension());
        writer = new SilentMp3Writer(currentConfig.getSampleRate());
        try {
            writer.create(file);
        } catch (IOException e) {
            error("cannot create " + file + ": " + e.getMessage());
            file = null;
            return;
        }
        recordedMs = 0;
        runStartedAt = SystemClock.elapsedRealtime();
        setState(RecordState.RECORDING);
        soundSize();
    }

    public synchronized void pause() {
        if (state != RecordState.RECORDING) {
            return;
        }
        recordedMs += SystemClock.elapsedRealtime() - runStartedAt;
        if (flush()) {
            setState(RecordState.PAUSE);
        }
    }

    public synchronized void resume() {
        if (state != RecordState.PAUSE) {
            return;
        }
        runStartedAt = SystemClock.elapsedRealtime();
        setState(RecordState.RECORDING);
        soundSize();
    }

    public synchronized void stop() {
        if (state != RecordState.RECORDING && state != RecordState.PAUSE) {
            return;
        }
        if (state == RecordState.RECORDING) {
            recordedMs += SystemClock.elapsedRealtime() - runStartedAt;
        }
        if (!flush()) {
            return;
        }
        File result = file;
        file = null;
        state = RecordState.IDLE;
        log("recorded " + recordedMs + " ms of silence into " + result);
        if (resultListener != null) {
            resultListener.onResult(result);
        }
        if (stateListener != null) {
            stateListener.onStateChange(RecordState.FINISH);
        }
    }

    private boolean flush() {
        try {
            writer.fillTo(file, recordedMs);
            return true;
        } catch (IOException e) {
            state = RecordState.IDLE;
            file = null;
            error("write failed: " + e.getMessage());
            return false;
        }
    }

    private void setState(RecordState newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onStateChange(newState);
        }
    }

    private void soundSize() {
        if (soundSizeListener != null) {
            // Reports a level of 0 once per start or resume, where the library keeps reporting the
            // measured input level while recording.
            soundSizeListener.onSoundSize(0);
        }
    }

    private void error(String msg) {
        Log.e(TAG, msg);
        if (stateListener != null) {
            stateListener.onError(msg);
        }
    }

    private void log(String msg) {
        if (showLog) {
            Log.d(TAG, msg);
        }
    }
}
