/*
 * Dagger factory for NewsRepositoryImpl. Each get() takes a Context, a LocalDataStore and a
 * ThreadExecutor from its providers and builds a repository with them through newInstance.
 * create() wraps the three providers in a new factory.
 */
package com.prinolor.newsreader.repository;

import android.content.Context;

import com.prinolor.newsreader.localdb.LocalDataStore;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsRepositoryFactory implements Factory<NewsRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalDataStore> dataSourceProvider;

  private final Provider<ThreadExecutor> executorProvider;

  public NewsRepositoryFactory(Provider<Context> contextProvider,
      Provider<LocalDataStore> dataSourceProvider,
      Provider<ThreadExecutor> executorProvider) {
    this.contextProvider = contextProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public NewsRepositoryImpl get() {
    return newInstance(contextProvider.get(), dataSourceProvider.get(), executorProvider.get());
  }

  public static NewsRepositoryFactory create(Provider<Context> contextProvider,
      Provider<LocalDataStore> dataSourceProvider,
      Provider<ThreadExecutor> executorProvider) {
    return new NewsRepositoryFactory(contextProvider, dataSourceProvider, executorProvider);
  }

  /**
   * Calls the constructor directly, so a null Context, store or executor fails with
   * IllegalArgumentException, the same as on the provider path.
   */
  public static NewsRepositoryImpl newInstance(Context context, LocalDataStore dataSource,
      ThreadExecutor executor) {
    return new NewsRepositoryImpl(context, dataSource, executor);
  }
}
