/*
 * Dagger factory that builds a new HttpClientFactory on each get(). It reads the Context from the
 * injected provider at the time of the call, not when the factory is created.
 */
package com.prinolor.newsreader.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpClientFactoryProvider implements Factory<HttpClientFactory> {
    private final Provider<Context> contextProvider;

    public HttpClientFactoryProvider(final Provider<Context> contextProvider){
        this.contextProvider = contextProvider;
    }

    public static HttpClientFactoryProvider create(final Provider<Context> contextProvider){
        return new HttpClientFactoryProvider(contextProvider);
    }

    /**
     * Static route for callers that already hold a Context; get() also passes through here.
     */
    public static HttpClientFactory newInstance(final Context context){
        return new HttpClientFactory(context);
    }

    @Override
    public HttpClientFactory get() {
        return newInstance(contextProvider.get());
    }
}
