/*
 * Dagger factory for ChannelRepositoryImpl. Each get() pulls a LocalDataStore and a ThreadExecutor
 * from the two providers and passes them to newInstance, so every call builds a new repository
 * rather than reusing one. create() wraps the providers in a factory, and newInstance can be
 * called directly when the dependencies are already at hand.
 */
package com.prinolor.newsreader.repository;

import com.prinolor.newsreader.localdb.LocalDataStore;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelRepositoryFactory implements Factory<ChannelRepositoryImpl> {
  private final Provider<LocalDataStore> dataSourceProvider;

  private final Provider<ThreadExecutor> executorProvider;

  public ChannelRepositoryFactory(Provider<LocalDataStore> dataSourceProvider,
      Provider<ThreadExecutor> executorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ChannelRepositoryImpl get() {
    return newInstance(dataSourceProvider.get(), executorProvider.get());
  }

  public static ChannelRepositoryFactory create(Provider<LocalDataStore> dataSourceProvider,
      Provider<ThreadExecutor> executorProvider) {
    return new ChannelRepositoryFactory(dataSourceProvider, executorProvider);
  }

  /**
   * Goes through the repository constructor, so a null store or executor fails here with
   * IllegalArgumentException.
   */
  public static ChannelRepositoryImpl newInstance(LocalDataStore dataSource,
      ThreadExecutor executor) {
    return new ChannelRepositoryImpl(dataSource, executor);
  }
}
