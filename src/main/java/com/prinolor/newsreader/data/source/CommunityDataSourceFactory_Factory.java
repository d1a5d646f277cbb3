/*
 * Dagger factory that builds a CommunityDataSourceFactory from three providers, asking each
 * provider for its value every time get() is called.
 */
package com.prinolor.newsreader.data.source;

import android.content.Context;

import com.prinolor.newsreader.repository.NewsRepository2;
import com.prinolor.newsreader.network.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityDataSourceFactory_Factory implements Factory<CommunityDataSourceFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<NewsRepository2> newsApiProvider;

  private final Provider<ApiService2> apiServiceProvider;

  public CommunityDataSourceFactory_Factory(Provider<Context> contextProvider,
      Provider<NewsRepository2> newsApiProvider, Provider<ApiService2> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.newsApiProvider = newsApiProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CommunityDataSourceFactory get() {
    // Each get() pulls current values from the providers and constructs a new
    // CommunityDataSourceFactory; this class caches nothing itself.
    return newInstance(contextProvider.get(), newsApiProvider.get(), apiServiceProvider.get());
  }

  /**
   * Static entry point for wiring the providers; it is equivalent to calling the constructor.
   */
  public static CommunityDataSourceFactory_Factory create(Provider<Context> contextProvider,
      Provider<NewsRepository2> newsApiProvider, Provider<ApiService2> apiServiceProvider) {
    return new CommunityDataSourceFactory_Factory(contextProvider, newsApiProvider, apiServiceProvider);
  }

  /**
   * Builds an instance from already-resolved values without any provider; the target constructor
   * throws IllegalArgumentException for a null context or newsApi.
   */
  public static CommunityDataSourceFactory newInstance(Context context,
      NewsRepository2 newsApi, ApiService2 apiService) {
    return new CommunityDataSourceFactory(context, newsApi, apiService);
  }
}
