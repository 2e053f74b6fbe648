/*
 * Runs process() with the target held through a weak reference, so a queued task does not keep the
 * target alive, and skips process() once the target has been collected.
 */
package com.torridex.ddop_seller.asynctask;

import java.lang.ref.WeakReference;

public abstract class BaseRunnable<T> implements Runnable {
    WeakReference<T> reference;

    public BaseRunnable() {
    }

    public BaseRunnable(T t) {
        reference = new WeakReference<T>(t);
    }

    @Override
    public void run() {
        T t = reference.get();
        if (t != null)
            process(t);

    }

    protected abstract void process(T t);
}
