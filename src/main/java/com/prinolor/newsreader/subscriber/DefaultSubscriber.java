/*
 * Every callback it overrides has an empty body, so values, completion and failures are dropped;
 * the bus events from ErrorHandlingSubscriber.onApiError are kept because that method is not
 * overridden here.
 */
package com.prinolor.newsreader.subscriber;

import android.content.Context;

import com.prinolor.newsreader.data.exception.ApiException;

public class DefaultSubscriber<T> extends ErrorHandlingSubscriber<T> {

    public DefaultSubscriber(Context context) {
        super(context);
    }

    @Override
    public void onNext(T t) { }

    @Override
    public void onComplete() { }

    @Override
    protected void onRequestFailed(ApiException exception) {
    }

    @Override
    protected void onApiErrorReceived(ApiException exception) {

    }

    @Override
    protected void onRequestError(ApiException exception) {
    }
}
