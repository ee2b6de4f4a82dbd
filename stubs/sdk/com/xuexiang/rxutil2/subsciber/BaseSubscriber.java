/* Stand-in for RxUtil2 (not served on Maven Central): a Flowable subscriber that hands each value to onSuccess
   and any error, wrapped, to onError. */
package com.xuexiang.rxutil2.subsciber;

import com.xuexiang.rxutil2.exception.RxException;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class BaseSubscriber<T> extends ResourceSubscriber<T> {

    public abstract void onError(RxException e);

    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public final void onError(Throwable e) {
        onError(e instanceof RxException ? (RxException) e : new RxException(e));
    }

    @Override
    public void onComplete() {
    }
}
