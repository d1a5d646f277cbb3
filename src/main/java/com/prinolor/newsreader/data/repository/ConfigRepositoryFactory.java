/*
 * Dagger factory for ConfigRepositoryImpl. get() resolves the Context provider and the ApiService2
 * provider and passes both to newInstance, which calls the constructor, so every get() returns a
 * new repository instance.
 */
package com.prinolor.newsreader.data.repository;

import android.content.Context;

import com.prinolor.newsreader.network.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRepositoryFactory implements Factory<ConfigRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService2> apiServiceProvider;

  public ConfigRepositoryFactory(Provider<Context> contextProvider,
      Provider<ApiService2> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static ConfigRepositoryFactory create(Provider<Context> contextProvider,
      Provider<ApiService2> apiServiceProvider) {
    return new ConfigRepositoryFactory(contextProvider, apiServiceProvider);
  }

  /**
   * The argument order follows the constructor, with context first.
   */
  public static ConfigRepositoryImpl newInstance(Context context, ApiService2 apiService) {
    return new ConfigRepositoryImpl(context, apiService);
  }

  @Override
  public ConfigRepositoryImpl get() {
    return newInstance(contextProvider.get(), apiServiceProvider.get());
  }
}
