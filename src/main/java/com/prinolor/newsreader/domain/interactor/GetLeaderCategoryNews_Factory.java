/*
 * Supplies GetLeaderCategoryNews instances from providers of a MoreNewsRepository, a
 * ThreadExecutor and a PostExecutionThread. get() resolves the three on each call and sends them
 * to newInstance, so each call returns a new use case.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MoreNewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers instead of instances, so the dependencies are resolved anew each time get() is
 * called.
 */
public final class GetLeaderCategoryNews_Factory implements Factory<GetLeaderCategoryNews> {
  private final Provider<MoreNewsRepository> moreNewsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetLeaderCategoryNews_Factory(Provider<MoreNewsRepository> moreNewsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.moreNewsRepositoryProvider = moreNewsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Each provider is queried once per call, repository first, then thread executor, then
   * post-execution thread.
   */
  @Override
  public GetLeaderCategoryNews get() {
    return newInstance(moreNewsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static builder that stores the providers without resolving them.
   */
  public static GetLeaderCategoryNews_Factory create(
      Provider<MoreNewsRepository> moreNewsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetLeaderCategoryNews_Factory(moreNewsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds the use case straight from resolved dependencies, with no provider involved.
   */
  public static GetLeaderCategoryNews newInstance(MoreNewsRepository moreNewsRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetLeaderCategoryNews(moreNewsRepository, threadExecutor, postExecutionThread);
  }
}
