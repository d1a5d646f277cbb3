/*
 * Dagger factory for UploadRepositoryImpl. get pulls an ApiService2 from the provider and hands it
 * to newInstance, which calls the constructor, so each call returns a new repository.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.network.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadRepositoryFactory implements Factory<UploadRepositoryImpl> {
  private final Provider<ApiService2> apiProvider;

  public UploadRepositoryFactory(Provider<ApiService2> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static UploadRepositoryFactory create(Provider<ApiService2> apiProvider) {
    return new UploadRepositoryFactory(apiProvider);
  }

  public static UploadRepositoryImpl newInstance(ApiService2 apiService) {
    return new UploadRepositoryImpl(apiService);
  }

  @Override
  public UploadRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }
}
