/* Stand-in for RxUtil2 (not served on Maven Central): delays, polling, count-downs and IO-then-UI tasks over
   RxJava 2, with results on the main thread. */
package com.xuexiang.rxutil2.rxjava;

import android.util.Log;

import com.xuexiang.rxutil2.rxjava.task.RxAsyncTask;
import com.xuexiang.rxutil2.subsciber.BaseSubscriber;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class RxJavaUtils {

    private static final String TAG = "RxJavaUtils";

    private static final Consumer<Throwable> LOG_ERROR = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            Log.e(TAG, "error in a timed task", throwable);
        }
    };

    private RxJavaUtils() {
    }

    /** Calls consumer once on the main thread after the delay. */
    public static Disposable delay(long delayTime, TimeUnit unit, Consumer<Long> consumer) {
        return Observable.timer(delayTime, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, LOG_ERROR);
    }

    /** As above, with the caller's error handler. */
    public static Disposable delay(long delayTime, TimeUnit unit, Consumer<Long> consumer,
                                   Consumer<Throwable> errorConsumer) {
        return Observable.timer(delayTime, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, errorConsumer);
    }

    public static Disposable delay(int delaySeconds, Consumer<Long> consumer) {
        return delay(delaySeconds, TimeUnit.SECONDS, consumer);
    }

    /** Calls consumer on the main thread at once and then every interval seconds, until disposed. */
    public static Disposable polling(int intervalSeconds, Consumer<Long> consumer) {
        return Observable.interval(0, intervalSeconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, LOG_ERROR);
    }

    /** Hands seconds, seconds-1, ... 0 to the subscriber on the main thread, one a second. */
    public static Disposable countDown(final int seconds, BaseSubscriber<Long> subscriber) {
        return Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(Math.max(seconds, 0) + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long tick) {
                        return seconds - tick;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /** doInIOThread on an IO thread, then doInUIThread with its result on the main thread. */
    public static <T, R> Disposable executeAsyncTask(final RxAsyncTask<T, R> task) {
        return Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                final R result;
                try {
                    result = task.doInIOThread(task.getInData());
                } catch (RuntimeException e) {
                    Log.e(TAG, "error in an async task", e);
                    return;
                }
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        task.doInUIThread(result);
                    }
                });
            }
        });
    }
}
