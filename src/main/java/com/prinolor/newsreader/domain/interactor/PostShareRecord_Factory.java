/*
 * Dagger factory for PostShareRecord. create stores providers for the StatisticRepository, thread
 * executor and post-execution thread. get resolves all three on each call and passes them to
 * newInstance, which calls the constructor. newInstance also works without providers when the
 * dependencies are already available.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.StatisticRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostShareRecord_Factory implements Factory<PostShareRecord> {
  /**
   * Resolved lazily at each get, not at factory construction.
   */
  private final Provider<StatisticRepository> statisticRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PostShareRecord_Factory(
      Provider<StatisticRepository> statisticRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.statisticRepositoryProvider = statisticRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PostShareRecord get() {
    // Builds a new PostShareRecord per call. No instance is cached.
    return newInstance(statisticRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static PostShareRecord_Factory create(Provider<StatisticRepository> statisticRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PostShareRecord_Factory(statisticRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static PostShareRecord newInstance(StatisticRepository statisticRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new PostShareRecord(statisticRepository, threadExecutor, postExecutionThread);
  }
}
