package com.priberex.app.tms.android.base;

import rx.Subscriber;

/**
 * Subscriber for local streams such as countdown timers: callers override onNext and, where they
 * need it, onCompleted; the rest does nothing.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
