/*
 * Supplies GetGovServiceListData instances from providers of a NewsRepository, a ThreadExecutor
 * and a PostExecutionThread. get() resolves all three on every call and forwards them to
 * newInstance, so each call yields a new use case.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Stores providers rather than resolved objects, which defers the lookup of each dependency to
 * get().
 */
public final class GetGovServiceListData_Factory implements Factory<GetGovServiceListData> {
  private final Provider<NewsRepository> listRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetGovServiceListData_Factory(Provider<NewsRepository> listRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.listRepositoryProvider = listRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The three providers are each queried once per call, in the order repository, thread executor,
   * post-execution thread.
   */
  @Override
  public GetGovServiceListData get() {
    return newInstance(listRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static constructor wrapper; none of the providers is invoked here.
   */
  public static GetGovServiceListData_Factory create(
      Provider<NewsRepository> listRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetGovServiceListData_Factory(listRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Creates the use case from ready dependencies without going through any provider.
   */
  public static GetGovServiceListData newInstance(NewsRepository listRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetGovServiceListData(listRepository, threadExecutor, postExecutionThread);
  }
}
