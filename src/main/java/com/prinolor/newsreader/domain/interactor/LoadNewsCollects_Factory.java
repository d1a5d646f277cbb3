/*
 * Dagger factory for LoadNewsCollects. create stores the three providers. get asks each one for a
 * value, in repository, executor, post-execution thread order, and passes them to newInstance,
 * which calls the constructor. newInstance is static, so it can build the use case when the
 * dependencies are already at hand.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MyZoneRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadNewsCollects_Factory implements Factory<LoadNewsCollects> {
  /**
   * Deferred lookups. Nothing is resolved until get is called.
   */
  private final Provider<MyZoneRepository> myZoneRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoadNewsCollects_Factory(
      Provider<MyZoneRepository> myZoneRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.myZoneRepositoryProvider = myZoneRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LoadNewsCollects get() {
    // Produces a new LoadNewsCollects on each call. Any sharing of dependencies comes only from
    // the providers.
    return newInstance(myZoneRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static LoadNewsCollects_Factory create(Provider<MyZoneRepository> myZoneRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoadNewsCollects_Factory(myZoneRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static LoadNewsCollects newInstance(MyZoneRepository myZoneRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new LoadNewsCollects(myZoneRepository, threadExecutor, postExecutionThread);
  }
}
