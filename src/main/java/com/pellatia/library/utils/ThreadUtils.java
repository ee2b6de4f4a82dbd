/*
 * Runs a caller's work on one lazily created background thread and hands the result, or the thrown
 * error, back to the main thread. A task subclass supplies doInBackground and onSuccess; onFail is
 * optional and only logs by default. All tasks share one executor, so they run one at a time in
 * the order they were submitted.
 */
package com.pellatia.library.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background tasks whose result is delivered on the main thread.
 */
public class ThreadUtils {
    private static ExecutorService singlePool;
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whichever thread queued
     * them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract static class SimpleTask<T> {
        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public void onFail(Throwable t) {
            LogUtil.e("ThreadUtils", "task failed: " + t);
        }
    }

    /**
     * Runs the task on one shared background thread (tasks run in order).
     */
    public static <T> void executeBySingle(final SimpleTask<T> task) {
        // The class lock stops two first callers from each creating their own executor.
        synchronized (ThreadUtils.class) {
            if (singlePool == null) {
                singlePool = Executors.newSingleThreadExecutor();
            }
        }
        singlePool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = task.doInBackground();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            task.onSuccess(result);
                        }
                    });
                } catch (final Throwable t) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            task.onFail(t);
                        }
                    });
                }
            }
        });
    }
}
