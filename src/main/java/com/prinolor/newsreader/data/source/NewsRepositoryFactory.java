/*
 * Dagger Factory producing FeedSourceSelector from Context, NewsRepository2 and ApiService2
 * providers. get resolves all three and constructs a new selector on every call; the factory keeps
 * no instance.
 */
package com.prinolor.newsreader.data.source;

import android.content.Context;

import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.repository.NewsRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsRepositoryFactory implements Factory<FeedSourceSelector> {
    private final Provider<Context> contextProvider;

    private final Provider<NewsRepository2> dataProvider;

    private final Provider<ApiService2> apiProvider;

    public NewsRepositoryFactory(Provider<Context> contextProvider,
            Provider<NewsRepository2> dataProvider, Provider<ApiService2> apiProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public FeedSourceSelector get() {
        // Providers are read in the order context, news store, API, matching the
        // FeedSourceSelector constructor.
        return newInstance(contextProvider.get(), dataProvider.get(), apiProvider.get());
    }

    public static NewsRepositoryFactory create(Provider<Context> contextProvider,
            Provider<NewsRepository2> dataProvider, Provider<ApiService2> apiProvider) {
        return new NewsRepositoryFactory(contextProvider, dataProvider, apiProvider);
    }

    /**
     * Static path for callers that already hold the dependencies; the second argument is the
     * NewsRepository2 store, whatever its parameter is called.
     */
    public static FeedSourceSelector newInstance(Context appContext,
        NewsRepository2 preferenceManager, ApiService2 apiService) {
        return new FeedSourceSelector(appContext, preferenceManager, apiService);
    }
}
