/*
 * Dagger Factory for the ChannelRepository in this package. It builds each instance from a
 * Context, the repository package's ChannelRepository as local store, and ApiService2. get
 * resolves each provider and constructs a new instance on every call.
 */
package com.prinolor.newsreader.data.source;

import android.content.Context;

import com.prinolor.newsreader.network.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelRepositoryFactory implements Factory<ChannelRepository> {
    private final Provider<Context> contextProvider;

    private final Provider<com.prinolor.newsreader.repository.ChannelRepository> localProvider;

    private final Provider<ApiService2> apiProvider;

    public ChannelRepositoryFactory(Provider<Context> contextProvider,
            Provider<com.prinolor.newsreader.repository.ChannelRepository> localProvider, Provider<ApiService2> apiProvider) {
        this.contextProvider = contextProvider;
        this.localProvider = localProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public ChannelRepository get() {
        // A null context or local store from the providers makes the constructor throw
        // IllegalArgumentException.
        return newInstance(contextProvider.get(), localProvider.get(), apiProvider.get());
    }

    public static ChannelRepositoryFactory create(Provider<Context> contextProvider,
            Provider<com.prinolor.newsreader.repository.ChannelRepository> localProvider, Provider<ApiService2> apiProvider) {
        return new ChannelRepositoryFactory(contextProvider, localProvider, apiProvider);
    }

    /**
     * Static path for callers that already hold the three dependencies, bypassing the providers.
     */
    public static ChannelRepository newInstance(Context appContext,
        com.prinolor.newsreader.repository.ChannelRepository localSource, ApiService2 apiService) {
        return new ChannelRepository(appContext, localSource, apiService);
    }
}
