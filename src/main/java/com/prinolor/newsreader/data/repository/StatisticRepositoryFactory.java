/*
 * Dagger factory for StatisticRepositoryImpl, which needs three dependencies. get pulls a Context,
 * a StatisticRepository2 cache and an ApiService2 from their providers, in that order. It passes
 * them to newInstance, which calls the constructor with the same argument order.
 */
package com.prinolor.newsreader.data.repository;

import android.content.Context;

import com.prinolor.newsreader.repository.StatisticRepository2;
import com.prinolor.newsreader.network.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatisticRepositoryFactory implements Factory<StatisticRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<StatisticRepository2> statisticCacheProvider;

  private final Provider<ApiService2> apiProvider;

  public StatisticRepositoryFactory(
      Provider<Context> contextProvider,
      Provider<StatisticRepository2> statisticCacheProvider,
      Provider<ApiService2> apiProvider) {
    this.contextProvider = contextProvider;
    this.statisticCacheProvider = statisticCacheProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Static entry point that builds the factory from the three providers.
   */
  public static StatisticRepositoryFactory create(Provider<Context> contextProvider,
      Provider<StatisticRepository2> statisticCacheProvider, Provider<ApiService2> apiProvider) {
    return new StatisticRepositoryFactory(contextProvider, statisticCacheProvider, apiProvider);
  }

  public static StatisticRepositoryImpl newInstance(Context context,
      StatisticRepository2 statisticCache, ApiService2 apiService) {
    return new StatisticRepositoryImpl(context, statisticCache, apiService);
  }

  @Override
  public StatisticRepositoryImpl get() {
    // Each call draws fresh values from all three providers and builds a new repository.
    return newInstance(contextProvider.get(), statisticCacheProvider.get(), apiProvider.get());
  }
}
