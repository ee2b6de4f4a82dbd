/*
 * Static helpers around android.os.Handler. HandlerHolder passes main-thread messages to a weakly
 * held listener. The send and remove helpers wrap obtainMessage, sendMessageDelayed and
 * removeMessages, and they do nothing when the handler is null.
 */
package com.pellatia.library.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler helpers. HandlerHolder keeps only a weak reference to its listener, so a pending
 * message does not keep an activity or fragment alive.
 */
public class HandlerUtils {

    public interface OnReceiveMessageListener {
        void handlerMessage(Message msg);
    }

    public static class HandlerHolder extends Handler {
        private final WeakReference<OnReceiveMessageListener> listener;

        public HandlerHolder(OnReceiveMessageListener listener) {
            // Bound to the main looper, so the listener always runs on the UI thread, whatever
            // thread sent the message.
            super(Looper.getMainLooper());
            this.listener = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the listener has been collected, messages still in the queue are dropped here.
            OnReceiveMessageListener l = listener.get();
            if (l != null) {
                l.handlerMessage(msg);
            }
        }
    }

    public static void sendMessage(Handler handler, int what, Object obj) {
        // A delay of 0 puts the message in the queue straight away, without waiting.
        sendMessageDelay(handler, what, obj, 0);
    }

    public static void sendMessageDelay(Handler handler, int what, long delayMillis) {
        sendMessageDelay(handler, what, null, delayMillis);
    }

    /**
     * A null handler is ignored.
     */
    public static void sendMessageDelay(Handler handler, int what, Object obj, long delayMillis) {
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage(what, obj);
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public static void removeHandlerMsg(Handler handler, int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    public static void removeCallbacksAndMessages(Handler handler) {
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, whatever
            // its what value.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
