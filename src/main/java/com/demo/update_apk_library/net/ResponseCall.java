/*
 * Each doSuccess or doFail posts one Runnable to a Handler made in the constructor. The listener
 * therefore runs later, on the main thread, after the work the main thread is doing now. Posts run
 * in the order they were made.
 */
package com.demo.update_apk_library.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Hands a result of HttpUtils (worker thread) to its listener on the main thread.
 */
public class ResponseCall<T> {
    private final Handler handler;
    private final HttpCallbackModelListener<T> listener;

    public ResponseCall(Context context, HttpCallbackModelListener<T> listener) {
        // A null context falls back to the process main looper, so both branches post to the same
        // thread.
        Looper looper = context != null ? context.getMainLooper() : Looper.getMainLooper();
        this.handler = new Handler(looper);
        this.listener = listener;
    }

    public void doSuccess(final T response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With a null listener the posted result is dropped without any callback.
                if (listener != null) {
                    listener.onFinish(response);
                }
            }
        });
    }

    public void doFail(final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The exception is passed through as given; nothing is wrapped or logged here.
                    listener.onError(e);
                }
            }
        });
    }
}
