package com.prinolor.newsreader.network.base;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.network.ApiObserver;

/**
 * Base of the presenters' subscribers: ApiObserver sorts each error, and it arrives here as an API
 * error (the server's own code, or a timeout), a request error (401/403) or a failed request
 * (network, parsing or anything else).
 */
public abstract class BaseSubscriber<T> extends ApiObserver<T> {

    protected BaseSubscriber(String noNetworkMessage, String parseErrorMessage, String unknownErrorMessage) {
        super(noNetworkMessage, parseErrorMessage, unknownErrorMessage);
    }

    @Override
    protected final void onServerError(ApiException e) {
        onApiError(e);
    }

    @Override
    protected final void onUnauthorized(ApiException e) {
        onRequestError(e);
    }

    @Override
    protected final void onFailure(ApiException e) {
        onRequestFailed(e);
    }

    protected abstract void onApiError(ApiException exception);

    protected abstract void onRequestError(ApiException exception);

    protected abstract void onRequestFailed(ApiException exception);
}
