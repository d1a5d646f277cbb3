/*
 * Dagger factory for NewsFeedRepository. It holds one Provider for each constructor argument. On
 * every get call it pulls a value from each Provider and builds a new repository through
 * newInstance. It caches nothing itself, so each get returns a separate instance. The static
 * create and newInstance let callers build the factory or the repository without an existing
 * factory.
 */
package com.prinolor.newsreader.data.source;

import android.content.Context;

import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.repository.NewsRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsFeedRepositoryFactory implements Factory<NewsFeedRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<NewsRepository2> localStoreProvider;
    private final Provider<ApiService2> apiProvider;

    public NewsFeedRepositoryFactory(Provider<Context> contextProvider,
                                     Provider<NewsRepository2> localStoreProvider, Provider<ApiService2> apiProvider) {

        this.contextProvider = contextProvider;
        this.localStoreProvider = localStoreProvider;
        this.apiProvider = apiProvider;
    }

    public static NewsFeedRepositoryFactory create(Provider<Context> contextProvider,
                                                   Provider<NewsRepository2> localStoreProvider, Provider<ApiService2> apiProvider) {

        return new NewsFeedRepositoryFactory(contextProvider, localStoreProvider, apiProvider);
    }

    public static NewsFeedRepository newInstance(
            Context context, NewsRepository2 localStore, ApiService2 apiClient) {
        return new NewsFeedRepository(context, localStore, apiClient);
    }

    @Override
    public NewsFeedRepository get() {
        return newInstance(
                contextProvider.get(), localStoreProvider.get(), apiProvider.get());
    }
}
