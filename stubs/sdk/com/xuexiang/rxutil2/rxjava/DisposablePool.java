/* Stand-in for RxUtil2 (not served on Maven Central): subscriptions kept by a tag, so a later remove(tag)
   can dispose them. */
package com.xuexiang.rxutil2.rxjava;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public final class DisposablePool {

    private static final DisposablePool INSTANCE = new DisposablePool();

    private final Map<String, Disposable> mPool = new HashMap<>();

    private DisposablePool() {
    }

    public static DisposablePool get() {
        return INSTANCE;
    }

    /** Keeps the subscription under the tag, in place of any kept there before (that one is not disposed). */
    public Disposable add(Disposable disposable, String tagKey) {
        synchronized (mPool) {
            mPool.put(tagKey, disposable);
        }
        return disposable;
    }

    public Disposable add(String tagKey, Disposable disposable) {
        return add(disposable, tagKey);
    }

    /** Disposes and forgets the subscription kept under the tag, if any. */
    public void remove(String tagKey) {
        Disposable old;
        synchronized (mPool) {
            old = mPool.remove(tagKey);
        }
        if (old != null && !old.isDisposed()) {
            old.dispose();
        }
    }
}
