/*
 * Supplies PostStatisticData objects through Dagger's Factory interface, drawing on three
 * Providers handed in at construction. Each call to get() asks every Provider for its value and
 * passes the results to a new PostStatisticData, so the factory returns a fresh use case each time
 * even if a Provider hands back a shared dependency. create() only wraps the Providers and does
 * not call them. newInstance() is for callers that already hold the repository, thread executor
 * and post-execution thread.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.StatisticRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostStatisticData_Factory implements Factory<PostStatisticData> {
  /**
   * The Providers are stored as given and first queried inside get(), so a Provider that cannot
   * yet supply its value fails only when get() runs.
   */
  private final Provider<StatisticRepository> statisticRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PostStatisticData_Factory(
      Provider<StatisticRepository> statisticRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.statisticRepositoryProvider = statisticRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PostStatisticData get() {
    // Argument order must match the PostStatisticData constructor: repository, then thread
    // executor, then post-execution thread.
    return new PostStatisticData(statisticRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static PostStatisticData_Factory create(
      Provider<StatisticRepository> statisticRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PostStatisticData_Factory(statisticRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static PostStatisticData newInstance(StatisticRepository statisticRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new PostStatisticData(statisticRepository, threadExecutor, postExecutionThread);
  }
}
