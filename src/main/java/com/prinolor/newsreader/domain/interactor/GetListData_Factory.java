/*
 * Supplies GetListData instances from providers of a NewsRepository, a ThreadExecutor and a
 * PostExecutionThread. Each get() resolves all three and forwards them to newInstance, so every
 * call yields a new use case.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps providers rather than resolved objects, deferring each lookup to get().
 */
public final class GetListData_Factory implements Factory<GetListData> {
  private final Provider<NewsRepository> listRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetListData_Factory(Provider<NewsRepository> listRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.listRepositoryProvider = listRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Queries the providers once per call, in the order repository, thread executor, post-execution
   * thread.
   */
  @Override
  public GetListData get() {
    return newInstance(listRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static factory that captures the providers without calling them.
   */
  public static GetListData_Factory create(Provider<NewsRepository> listRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetListData_Factory(listRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Creates the use case from ready dependencies, bypassing the providers.
   */
  public static GetListData newInstance(NewsRepository listRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetListData(listRepository, threadExecutor, postExecutionThread);
  }
}
