/* Stand-in for RxUtil2 (not served on Maven Central): work done on an IO thread whose result is then handed to
   the main thread. */
package com.xuexiang.rxutil2.rxjava.task;

public abstract class RxAsyncTask<T, R> {

    private final T mInData;

    public RxAsyncTask(T inData) {
        mInData = inData;
    }

    public T getInData() {
        return mInData;
    }

    /** Runs on an IO thread; may return null. */
    public abstract R doInIOThread(T t);

    /** Runs on the main thread with what doInIOThread returned. */
    public abstract void doInUIThread(R r);
}
