/*
 * Dagger factory for MyZoneRepositoryImpl. get draws an ApiService2 from the provider and passes
 * it to newInstance, which calls the constructor, so each call yields a separate repository with
 * its own request cache.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.network.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyZoneRepositoryFactory implements Factory<MyZoneRepositoryImpl> {
  private final Provider<ApiService2> apiProvider;

  public MyZoneRepositoryFactory(Provider<ApiService2> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MyZoneRepositoryFactory create(Provider<ApiService2> apiProvider) {
    return new MyZoneRepositoryFactory(apiProvider);
  }

  public static MyZoneRepositoryImpl newInstance(ApiService2 apiService) {
    return new MyZoneRepositoryImpl(apiService);
  }

  @Override
  public MyZoneRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }
}
