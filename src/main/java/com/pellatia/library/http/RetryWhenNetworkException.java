package com.pellatia.library.http;

import com.pellatia.library.utils.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * retryWhen policy: on a RetryException, an IO (network) error or a timeout, resubscribe up to
 * count times; the n-th retry waits delay + (n - 1) * increaseDelay ms. Other errors, or running
 * out of retries, pass the error on.
 */
public class RetryWhenNetworkException implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int count;
    private final long delay;
    private final long increaseDelay;

    public RetryWhenNetworkException(int count, long delay, long increaseDelay) {
        this.count = count;
        this.delay = delay;
        this.increaseDelay = increaseDelay;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        final int[] retries = {0};
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                boolean retryable = throwable instanceof RetryException
                        || throwable instanceof IOException
                        || throwable instanceof TimeoutException;
                if (retryable && retries[0] < count) {
                    long wait = delay + retries[0] * increaseDelay;
                    retries[0]++;
                    LogUtil.w("RetryWhenNetworkException", "retry " + retries[0] + "/" + count + " in " + wait + " ms: " + throwable);
                    return Observable.timer(wait, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
