/*
 * Moves a request's outcome onto the main thread. The constructor binds a Handler to the main
 * looper, and each doSuccess or doFail posts one Runnable to it. The listener is therefore called
 * after the main thread's current work, with results delivered in posting order.
 */
package com.lanbedor.ws_face.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Hands a result from HttpUtils' pool thread to the listener on the main thread.
 */
public class ResponseCall<T> {

    private final Handler mHandler;
    private final HttpCallbackModelListener<T> mListener;

    public ResponseCall(Context context, HttpCallbackModelListener<T> listener) {
        // Without a context the process main looper is used, which is the same looper a context
        // would give.
        Looper looper = context != null ? context.getMainLooper() : Looper.getMainLooper();
        this.mHandler = new Handler(looper);
        this.mListener = listener;
    }

    public void doSuccess(final T data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // If no listener was given, the result is silently dropped.
                if (mListener != null) {
                    mListener.onFinish(data);
                }
            }
        });
    }

    public void doFail(final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    // The exception reaches the listener unchanged, with no wrapping or logging
                    // here.
                    mListener.onError(e);
                }
            }
        });
    }
}
