/*
 * Saves a downloaded response body to a fixed path and passes the saved file to a listener. As an
 * RxJava observer, it does all the work in onNext: writeFile streams the body to disk, and the
 * listener hears only about a write that succeeded. A failed stream is only logged in onError, and
 * the listener is not told. onSubscribe and onComplete do nothing.
 */
package com.pellatia.library.http.upfile;

import com.pellatia.library.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Saves a downloaded body to savePath (replacing any old file) and hands the file to the listener.
 */
public class DownloadObserver implements Observer<ResponseBody> {
    /**
     * Callback for the saved file; it may be null, and then the file is still written but nobody
     * is told.
     */
    private final DownloadListener listener;
    private final String savePath;

    public interface DownloadListener {
        void apkResponse(File file);
    }

    public DownloadObserver(DownloadListener listener, String savePath) {
        this.listener = listener;
        this.savePath = savePath;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseBody body) {
        // writeFile returns null on any failure, so the listener is skipped when the write did not
        // finish.
        File file = writeFile(body);
        if (file != null && listener != null) {
            listener.apkResponse(file);
        }
    }

    /**
     * Creates any missing parent folders and deletes an existing file first. It then copies the
     * body in 8 KB chunks and returns the file, or null if any exception is thrown.
     */
    private File writeFile(ResponseBody body) {
        File file = new File(savePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Flushing before returning makes sure the buffered bytes reach the file before the
            // listener reads it.
            out.flush();
            return file;
        } catch (Exception e) {
            LogUtil.e("DownloadObserver", "save " + savePath + " failed: " + e);
            return null;
        } finally {
            // Both streams are closed here whether the copy succeeded or failed.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("DownloadObserver", "download failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
