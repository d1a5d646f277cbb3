/*
 * Dagger factory for CommunityRepositoryImpl that holds one provider of
 * CommunityDataSourceFactory. get() resolves it and passes it to newInstance, so each call builds
 * a new repository.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.data.source.CommunityDataSourceFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityRepositoryFactory implements Factory<CommunityRepositoryImpl> {
  private final Provider<CommunityDataSourceFactory> dataSourceProvider;

  public CommunityRepositoryFactory(Provider<CommunityDataSourceFactory> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static CommunityRepositoryFactory create(
      Provider<CommunityDataSourceFactory> dataSourceProvider) {
    return new CommunityRepositoryFactory(dataSourceProvider);
  }

  /**
   * This method can call the package-private constructor because it sits in the same package.
   */
  public static CommunityRepositoryImpl newInstance(CommunityDataSourceFactory dataSource) {
    return new CommunityRepositoryImpl(dataSource);
  }

  @Override
  public CommunityRepositoryImpl get() {
    return newInstance(dataSourceProvider.get());
  }
}
