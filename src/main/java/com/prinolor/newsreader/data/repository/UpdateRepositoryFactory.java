/*
 * Dagger factory for UpdateRepositoryImpl. get pulls an ApiService2 from the provider and passes
 * it to newInstance, which calls the constructor, so each call returns a new repository.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.network.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateRepositoryFactory implements Factory<UpdateRepositoryImpl> {
  private final Provider<ApiService2> apiProvider;

  public UpdateRepositoryFactory(Provider<ApiService2> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static UpdateRepositoryFactory create(Provider<ApiService2> apiProvider) {
    return new UpdateRepositoryFactory(apiProvider);
  }

  public static UpdateRepositoryImpl newInstance(ApiService2 apiService) {
    return new UpdateRepositoryImpl(apiService);
  }

  @Override
  public UpdateRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }
}
