/*
 * Dagger factory for PushRepositoryImpl. get takes an ApiService2 from the provider and passes it
 * to newInstance, which calls the constructor, so every get call returns a separate repository.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.network.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushRepositoryFactory implements Factory<PushRepositoryImpl> {
  private final Provider<ApiService2> apiProvider;

  public PushRepositoryFactory(Provider<ApiService2> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static PushRepositoryFactory create(Provider<ApiService2> apiProvider) {
    return new PushRepositoryFactory(apiProvider);
  }

  public static PushRepositoryImpl newInstance(ApiService2 apiService) {
    return new PushRepositoryImpl(apiService);
  }

  @Override
  public PushRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }
}
