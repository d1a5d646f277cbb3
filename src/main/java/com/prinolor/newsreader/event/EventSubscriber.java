package com.prinolor.newsreader.event;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of the event bus: each event goes to onEvent; errors and completion are only logged.
 */
public abstract class EventSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        onEvent(t);
    }

    protected abstract void onEvent(T event);

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
