package com.prinolor.newsreader.data.source;

import android.content.Context;
import android.util.SparseArray;

import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.repository.NewsRepository2;
import com.prinolor.newsreader.request.PagedRequest;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Prepares a WeChatNewsLoader, picking the data source according to the current network connectivity.
 */
@Singleton
public class FeedSourceSelector {
    /**
     * Shared with every network loader this creates, so paging state survives between selectSource
     * calls.
     */
    private final SparseArray<PagedRequest> requestCache = new SparseArray<>();
    private final NewsRepository2 localStore;
    private final Context context;
    private final ApiService2 apiClient;

    /**
     * context and localStore must be non-null. The application context is kept so the singleton
     * holds no Activity.
     */
    @Inject
    public FeedSourceSelector(Context context, NewsRepository2 localStore, ApiService2 apiClient) {
        if (context == null || localStore == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }

        this.context = context.getApplicationContext();
        this.localStore = localStore;
        this.apiClient = apiClient;
    }

    /**
     * Check for network connectivity and return corresponding data source instance.
     */
    public WeChatNewsLoader selectSource() {
        // Connectivity is checked on each call. A loader returned earlier keeps its source when
        // the network changes.
        return !NetworkUtils.isNetworkAvailable(context) ?
                // Load news from cache if no internet is available.
                new NetworkNewsDataSource(localStore) :
                // Load news using the network.
                new NewsDataSourceImpl(apiClient, localStore, requestCache);
    }
}
